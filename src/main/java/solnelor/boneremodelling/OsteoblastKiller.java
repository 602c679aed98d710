/*
 * Ends the lives of its victims and then itself after a randomly shortened lifespan. Activation
 * builds a Sequence of a delay, one Kill per victim in array order, and a final Kill of itself.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.grid.Grid;

import solnelor.BasicShape;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Delay;
import solnelor.behaviour.Kill;
import solnelor.behaviour.Sequence;

public class OsteoblastKiller extends ShapeKiller
{
	private BasicShape[] victims;
	
	public OsteoblastKiller(double mass, Context context,
			Grid<Object> grid, ContinuousSpace<Object> space, Behaviour behaviour, BasicShape...victims)
	{
		super(mass, context, grid, space, behaviour);
		this.victims = victims;
	}

	/**
	 * Left empty, so the killer computes no velocity of its own.
	 */
	public void updateVelocity()
	{}
	
	public void activateKiller()
	{
		try
		{
			int lifeSpan = ParametersManager.getLifeSpan()[1];
			Behaviour[] b = new Behaviour[victims.length+2];
			double rate = RandomHelper.getUniform().nextDoubleFromTo(0,ParametersManager.getAgingFactor()-1);
			// The rate is uniform in [0, aging-1] and the cut is half of it; lifespan 100 with
			// aging 1.6 ends between 70 and 100, truncated to int.
			lifeSpan -= (lifeSpan*rate/2.0);
			b[0] = new Delay(lifeSpan, this);
			b[victims.length+1] = new Kill(this, this);
			for (int i=0; i<victims.length; i++)
			{
				b[i+1] = new Kill(this, victims[i]);
			}
			setBehaviour(new Sequence(b));
		}
		catch (BehaviourException e)
		{ e.printStackTrace();
		}
	}
}
