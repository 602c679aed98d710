/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * The run's parameters by name, each a Double, an Integer or a String.
 */
public class Parameters {

	private final Map<String, Object> values;

	public Parameters(Map<String, Object> values) {
		this.values = new HashMap<String, Object>(values);
	}

	public Object getValue(String name) {
		return values.get(name);
	}
}
