/*
 * Behaviour step that gives one shape a fixed velocity each time it performs; OsteoclastKiller
 * uses it with a zero vector to stop after each bind and split.
 */
package solnelor.boneremodelling;

import java.util.Iterator;

import repast.simphony.space.continuous.NdPoint;

import solnelor.BasicShape;
import solnelor.behaviour.AtomicBehaviour;

/*
	Set the shape to a specific velocity.
*/


public class SetVelocity extends AtomicBehaviour
{
	private BasicShape shape;
	private NdPoint velocity;

	public SetVelocity(BasicShape shape, NdPoint velocity)
	{
		this.shape = shape;
		this.velocity = velocity;
	}

	@Override
	public int perform(Iterator<Integer> path)
	{
		shape.setVelocity(velocity);
		return 0;
	}

	@Override
	public boolean canPerform()
	{
		return true;
	}

	@Override
	public BasicShape getShape()
	{
		return shape;
	}

	@Override
	public Object clone()
	{
		// The clone shares the same shape and velocity references.
		return new SetVelocity(shape, velocity);
	}
}
