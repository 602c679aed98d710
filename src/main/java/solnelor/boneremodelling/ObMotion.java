/*
 * Computes an osteoblast's velocity as the shared attraction vector scaled by the diffusion
 * coefficient, plus uniform noise on x and y.
 */
package solnelor.boneremodelling;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;
import solnelor.physics.Motion;

public class ObMotion implements Motion
{
	public NdPoint calculateVelocity(Shape s)
	{
		double k = ParametersManager.getObDiffusionCoefficent();
		// The noise bound scales with k: with k 0.5 and randomness 2, x and y each get up to ±1,
		// and z gets none.
		double rand = ParametersManager.getMotionRandomness()[1]*k;
		NdPoint avg1 = BRContext.obAttraction.getVelocity(s.getPosition());
		return new NdPoint(new double[]{	k * (avg1.getX()) + RandomHelper.getUniform().nextDoubleFromTo(-rand,rand),
												k * (avg1.getY()) + RandomHelper.getUniform().nextDoubleFromTo(-rand,rand),
												k * (avg1.getZ())	});
	}
}
