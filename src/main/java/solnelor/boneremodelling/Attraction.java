/*
 * Accumulates separate sums of coordinates and weights, and yields a velocity pointing from a
 * position toward their ratio; reset starts a fresh accumulation.
 */
package solnelor.boneremodelling;

import repast.simphony.space.continuous.NdPoint;

public class Attraction {
	
	private double[] point;
	private double[] weight;
	
	
	public Attraction () {
		point = new double[3];
		weight = new double[2];
		
	}
	
	
	public void insertPoint(double[] weight, double ... coords) {
		for (int i = 0; i < weight.length; i++) {
			this.weight[i] += weight[i];
		}
		for (int i = 0; i < coords.length; i++) {
			point[i] += coords[i];
		}
	}
	
	public void reset() {
		point = new double[3];
		weight = new double[2];
	}
	
	public NdPoint getVelocity(NdPoint position) {
		if (weight[0] > 0) {
			// E.g. points (2,4) and (4,6), each inserted with weights {1,1}, sum to (6,10) over
			// (2,2), so from position (1,1) the velocity is (2,4).
			double x = (point[0]/weight[0] - position.getX());
			double y = (point[1]/weight[1] - position.getY());
			
			return new NdPoint(new double[] {x, y, 0});
		}
		return new NdPoint(new double[] {0,0,0});
	}
	
	
}
