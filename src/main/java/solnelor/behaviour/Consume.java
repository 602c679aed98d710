/*
 * Lets a shape destroy a neighbouring shape. When this is the output side and a partner was set
 * through setSynchronizingAction, perform moves this shape next to the partner, clears every bond
 * on the partner's six surfaces, and removes the partner from its context. canPerform needs an
 * unbound channel with a free surface. isCompatibleWith pairs only Consume actions whose channels
 * can bind.
 */
package solnelor.behaviour;

import java.util.Iterator;

import repast.simphony.context.Context;
import repast.simphony.space.grid.GridPoint;

import solnelor.BasicShape;
import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.channel.Channel;
import solnelor.behaviour.channel.InChannel;
import solnelor.behaviour.channel.OutChannel;

/**
 * the atomic action through which a shape can destroy another shape in contact with it.
 *
 */

public class Consume extends DistanceSensible {
	
	/**
	 * Construct a consume action. The Consume action is enable to happen according to it's Channel
	 * @param channel
	 */
	public Consume(Channel channel){
		this.channel = channel;
	}

	@Override
	public int perform(Iterator<Integer> path) {
		// The partner must be set before perform is called. If there is no partner, or on the
		// input side, nothing happens and 0 is returned.
		DistanceSensible otherAct = synchronizingAction;
		if(isOutput() && otherAct!=null){
			BasicShape otherShape = otherAct.getShape();
			Context c = otherShape.getContext();
			
			// The target is the grid point next to the victim's position on the partner channel's
			// surface. It is computed while the victim is still in the context.
			this.getShape().moveTo(otherAct.channel.getSurface().
				getAdjacentPoint(otherShape.getPosition()), false);
			
			for(int i=0;i<6;i++){
				Channel chan = otherShape.getSurfaceAt(i);
				if(chan!=null){
					// Both ends of each bond are cleared, so no surviving shape keeps a link to
					// the removed one.
					if(chan.getBindedTo()!=null) chan.getBindedTo().removeBond();
					chan.removeBond();
				}
			}
			c.remove(otherShape);
		}
		return 0;
	}
	
	/**
	 * look at {@link DistanceSensible#getExtent}
	 */
	@Override
	public GridPoint getExtent() {
		if(channel instanceof OutChannel)
			return ((OutChannel)channel).getExtent();
		else
			return new GridPoint(new int[]{1, 1, 1});
	}

	@Override
	public boolean isCompatibleWith(DistanceSensible action) {
		if(this.channel.canBindWith(action.getChannel()) && action instanceof Consume)
			return true;
		return false;
	}

	@Override
	public Behaviour returnDistanceSensibleEquivalent(int[] directions) {
		Behaviour[] operands = new Consume[directions.length];
		for(int i=0;i<directions.length;i++){
			try {
				if(channel instanceof InChannel)
					operands[i] = new Consume(new InChannel(channel.getChannelName(), channel.getShape(), new Surface(directions[i]), channel.getPriority()));
				else if (channel instanceof OutChannel)
					operands[i] = new Consume(new OutChannel(channel.getChannelName(), channel.getShape(), new Surface(directions[i]),((OutChannel)channel).getExtent() ,channel.getPriority()));
			} catch (ShapeException e) {e.printStackTrace();}
		}
		try {
			return new Choice(operands);
		} catch (BehaviourException e) {e.printStackTrace();}
		return null;
	}
	

	@Override
	public boolean canPerform() {
		if(this.channel.getBindedTo() == null && this.channel.hasFreeSurface()){
			return true;
		}
		return false;
	}
	
	@Override
	public Object clone() {
		Consume c = new Consume(channel);
		c.initPath(path);
		return c;
	}

}
