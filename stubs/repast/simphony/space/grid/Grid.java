/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repast.simphony.context.Context;
import repast.simphony.context.ContextEvent;
import repast.simphony.context.ContextListener;

/**
 * A grid of many agents a cell over the agents of one context: an agent added to the context is
 * placed by the adder, a removed one leaves the grid.
 */
public class Grid<T> implements ContextListener<T> {

	private final String name;
	private final Context<T> context;
	private final GridAdder<T> adder;
	private final GridPointTranslator translator;
	private final GridDimensions dimensions;
	private final Map<T, GridPoint> locations = new IdentityHashMap<T, GridPoint>();
	private final Map<GridPoint, List<T>> cells = new HashMap<GridPoint, List<T>>();

	public Grid(String name, Context<T> context, GridBuilderParameters<T> params) {
		this.name = name;
		this.context = context;
		this.adder = params.adder;
		this.translator = params.translator;
		this.dimensions = new GridDimensions(params.dimensions);
	}

	public String getName() {
		return name;
	}

	public GridDimensions getDimensions() {
		return dimensions;
	}

	/**
	 * Places or moves an agent of the context; false for one that is not in it.
	 */
	public boolean moveTo(T obj, int... coords) {
		if (!context.contains(obj))
			return false;
		GridPoint cell = cellOf(coords);
		leave(obj);
		locations.put(obj, cell);
		cells.computeIfAbsent(cell, c -> new ArrayList<T>()).add(obj);
		return true;
	}

	public GridPoint getLocation(T obj) {
		return locations.get(obj);
	}

	public Iterable<T> getObjectsAt(int... coords) {
		List<T> here = cells.get(cellOf(coords));
		return here == null ? new ArrayList<T>() : new ArrayList<T>(here);
	}

	public void eventOccured(ContextEvent<T> evt) {
		if (evt.getType() == ContextEvent.ADDED)
			adder.add(this, evt.getTarget());
		else
			leave(evt.getTarget());
	}

	private GridPoint cellOf(int... coords) {
		int[] cell = new int[dimensions.size()];
		System.arraycopy(coords, 0, cell, 0, Math.min(coords.length, cell.length));
		translator.transform(dimensions, cell);
		return new GridPoint(cell);
	}

	private void leave(T obj) {
		GridPoint old = locations.remove(obj);
		if (old != null)
			cells.get(old).remove(obj);
	}
}
