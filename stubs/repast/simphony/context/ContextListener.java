/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.context;

public interface ContextListener<T> {

	void eventOccured(ContextEvent<T> evt);
}
