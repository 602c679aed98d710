/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.context;

/**
 * Tells a listener that an agent was added to or removed from a context.
 */
public class ContextEvent<T> {

	public enum EventType { ADDED, REMOVED }

	public static final EventType ADDED = EventType.ADDED;

	private final EventType type;
	private final T target;

	public ContextEvent(EventType type, T target) {
		this.type = type;
		this.target = target;
	}

	public T getTarget() {
		return target;
	}

	public EventType getType() {
		return type;
	}
}
