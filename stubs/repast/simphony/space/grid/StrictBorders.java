/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

import java.util.Arrays;

import repast.simphony.space.SpatialException;

/**
 * A cell beyond the edges throws SpatialException.
 */
public class StrictBorders implements GridPointTranslator {

	public void transform(GridDimensions dims, int... coords) {
		for (int i = 0; i < dims.size(); i++)
			if (coords[i] < 0 || coords[i] >= dims.getDimension(i))
				throw new SpatialException("Outside the grid: " + Arrays.toString(coords));
	}
}
