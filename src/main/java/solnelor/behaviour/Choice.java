package solnelor.behaviour;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Choice extends NonAtomicBehaviour {
	public Choice(Behaviour ...behaviours) throws BehaviourException {
		super();
		if (behaviours.length < 1)
			throw new BehaviourException("Choice must have at least one operand.");
		operands = new ArrayList<Behaviour>();
		for (Behaviour b: behaviours) {
			if (b instanceof DistanceSensible) {
				// a distance-sensible operand on a surface with more than one direction
				// is replaced by its equivalent for the single directions
				DistanceSensible bsens = (DistanceSensible) b;
				int[] directions = bsens.getSurface().getDirection();
				if (directions.length > 1)
					operands.add(bsens.returnDistanceSensibleEquivalent(directions));
				else
					operands.add(b);
			} else
				operands.add(b);
			
		}
		// -1 means no operand chosen yet; -2 means the choice has ended.
		currentIndex = -1;
	}
	
	private Choice(List<Behaviour> operands) {
		this.operands = new ArrayList<Behaviour>();
		// Operands are cloned so the copy does not share state with the original.
		for (Behaviour b: operands)
			this.operands.add((Behaviour) b.clone());
	}

	public int perform(Iterator<Integer> path) {
		// The next path value is taken as the index of the operand to perform.
		if (currentIndex == -2 || !path.hasNext() || !isPathInitialized) // behaviour is ended or something is not OK with the path
			return 0;
		
		int tempIndex = path.next();
		Behaviour tempBehaviour = operands.get(tempIndex); // choice to be performed
		int ret = tempBehaviour.perform(path);
		
		// A delay does not commit the choice, so it stays open and reports 1.
		if (tempBehaviour instanceof Delay)
			return 1;
		else {
			currentIndex = tempIndex;
			// if the chosen operand is not performed, the choice is ended
			if (ret < 1)
				currentIndex = -2;
			return ret;
		}
	}

	public Set<AtomicBehaviour> getEnabledActions() {
		// atomic operands are offered only if they can be performed at the moment,
		// non-atomic operands decide on their own enabled actions
		Set<AtomicBehaviour> ret = new HashSet<AtomicBehaviour>();

		// if the behaviour is already ended, no action should be proposed
		if (currentIndex == -2)
			return ret;
		
		// before a choice is made all operands are offered, afterwards only the chosen one
		if (currentIndex < 0) {
			for (Behaviour b: operands)
				if (b instanceof AtomicBehaviour && ((AtomicBehaviour) b).canPerform())
					ret.add((AtomicBehaviour) b);
				else if (b instanceof NonAtomicBehaviour)
					ret.addAll(((NonAtomicBehaviour)b).getEnabledActions());
		}
		else {
			Behaviour b = operands.get(currentIndex);
			if (b instanceof AtomicBehaviour && ((AtomicBehaviour) b).canPerform())
				ret.add((AtomicBehaviour) b);
			else if (b instanceof NonAtomicBehaviour)
				ret.addAll(((NonAtomicBehaviour)b).getEnabledActions());
		}
		return ret;
	}

	public Object clone() {
		Choice c = new Choice(operands);
		// The choice state is carried over so a clone continues from the same point.
		c.currentIndex = currentIndex;
		c.initPath(path);
		return c;
	}
}
