package solnelor.boneremodelling;

public class RANKLDistribution {
	
	private double max;
	private double current;
	
	public RANKLDistribution() {
		max = 0;
		current = 0;
	}
	
	/**
	 * Scales the value by the running maximum seen so far, so the result is at most
	 * InflammatoryFactor; while every value so far is zero, the result is zero.
	 */
	public double getNextDouble(double value) {
		current = value;
		max = Math.max(max, current); 
		return max == 0 ? 0 : current/max * ParametersManager.getInflammatoryFactor();
	}
	
}
