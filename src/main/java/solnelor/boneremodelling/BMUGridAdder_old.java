/*
 * Grid placement strategy that picks each agent's cell by type: osteoblasts and osteoclasts at a
 * random row of column 0, osteocytes at the fracture's next free point, bone nodes at their own
 * coordinates, and others at (0,0). It retries until the grid accepts the move and records the
 * discrete position on shapes. For an osteocyte it also marks the fracture cell occupied and sets
 * the BoneMass value layer to 0 there.
 */
package solnelor.boneremodelling;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridAdder;
import repast.simphony.space.grid.GridDimensions;
import repast.simphony.space.grid.GridPoint;
import repast.simphony.util.ContextUtils;
import repast.simphony.valueLayer.GridValueLayer;

import solnelor.Shape;

public class BMUGridAdder_old<T> implements GridAdder<T> {

	@Override
	public void add(Grid<T> space, T obj) {
		GridDimensions dims = space.getDimensions();
		int[] location = new int[dims.size()];

		//If none, don't allow osteocytes to come into the grid.
		if (!(obj instanceof Osteocyte) || BRContext.fracture.getNextFreePoint() != null) { 
		

			findLocation(location, dims, obj);

			while (!space.moveTo(obj, location)) {
				findLocation(location, dims, obj);
			}

			if (obj instanceof Shape) {
				((Shape) obj).setDiscretePosition(new GridPoint(location));
			}
			
			if (obj instanceof Osteocyte){
				BRContext.fracture.setOccupied(new GridPoint(location), true);
				
				// The BoneMass layer is looked up through the agent's context, so the osteocyte
				// must already belong to a context that holds that layer.
				GridValueLayer bonemass = (GridValueLayer)ContextUtils.getContext(obj).getValueLayer("BoneMass");
		        bonemass.set(0, new int[]{location[0], location[1]});
			}
		}


	}

	private void findLocation(int[] location, GridDimensions dims, T obj) {
		int[] origin = dims.originToIntArray(null);

		// place osteoblasts and osteoclasts at a random row of the first column
		if (obj instanceof Osteoblast || obj instanceof Osteoclast) {
			location[0] = 0;
			location[1] = RandomHelper.getUniform().nextIntFromTo(0, dims.getDimension(1) - origin[1] - 1);
			// On grids with a third dimension, the entry point is kept on layer 0.
			if (location.length > 2)
				location[2] = 0;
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
