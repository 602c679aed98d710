package solnelor.physics;

import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;
import solnelor.Utils;

/**
 * Gravity: adds -G along the y-axis to each object's velocity.
 */
public class Gravitation implements Motion {
    /**
     * <p>The gravity acceleration,</p>
     * Notice that this value is rounded.
     */
    public static final double G = 9.8;

    @Override
    public NdPoint calculateVelocity(Shape s) {
        // The result is the current velocity plus (0, -9.8, 0), not only the gravity term, so
        // speed keeps growing each time it is applied.
        return Utils.sumPoints(s.getVelocity(), new NdPoint(0.0, -Gravitation.G, 0.0));
    }
}
