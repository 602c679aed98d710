package solnelor;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

/**
 * Contains some convenient methods
 * used frequently in multiple classes
 */
public class Utils_old {
	// from real point to its discrete counterpart
	public static GridPoint discretize(NdPoint realPoint) {
		// The cast truncates toward zero, so -0.5 becomes 0.
		int[] coords = new int[realPoint.dimensionCount()];
		for (int i = 0; i < coords.length; i++)
			coords[i] = (int) realPoint.getCoord(i);
		return new GridPoint(coords);
	}

	// from discrete point to its real counterpart
	public static NdPoint continuize(GridPoint discretePoint) {
		double[] coords = new double[discretePoint.dimensionCount()];
		for (int i = 0; i < coords.length; i++)
			coords[i] = discretePoint.getCoord(i);
		return new NdPoint(coords);
	}

	// returns a point with maximum coordinates among other given points
	public static GridPoint max(GridPoint... points) {
		// Starting at the minimum makes any point win; with no points every coordinate stays
		// MIN_VALUE.
		int x = Integer.MIN_VALUE;
		int y = Integer.MIN_VALUE;
		int z = Integer.MIN_VALUE;
		for (GridPoint point : points) {
			x = Math.max(x, point.getX());
			y = Math.max(y, point.getY());
			// Every point must have a third coordinate.
			z = Math.max(z, point.getZ());
		}
		return new GridPoint(new int[] { x, y, z });
	}

	public static NdPoint max(NdPoint... points) {
		// -Double.MAX_VALUE is the most negative finite double; Double.MIN_VALUE would be
		// positive.
		double x = -Double.MAX_VALUE;
		double y = -Double.MAX_VALUE;
		double z = -Double.MAX_VALUE;
		for (NdPoint point : points) {
			x = Math.max(x, point.getX());
			y = Math.max(y, point.getY());
			z = Math.max(z, point.getZ());
		}
		return new NdPoint(new double[] { x, y, z });
	}

	// negates coordinates
	public static NdPoint negPoint(NdPoint point) {
		return new NdPoint(new double[] { -point.getX(), -point.getY(), -point.getZ() });
	}

	public static GridPoint negPoint(GridPoint point) {
		return new GridPoint(new int[] { -point.getX(), -point.getY(), -point.getZ() });
	}

	// sums coordinates
	public static NdPoint sumPoints(NdPoint... points) {
		// With no points the sum is the origin (0, 0, 0).
		double x = 0;
		double y = 0;
		double z = 0;
		for (NdPoint point : points) {
			x += point.getX();
			y += point.getY();
			z += point.getZ();
		}
		return new NdPoint(new double[] { x, y, z });
	}

	public static GridPoint sumPoints(GridPoint... points) {
		int x = 0;
		int y = 0;
		int z = 0;
		for (GridPoint point : points) {
			x += point.getX();
			y += point.getY();
			z += point.getZ();
		}
		return new GridPoint(new int[] { x, y, z });
	}

	// returns coordinates of a point
	// if point is null, zero coordinates are returned
	public static int[] getCoords(GridPoint point) {
		// A null point yields {0, 0, 0}.
		if (point != null)
			return new int[] { point.getX(), point.getY(), point.getZ() };
		else
			return new int[3];
	}
	
	/**
	 * Unlike the grid overload, a null point is not handled here.
	 */
	public static double[] getCoords(NdPoint point) {
		return new double[] { point.getX(), point.getY(), point.getZ() };
	}

	// value of vector intensity
	// vector is given as a NdPoint
	public static double vectorIntensity(NdPoint vector) {
		// Euclidean length in three dimensions, e.g. (1, 2, 2) gives 3.
		return Math.sqrt(Math.pow(vector.getX(), 2) + Math.pow(vector.getY(), 2) + Math.pow(vector.getZ(), 2));
	}

	// explosion of two particles with mass m1 and m2
	// vi is the vector of particle 1 (particle 2 is initially steady)
	public static NdPoint[] calculateExplosionVel(double m1, double m2, NdPoint vi) {
		double xi = vi.getX();
		double yi = vi.getY();
		double zi = vi.getZ();

		// With m1 = m2 = 1 and zi = 3, z2 = 1.2 and z1 = 4.8, as in the other axes.
		double x2 = (xi * (m1 + m2) * m2) / (Math.pow(m1 + m2, 2) + m1 * m2);
		double y2 = (yi * (m1 + m2) * m2) / (Math.pow(m1 + m2, 2) + m1 * m2);
		double z2 = (zi * (m1 + m2) * m2) / (Math.pow(m1 + m2, 2) + m1 * m2);
		// m1 must be nonzero, or this divides by zero.
		double x1 = ((m1 + m2) * xi - m2 * x2) / m1;
		double y1 = ((m1 + m2) * yi - m2 * y2) / m1;
		double z1 = ((m1 + m2) * zi - m2 * z2) / m1;
		
		return new NdPoint[]{new NdPoint(new double[]{x1, y1, z1}), new NdPoint(new double[]{x2, y2, z2})};
	}
}
