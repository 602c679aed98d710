/*
 * Deposits bone mass on the "BoneMass" value layer in a square around a shape's grid cell. The
 * amount is the configured formation rate, divided by a random aging draw, and each cell is capped
 * at 100.
 */
package solnelor.boneremodelling;

import java.util.Iterator;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.SpatialException;
import repast.simphony.valueLayer.GridValueLayer;

import solnelor.BasicShape;
import solnelor.Utils;
import solnelor.behaviour.AtomicBehaviour;

public class Formation extends AtomicBehaviour
{
	private BasicShape ob;
	private int radius;
	
	public Formation(BasicShape ob)
	{
		this.ob = ob;
		radius = 2;
	}

	public int perform(Iterator<Integer> path)
	{
		GridValueLayer vl = (GridValueLayer)ob.getContext().getValueLayer("BoneMass");
		double[] coords = Utils.continuize(ob.getDiscretePosition()).toDoubleArray(null);
		double aging = ParametersManager.getAgingFactor();
		// Divides by a uniform draw in [1, aging]; with formation 1.0 and aging 2.0 the increment
		// lies between 0.5 and 1.0.
		double increment =  ParametersManager.getBoneFormation() / RandomHelper.getUniform().nextDoubleFromTo(1.0, aging);
		int[] pos = ob.getDiscretePosition().toIntArray(null);
		for (int i=-radius; i<=radius; i++)
			for (int j=-radius; j<=radius; j++)
			{
				// Cells off the grid raise SpatialException and are skipped, so a shape near an
				// edge fills only part of its 5 by 5 square.
				try
				{
					double value = vl.get(new double[]{coords[0]+i, coords[1]+j});
					// The cap keeps a cell at 100, and the tally counts only what was actually
					// added: 99.7 plus 0.5 adds 0.3.
					double newvalue = Math.min(100.0, value + increment);
					BRContext.boneFormed += newvalue - value;
					vl.set(newvalue, new int[]{pos[0]+i, pos[1]+j});
				}
				catch (SpatialException e)
				{ }
			}
		return 1;
	}

	public boolean canPerform() { return true; }

	public BasicShape getShape() { return ob; }
	
	@Override
	public Object clone()
	{
		return new Formation(ob);
	}
}
