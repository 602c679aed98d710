package solnelor.physics;

import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;
import solnelor.Utils;

/**
 * <p>An electric field acting on shapes relative to its application point.</p>
 */
public class ElectricField extends ContextForceField {
    /**
     * The electric field's intensity.
     */
    private double intensity;

    /**
     * The absolute permittivity.
     */
    public static final double epsilon_0 = 8.8541878176e-12;

    /**
     * Initializes the electric field.
     *
     * @param applicationPoint Where should the field apply its forces on the objects in question?
     * @param intensity        The field's intensity.
     */
    public ElectricField(NdPoint applicationPoint, double intensity) {
        super(applicationPoint);
        this.intensity = intensity;
    }

    /**
     * <p>The effect of an electric field on a shape depends on its mass and its distance
     * from the application point.</p>
     *
     * @param s The shape to be affected
     */
    @Override
    public void applyTo(Shape s) {
        s.addMotion(new Motion() {
            @Override
            public NdPoint calculateVelocity(Shape s) {
                NdPoint dist = getDistance(s);
                double distance = Utils.vectorIntensity(dist);
                // Dividing by distance cubed and then scaling the unscaled vector gives a
                // magnitude proportional to one over distance squared. A shape sitting on the
                // application point gives distance zero and an infinite or NaN k.
                double k = ElectricField.this.intensity / (s.getMass() * 4.0 * Math.PI * epsilon_0 * Math.pow(distance, 3.0));
                // The velocity points along the distance vector, away from the application point
                // for positive intensity.
                return new NdPoint(k * dist.getX(), k * dist.getY(), k * dist.getZ());
            }
        });
    }
}
