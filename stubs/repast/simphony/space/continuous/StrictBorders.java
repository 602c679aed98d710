/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.continuous;

/**
 * Marks a continuous value layer whose cells outside it throw SpatialException.
 */
public class StrictBorders {
}
