/*
 * Binds several BasicShapes into one body that moves as a unit. The constructor marks each member
 * with this object and sums their masses. Velocity updates, motion laws, forces, offsets and
 * action dispatch are forwarded to every member, while the position accessors return null or do
 * nothing.
 */
package solnelor;

import java.util.List;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

import solnelor.behaviour.ActionDispatcher;
import solnelor.physics.Motion;

public class ComplexShape implements Shape{

	private List<BasicShape> shapes;
	
	private double mass;
	
	private NdPoint velocity;
	
	private GridPoint discreteVelocity;
	
	public ComplexShape(List<BasicShape> shapes){
		this.shapes = shapes;
		mass = 0d;
		for(BasicShape s:this.shapes) {
			s.setComplexShape(this);
			mass += s.getMass();
		}
	}
	
	public List<BasicShape> getShapes(){
		return shapes;
	}

	/**
	 * Takes the mass-weighted mean of member velocities in x and y only, so z is dropped. For
	 * example, masses 1 and 3 with x velocities 2 and 6 give (2+18)/4 = 5. An empty list or a zero
	 * total mass yields NaN.
	 */
	public void updateVelocity() {
		NdPoint qTotal = new NdPoint(new double[]{0.0, 0.0, 0.0});
		for(BasicShape s:shapes){
			NdPoint currentVel = s.getVelocity();
			double currentMass = s.getMass();
			qTotal = Utils.sumPoints(qTotal,
									 new NdPoint(new double[]{currentVel.getX()*currentMass, currentVel.getY()*currentMass})
								    );
		}
		
		NdPoint velTotal = new NdPoint(new double[]{qTotal.getX()/mass, qTotal.getY()/mass});
		GridPoint discreteVel = Utils.discretize(velTotal);
		this.setVelocity(velTotal);
		this.setDiscreteVelocity(discreteVel);
		// Each member moves by the shared velocity from its own position, and a member that leaves
		// the grid is removed from its context.
		for(BasicShape s:shapes){
			s.move();
		}
	}
	
	public void setMotion(Motion law) {
		for(Shape s:shapes) {
			s.setMotion(law);
		}
	}

	public void addMotion(Motion law) {
		for(Shape s:shapes) {
			s.addMotion(law);
		}
	}

	/**
	 * Acceleration divides by the total mass, so every member gains the same force/total-mass step
	 * rather than force over its own mass.
	 */
	public void applyForce(NdPoint forceVector) {
		// acceleration = forceVector/mass
		final NdPoint acceleration = new NdPoint(new double[]{forceVector.getX()/this.mass, forceVector.getY()/this.mass, forceVector.getZ()/this.mass});
		Motion forceMotion = new Motion() {
			public NdPoint calculateVelocity(Shape s) {
				// newvel = oldvel + acceleration
				return Utils.sumPoints(s.getVelocity(), acceleration);
			}
		}; 
		this.addMotion(forceMotion);
	}

	public Motion getMotion() {
		return null;
	}

	public double getMass() {
		return mass;
	}

	public GridPoint getDiscretePosition() {
		return null;
	}

	public NdPoint getPosition() {
		return null;
	}

	public void setDiscretePosition(GridPoint discretePosition) {
	}

	public void setPosition(NdPoint position) {
	}

	public GridPoint getDiscreteVelocity() {
		return discreteVelocity;
	}

	public NdPoint getVelocity() {
		return this.velocity;
	}

	public void setDiscreteVelocity(GridPoint discreteVelocity) {
		this.discreteVelocity = discreteVelocity;
		for(BasicShape s:shapes){
			s.setDiscreteVelocity(discreteVelocity);
		}
	}

	public void setVelocity(NdPoint velocity) {
		this.velocity = velocity;
		for(BasicShape s:shapes){
			s.setVelocity(velocity);
		}
	}
	
	public boolean moveTo(NdPoint delta){
		boolean moved = false;
		for(BasicShape s:shapes){
			// ignoreComplexShape is true so members don't call back into this method. The call
			// sits before the || so every member is tried, and the result is true if any member
			// moved.
			moved = s.moveTo(Utils.sumPoints(s.getPosition(), delta), true) || moved; 
		}
		return moved;
	}
	
	public void dispatchEnabledActions(ActionDispatcher dispatcher) {
		for(BasicShape s:shapes){
			s.dispatchEnabledActions(dispatcher);
		}
	}
}
