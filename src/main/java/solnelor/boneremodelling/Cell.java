/*
 * Base cell agent built on BasicShape: it answers 0 to both the osteoblast and osteoclast checks
 * and removes itself from its context once its life counter runs out.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.engine.schedule.ScheduledMethod;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.grid.Grid;

import solnelor.BasicShape;
import solnelor.behaviour.Behaviour;

/**
 * Definition of a generic cell. Implemented by Osteoblasts and Osteoclasts.
 * 
 */
public class Cell extends BasicShape {
	
	/**
	 * Each cell gets 50 ticks of life: suicide lowers it by one per tick from tick 1, so the cell
	 * is removed on the 51st call, when life has reached 0.
	 */
	private int life = 50;
	
	public Cell(double mass, Context context, Grid<Object> grid,
			ContinuousSpace<Object> space, Behaviour behaviour) {
		super(mass, context, grid, space, behaviour);
	}

	@Override
	public int isOsteoblast() {
		return 0;
	}
	@Override
	public int isOsteoclast() {
		return 0;
	}

	@ScheduledMethod(start=1, interval=1)
	public void suicide() {
		if (this.life > 0)
			this.life--;
		else
			this.getContext().remove(this);
	}
}
