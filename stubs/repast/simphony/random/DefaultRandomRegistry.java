/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.random;

import java.util.Date;

import cern.jet.random.Exponential;
import cern.jet.random.Normal;
import cern.jet.random.engine.MersenneTwister;
import cern.jet.random.engine.RandomEngine;

/**
 * Holds the distributions a model creates, all drawing from one engine.
 */
public class DefaultRandomRegistry {

	/**
	 * Clock-seeded here; Repast Simphony uses the run's seed.
	 */
	private final RandomEngine engine = new MersenneTwister(new Date());
	private Exponential exponential;
	private Normal normal;

	public Exponential createExponential(double lambda) {
		exponential = new Exponential(lambda, engine);
		return exponential;
	}

	public Exponential getExponential() {
		return exponential;
	}

	public Normal createNormal(double mean, double standardDeviation) {
		normal = new Normal(mean, standardDeviation, engine);
		return normal;
	}

	public Normal getNormal() {
		return normal;
	}
}
