/*
 * Atomic behaviour that, when performed, calls activateKiller on every shape killer it was given
 * and returns 0. It can always be performed, and a clone shares the same caller and killer array.
 */
package solnelor.boneremodelling;

import java.util.Iterator;

import solnelor.BasicShape;
import solnelor.behaviour.AtomicBehaviour;

public class ActivateKiller extends AtomicBehaviour {

	private BasicShape caller;
	private ShapeKiller[] killers;
	
	public ActivateKiller(BasicShape caller, ShapeKiller ... killers) {
		this.caller = caller;
		this.killers = killers;
	}
	
	@Override
	public int perform(Iterator<Integer> path) {
		for (ShapeKiller k : killers) {
			k.activateKiller();
		}
		return 0;
	}

	@Override
	public boolean canPerform() {
		return true;
	}

	@Override
	public BasicShape getShape() {
		return caller;
	}

	@Override
	public Object clone() {
		return new ActivateKiller(caller, killers);
	}

}
