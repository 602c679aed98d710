/*
 * Single-step behaviour: subclasses tell whether they can run now, which shape owns them, and how
 * to clone; initPath stores the given list reference.
 */
package solnelor.behaviour;

import java.util.List;

import solnelor.BasicShape;

public abstract class AtomicBehaviour implements Behaviour {
	protected List<Integer> path;
	
	public AtomicBehaviour() {}
	
	public List<Integer> getPath() {
		return path;
	}

	public void initPath(List<Integer> parentPath) {
		this.path = parentPath;
	}
	
	public abstract boolean canPerform();
	
	public abstract BasicShape getShape();
	
	@Override
	public abstract Object clone();
}
