/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.valueLayer;

import java.util.Arrays;

import repast.simphony.space.grid.GridDimensions;
import repast.simphony.space.grid.GridPointTranslator;

/**
 * One value a cell; a coordinate is read by the cell it falls in.
 */
public class GridValueLayer implements ValueLayer {

	private final String name;
	private final GridPointTranslator translator;
	private final GridDimensions dimensions;
	private final double[] values;

	public GridValueLayer(String name, double defaultValue, boolean dense, GridPointTranslator translator, int[] dimensions) {
		this.name = name;
		this.translator = translator;
		this.dimensions = new GridDimensions(dimensions);
		int cells = 1;
		for (int d : dimensions)
			cells *= d;
		// Ignores dense: always one array; Repast Simphony stores sparsely when dense is false.
		this.values = new double[cells];
		Arrays.fill(values, defaultValue);
	}

	public String getName() {
		return name;
	}

	public GridDimensions getDimensions() {
		return dimensions;
	}

	public double get(double... coords) {
		int[] cell = new int[coords.length];
		for (int i = 0; i < cell.length; i++)
			cell[i] = (int) coords[i];
		return values[index(cell)];
	}

	public void set(double value, int... coords) {
		values[index(coords)] = value;
	}

	private int index(int... coords) {
		translator.transform(dimensions, coords);
		int index = 0;
		for (int i = dimensions.size() - 1; i >= 0; i--)
			index = index * dimensions.getDimension(i) + coords[i];
		return index;
	}
}
