/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.continuous;

import java.util.Arrays;

/**
 * A point of continuous space; a coordinate it does not have reads 0.
 */
public class NdPoint {

	private final double[] coords;

	public NdPoint(double... coords) {
		this.coords = coords.clone();
	}

	public double getX() {
		return getCoord(0);
	}

	public double getY() {
		return getCoord(1);
	}

	public double getZ() {
		return getCoord(2);
	}

	public double getCoord(int i) {
		return i < coords.length ? coords[i] : 0;
	}

	public int dimensionCount() {
		return coords.length;
	}

	public double[] toDoubleArray(double[] array) {
		if (array == null || array.length < coords.length)
			array = new double[coords.length];
		System.arraycopy(coords, 0, array, 0, coords.length);
		return array;
	}

	@Override
	public String toString() {
		return Arrays.toString(coords);
	}
}
