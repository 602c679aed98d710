/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

/**
 * Places an agent on a grid when it is added to the grid's context.
 */
public interface GridAdder<T> {

	void add(Grid<T> grid, T obj);
}
