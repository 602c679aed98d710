/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.util;

import java.util.Collections;
import java.util.List;

import cern.jet.random.Uniform;

public class SimUtilities {

	/**
	 * Shuffles the list in place, each order equally likely.
	 */
	public static void shuffle(List<?> list, Uniform uniform) {
		for (int i = list.size() - 1; i > 0; i--)
			Collections.swap(list, i, uniform.nextIntFromTo(0, i));
	}
}
