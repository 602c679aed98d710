package solnelor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import repast.simphony.context.Context;
import repast.simphony.space.SpatialException;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridPoint;

import solnelor.behaviour.ActionDispatcher;
import solnelor.behaviour.AtomicBehaviour;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.NonAtomicBehaviour;
import solnelor.behaviour.channel.Channel;
import solnelor.physics.Motion;

/**
 * Implements an imaginary body (shape) which can represent all possible bodies 
 * of simulation. It contains informations about its state such as: position, 
 * velocity, mass, current behaviour.
 * 
 * 
 */
public class BasicShape implements Shape {

	/**
	 * Represents the colour of shape in 2D environment.
	 */
	private Color color2d;
	
	/**
	 * Represents the colour of shape in 3D environment.
	 */
	private Color color3d;
	
	/**
	 * Represents the mass of shape.
	 */
	private double mass;
	
	/**
	 * Represents the calculus of shape.
	 */
	private Behaviour behaviour;
	
	/**
	 * Represents the position of shape in models space.
	 */
	private NdPoint position;
	
	/**
	 * Represents the velocity of shape in models space.
	 */
	private NdPoint velocity;
	
	/**
	 * Represents the discrete position of shape in models space.
	 */
	private GridPoint discretePosition; 
	
	/**
	 * Represents the discrete velocity of shape in models space.
	 */
	private GridPoint discreteVelocity;
	
	/**
	 * Represents how the body moves in a generic environment. It provides a strategy for 
	 * velocity calculus giving a control on how motion is dispatched. Whenever the velocity 
	 * of shape is used, we need to obtain a new velocity through the motion.
	 */
	private Motion currentMotionLaw;
	
	/**
	 * Indicates that shape performed a perceptible action accomplished by its behaviour.
	 */
	private boolean behaviourPerformed;
	
	/**
	 * Array of surfaces of shape, one channel per direction.
	 */
	private Channel[] surfaces;
	
	/**
	 * Represents the context of shape. Used for Repast methods as remove.
	 */
	private Context context;
	
	/**
	 * Indicates if the shape is part of a complex shape. Just in case, contains the complex shape.
	 */
	private ComplexShape complexShape;
	
	/**
	 * Represents the grid where the shape was added.
	 */
	private Grid<Object> grid;
	
	/**
	 * Creates a default shape.
	 * 
	 * @param mass The mass of shape.
	 * @param context The context of model.
	 * @param grid The grid where the shape will be located.
	 * @param continuousSpace The space which contains the shape
	 * @param behaviour The behaviour of shape.
	 */
	public BasicShape(double mass, Context context, Grid<Object> grid, ContinuousSpace<Object> continuousSpace, Behaviour behaviour){
		// Both public constructors chain here; each then sets position and velocity together with
		// their discrete forms.
		this.mass = mass;
		this.grid = grid;
		this.behaviour = behaviour;
		// Every behaviour starts with a fresh empty path list. setBehaviour does the same.
		if(this.behaviour != null) this.behaviour.initPath(new ArrayList<>());
		// Six slots, indexed by the Surface direction constants 0 to 5.
		this.surfaces = new Channel[6];
		this.context = context;
		color2d = Color.blue;
		color3d = Color.blue;
	}
	
	/**
	 * Creates a new shape with default initialisation in discrete model's space and specific behaviour.
	 * 
	 * @param discretePosition The discrete position of shape.
	 * @param discreteVelocity The discrete velocity of shape.
	 * @param mass The mass of shape.
	 * @param context The context of model.
	 * @param grid The grid where the shape will be located.
	 * @param continuousSpace The space which contains the shape
	 * @param behaviour The behaviour of shape.
	 */
	public BasicShape(GridPoint discretePosition, GridPoint discreteVelocity, double mass, Context context, Grid<Object> grid, ContinuousSpace<Object> continuousSpace, Behaviour behaviour){
		this(mass, context, grid, continuousSpace, behaviour);
		
		this.discretePosition = discretePosition;
		this.discreteVelocity = discreteVelocity;
		this.position = Utils.continuize(this.discretePosition);
		this.velocity = Utils.continuize(this.discreteVelocity);
	}
	
	/**
	 * Creates a new shape with default initialisation in continuous model's space and specific behaviour.
	 * 
	 * @param position The position of shape.
	 * @param velocity The velocity of shape.
	 * @param mass The mass of shape.
	 * @param context The context of model.
	 * @param grid The grid where the shape will be located.
	 * @param continuousSpace The space which contains the shape
	 * @param behaviour The behaviour of shape.
	 */
	public BasicShape(NdPoint position, NdPoint velocity, double mass, Context context, Grid<Object> grid, ContinuousSpace<Object> continuousSpace, Behaviour behaviour){
		this(mass, context, grid, continuousSpace, behaviour);
		
		this.position = position;
		this.velocity = velocity;
		this.discretePosition = Utils.discretize(this.position);
		this.discreteVelocity = Utils.discretize(this.velocity);
	}
	
	public Context getContext(){return this.context;}
	
	/**
	 * Tells whether the shape is an osteoblast: 1 if it is, 0 otherwise.
	 */
	public int isOsteoblast(){return 0;}
	
	/**
	 * Tells whether the shape is an osteoclast: 1 if it is, 0 otherwise.
	 */
	public int isOsteoclast(){return 0;}
	
	/**
	 * Gets a surface of shape.
	 * 
	 * @param direction The direction of surface of interest.
	 * 
	 * @return The surface at specified direction.
	 */
	public Channel getSurfaceAt(int direction){
		// Directions 6 and above yield null.
		if(direction < 6) return surfaces[direction];
		else return null;
	}
	
	/**
	 * Sets a surface of shape.
	 * 
	 * @param direction The direction of surface of interest.
	 */
	public void setSurfaceAt(Channel chan, int direction){
		// Directions 6 and above are ignored.
		if(direction < 6) surfaces[direction] = chan;
	}
	
	/**
	 * Gets the behaviour of shape.
	 * 
	 * @return The behaviour of shape.
	 */
	public Behaviour getBehaviour(){
		return behaviour;
	}
	
	/**
	 * Sets the behaviour of shape and initialises its path.
	 * 
	 * @param behaviour The behaviour of shape.
	 */
	public void setBehaviour(Behaviour behaviour){
		this.behaviour = behaviour;
		if(this.behaviour != null) this.behaviour.initPath(new ArrayList<>());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void updateVelocity(){
		// Without a motion law the velocity stays unchanged. A member of a complex shape is not
		// moved here; ComplexShape.updateVelocity moves all its members.
		if(currentMotionLaw != null) {
			this.velocity = currentMotionLaw.calculateVelocity(this);
			this.discreteVelocity = Utils.discretize(this.velocity);
		}
		if(complexShape == null) {
			this.move();
		}
	}
	
	/**
	 * Moves the shape to a new position. If the shape is part of a complex shape and
	 * it is not ignored, the whole complex shape is moved.
	 * 
	 * @param newPosition The new position of shape.
	 * @param ignoreComplexShape true to move only this shape.
	 * 
	 * @return true if the shape was moved, false otherwise.
	 */
	public boolean moveTo(NdPoint newPosition, boolean ignoreComplexShape){
		GridPoint newDiscretePosition = Utils.discretize(newPosition);
		boolean moved = false;
		if(newPosition != this.position || newDiscretePosition != this.discretePosition) {
				// The whole complex shape moves by the difference between the new and current
				// positions. For example, going from (2,3,0) to (3,3,0) shifts every member by
				// (1,0,0). Members are moved with ignoreComplexShape set, so this does not
				// recurse.
				if(complexShape != null && !ignoreComplexShape) {
					moved = getComplexShape().moveTo(Utils.sumPoints(newPosition, Utils.negPoint(this.position)));
				}
				else if((complexShape == null || ignoreComplexShape) && (moved = this.grid.moveTo(this, Utils.getCoords(newDiscretePosition)))){
						this.discretePosition = newDiscretePosition;
						this.position = newPosition;
				}
		}
		return moved;
	}
	
	/**
	 * Moves the shape by its current velocity. The shape is removed from its context
	 * if it leaves the grid.
	 * 
	 * @return true if the shape was moved, false otherwise.
	 */
	protected boolean move(){
		// The step is the current position plus velocity. Position fields change only when the
		// grid move succeeds.
		NdPoint newPosition = Utils.sumPoints(position, velocity);
		GridPoint newDiscretePosition = Utils.discretize(newPosition);
		boolean moved = false;
		
		if(newDiscretePosition != discretePosition){
			try {
				if((moved = this.grid.moveTo(this, Utils.getCoords(newDiscretePosition)))) {
					this.position = newPosition;
					this.discretePosition = newDiscretePosition;
				}
			} catch (SpatialException e) {
				this.context.remove(this);
			}
		}
		
		return moved;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addMotion(Motion law){
		// A null law is ignored.
		if(law != null){
			if(currentMotionLaw == null) currentMotionLaw = law;
			else {
				final Motion current = currentMotionLaw;
				// Combined laws sum their changes over the current velocity: v1 + v2 - v. Example:
				// velocity (1,0,0), law A gives (2,0,0), law B gives (1,1,0), so the result is
				// (2,1,0).
				currentMotionLaw = new Motion(){
					public NdPoint calculateVelocity(Shape s) {
						NdPoint vel1 = current.calculateVelocity(s);
						NdPoint vel2 = law.calculateVelocity(s);
						return Utils.sumPoints(
									vel1,
									vel2,
									Utils.negPoint(s.getVelocity())
								);
						}
				};
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setMotion(Motion law) {
		currentMotionLaw = law;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Motion getMotion() {
		return currentMotionLaw;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void dispatchEnabledActions(ActionDispatcher dispatcher) {
		// A non-atomic behaviour dispatches all of its enabled actions. An atomic one is
		// dispatched only if it can perform now.
		if(behaviour != null){
			if(behaviour instanceof NonAtomicBehaviour){
				NonAtomicBehaviour b = (NonAtomicBehaviour)behaviour;
				Set<AtomicBehaviour> actions = b.getEnabledActions();
				for(AtomicBehaviour action:actions) {
					dispatcher.dispatchAction(action);
				}
			} else 	if(behaviour instanceof AtomicBehaviour){
				AtomicBehaviour b = (AtomicBehaviour)behaviour;
				if(b.canPerform()) {
					dispatcher.dispatchAction(b);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public double getMass(){return mass;}
	
	/**
	 * Sets the mass of shape.
	 * 
	 * @param mass The mass of shape.
	 */
	public void setMass(double mass){
		this.mass = mass;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public GridPoint getDiscretePosition(){
		return this.discretePosition;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public NdPoint getPosition(){
		return position;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setDiscretePosition(GridPoint discretePosition){
		this.discretePosition = discretePosition;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setPosition(NdPoint position){
		this.position = position;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public NdPoint getVelocity(){
		return this.velocity;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public GridPoint getDiscreteVelocity(){
		return this.discreteVelocity;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setVelocity(NdPoint velocity){
		this.velocity = velocity;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDiscreteVelocity(GridPoint dVel){
		this.discreteVelocity = dVel;
	}

	/**
	 * Execute the behaviour's code.
	 * 
	 * @return An exit status code.
	 */
	public int executeBehaviour(AtomicBehaviour action){
		// Returns -1 when the shape has no behaviour. The action supplies the path that is walked.
		if(behaviour != null){
			return behaviour.perform(action.getPath().iterator());
		}
		return -1;
	}

	/**
	 * {@inheritDoc}
	 */
	public void applyForce(NdPoint forceVector) {
		// acceleration = forceVector/mass
		final NdPoint acceleration = new NdPoint(new double[]{forceVector.getX()/this.mass, forceVector.getY()/this.mass, forceVector.getZ()/this.mass});
		// The force becomes a persistent motion law, so the acceleration is added on every
		// velocity update. Example: force (4,0,0) on mass 2 adds (2,0,0) each update.
		Motion forceMotion = new Motion() {
			public NdPoint calculateVelocity(Shape s) {
				// newvel = oldvel + acceleration
				return Utils.sumPoints(s.getVelocity(), acceleration);
			}
		};
		this.addMotion(forceMotion);
	}

	/**
	 * Indicates whether the shape performed a perceptible action.
	 * 
	 * @return true if the behaviour was performed.
	 */
	public boolean isBehaviourPerformed() {
		return behaviourPerformed;
	}
	
	/**
	 * Sets whether the shape performed a perceptible action.
	 * 
	 * @param behaviourPerformed true if the behaviour was performed.
	 */
	public void setBehaviourPerformed(boolean behaviourPerformed) {
		this.behaviourPerformed = behaviourPerformed;
	}
	
	/**
	 * Builds a complex shape from bindings of surfaces.
	 * 
	 * @param tmp A list which will contain all shapes.
	 * 
	 * @return A list of binded shapes.
	 */
	public List<BasicShape> buildComplexShape(List<BasicShape> tmp){
		// Depth-first walk over bound surfaces. The contains check stops cycles, since bindings
		// point both ways.
		tmp.add(this);
		for(int i = 0; i < 6; i++){
			Channel c = this.surfaces[i];
			if(c != null) {
				BasicShape s = c.getBindedTo().getShape(); 
				if(!tmp.contains(s))
					s.buildComplexShape(tmp);
			}
		}
		return tmp;
	}
	
	/**
	 * Sets the complex shape if this shape is part of it.
	 * 
	 * @param complexShape The complex shape which contains this shape.
	 */
	public void setComplexShape(ComplexShape complexShape) {
		this.complexShape = complexShape;
	}
	
	/**
	 * Gets the complex shape which contains this shape, if any.
	 * 
	 * @return The complex shape, or null.
	 */
	public ComplexShape getComplexShape(){
		return this.complexShape;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Object clone(){
		// The copy gets a cloned behaviour, if any, but shares the motion law object, and no
		// continuous space is passed.
		BasicShape s = new BasicShape(position, velocity, mass, context, grid, null, behaviour == null ? null : (Behaviour)behaviour.clone());
		s.setMotion(currentMotionLaw);
		return s;
	}
	
	/**
	 * Gets and returns the color of shape in 2D environment.
	 * 
	 * @return The color of shape.
	 */
	public Color getColor2d(){
		return this.color2d;
	}
	
	/**
	 * Sets the color of shape in 2D environment.
	 * 
	 * @param color The color of shape.
	 */
	public void setColor2d(Color color){
		this.color2d = color;
	}
	
	/**
	 * Gets and returns the color of shape in 3D environment.
	 * 
	 * @return The color of shape.
	 */
	public Color getColor3d(){
		return this.color3d;
	}
	
	/**
	 * Sets the color of shape in 3D environment.
	 * 
	 * @param color The color of shape.
	 */
	public void setColor3d(Color color){
		this.color3d = color;
	}
}
