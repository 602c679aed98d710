/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

/**
 * Decides what becomes of a cell beyond the edges of a grid.
 */
public interface GridPointTranslator {

	void transform(GridDimensions dims, int... coords);
}
