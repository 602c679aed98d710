package solnelor;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

/**
 * Represents a surface of a generic shape which is located by one or more orientation.
 * 
 * 
 */
public class Surface {

	// Surface directions
	/** Represents south direction. */
	public static final int SOUTH = 0;
	
	/** Represents north direction. */
	public static final int NORTH = 1;

	/** Represents west direction. */
	public static final int WEST = 2;
	
	/** Represents east direction. */
	public static final int EAST = 3;
	
	/** Represents towards outside of shape. */
	public static final int OUTSIDE = 4;

	/** Represents towards inside of shape. */
	public static final int INSIDE = 5;
	
	/** Represents all direction together. */
	public static final int[] ALL = new int[]{SOUTH, NORTH, WEST, EAST, OUTSIDE, INSIDE};
	
	/**
	 * Represents directions of surface. It can be one or many depending on its orientation.
	 */
	private int[] directions;
	
	/**
	 * Instantiates a new surface providing a specific direction.
	 * 
	 * @param directions The directions of surface.
	 * @throws ShapeException Thrown if no direction is given, or
	 * if some orientations are invalid.
	 * 
	 */
	public Surface(int... directions) throws ShapeException
	{
		// Directions are copied, so later changes to the caller's array have no effect.
		this.directions = new int[directions.length];
		
		// At least one direction is required, and each must lie in 0 to 5.
		if(directions.length < 1) throw new ShapeException("Invalid number of surfaces.");
		for(int i = 0; i < directions.length; i++){
			int direction = directions[i];
			if(direction < 0 || direction > 5) throw new ShapeException("Not valid surface index. Try with Surface.(NORTH|SOUTH|WEST|EAST|OUTSIDE|INSIDE)");
			else this.directions[i] = direction;
		}
	}
	
	/**
	 * Gets the orientation of surface.
	 * 
	 * @return The surface's directions.
	 */
	public int[] getDirection(){return this.directions;}

	/**
	 * Returns true is a surface is opposite to other surface. To results true, their
	 * first directions must be opposite.
	 * 
	 * @param surface The surface to check.
	 * 
	 * @return true if the specified surface is the opposite, false otherwise.
	 */
	public boolean isOppositeTo(Surface surface){
		// Only the first direction of each surface is compared. Pairs are SOUTH/NORTH, WEST/EAST
		// and OUTSIDE/INSIDE.
		switch(surface.directions[0]){
		case SOUTH : if(this.directions[0] == NORTH)
				 	return true;
			return false;
		case NORTH : if(this.directions[0] == SOUTH)
			 		return true;
		          return false;	
		case WEST : if(this.directions[0] == EAST)
			 		return true;
		          return false;	
		case EAST : if(this.directions[0] == WEST)
			 		return true;
		          return false;
		case OUTSIDE : if(this.directions[0] == INSIDE)
			 		return true;
		          return false;	
		case INSIDE : if(this.directions[0] == OUTSIDE)
			 		return true;
		          return false;
		default :
			return false;
		}
	}
	
	/**
	 * Gets and returns a surface which is the opposite of specified one.
	 * 
	 * @param surface The surface to check.
	 * 
	 * @return A surface containing the opposite direction of entry one.
	 * @throws ShapeException 
	 */
	public static Surface getOppositeTo(Surface surface) throws ShapeException{
		// Returns a new single-direction surface opposite the first direction; other directions
		// are dropped.
		switch(surface.directions[0]){
		case SOUTH : return new Surface(NORTH);
		case NORTH : return new Surface(SOUTH);
		case WEST : return new Surface(EAST);
		
		case EAST : return new Surface(WEST);
		
		case OUTSIDE : return new Surface(INSIDE);
		
		case INSIDE : return new Surface(OUTSIDE);
		
		default :
			return null;
		}
	}
	
	/**
	 * Gets a point of adiacent environment.
	 * 
	 * @param currentPoint The current position.
	 * 
	 * @return A new position which is adiacent to specified direction.
	 */
	public NdPoint getAdjacentPoint(NdPoint currentPoint){
		NdPoint inc = new NdPoint(new double[]{0, 0, 0});
		
		// The step depends only on the first direction.
		switch(this.directions[0]){
		
		case SOUTH : inc = new NdPoint(new double[]{0, -1, 0}); break;
		case NORTH : inc = new NdPoint(new double[]{0, 1, 0}); break;
		
		case EAST : inc = new NdPoint(new double[]{1, 0, 0}); break;
		
		case WEST : inc = new NdPoint(new double[]{-1, 0, 0}); break;
		
		case INSIDE : inc = new NdPoint(new double[]{0, 1, 0}); break;
	
		case OUTSIDE : inc = new NdPoint(new double[]{0, -1, 0}); break;
		default: 
			break;
		}
		return Utils.sumPoints(currentPoint, inc);
	}
	
	/**
	 * Gets a point of adjacent environment.
	 * 
	 * @param currentPoint The current position.
	 * 
	 * @return A new position which is adiacent to specified direction.
	 */
	public GridPoint getAdjacentPoint(GridPoint currentPoint){
		GridPoint inc = new GridPoint(new int[]{0, 0, 0});
		
		// The step depends only on the first direction, as in the continuous version.
		switch(this.directions[0]){
		case SOUTH : inc = new GridPoint(new int[]{0, -1, 0}); break;
		case NORTH : inc = new GridPoint(new int[]{0, 1, 0}); break;
		
		case EAST : inc = new GridPoint(new int[]{1, 0, 0}); break;
		
		case WEST : inc = new GridPoint(new int[]{-1, 0, 0}); break;
		
		case INSIDE : inc = new GridPoint(new int[]{0, 1, 0}); break;
	
		case OUTSIDE : inc = new GridPoint(new int[]{0, -1, 0}); break;
		
		default: 
			break;
		}
		return Utils.sumPoints(currentPoint, inc);
	}

}
