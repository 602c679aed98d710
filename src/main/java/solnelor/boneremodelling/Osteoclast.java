/*
 * Models a bone-resorbing cell that carries nine OsteoclastKiller shapes at fixed grid and
 * continuous offsets. The constructor creates and registers the killers and computes their
 * offsets. It then installs a sequence of a Choice over four "rank'" bind/split pairs, then
 * ActivateKiller, then a repeated Resorption. The four position and velocity setters pass each
 * change on to the killers, adding the offset for positions, so the killers move as one block.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridPoint;

import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.Utils;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Bind;
import solnelor.behaviour.Choice;
import solnelor.behaviour.Recursion;
import solnelor.behaviour.Sequence;
import solnelor.behaviour.Split;
import solnelor.behaviour.channel.InChannel;

/**
 * 
 * The Osteoclast.
 *
 */
public class Osteoclast extends Cell {
	
	private OsteoclastKiller[] killers = new OsteoclastKiller[9]; // the Osteoclast killer!
	private boolean hasreached;
	private GridPoint[] discPositions;
	/**
	 * Declared after killers because field initializers run in textual order; moved above, it
	 * would read killers.length while killers is still null. Each entry is a killer's continuous
	 * offset, paired by index with discPositions.
	 */
	private NdPoint[] positions = new NdPoint[killers.length];
	private boolean isActive;
	
	
	public Osteoclast(double mass, Context context, Grid<Object> grid,
			ContinuousSpace<Object> space, Behaviour behaviour) {
		super(mass, context, grid, space, behaviour);
		discPositions = new GridPoint[killers.length];
		for(int i = 0; i < killers.length; i++) {
			killers[i] = new OsteoclastKiller(1.0, context, grid, space, null, this);
			context.add(killers[i]);
		}
		initKillerPositions();
		try {			
			Behaviour[] bs = new Sequence[4];
			for(int i = 0; i < 4; i++){
				bs[i] = new Sequence(
						new Bind(new InChannel("rank'", this, new Surface(i), 1.0)),
						new Split(new InChannel("rank'", this, new Surface(i), 1.0)));
			}
			this.setBehaviour(new Sequence(
					new Choice(bs),
					new ActivateKiller(this, killers),
					new Recursion(new Resorption(this))));
		} catch (ShapeException e) {
			// On either exception setBehaviour is never reached, so the behaviour passed to the
			// constructor stays in place.
			e.printStackTrace();
		} catch (BehaviourException e) {
			e.printStackTrace();
		}
			
	}

	// Offsets of the killers: a square of side sqrt(n) around the osteoclast,
	// the remaining ones placed along its border.
	private void initKillerPositions() {
		// With nine killers, levels is 3, so i and j run from -1 to 1 and the square loop fills
		// all nine offsets, (-1,-1) through (1,1), centred on the osteoclast.
		int n = positions.length;
		int levels = (int) Math.sqrt(n);
		int i = -levels/2;
		int imax = levels + i;
		int j = i;
		int jmax = imax;
		int index = 0;
		for(; i < imax; i++) {
			for(j = -levels/2; j < jmax; j++) {
				this.discPositions[index] = new GridPoint(new int[]{i, j});
				this.positions[index] = new NdPoint(new double[]{i, j});
				index++;
			}
		}
		// For an even side the square sits off centre; levels 2 covers -1..0, for example. The
		// remaining offsets go along column imax first, then along row jmax - 1.
		if(levels % 2 == 0) {
			j = -levels/2;
			jmax = levels + j + 1;
			while(index < n && j < jmax) {
				this.discPositions[index] = new GridPoint(new int[]{imax, j});
				this.positions[index++] = new NdPoint(new double[]{imax, j});
				j++;
			}
			i = -levels/2;
			while(index < n) {
				this.discPositions[index] = new GridPoint(new int[]{i, jmax - 1});
				this.positions[index++] = new NdPoint(new double[]{i, jmax - 1});
				i++;
			}
		} else {
			// For an odd side the remaining offsets go along column -levels/2 - 1 from the low
			// corner, then along row -levels/2 - 1 with i increasing.
			j = -levels/2 - 1;
			i = -levels/2 - 1;
			while(index < n && j < jmax) {
				this.discPositions[index] = new GridPoint(new int[]{i, j});
				this.positions[index++] = new NdPoint(new double[]{i, j});
				j++;
			}
			i++;
			j = -levels/2 - 1;
			while(index < n) {
				this.discPositions[index] = new GridPoint(new int[]{i, j});
				this.positions[index++] = new NdPoint(new double[]{i, j});
				i++;
			}
		}
	}

	
	public boolean isActive() {
		return isActive;
	}

	/**
	 * Resorption sets this to true each time it performs.
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean hasreached() {
		return hasreached;
	}

	public void setReached(boolean hasreached) {
		this.hasreached = hasreached;
	}

	
	public void updateVelocity() {
		for(int i = 0; i < this.killers.length; i++) {
			// Moves every killer back to its offset from the current position before the
			// superclass updates the velocity.
			this.killers[i].setPosition(Utils.abs(Utils.sumPoints(this.getPosition(), this.positions[i])));
			this.killers[i].setDiscretePosition(Utils.abs(Utils.sumPoints(this.getDiscretePosition(), this.discPositions[i])));
		}
		super.updateVelocity();
		// Killers receive the velocity the superclass just computed and then update their own, so
		// the whole block moves by the same step.
		for(ShapeKiller killer : killers) {
			killer.setVelocity(this.getVelocity());
			killer.setDiscreteVelocity(this.getDiscreteVelocity());
			killer.updateVelocity();
		}
	}
	
	@Override
	public void setDiscretePosition(GridPoint discretePosition)
	{
		super.setDiscretePosition(discretePosition);
		for(int i = 0; i < killers.length; i++) {
			killers[i].setDiscretePosition(Utils.abs(Utils.sumPoints(discretePosition, this.discPositions[i])));
		}
	}
	
	@Override
	public void setPosition(NdPoint position)
	{
		super.setPosition(position);
		for(int i = 0; i < killers.length; i++) {
			killers[i].setPosition(Utils.abs(Utils.sumPoints(position, this.positions[i])));
		}
	}
	
	@Override
	public void setDiscreteVelocity(GridPoint discreteVelocity)
	{
		super.setDiscreteVelocity(discreteVelocity);
		for(ShapeKiller killer : killers) {
			killer.setDiscreteVelocity(discreteVelocity);
		}
	}
	
	@Override
	public void setVelocity(NdPoint velocity)
	{
		super.setVelocity(velocity);
		for(ShapeKiller killer : killers) {
			killer.setVelocity(velocity);
		}
	}

	public int isOsteoclast() {
		return 1;
	}
	
}
