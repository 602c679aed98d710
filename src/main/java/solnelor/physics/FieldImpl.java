package solnelor.physics;

import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;

/**
 * <p>A field pulling shapes towards its application point, inversely proportional
 * to their mass.</p>
 */
public class FieldImpl extends ContextForceField {
    public FieldImpl(NdPoint applicationPoint) {
        super(applicationPoint);
    }

    @Override
    public void applyTo(Shape s) {
        s.addMotion(new Motion() {
            @Override
            public NdPoint calculateVelocity(Shape s) {
                NdPoint dist = getDistance(s);
                // Negating the distance points the velocity back at the application point; a shape
                // of mass 2 at offset (4, 0, 0) gets (-2, 0, 0). Zero mass divides by zero.
                return new NdPoint(-dist.getX() / s.getMass(), -dist.getY() / s.getMass(), -dist.getZ() / s.getMass());
            }
        });
    }
}
