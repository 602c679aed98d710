/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.space.grid;

import java.util.Arrays;

/**
 * A cell of a grid, compared by value; a coordinate it does not have reads 0.
 */
public class GridPoint {

	private final int[] coords;

	public GridPoint(int... coords) {
		this.coords = coords.clone();
	}

	public int getX() {
		return getCoord(0);
	}

	public int getY() {
		return getCoord(1);
	}

	public int getZ() {
		return getCoord(2);
	}

	public int getCoord(int i) {
		return i < coords.length ? coords[i] : 0;
	}

	public int dimensionCount() {
		return coords.length;
	}

	/**
	 * Fills the given array when it is large enough, else a new one.
	 */
	public int[] toIntArray(int[] array) {
		if (array == null || array.length < coords.length)
			array = new int[coords.length];
		System.arraycopy(coords, 0, array, 0, coords.length);
		return array;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GridPoint && Arrays.equals(coords, ((GridPoint) o).coords);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(coords);
	}

	@Override
	public String toString() {
		return Arrays.toString(coords);
	}
}
