package solnelor.boneremodelling;

import java.util.HashMap;
import java.util.Map;

import repast.simphony.context.Context;
import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;
import repast.simphony.valueLayer.GridValueLayer;

/**
 * Simple class matching the bone grid and implementing the attractional fields.
 * 
 */
public class Diffusion {

	// the actual value matrix
	private GridValueLayer valueLayer;
	// the original raw inputs
	private Map<GridPoint, Double> rawValues;
		
	private boolean init;
	private double avg;
	
	private double max;
	private double min;
	
	private double totalCells;
	
	public Diffusion(GridValueLayer valueLayer) {
		this.valueLayer = valueLayer;
		this.rawValues = new HashMap<GridPoint, Double>();
		
		// Starting average of 0.1 is what updateOc sees until copyValues first computes a real
		// one.
		this.avg = 1.0/10;
		this.max = 0;
		this.min = Double.MAX_VALUE;
		
		this.totalCells = this.valueLayer.getDimensions().getWidth() * this.valueLayer.getDimensions().getHeight();
	}
	
	public double getMax(){
		return this.max;
	}
	
	public double getMin(){
		return this.min;
	}
	
	/**
	 * Adds a new point to be diffused.
	 * @param point the coordinates of the point.
	 * @param rate the diffusion value.
	 */
	public void add(GridPoint point,double rate){
		Double curr = this.rawValues.get(point);
			
		// Signed square root damps large rates; e.g. 9 adds 3 and -4 adds -2.
		rate = Math.sqrt(Math.abs(rate)) * (rate < 0 ? -1 : 1);
		
		if (curr == null) {
			this.rawValues.put(point, rate);
		} else {
			this.rawValues.put(point, curr + rate);
		}
			
	}
	
	/**
	 * Reads the diffusion value in the specified coordinates.
	 * @param coords the coordinates.
	 * @return the diffusion value.
	 */
	public NdPoint getValue(int...coords) {
		// The raw sources are spread onto the layer once, at the first call after a reset.
		if (!this.init) {
			for (GridPoint point : this.rawValues.keySet()) {
				int x = point.getX(), y = point.getY();
				for (int i = 0; i < valueLayer.getDimensions().getWidth(); i++) {
					for (int j = 0; j < valueLayer.getDimensions().getHeight(); j++) {
						double value = this.valueLayer.get(new double[]{i,j});
						double distance =  Math.sqrt(Math.pow(x - i, 2) + Math.pow(y - j, 2));
						// Each source spreads to every cell with weight 1/sqrt(distance+1); e.g. 4
						// at distance 3 adds 2.
						double increment = this.rawValues.get(point) / Math.sqrt(distance+1);
						this.valueLayer.set(value + increment, new int[]{i,j});
					}
				}
			}
			this.init = true;
		}
		
		int x = coords[0], y = coords[1];
		double vel = this.valueLayer.get(new double[]{x,y});
		
		double velx = 0, vely = 0;
		double width = this.valueLayer.getDimensions().getWidth() - 1;
		double height = this.valueLayer.getDimensions().getHeight() - 1;
		
		// Gradient uses the cell two steps ahead; near the far edge it falls back to the last
		// two-step difference.
		if (x+2 <= width) {
			velx = vel - this.valueLayer.get(new double[]{x+2,y});
		} else {
			velx = this.valueLayer.get(new double[]{width-2,y}) - this.valueLayer.get(new double[]{width,y}); 
		}
		
		if (y+2 <= height) {
			vely = vel - this.valueLayer.get(new double[]{x,y+2});
		} else {
			vely = this.valueLayer.get(new double[]{x,height-2}) - this.valueLayer.get(new double[]{x,height}); 
		}
		
		double rand = ParametersManager.getMotionRandomness()[0];
		
		// The result points down the gradient, towards higher values, plus uniform jitter in both
		// axes.
		return new NdPoint(-velx+ RandomHelper.getUniform().nextDoubleFromTo(-rand, rand), -vely+RandomHelper.getUniform().nextDoubleFromTo(-rand, rand), 0);
	}
	
	/**
	 * Dumps diffusion value to the original layer.
	 */
	public void copyValues(Context context){
		double sum = 0;
		this.max = 0;
		this.min = Double.MAX_VALUE;
		
		GridValueLayer vl = (GridValueLayer) context.getValueLayer("RANKL");
		
		for (int i = 0; i < valueLayer.getDimensions().getWidth(); i++) {
			for (int j = 0; j < valueLayer.getDimensions().getHeight(); j++) {
				double currValue = valueLayer.get(new double[]{i,j});
				this.max = Math.max(this.max, currValue);
				this.min = Math.min(this.min, currValue);
				sum += currValue;
				vl.set(currValue, new int[]{i,j});
			}
		}
		
		// Average over every grid cell, including those holding zero.
		this.avg = sum/this.totalCells;
	}
	
	/**
	 * Returns the average diffusion value over all cells.
	 * @return
	 */
	public double getAvg(){
		return this.avg;
	}
	
	/**
	 * Resets the diffusion layer.
	 */
	public void reset() {
		this.init = false;
		this.rawValues = new HashMap<GridPoint, Double>();
		
		for (int i = 0; i < valueLayer.getDimensions().getWidth(); i++) {
			for (int j = 0; j < valueLayer.getDimensions().getHeight(); j++) {
				// Zeroing the layer keeps values from building up across ticks.
				this.valueLayer.set(0, new int[]{i,j});
			}
		}
	}
	
}
