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
	 * InflammatoryFactor.
	 */
	public double getNextDouble(double value) {
		current = value;
		max = Math.max(max, current); 
		return current/max * ParametersManager.getInflammatoryFactor();
	}
	
}
