/*
 * Checked exception with a message, thrown for example by an empty Choice.
 */
package solnelor.behaviour;

public class BehaviourException extends Exception {
	private static final long serialVersionUID = 1L;

	public BehaviourException(String message) {
		super(message);
	}
}
