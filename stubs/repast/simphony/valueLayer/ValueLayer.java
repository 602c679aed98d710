/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.valueLayer;

/**
 * A layer of values over space, registered in a context by its name.
 */
public interface ValueLayer {

	String getName();
}
