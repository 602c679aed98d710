/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.valueLayer;

import repast.simphony.space.continuous.StrictBorders;
import repast.simphony.space.grid.GridDimensions;

/**
 * A value layer over continuous space, held and read by cell: a position is read in the cell
 * it falls in, as a fraction below 0 falls in cell 0.
 */
public class ContinuousValueLayer implements ValueLayer {

	private final GridValueLayer cells;

	public ContinuousValueLayer(String name, double defaultValue, boolean dense, StrictBorders borders, double[] dimensions) {
		int[] sizes = new int[dimensions.length];
		for (int i = 0; i < sizes.length; i++)
			sizes[i] = (int) Math.ceil(dimensions[i]);
		cells = new GridValueLayer(name, defaultValue, dense, new repast.simphony.space.grid.StrictBorders(), sizes);
	}

	public String getName() {
		return cells.getName();
	}

	public GridDimensions getDimensions() {
		return cells.getDimensions();
	}

	public double get(double... coords) {
		return cells.get(coords);
	}

	public void set(double value, double... coords) {
		int[] cell = new int[coords.length];
		for (int i = 0; i < cell.length; i++)
			cell[i] = (int) coords[i];
		cells.set(value, cell);
	}
}
