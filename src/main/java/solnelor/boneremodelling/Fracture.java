/*
 * Builds a fracture once, at construction, as an ordered list of grid points inside the BMU,
 * shaped by the configured fracture type. It also tracks whether each point is occupied. The two
 * lists run in parallel, so flag i belongs to point i. getNextFreePoint hands out the first free
 * point in build order, and setOccupied marks it. An unrecognised type leaves both lists empty.
 */
package solnelor.boneremodelling;

import java.util.ArrayList;
import java.util.List;

import repast.simphony.space.grid.GridPoint;

public class Fracture
{
	private List<GridPoint> points = new ArrayList<GridPoint>();
	private List<Boolean> occupied = new ArrayList<Boolean>();
	
	public Fracture()
	{
		createFracture();
	}
	
	private void createFracture()
	{
		String fractureType =  ParametersManager.getFractureType();
		
		int[] bmusize = ParametersManager.getBMUSize();
		int numOy = bmusize[0] / 3;
		int middle = bmusize[1] / 2;
		// The length is a third of the BMU width with a small random shift; for width 60, numOy
		// starts at 20 and becomes 19 or 20 after truncation.
		numOy = (int) (numOy + (Math.random() * numOy / 10 - numOy/20));
		middle = (int) (middle + (Math.random() * middle / 10 - middle/20));
		
		if (fractureType.equals("horizontal"))
		{
			// Points run along x from numOy to 2*numOy-1 at the jittered mid height.
			for (int i=0;i<numOy;i++)
			{
				points.add(new GridPoint(numOy+i,middle));
				occupied.add(false);
			}
		}
		else if (fractureType.equals("vertical"))
		{
			int startx = bmusize[0] / 2;
			int starty = (bmusize[1] - numOy) / 2;
			startx = (int) (startx + (Math.random() * startx / 10 - startx / 20));
			
			for (int i=0;i<numOy;i++)
			{
				points.add(new GridPoint(startx,starty+i));
				occupied.add(false);
			}
		}
		else if (fractureType.equals("zigzagH"))
		{
			int i = 0;
			int currY = middle - numOy/6;
			currY = (int) (currY + (Math.random() * currY / 10 - currY / 20));
			
			// the three segments share the running index
			for (;i<numOy/3;i++)
			{
				points.add(new GridPoint(numOy+i,currY));
				occupied.add(false);
			}
			
			// The middle third climbs one row per step from currY, so it ends one row below the
			// flat last third at currY+numOy/3.
			for (;i<2*numOy/3;i++)
			{
				points.add(new GridPoint(numOy+i,currY+i-numOy/3));
				occupied.add(false);
			}
			
			for (;i<numOy;i++)
			{
				points.add(new GridPoint(numOy+i,currY+numOy/3));
				occupied.add(false);
			}
		}
		else if (fractureType.equals("zigzagV"))
		{
			int i = 0;
			int startx = bmusize[0] / 2;
			int starty = (bmusize[1] - numOy) / 2;
			startx = (int) (startx + (Math.random() * startx / 10 - startx / 20));
			int currX = startx - numOy/6;
			currX = (int) (currX + (Math.random() * currX / 10 - currX / 20));
			
			for (;i<numOy/3;i++)
			{
				points.add(new GridPoint(currX,starty+i));
				occupied.add(false);
			}
			
			for (;i<2*numOy/3;i++)
			{
				points.add(new GridPoint(currX+i-numOy/3,starty+i));
				occupied.add(false);
			}
			
			for (;i<numOy;i++)
			{
				points.add(new GridPoint(currX+numOy/3,starty+i));
				occupied.add(false);
			}
		}
		else if (fractureType.equals("randomCurve"))
		{
			int currY = middle;
			
			double dev = 1 + Math.random()*2;
			// Sets the shared generator's normal distribution to a mean of half the BMU height and
			// a deviation drawn in [1, 3).
			BRContext.reg.createNormal(bmusize[1]/2, dev);
			
			// each next y is drawn from the normal distribution around the BMU middle
			for (int i=0;i<numOy;i++)
			{
				points.add(new GridPoint(numOy+i,currY));
				occupied.add(false);
				currY = (int) BRContext.reg.getNormal().apply(currY);
			}
		}
	}
	
	public List<GridPoint> getPoints()
	{
		return points;
	}
	
	/**
	 * A point not in the list gives index -1, and the list access then throws.
	 */
	public boolean getOccupied(GridPoint point)
	{
		return occupied.get(points.indexOf(point));
	}
	
	/**
	 * Returns null when every point is occupied or the list is empty.
	 */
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
