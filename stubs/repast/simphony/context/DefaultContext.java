/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.context;

import java.util.ArrayList;
import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import repast.simphony.space.grid.Grid;
import repast.simphony.util.ContextUtils;
import repast.simphony.valueLayer.ValueLayer;

/**
 * Agents kept in the order they were added. Adding and removing notify the listeners, among
 * them the grids, which place or drop the agent.
 */
public class DefaultContext<T> extends AbstractCollection<T> implements Context<T> {

	private final Set<T> agents = new LinkedHashSet<T>();
	private final Map<String, ValueLayer> valueLayers = new HashMap<String, ValueLayer>();
	private final Map<String, Grid<T>> projections = new HashMap<String, Grid<T>>();
	private final List<Context<? extends T>> subContexts = new ArrayList<Context<? extends T>>();
	private final List<ContextListener<T>> listeners = new ArrayList<ContextListener<T>>();
	private Object id;

	public DefaultContext() {
	}

	/**
	 * typeId is ignored in this stub, whereas Repast's DefaultContext keeps it as the context's
	 * type id.
	 */
	public DefaultContext(String id, String typeId) {
		this.id = id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	@Override
	public boolean add(T o) {
		if (!agents.add(o))
			return false;
		ContextUtils.setContext(o, this);
		fire(new ContextEvent<T>(ContextEvent.EventType.ADDED, o));
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean remove(Object o) {
		if (!agents.remove(o))
			return false;
		ContextUtils.setContext(o, null);
		fire(new ContextEvent<T>(ContextEvent.EventType.REMOVED, (T) o));
		return true;
	}

	@Override
	public void clear() {
		for (T o : new ArrayList<T>(agents))
			remove(o);
	}

	@Override
	public boolean contains(Object o) {
		return agents.contains(o);
	}

	/**
	 * A snapshot: removing through its iterator leaves the context as it is.
	 */
	@Override
	public Iterator<T> iterator() {
		return new ArrayList<T>(agents).iterator();
	}

	@Override
	public int size() {
		return agents.size();
	}

	public Iterable<T> getObjects(Class<?> clazz) {
		List<T> ret = new ArrayList<T>();
		for (T o : agents)
			if (clazz.isInstance(o))
				ret.add(o);
		return ret;
	}

	public void addValueLayer(ValueLayer layer) {
		valueLayers.put(layer.getName(), layer);
	}

	public ValueLayer getValueLayer(String name) {
		return valueLayers.get(name);
	}

	public void addProjection(Grid<T> grid) {
		projections.put(grid.getName(), grid);
		addContextListener(grid);
	}

	public Grid<T> getProjection(String name) {
		return projections.get(name);
	}

	/**
	 * Only records the sub-context; in Repast an agent added to a sub-context is also added to its
	 * parent, which this stub does not do.
	 */
	public void addSubContext(Context<? extends T> context) {
		subContexts.add(context);
	}

	public void addContextListener(ContextListener<T> listener) {
		listeners.add(listener);
	}

	private void fire(ContextEvent<T> evt) {
		for (ContextListener<T> l : new ArrayList<ContextListener<T>>(listeners))
			l.eventOccured(evt);
	}
}
