package solnelor;

/**
 * Represents an exception related to shape.
 * 
 * 
 */
public class ShapeException extends Exception {
	
	/**
	 * Fixed serialization version for this exception.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance with a specific message.
	 * 
	 * @param message The message to show.
	 */
	public ShapeException(String message){
		super(message);
	}
}
