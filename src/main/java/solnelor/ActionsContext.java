package solnelor;

import repast.simphony.context.DefaultContext;
import repast.simphony.context.space.grid.GridFactory;
import repast.simphony.context.space.grid.GridFactoryFinder;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridBuilderParameters;
import repast.simphony.space.grid.GridPointTranslator;

/**
 * This class extends the context for model's agents in order to provide an execution context for actions.
 * 
 * 
 */
public class ActionsContext extends DefaultContext<Object> {
	
	/**
	 * Creates a new actions context.
	 * 
	 * @param translator The toroidal style.
	 * @param dimensions The discrete space.
	 */
	public ActionsContext(GridPointTranslator translator, int... dimensions){
		// Identifier and name under which Repast registers this context.
		super("solnelor_actions-1", "solnelor_actions");
		
	    GridFactory gridFactory = GridFactoryFinder.createGridFactory(null);
	    // Many objects may share a cell. Placement goes through CustomRandomGridAdder, and the
	    // translator sets how moves past the edges are handled. The grid is built here, so getGrid
	    // is non-null right after construction.
	    grid = gridFactory.createGrid("actions_grid", this, GridBuilderParameters.multiOccupancyND(new CustomRandomGridAdder<Object>(), translator, dimensions));
	}
	
	private Grid<Object> grid;
	
	public Grid<Object> getGrid(){return grid;}


}
