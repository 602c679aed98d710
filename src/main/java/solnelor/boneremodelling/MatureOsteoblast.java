/*
 * Gives a mature osteoblast companion its behaviour when it is activated. It waits, then offers a
 * binding on the "rank" input channel on any one of four surfaces, inside a Recursion
 * parameterised by the OPG production rate.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.grid.Grid;

import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Bind;
import solnelor.behaviour.Choice;
import solnelor.behaviour.Delay;
import solnelor.behaviour.Recursion;
import solnelor.behaviour.Sequence;
import solnelor.behaviour.channel.InChannel;

public class MatureOsteoblast extends ShapeKiller
{
	public MatureOsteoblast( double mass, Context context,
								Grid<Object> grid, ContinuousSpace<Object> space,  Behaviour behaviour )
	{
		super(mass, context, grid, space, behaviour);
	}

	public void activateKiller()
	{
		try
		{
			Behaviour[] bs = new Bind[4];
			
			for (int i=0; i<4; i++)
				bs[i] = new Bind(new InChannel("rank", this, new Surface(i),1.0));
			
			int to = ParametersManager.getObOPGTime();
			int ao = ParametersManager.getOPGProductionRate();
			
			// The delay is ten times the OPG time that the producer waits. If building the
			// channels fails, the trace is printed and the previous behaviour stays.
			setBehaviour(new Sequence(new Delay(to*10,this), new Recursion(new Choice(bs), ao)));
		} catch (ShapeException e)
		{ e.printStackTrace();
		} catch (BehaviourException e)
		{ e.printStackTrace();
		}
	}
}
