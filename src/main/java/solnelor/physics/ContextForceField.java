package solnelor.physics;

import repast.simphony.context.ContextEvent;
import repast.simphony.context.ContextListener;
import repast.simphony.space.continuous.NdPoint;

import solnelor.Shape;
import solnelor.Utils;

/**
 * <p>A force field which applies a force to the shapes added to the context.</p>
 *
 * The force is applied to shapes by adding an extra motion to them.
 */
public abstract class ContextForceField<T> implements ContextListener<T> {

    /**
     * <p>The point at which the force is applied.</p>
     */
    protected NdPoint applicationPoint;

    public ContextForceField(NdPoint applicationPoint) {
        this.applicationPoint = applicationPoint;
    }

    /**
     * <p>The force field is notified each time the context changes.</p>
     *
     * This method applies the force to each shape added to the context.
     */
    @Override
    public void eventOccured(ContextEvent<T> evt) {
        T s = evt.getTarget();
        ContextEvent.EventType type = evt.getType();
        // Only additions are handled; removals and other event types leave the shape's motions
        // untouched, so a force added here is never taken back by this class.
        if (type == ContextEvent.ADDED) {
            // Targets that are not shapes are ignored, letting the listener sit on a context
            // holding other agents.
            if (s instanceof Shape) {
                applyTo((Shape) s);
            }
        }
    }

    /**
     * <p>The force's effect on shapes must be specified by subclasses.</p>
     * @param s The Shape instance which is affected.
     */
    public abstract void applyTo(Shape s);

    /**
     * This helper function calculates the distance between the application point of the force and a
     * shape's current position.
     * @param s The shape in question.
     * @return A vector pointing from the application point to the shape's position.
     */
    public NdPoint getDistance(Shape s) {
        // The result is position minus application point, so it points away from the application
        // point, towards the shape.
        return Utils.sumPoints(s.getPosition(), Utils.negPoint(applicationPoint));
    }

}
