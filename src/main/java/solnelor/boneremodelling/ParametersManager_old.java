/*
 * Reads the same Repast run parameters as ParametersManager with identical keys and formulas, but
 * has no getters for fractureType, boneType or densityFile. Each method fetches the Parameters
 * from RunEnvironment on every call. Two-element results put the osteoclast value first and the
 * osteoblast value second.
 */
package solnelor.boneremodelling;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.parameter.Parameters;

public class ParametersManager_old {

	public static int[] getBMUSize() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// A bmuWidth of 0.8 gives 80; the int cast drops any fraction left after scaling.
		return new int[]{(int) (100 * ((Double)params.getValue("bmuWidth"))),  (int) (100 * ((Double)params.getValue("bmuHeight")))};
	}
	
	public static int getFractureSensibility() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Both distance getters expect Integer parameters, and the cast fails on any other stored
		// type.
		return (Integer)params.getValue("oyDistance");
	}
	
	public static int getOPGSensibility() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return (Integer)params.getValue("OPGDistance");
	}
	
	public static double getFractureAttractionFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Double)params.getValue("InflammatoryFactor")) * 50.0;
	}

	public static double getObAttractionFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Scales InflammatoryFactor by 4, against 50 for the fracture attraction above: a factor
		// of 1.0 gives 4.0 and 50.0.
		return ((Double)params.getValue("InflammatoryFactor")) * 4.0;
	}
	
	public static double getInflammatoryFactor() {
		Parameters params = RunEnvironment.getInstance().getParameters();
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
		// With bmuWidth 0.96 and bmuHeight 1.0 the area ratio is 0.25, giving 5 osteoclasts and
		// 500 osteoblasts.
		ret[0] = (int) (20 * ((Double)params.getValue("bmuWidth"))*((Double)params.getValue("bmuHeight"))/3.84);
		ret[1] = (int) (2000 * ((Double)params.getValue("bmuWidth"))*((Double)params.getValue("bmuHeight"))/3.84);
		return ret;
	}
	
	
	public static double[] getFormationRates() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// Formation rates follow the same order: ocFormationRate, then obFormationRate.
		return new double[]{((Double)params.getValue("ocFormationRate")), ((Double)params.getValue("obFormationRate"))};
	}
	
	public static int[] getLifeSpan() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		// ocLifeSpan lands at index 0 and obLifeSpan at index 1.
		return new int[]{((Integer)params.getValue("ocLifeSpan")), ((Integer)params.getValue("obLifeSpan"))};
	}
	
	public static double getBoneResorption() {
		Parameters params = RunEnvironment.getInstance().getParameters();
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
		// The production rates aR and aO are returned unscaled and must be stored as Integer
		// parameters.
		return ((Integer)params.getValue("aR"));
	}
	
	public static int getOPGProductionRate() {
		Parameters params = RunEnvironment.getInstance().getParameters();
		return ((Integer)params.getValue("aO"));
	}
	
}
