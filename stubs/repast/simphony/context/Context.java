/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.context;

import java.util.Collection;

import repast.simphony.space.grid.Grid;
import repast.simphony.valueLayer.ValueLayer;

/**
 * A collection of agents with its projections, value layers and sub-contexts.
 */
public interface Context<T> extends Collection<T> {

	void setId(Object id);

	Iterable<T> getObjects(Class<?> clazz);

	void addValueLayer(ValueLayer layer);

	ValueLayer getValueLayer(String name);

	void addProjection(Grid<T> grid);

	Grid<T> getProjection(String name);

	void addSubContext(Context<? extends T> context);

	void addContextListener(ContextListener<T> listener);
}
