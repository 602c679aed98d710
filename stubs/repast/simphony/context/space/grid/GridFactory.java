/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.context.space.grid;

import repast.simphony.context.Context;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridBuilderParameters;

public class GridFactory {

	/**
	 * The grid becomes the context's projection of that name.
	 */
	public <T> Grid<T> createGrid(String name, Context<T> context, GridBuilderParameters<T> params) {
		Grid<T> grid = new Grid<T>(name, context, params);
		context.addProjection(grid);
		return grid;
	}
}
