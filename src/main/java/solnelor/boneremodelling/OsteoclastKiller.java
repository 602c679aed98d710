/*
 * Gives an osteoclast a timed end. Once activated, the killer waits out the osteoclast life span
 * and runs Kill on its victim. It then repeats a Choice over four "ob" out-channel bind/split
 * sequences twenty times and finally runs Kill on itself.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridPoint;

import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Bind;
import solnelor.behaviour.Choice;
import solnelor.behaviour.Delay;
import solnelor.behaviour.Kill;
import solnelor.behaviour.Recursion;
import solnelor.behaviour.Sequence;
import solnelor.behaviour.Split;
import solnelor.behaviour.channel.OutChannel;

public class OsteoclastKiller extends ShapeKiller {

	/**
	 * The osteoclast targeted by the first Kill; it is set once, in the constructor.
	 */
	private Osteoclast victim;
	
	public OsteoclastKiller(double mass, Context context, Grid<Object> grid,
			ContinuousSpace<Object> space, Behaviour behaviour, Osteoclast victim) {
		super(mass, context, grid, space, behaviour);
		this.victim = victim;
	}
	
	@Override
	public void activateKiller() {
		// Kills the victim once its life span is over, then binds with "ob" a fixed number of times before dying
		try {
			Behaviour[] bs = new Sequence[4];
			for(int i = 0; i < 4; i ++) {
				// Each branch zeroes the killer's velocity after its bind and again after its
				// split.
				bs[i] = new Sequence(
						new Bind(new OutChannel("ob", this, new Surface(i), new GridPoint(new int[]{1, 1, 1}), 1.0)),
						new SetVelocity(this, new NdPoint(new double[]{0.0, 0.0, 0.0})),
						new Split(new OutChannel("ob", this, new Surface(i), new GridPoint(new int[]{1, 1, 1}), 1.0)),
						new SetVelocity(this, new NdPoint(new double[]{0.0, 0.0, 0.0})));
			}
			
			int lifeSpan = ParametersManager.getLifeSpan()[0];
			
			//the more Obs, the shorter Oc's life will be.
			double rate = BRContext.currentObNum / (BRContext.currentOcNum * 10);
			// The reduction is drawn uniformly between 0 and the ratio just computed.
			rate = RandomHelper.getUniform().nextDoubleFromTo(0.0, rate);
			// The compound assignment truncates back to int: lifeSpan 100 minus rate 2.7 gives 97.
			lifeSpan -= rate;
			
			// Repetition count passed to Recursion for the ob branches.
			int iterations = 20;
			this.setBehaviour(new Sequence(
					new Delay(lifeSpan, this),
					new Kill(this, this.victim),
					new Recursion(new Choice(bs), iterations),
					new Kill(this, this)));
		} catch (ShapeException e) {
			e.printStackTrace();
		} catch (BehaviourException e) {
			e.printStackTrace();
		}
	}

}
