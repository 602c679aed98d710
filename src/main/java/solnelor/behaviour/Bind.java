/*
 * Bind joins two channels. It is offered only while its channel is unbound and has a free surface,
 * and it pairs only with another Bind whose channel its own channel can bind with. The search
 * reaches an output channel's extent or one cell otherwise. Run as the output side with a partner,
 * it links both channels to each other, moves the partner's shape next to its surface, zeroes both
 * velocities, and returns 0.
 */
package solnelor.behaviour;

import java.util.Iterator;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.channel.Channel;
import solnelor.behaviour.channel.InChannel;
import solnelor.behaviour.channel.OutChannel;

public class Bind extends DistanceSensible {
	public Bind(Channel channel) {
		this.channel = channel;
	}
	
	@Override
	public Object clone() {
		Bind b = new Bind(channel);
		b.initPath(path);
		return b;
	}
	
	@Override
	public boolean canPerform() {
		if (channel.getBindedTo() == null && channel.hasFreeSurface())
			return true;
		return false;
	}
	
	@Override
	public GridPoint getExtent() {
		if (channel instanceof OutChannel)
			return ((OutChannel) channel).getExtent();
		// Channels other than OutChannel search one cell around the position along each axis.
		return new GridPoint(new int[]{1, 1, 1});
	}
	
	@Override
	public boolean isCompatibleWith(DistanceSensible action) {
		if (channel.canBindWith(action.getChannel()) && action instanceof Bind)
			return true;
		return false;
	}
	
	@Override
	public int perform(Iterator<Integer> path) {
		DistanceSensible otherAct = synchronizingAction;
		// the output side binds both channels, moves the partner next to its surface
		// and stops both shapes
		if (isOutput() && otherAct != null) {
			// The binding is set on both channels, so afterwards neither passes the getBindedTo()
			// == null test in canPerform.
			channel.setBindedTo(otherAct.channel);
			otherAct.channel.setBindedTo(channel);
			otherAct.getShape().moveTo(channel.getSurface().getAdjacentPoint(getShape().getPosition()), false);
			getShape().setVelocity(new NdPoint(new double[]{0.0, 0.0, 0.0}));
			otherAct.getShape().setVelocity(new NdPoint(new double[]{0.0, 0.0, 0.0}));
		}
		return 0;
	}
	
	// builds a choice of binds, one for each given direction
	@Override
	public Behaviour returnDistanceSensibleEquivalent(int[] directions) {
		// One Bind per direction, each on a new Surface for that direction, keeping the channel's
		// name, shape and priority, and for output channels its extent; Choice offers them as
		// alternatives.
		Behaviour[] operands = new Bind[directions.length];
		for (int i = 0; i < directions.length; i++) {
			try {
				if (channel instanceof InChannel)
					operands[i] = new Bind(new InChannel(channel.getChannelName(), channel.getShape(),
							new Surface(directions[i]), channel.getPriority()));
				else if (channel instanceof OutChannel)
					operands[i] = new Bind(new OutChannel(channel.getChannelName(), channel.getShape(),
							new Surface(directions[i]), ((OutChannel) channel).getExtent(), channel.getPriority()));
			} catch (ShapeException e) {
				e.printStackTrace();
			}
		}
		try {
			return new Choice(operands);
		} catch (BehaviourException e) {
			e.printStackTrace();
			return null;
		}
	}
}
