/*
 * Runs its operands in order, one at a time. getEnabledActions offers only the current operand's
 * atomic actions. perform follows the path iterator to an operand and moves to the next one when
 * that operand returns 0. perform returns 0 once the whole sequence is done and 1 while operands
 * remain. initPath must be called first; otherwise perform returns 0 without doing anything.
 */
package solnelor.behaviour;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Used to compose two or more behaviors sequentially: once a Behavior ends the next one will start from an empty list of {@link AtomicBehaviour}
 *
 */

public class Sequence extends NonAtomicBehaviour {
	
	public Sequence(Behaviour... behaviours) throws BehaviourException{
		if(behaviours.length < 1)
			throw new BehaviourException("Sequence must have at least one operand.");
		this.operands = new ArrayList<Behaviour>();
		for(Behaviour b : behaviours){
			// An operand whose surface has several directions is replaced by a Choice of
			// one-direction copies.
			if(b instanceof DistanceSensible){
				DistanceSensible bsens = (DistanceSensible) b;
				int[] directions = bsens.getSurface().getDirection();
				if(directions.length > 1)
					this.operands.add(bsens.returnDistanceSensibleEquivalent(directions));
				else
					this.operands.add(b);
			}else
				this.operands.add(b);
		}
		this.currentIndex = 0;
	}
	
	private Sequence(List<Behaviour> operands){
		this.operands = new ArrayList<Behaviour>();
		for(Behaviour b : operands){
			this.operands.add((Behaviour)b.clone());
		}
	}

	@Override
	public int perform(Iterator<Integer> path) {
		if(currentIndex<operands.size() && (path.hasNext() && isPathInitialized)){
			currentIndex = path.next().intValue();
			int ret = operands.get(currentIndex).perform(path);
			
			// For example, with three operands, finishing operand 1 moves to index 2 and returns
			// 1. Finishing operand 2 returns 0, which ends the sequence.
			if(ret == 0){
				currentIndex++;
				if(currentIndex>=operands.size()){
					ret = 0;
					// in term of performing all the Behaviours in the list, everything has been executed
				}
				else ret = 1;
				return ret;
			}
			return ret;
		}
		return 0;
	}


	@Override
	public Set<AtomicBehaviour> getEnabledActions() {
		Set<AtomicBehaviour> ret = new HashSet<AtomicBehaviour>();
		if(currentIndex>=operands.size()) return ret;
		Behaviour b = operands.get(currentIndex);
		if(b instanceof AtomicBehaviour){
			if(((AtomicBehaviour)b).canPerform())
				ret.add((AtomicBehaviour)b);
		}
		else if(b instanceof NonAtomicBehaviour){
			NonAtomicBehaviour nonatOp = (NonAtomicBehaviour)b;
			ret.addAll(nonatOp.getEnabledActions());
		}
		return ret;
	}

	@Override
	public Object clone() {
		Sequence s = new Sequence(this.operands);
		s.currentIndex = this.currentIndex;
		s.initPath(path);
		return s;
	}
}
