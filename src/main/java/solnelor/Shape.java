package solnelor;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

import solnelor.behaviour.ActionDispatcher;
import solnelor.physics.Motion;

/**
 * Represents a generic shape which we calculate its velocity and position. We can move and accelerate it in
 * simulation space.
 * 
 * 
 */
public interface Shape {

	/**
	 * Updates the velocity of shape and moves it.
	 */
	void updateVelocity();
	
	/**
	 * Replaces the law of motion of shape.
	 * 
	 * @param law The new law of motion.
	 */
	void setMotion(Motion law);
	
	/**
	 * Adds a new law of motion to shape. This method contrasts to {@link #setMotion(Motion)}.
	 * 
	 * @param law The new law of motion.
	 */
	void addMotion(Motion law);
	
	/**
	 * Applies a new force on the shape.
	 * 
	 * @param forceVector A vector which indicates the intensity and direction of force.
	 */
	void applyForce(NdPoint forceVector);
	
	/**
	 * Gets the current motion law of shape.
	 * 
	 * @return A motion law.
	 */
	Motion getMotion();
	
	/**
	 * Gets the mass of shape.
	 * 
	 * @return The mass of shape.
	 */
	double getMass();
	
	/**
	 * Gets the discrete position of shape.
	 * 
	 * @return The discrete position of shape.
	 */
	GridPoint getDiscretePosition();
	
	/**
	 * Gets the position of shape.
	 * 
	 * @return The position of shape.
	 */
	NdPoint getPosition();
	
	/**
	 * Sets the discrete position of shape.
	 * 
	 * @param discretePosition The discrete position of shape.
	 */
	void setDiscretePosition(GridPoint discretePosition);
	
	/**
	 * Sets the position of shape.
	 * 
	 * @param position The position of shape.
	 */
	void setPosition(NdPoint position);
	
	/**
	 * Gets the discrete velocity of shape.
	 * 
	 * @return The discrete velocity of shape.
	 */
	GridPoint getDiscreteVelocity();
	
	/**
	 * Gets the velocity of shape.
	 * 
	 * @return The velocity of shape.
	 */
	NdPoint getVelocity();
	
	/**
	 * Sets the discrete velocity of shape.
	 * 
	 * @param discreteVelocity The discrete velocity of shape.
	 */
	void setDiscreteVelocity(GridPoint discreteVelocity);
	
	/**
	 * Sets the velocity of shape.
	 * 
	 * @param velocity The velocity of shape.
	 */
	void setVelocity(NdPoint velocity);
	
	/**
	 * Selects and dispatches all possible actions which shape can execute.
	 * 
	 * @param dispatcher The dispatcher of actions.
	 */
	void dispatchEnabledActions(ActionDispatcher dispatcher);
}
