/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.dataLoader;

import repast.simphony.context.Context;

/**
 * Called by the host with the context to fill.
 */
public interface ContextBuilder<T> {

	Context build(Context<T> context);
}
