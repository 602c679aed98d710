/*
 * Exposes the Repast run parameters of the bone remodelling model as static getters, reading the
 * current Parameters from RunEnvironment on every call instead of caching them. Some getters scale
 * the raw value. The paired getters return two-element arrays with the osteoclast value at index 0
 * and the osteoblast value at index 1.
 */
package solnelor.boneremodelling;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.parameter.Parameters;

public class ParametersManager {

	public static int[] getBMUSize() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Each side is scaled by 100 and truncated: bmuWidth 1.5 and bmuHeight 2.0 give {150,
		// 200}.
		return new int[]{(int) (100 * ((Double)params.getValue("bmuWidth"))),  (int) (100 * ((Double)params.getValue("bmuHeight")))};
	}
	
	public static String getFractureType() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Returned as stored; a non-String value fails the cast.
		return (String) params.getValue("fractureType");
	}
	
	public static String getBoneType() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return (String) params.getValue("boneType");
	}
	
	public static String getDensityPath() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return (String) params.getValue("densityFile");
	}

	public static int getFractureSensibility() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// The cast requires the parameter to be stored as an Integer; a Double value throws
		// ClassCastException.
		return (Integer)params.getValue("oyDistance");
	}
	
	public static int getOPGSensibility() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return (Integer)params.getValue("OPGDistance");
	}
	
	public static double getFractureAttractionFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// An InflammatoryFactor of 0.5 gives 25 here and 2 in getObAttractionFactor.
		return ((Double)params.getValue("InflammatoryFactor")) * 50.0;
	}

	public static double getObAttractionFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Double)params.getValue("InflammatoryFactor")) * 4.0;
	}
	
	public static double getInflammatoryFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Also the upper bound of the results of RANKLDistribution.getNextDouble.
		return ((Double)params.getValue("InflammatoryFactor"));
	}
	
	public static double getAgingFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Double)params.getValue("AgingFactor"));
	}

	public static double[] getMotionRandomness() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return new double[]{((Double)params.getValue("ocRandomMotion")), ((Double)params.getValue("obRandomMotion"))};
	}

	public static double getObDiffusionCoefficent() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Double)params.getValue("dOb"));
	}
	
	public static int[] getMaximumCellNum() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		int[] ret = new int[2];
		// Counts scale with BMU area divided by 3.84 and are truncated: width 1.92 and height 2.0
		// give 20 osteoclasts and 2000 osteoblasts.
		ret[0] = (int) (20 * ((Double)params.getValue("bmuWidth"))*((Double)params.getValue("bmuHeight"))/3.84);
		ret[1] = (int) (2000 * ((Double)params.getValue("bmuWidth"))*((Double)params.getValue("bmuHeight"))/3.84);
		return ret;
	}
	
	
	public static double[] getFormationRates() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return new double[]{((Double)params.getValue("ocFormationRate")), ((Double)params.getValue("obFormationRate"))};
	}
	
	public static int[] getLifeSpan() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// OsteoclastKiller reads index 0 as the osteoclast's base delay before it kills.
		return new int[]{((Integer)params.getValue("ocLifeSpan")), ((Integer)params.getValue("obLifeSpan"))};
	}
	
	public static double getBoneResorption() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Resorption subtracts this from each bone-mass cell in its 5 by 5 square on every step,
		// clamped at zero.
		return ((Double)params.getValue("resorptionRate"));
	}

	public static double getBoneFormation() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Double)params.getValue("formationRate"));
	}
	
	
	public static int getObOPGTime() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Integer)params.getValue("obOPG"));
	}

	public static int getRANKLProductionRate() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Integer)params.getValue("aR"));
	}
	
	public static int getOPGProductionRate() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Integer)params.getValue("aO"));
	}
	
}
