/*
 * Removes a given victim shape at once. perform clears both ends of every bond on the victim's six
 * surfaces, removes the victim from its own context, and returns 0. The action is always enabled.
 */
package solnelor.behaviour;

import java.util.Iterator;

import solnelor.BasicShape;
import solnelor.behaviour.channel.Channel;

/**
 * The shape can kill another, removing it instantaneously from the Context
 *
 */
public class Kill extends AtomicBehaviour {

	private BasicShape shape;
	private BasicShape victim;
	
	public Kill(BasicShape shape, BasicShape victim){
		this.shape = shape;
		this.victim = victim;
	}
	
	@Override
	public int perform(Iterator<Integer> path) {
		for(int i=0;i<6;i++){
			Channel chan = this.victim.getSurfaceAt(i);
			if(chan!=null){
				if(chan.getBindedTo()!=null) chan.getBindedTo().removeBond();
				chan.removeBond();
			}
		}
		victim.getContext().remove(victim);
		return 0;
	}

	@Override
	public boolean canPerform() {
		return true;
	}

	@Override
	public BasicShape getShape() {
		return shape;
	}

	@Override
	public Object clone() {
		Kill d = new Kill(shape, victim);
		d.initPath(path);
		return d;
	}

}
