package solnelor;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridAdder;
import repast.simphony.space.grid.GridDimensions;

/**
 * Places each object added to the context on a random cell of the grid.
 */
public class CustomRandomGridAdder<T> implements GridAdder<T> {

	@Override
	public void add(Grid<T> space, T obj) {
		// With a zero origin and a dimension of 20, each coordinate is drawn from 0 to 19, both
		// ends included.
		GridDimensions dims = space.getDimensions();
		int[] location = new int[dims.size()];
		int[] origin = dims.originToIntArray(null);

		// Each coordinate is drawn from 0 to its dimension's size minus its origin, minus one.
		for (int i = 0; i < location.length; i++)
			location[i] = RandomHelper.getUniform().nextIntFromTo(0, dims.getDimension(i) - origin[i] - 1);

		space.moveTo(obj, location);
	}

}
