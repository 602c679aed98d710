package solnelor.behaviour;

import repast.simphony.space.grid.GridPoint;

import solnelor.BasicShape;
import solnelor.Surface;
import solnelor.behaviour.channel.Channel;

/**
 * Represent the fact that the some actions might have side effects even when not immediately adjacent
 * to each other. An action which is {@code DistanceSensible} can possibly happen with an another shape several grid units away 
 */

public abstract class DistanceSensible extends AtomicBehaviour {
	protected Channel channel;
	/** Any instance of class {@code DistanceSensible} can try to synchronize with some other instance.
	 * This field can be used to specify with which action the synchronization will be made
	 */
	protected DistanceSensible synchronizingAction;
	
	public Channel getChannel(){
		return channel;
	}
	
	public Surface getSurface(){
		return channel.getSurface();
	}
	
	public BasicShape getShape(){
		return channel.getShape();
	}
	
	/**
	 * Is the action an output action
	 * @return
	 */
	public boolean isOutput(){
		return channel.isOutput();
	}
	
	/**
	 * Set the action with which the synchronization is going to be made
	 * @param otherAction
	 */
	public void setSynchronizingAction(DistanceSensible otherAction){
		synchronizingAction = otherAction;
	}

	/**
	 * Return the extent which can be traveled through by this Behaviour
	 */
	public abstract GridPoint getExtent();

	/**
	 * Test a full Channel compatibility (checks channel name, surfaces and others)
	 * @param action
	 * @return
	 */
	public abstract boolean isCompatibleWith(DistanceSensible action);
	/**
	 * Splits this action into one copy per given direction, combined as a Choice. The composite
	 * constructors call this when a surface has more than one direction.
	 */
	public abstract Behaviour returnDistanceSensibleEquivalent(int[] directions);
}
