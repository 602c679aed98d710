/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

public class GridBuilderParameters<T> {

	final GridAdder<T> adder;
	final GridPointTranslator translator;
	final int[] dimensions;

	private GridBuilderParameters(GridAdder<T> adder, GridPointTranslator translator, int... dimensions) {
		this.adder = adder;
		this.translator = translator;
		this.dimensions = dimensions.clone();
	}

	/**
	 * Many agents may share a cell.
	 */
	public static <T> GridBuilderParameters<T> multiOccupancyND(GridAdder<T> adder, GridPointTranslator translator, int... dimensions) {
		return new GridBuilderParameters<T>(adder, translator, dimensions);
	}
}
