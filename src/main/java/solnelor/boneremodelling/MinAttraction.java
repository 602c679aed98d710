/*
 * Keeps the points that share the smallest first coordinate seen since the last reset, and turns
 * them into a displacement from a given position.
 */
package solnelor.boneremodelling;

import java.util.ArrayList;
import java.util.List;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.util.SimUtilities;

public class MinAttraction
{
	private double bestDistance;
	private List<NdPoint> points;
	
	public MinAttraction()
	{
		points = new ArrayList<NdPoint>();
		bestDistance = Double.MAX_VALUE;
	}
	
	public void insertPoint(double... coords)
	{
		// Ties on the first coordinate are all kept; a smaller value discards the earlier set and
		// becomes the new minimum.
		if (coords[0] == bestDistance)
			points.add(new NdPoint(coords));
		else if (coords[0] < bestDistance)
		{
			bestDistance = coords[0];
			points.clear();
			points.add(new NdPoint(coords));
		}
	}
	
	public void reset()
	{
		points = new ArrayList<NdPoint>();
		bestDistance = Double.MAX_VALUE;
	}
	
	public boolean isEmpty()
	{
		return points.isEmpty();
	}
	
	public NdPoint getVelocity(NdPoint position)
	{
		if (points.size() > 0)
		{
			// Shuffling picks a random tie. Every kept point's first coordinate equals
			// bestDistance, so x is the offset to that point.
			SimUtilities.shuffle(points, RandomHelper.getUniform());
			double x = bestDistance-position.getX();
			double y = points.get(0).getY()-position.getY();
			return new NdPoint(new double[]{x,y,0.0});
		}
		return new NdPoint(new double[]{0.0,0.0,0.0});
	}
}
