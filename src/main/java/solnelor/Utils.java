package solnelor;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;

/**
 * Contains some convenient methods
 * used frequently in multiple classes
 */
public class Utils {
	// from real point to its discrete counterpart
	public static GridPoint discretize(NdPoint realPoint) {
		// The cast truncates toward zero, so 2.7 becomes 2 and -0.5 becomes 0, not -1.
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
	
	public static GridPoint abs(GridPoint point) {
		// Only x and y are kept; any further coordinate of the input is dropped.
		return new GridPoint(new int[]{Math.abs(point.getX()), Math.abs(point.getY())});
	}
	
	public static NdPoint abs(NdPoint point) {
		return new NdPoint(new double[]{Math.abs(point.getX()), Math.abs(point.getY())});
	}

	// returns a point with maximum coordinates among other given points
	public static GridPoint max(GridPoint... points) {
		// Starting at the minimum makes any point win; with no points the result is (MIN_VALUE,
		// MIN_VALUE).
		int x = Integer.MIN_VALUE;
		int y = Integer.MIN_VALUE;
		for (GridPoint point : points) {
			x = Math.max(x, point.getX());
			y = Math.max(y, point.getY());
		}
		return new GridPoint(new int[] { x, y });
	}

	public static NdPoint max(NdPoint... points) {
		// -Double.MAX_VALUE is the most negative finite double, unlike Double.MIN_VALUE, which is
		// positive.
		double x = -Double.MAX_VALUE;
		double y = -Double.MAX_VALUE;
		for (NdPoint point : points) {
			x = Math.max(x, point.getX());
			y = Math.max(y, point.getY());
		}
		return new NdPoint(new double[] { x, y });
	}

	// negates coordinates
	public static NdPoint negPoint(NdPoint point) {
		return new NdPoint(new double[] { -point.getX(), -point.getY() });
	}

	public static GridPoint negPoint(GridPoint point) {
		return new GridPoint(new int[] { -point.getX(), -point.getY() });
	}

	// sums coordinates
	public static NdPoint sumPoints(NdPoint... points) {
		// With no points the sum is the origin (0, 0).
		double x = 0;
		double y = 0;
		for (NdPoint point : points) {
			x += point.getX();
			y += point.getY();
		}
		return new NdPoint(new double[] { x, y });
	}

	public static GridPoint sumPoints(GridPoint... points) {
		int x = 0;
		int y = 0;
		for (GridPoint point : points) {
			x += point.getX();
			y += point.getY();
		}
		return new GridPoint(new int[] { x, y });
	}

	// returns coordinates of a point
	// if point is null, zero coordinates are returned
	public static int[] getCoords(GridPoint point) {
		// A null point yields {0, 0}, never null.
		if (point != null)
			return new int[] { point.getX(), point.getY() };
		else
			return new int[2];
	}
	
	public static double[] getCoords(NdPoint point) {
		if (point != null)
			return new double[] { point.getX(), point.getY() };
		else
			return new double[2];
	}

	// value of vector intensity
	// vector is given as a NdPoint
	public static double vectorIntensity(NdPoint vector) {
		// Euclidean length in the plane, e.g. (3, 4) gives 5.
		return Math.sqrt(Math.pow(vector.getX(), 2) + Math.pow(vector.getY(), 2));
	}

	// explosion of two particles with mass m1 and m2
	// vi is the vector of particle 1 (particle 2 is initially steady)
	public static NdPoint[] calculateExplosionVel(double m1, double m2, NdPoint vi) {
		double xi = vi.getX();
		double yi = vi.getY();

		// With m1 = m2 = 1 and xi = 3, x2 = 3*2*1/(4+1) = 1.2 and x1 = (2*3 - 1.2)/1 = 4.8.
		double x2 = (xi * (m1 + m2) * m2) / (Math.pow(m1 + m2, 2) + m1 * m2);
		double y2 = (yi * (m1 + m2) * m2) / (Math.pow(m1 + m2, 2) + m1 * m2);
		// m1 must be nonzero, or this divides by zero.
		double x1 = ((m1 + m2) * xi - m2 * x2) / m1;
		double y1 = ((m1 + m2) * yi - m2 * y2) / m1;
		
		// Index 0 holds particle 1's velocity, index 1 particle 2's.
		return new NdPoint[]{new NdPoint(new double[]{x1, y1}), new NdPoint(new double[]{x2, y2})};
	}
}
