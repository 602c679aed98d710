/*
 * Builds a straight horizontal fracture across the middle third of the BMU width, at half its
 * height, using three-coordinate points with z set to 0. It keeps an occupation flag for each
 * point in a parallel list, and callers take the first free point and mark it.
 */
package solnelor.boneremodelling;

import java.util.ArrayList;
import java.util.List;

import repast.simphony.space.grid.GridPoint;

public class Fracture_old
{
	private List<GridPoint> points = new ArrayList<GridPoint>();
	private List<Boolean> occupied = new ArrayList<Boolean>();
	
	public Fracture_old()
	{
		createFracture();
	}
	
	private void createFracture()
	{
		int[] bmusize = ParametersManager.getBMUSize();
		int fractStart = bmusize[0] / 3;
		int fractEnd = bmusize[0] - fractStart;
		int middle = bmusize[1] / 2;
		
		// For width 30 this gives x from 10 to 19, ten points.
		for (int i=fractStart;i<fractEnd;i++)
		{
			points.add(new GridPoint(i,middle,0));
			occupied.add(false);
		}
	}
	
	public List<GridPoint> getPoints()
	{
		return points;
	}
	
	public boolean getOccupied(GridPoint point)
	{
		return occupied.get(points.indexOf(point));
	}
	
	public GridPoint getNextFreePoint()
	{
		GridPoint ret = null;
		for (int i=0;i<points.size();i++)
		{
			if (occupied.get(i) == false)
			{
				ret = points.get(i);
				break;
			}
		}
		return ret;
	}
	
	public void setOccupied(GridPoint point, boolean occupation)
	{
		occupied.set(points.indexOf(point), occupation);
	}
}
