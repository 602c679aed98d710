/*
 * Builds a cell that offers four "rank'" out-channel sequences, using the same channel name that
 * Osteoclast binds on as an in-channel. Each sequence is a bind, a split, then Kill on itself. The
 * bind range uses oyDistance on both grid axes, while the split uses a unit range.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridPoint;

import solnelor.BasicShape;
import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Bind;
import solnelor.behaviour.Choice;
import solnelor.behaviour.Kill;
import solnelor.behaviour.Sequence;
import solnelor.behaviour.Split;
import solnelor.behaviour.channel.OutChannel;

public class Osteocyte extends BasicShape {

	public Osteocyte(double mass, Context context, Grid<Object> grid,
			ContinuousSpace<Object> space, Behaviour behaviour) {
		super(mass, context, grid, space, behaviour);
		try {
			Behaviour[] bs = new Sequence[4];
			// Read once at construction; later parameter changes do not reach an osteocyte that
			// already exists.
			int sens = ParametersManager.getFractureSensibility();
			for(int i = 0; i < 4; i++){
				bs[i] = new Sequence(
						new Bind(new OutChannel("rank'", this, new Surface(i),
								new GridPoint(new int[]{sens, sens, 1}), 1.0)),
						new Split(new OutChannel("rank'", this, new Surface(i),
								new GridPoint(new int[]{1, 1, 1}), 1.0)),
						new Kill(this, this));
	
			}
			this.setBehaviour(new Choice(bs));
		} catch (ShapeException e) {
			e.printStackTrace();
		} catch (BehaviourException e) {
			e.printStackTrace();
		}
	}
	
}
