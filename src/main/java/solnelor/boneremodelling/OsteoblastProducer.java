/*
 * Once activated, waits the configured OPG time and then runs bone Formation around its own
 * position inside a Recursion. If building the behaviour fails, the trace is printed and the old
 * behaviour stays.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.grid.Grid;

import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Delay;
import solnelor.behaviour.Recursion;
import solnelor.behaviour.Sequence;

public class OsteoblastProducer extends ShapeKiller
{
	public OsteoblastProducer( double mass, Context context, Grid<Object> grid, 
			ContinuousSpace<Object>  space,  Behaviour behaviour )
	{
		super(mass, context, grid, space, behaviour);
	}

	public void activateKiller()
	{
		int to = ParametersManager.getObOPGTime();
		
		try
		{
			setBehaviour(new Sequence(new Delay(to,this),
										new Recursion(new Formation(this))));
		}
		catch (BehaviourException e)
		{ e.printStackTrace();
		}
	}
}
