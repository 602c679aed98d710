/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import repast.simphony.context.Context;

public class ContextUtils {

	private static final Map<Object, Context<?>> contexts = Collections.synchronizedMap(new WeakHashMap<Object, Context<?>>());

	/**
	 * The context an agent was last added to, or null once it has left it.
	 */
	public static Context<?> getContext(Object obj) {
		return contexts.get(obj);
	}

	/**
	 * Kept by the contexts as agents come and go.
	 */
	public static void setContext(Object obj, Context<?> context) {
		if (context != null)
			contexts.put(obj, context);
		else
			contexts.remove(obj);
	}
}
