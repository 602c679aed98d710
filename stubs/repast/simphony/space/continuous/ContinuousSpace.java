/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.continuous;

/**
 * Only a type here: the model always passes null for it.
 */
public interface ContinuousSpace<T> {
}
