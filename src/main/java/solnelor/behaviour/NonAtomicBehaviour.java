package solnelor.behaviour;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Represents non atomic behaviours such as {@link Sequence} and {@link Choice}, used to
 * define more complex behaviours out of {@link AtomicBehaviour}s
 *
 */

public abstract class NonAtomicBehaviour implements Behaviour {
	protected List<Integer> path;
	protected List<Behaviour> operands;
	protected int currentIndex;
	protected boolean isPathInitialized;
	
	
@Override
	public List<Integer> getPath(){
		return path;
	}
	
	@Override
	public void initPath(List<Integer> parentPath){
		if(parentPath!=null){
			this.isPathInitialized = true;
			this.path = new ArrayList<Integer>();
			this.path.addAll(parentPath);
			for(int i=0;i<operands.size();i++){
				Behaviour b = this.operands.get(i);
				List<Integer> l = new ArrayList<Integer>();
				l.addAll(parentPath);
				l.add(i);
				b.initPath(l);
			}
		}
	}

	/**
	 * Return the {@link AtomicBehaviour} contained by this so that they can be performed by a {@link ActionDispatcher}
	 * @return
	 */
	public abstract Set<AtomicBehaviour> getEnabledActions();
	
	@Override
	public abstract Object clone();
	
	@Override
	public abstract int perform(Iterator<Integer> path);
	
}
