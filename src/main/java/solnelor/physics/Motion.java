package solnelor.physics;

import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;

/**
 * <p>The Motion interface implements logic for moving objects around.</p>
 *
 * Classes implementing Motion should provide logic for calculating
 * an object's velocity.
 */
public interface Motion{
    /**
     * <p>Calculates the velocity for a particular object.</p>
     * @param s The shape in question.
     * @return The calculated velocity vector.
     */
    NdPoint calculateVelocity(Shape s);
}
