/*
 * Unbinds two bound shapes without removing either. When this is the output side and a partner was
 * set through setSynchronizingAction, perform removes the bond on each side's bound channel and
 * sets both velocities to zero. canPerform needs a bound counterpart with the same channel name.
 * isCompatibleWith pairs only Split actions whose channels pass canSplitFrom. A channel with
 * several directions expands into a Choice of one-direction copies.
 */
package solnelor.behaviour;

import java.util.Iterator;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

import solnelor.BasicShape;
import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.channel.Channel;
import solnelor.behaviour.channel.InChannel;
import solnelor.behaviour.channel.OutChannel;

/**
 * The split functionality is as a mechanism for a shape to unbind another which is in contact with it without
 * being disbanded from it in the process.
 *
 */
public class Split extends DistanceSensible {

	public Split(Channel c){
		channel = c;
	}
	
	@Override
	public int perform(Iterator<Integer> path) {
		DistanceSensible otherAct = synchronizingAction;
		if(this.isOutput() && otherAct!=null){
			Channel outChan = channel.getBindedEquivalent();
			Channel inChan = otherAct.channel.getBindedEquivalent();
			// The bonds are removed only when both sides still have a bound channel. The
			// velocities are zeroed in either case.
			if(inChan != null && outChan != null){
				channel.getBindedEquivalent().removeBond();
				otherAct.channel.getBindedEquivalent().removeBond();
			}
		
			BasicShape shape1 = this.getShape();
			BasicShape shape2 = otherAct.getShape();
			
			shape1.setVelocity(new NdPoint(0,0,0));
			shape2.setVelocity(new NdPoint(0,0,0));
		
		
		}
		return 0;
	}

	@Override
	public GridPoint getExtent() {
		 // The extent is always one unit on each axis, whereas Consume takes its extent from an
		 // OutChannel.
		 return new GridPoint(new int[]{1,1,1});
	}
	
	@Override
	public boolean isCompatibleWith(DistanceSensible action) {
		if(this.channel.canSplitFrom(action.getChannel()) && action instanceof Split)
			return true;
		return false;
	}


	@Override
	public boolean canPerform() {
		Channel bindedChan = channel.getBindedEquivalent();
		if(bindedChan != null && channel.getChannelName()==bindedChan.getChannelName())
			return true;
		return false;
	}


	@Override
	public Object clone() {
		Split s = new Split(this.channel);
		s.initPath(this.path);
		return s;
	}


	@Override
	public Behaviour returnDistanceSensibleEquivalent(int[] directions) {
		// Each copy keeps the channel's name, shape and priority, plus the extent for output
		// channels. A ShapeException leaves that slot null.
		Behaviour[] operands = new Split[directions.length];
		for(int i=0;i<directions.length;i++){
			try {
				if(channel instanceof InChannel)
					operands[i] = new Split(new InChannel(channel.getChannelName(), channel.getShape(), new Surface(directions[i]), channel.getPriority()));
				else if (channel instanceof OutChannel)
					operands[i] = new Split(new OutChannel(channel.getChannelName(), channel.getShape(), new Surface(directions[i]),((OutChannel)channel).getExtent() ,channel.getPriority()));
			} catch (ShapeException e) {e.printStackTrace();}
		}
		try {
			return new Choice(operands);
		} catch (BehaviourException e) {e.printStackTrace();}
		return null;
	}
	
}
