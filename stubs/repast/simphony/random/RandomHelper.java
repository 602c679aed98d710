/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.random;

import java.util.Date;

import cern.jet.random.Uniform;
import cern.jet.random.engine.MersenneTwister;

public class RandomHelper {

	private static Uniform uniform;

	public static synchronized Uniform getUniform() {
		// Its own clock-seeded engine here; Repast Simphony draws from the default registry's
		// seeded stream.
		if (uniform == null)
			uniform = new Uniform(new MersenneTwister(new Date()));
		return uniform;
	}
}
