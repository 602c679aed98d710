package solnelor.behaviour;

import java.util.Iterator;

import solnelor.BasicShape;

/**
 * Used to make a shape wait until a given time some further invocation of <code>perform</code> is made.
 * Practically it is a counter, each invocation of {@link #perform(Iterator) } will decrement it's current delay.
 */

public class Delay extends AtomicBehaviour {
	private double delay;
	/**
	 * Determine how much the delay will decrement at each invocation.
	 */
	private double decrement;
	private BasicShape shape;
	
	public Delay(double delay, BasicShape shape) {
		this.delay = delay;
		this.decrement = 1;
		this.shape = shape;
	}

	/**
	 * Decrement sets how much one perform call reduces the delay.
	 */
	public Delay(double delay, double decrement, BasicShape shape) {
		this.delay = delay;
		this.decrement = decrement;
		this.shape = shape;
	}

	@Override
	public int perform(Iterator<Integer> path) {
		int ret = 0;
		// Each call lowers the delay by decrement, stopping at zero, and returns 1 while time
		// remains. Once the delay is at zero, the call returns 0, which signals completion. For
		// example, 3.4 with decrement 1 returns 1 four times (3.4, 2.4, 1.4, 0.4), then 0.
		if(delay > 0){
			delay = Math.max(delay - decrement, 0);
			ret = 1;
		}
		return ret;
	}

	/**
	 * Get the current delay.
	 * @return
	 */
	public double getDelay() {
		return delay;
	}
	
	public double getDecrement(){
		return decrement;
	}

	@Override
	public boolean canPerform() {
		// Still enabled at exactly zero, so the final call that returns 0 can be dispatched. Only a
		// delay given as negative is disabled.
		if(delay>=0)
			return true;
		return false;
	}
	
	@Override
	public String toString (){
		return "e(" + delay + ")";
	}

	@Override
	public Object clone() {
		Delay d = new Delay(delay, decrement, shape);
		d.initPath(path);
		return d;
	}
	
	@Override
	public BasicShape getShape(){
		return shape;
	}

}
