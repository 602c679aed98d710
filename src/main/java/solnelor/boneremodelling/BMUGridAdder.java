/*
 * Grid placement strategy that chooses each new agent's cell by type, retries until the grid
 * accepts the move, then copies the cell into the shape's discrete and continuous positions.
 * Osteoblasts and osteoclasts enter at a random row of column 0, osteocytes at the fracture's next
 * free point, bone nodes at their own coordinates, and anything else at (0,0). A placed osteocyte
 * marks its cell occupied, so the next osteocyte gets a different point.
 */
package solnelor.boneremodelling;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridAdder;
import repast.simphony.space.grid.GridDimensions;
import repast.simphony.space.grid.GridPoint;

import solnelor.Shape;

public class BMUGridAdder<T> implements GridAdder<T> {
	
	private ContinuousSpace<Object> contSpace;
	
	public BMUGridAdder(ContinuousSpace<Object> contSpace) {
		this.contSpace = contSpace;
	}

	@Override
	public void add(Grid<T> space, T obj) {
		GridDimensions dims = space.getDimensions();
		int[] location = new int[dims.size()];

		//If none, don't allow osteocytes to come into the grid.
		if (!(obj instanceof Osteocyte) || BRContext.fracture.getNextFreePoint() != null) { 
		

			// Reached by every non-osteocyte, and by an osteocyte only while the fracture still
			// has a free point; otherwise the osteocyte stays off the grid.
			findLocation(location, dims, obj);

			// moveTo returns false when the cell is refused, so a new location is drawn; only the
			// random rows for osteoblasts and osteoclasts change between attempts.
			while (!space.moveTo(obj, location)) {
				findLocation(location, dims, obj);
			}

			if (obj instanceof Shape) {
				((Shape) obj).setDiscretePosition(new GridPoint(location));
				((Shape) obj).setPosition(new NdPoint(new double[] {location[0], location[1]}));
			}
			
			if (obj instanceof Osteocyte){
				BRContext.fracture.setOccupied(new GridPoint(location), true);
			}
		}


	}

	private void findLocation(int[] location, GridDimensions dims, T obj) {
		int[] origin = dims.originToIntArray(null);

		// place osteoblasts and osteoclasts at a random row of the first column
		if (obj instanceof Osteoblast || obj instanceof Osteoclast) {
			location[0] = 0;
			// The upper bound is the grid height minus the origin offset minus one, e.g. height 50
			// with origin 0 gives rows 0 to 49.
			location[1] = RandomHelper.getUniform().nextIntFromTo(0, dims.getDimension(1) - origin[1] - 1);
			
		} // osteocytes take the next free point of the fracture.

		else if (obj instanceof Osteocyte){
			GridPoint point = BRContext.fracture.getNextFreePoint();	
			point.toIntArray(location);

		}
		else if (obj instanceof BoneNode) {
			int[] coords = ((BoneNode) obj).getCoords();
			location[0] = coords[0];
			location[1] = coords[1];
		}
		else {
			location[0] = 0;
			location[1] = 0;
		}
	}

}
