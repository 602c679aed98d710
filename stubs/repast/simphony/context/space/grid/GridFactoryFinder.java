/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.context.space.grid;

public class GridFactoryFinder {

	public static GridFactory createGridFactory(Object hints) {
		return new GridFactory();
	}
}
