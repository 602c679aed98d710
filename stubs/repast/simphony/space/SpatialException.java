/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space;

/**
 * Thrown for a cell outside a strict-bordered grid or value layer.
 */
public class SpatialException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SpatialException(String message) {
		super(message);
	}
}
