/*
 * Mirrors one cell of the "BoneMass" grid value layer: each tick, updateValue copies the layer's
 * value at the node's coordinates into value, which getValue then hands to display code such as
 * BoneNodeStyle.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.engine.schedule.ScheduledMethod;
import repast.simphony.valueLayer.GridValueLayer;

/**
 * Simple class representing a bone node.
 * 
 */
public class BoneNode {
	
	private int[] coords;
	private double value; // bone mass
	private Context context;
	
	
	public BoneNode(Context c, int... coords) {
		// coords is stored as passed, x first and y second; getX and getY read those two entries.
		this.coords = coords;
		// value stays 0 until the first scheduled updateValue call at tick 1.
		this.value = 0;
		
		this.context = c;
	}
	
	public int[] getCoords() {
		return this.coords;
	}
	
	public int getX() {
		return this.coords[0];
	}
	
	public int getY() {
		return this.coords[1];
	}
	
	public double getValue() {
		return this.value;
	}
	
	
	@ScheduledMethod(start=1, interval=1)
	public void updateValue() {
		
		GridValueLayer vl = (GridValueLayer) context.getValueLayer("BoneMass");
		this.value = vl.get(new double[]{this.coords[0], this.coords[1]});
		
	}

}
