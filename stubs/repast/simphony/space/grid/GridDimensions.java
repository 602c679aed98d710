/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

/**
 * The sizes of a grid whose origin is 0 in every dimension.
 */
public class GridDimensions {

	private final int[] sizes;

	public GridDimensions(int... sizes) {
		this.sizes = sizes.clone();
	}

	public int size() {
		return sizes.length;
	}

	public int getDimension(int i) {
		return sizes[i];
	}

	public int[] originToIntArray(int[] array) {
		return array == null || array.length < sizes.length ? new int[sizes.length] : array;
	}

	public int getWidth() {
		return sizes[0];
	}

	public int getHeight() {
		return sizes[1];
	}
}
