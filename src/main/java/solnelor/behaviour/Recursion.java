package solnelor.behaviour;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * Provides a way to iterate infinitely or a fixed number of times on a {@link Behaviour}.
 *
 */

public class Recursion extends NonAtomicBehaviour {
	private Behaviour initialBehaviour;
	private int iterations;
	
	/**
	 * Creates a infinite loop on the given behavior
	 * @param behaviour
	 */
	public Recursion(Behaviour behaviour){
		this.operands = new ArrayList<Behaviour>();
		// A distance-sensible action facing several directions is replaced by a Choice of
		// single-direction copies, so each repetition offers all of them.
		if(behaviour instanceof DistanceSensible){
			DistanceSensible bsens = (DistanceSensible) behaviour;
			int[] directions = bsens.getSurface().getDirection();
			if(directions.length > 1)
				this.operands.add(bsens.returnDistanceSensibleEquivalent(directions));
			else
				this.operands.add(behaviour);
		}else
			this.operands.add(behaviour);
		// A clean clone is kept as the template for the next repetition, because the running
		// operand is consumed.
		this.initialBehaviour = (Behaviour)this.operands.get(0).clone();
		this.currentIndex = 0;
		this.iterations = Integer.MAX_VALUE;
	}
	
	/**
	 * Creates a loop of a finite number of iterations on the given behavior
	 * @param behaviour
	 */
	public Recursion(Behaviour behaviour, int iterations){
		this.operands = new ArrayList<Behaviour>();
		if(behaviour instanceof DistanceSensible){
			DistanceSensible bsens = (DistanceSensible) behaviour;
			int[] directions = bsens.getSurface().getDirection();
			if(directions.length > 1)
				this.operands.add(bsens.returnDistanceSensibleEquivalent(directions));
			else
				this.operands.add(behaviour);
		}else
			this.operands.add(behaviour);
		this.initialBehaviour = (Behaviour)this.operands.get(0).clone();
		this.currentIndex = 0;
		this.iterations = iterations;
	}
	
	private Recursion(){
		operands = new ArrayList<Behaviour>();
		currentIndex = 0;
	}

	@Override
	public int perform(Iterator<Integer> path) {
		// Returns 0 (finished) once the iteration budget is used up. The infinite form starts at
		// Integer.MAX_VALUE.
		if(iterations <= 0) return 0;
		// Follows the next index of the action's path. Without an initialized path it returns -1.
		if(path.hasNext() && isPathInitialized){
			this.currentIndex = path.next().intValue();
			int ret = this.operands.get(currentIndex).perform(path);
			// Each finished pass of the body counts as one iteration. With iterations left, the body is
			// swapped for the template, a fresh template is cloned, and paths are renumbered. It
			// returns 1 so the loop still counts as running.
			if(ret == 0 && --iterations > 0){
				this.operands.remove(currentIndex);
				this.operands.add(initialBehaviour);
				initialBehaviour = (Behaviour) initialBehaviour.clone();
				initPath(this.path);
				ret = 1;
			}
			
			return ret;
		}
		return -1;
	}


	@Override
	public Set<AtomicBehaviour> getEnabledActions() {
		Set<AtomicBehaviour> ret = new HashSet<AtomicBehaviour>();
		Behaviour behaviour = this.operands.get(currentIndex);
		if(behaviour instanceof AtomicBehaviour){
			if(((AtomicBehaviour)behaviour).canPerform())
				ret.add((AtomicBehaviour)behaviour);
		}
		else if(behaviour instanceof NonAtomicBehaviour){
			NonAtomicBehaviour nonatOp = (NonAtomicBehaviour)behaviour;
			ret.addAll(nonatOp.getEnabledActions());
		}
		return ret;
	}

	@Override
	public Object clone() {
		Recursion r = new Recursion();
		// Only the current operand is copied; its path is rebuilt from this path.
		r.operands.add((Behaviour)this.operands.get(currentIndex).clone());
		r.initialBehaviour = (Behaviour)initialBehaviour.clone();
		r.initPath(this.path);
		r.iterations = this.iterations;
		return r;
	}

}
