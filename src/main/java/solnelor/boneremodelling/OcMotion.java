/*
 * Moves an osteoclast along the RANKL field until it has a bound surface or is already marked as
 * reached; after that its velocity stays zero.
 */
package solnelor.boneremodelling;

import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;
import solnelor.physics.Motion;

public class OcMotion implements Motion
{
	public NdPoint calculateVelocity(Shape s)
	{
		boolean notbound = true;
		Osteoclast oc = (Osteoclast)s;
		int i=0;
		
		// Once reached is set, later calls skip this scan entirely.
		while (!oc.hasreached() && (notbound=oc.getSurfaceAt(i)==null) && (i<6))
		{ i++;	}
		
		if (notbound && !oc.hasreached())
			return BRContext.ranklField.getValue(s.getDiscretePosition().toIntArray(null));
		else
		{
			oc.setReached(true);
			return new NdPoint(new double[]{0,0,0});
		}
	}
}
