/*
 * Each test creates shapes through shape(), which adds them to the shared context so the grid and
 * any field already listening see the add. It then calls updateVelocity and reads back velocity,
 * continuous position and grid cell. The expected numbers show that an update first sets the new
 * velocity and then adds it to the position. Bound shapes move together through ComplexShape, and
 * the last test walks every Surface direction.
 */
package solnelor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;
import repast.simphony.space.grid.StrictBorders;

import solnelor.behaviour.channel.InChannel;
import solnelor.behaviour.channel.OutChannel;
import solnelor.physics.ElectricField;
import solnelor.physics.FieldImpl;
import solnelor.physics.Gravitation;

/**
 * Shapes moving on a 20 by 20 strict grid, under motion laws, forces and fields.
 */
class ShapesTest {

	private final ActionsContext context = new ActionsContext(new StrictBorders(), 20, 20);

	/**
	 * Velocity starts at zero and the shape is added after construction, so only listeners
	 * registered before this call act on it.
	 */
	private BasicShape shape(double x, double y, double mass) {
		BasicShape s = new BasicShape(new NdPoint(x, y), new NdPoint(0, 0), mass, context, context.getGrid(), null, null);
		context.add(s);
		return s;
	}

	private static void assertPoint(double x, double y, NdPoint p) {
		assertEquals(x, p.getX(), 1e-9);
		assertEquals(y, p.getY(), 1e-9);
	}

	@Test
	void fieldsHandedToAContextMoveTheShapesAddedAfterwards() {
		BasicShape before = shape(10, 10, 2);
		context.addContextListener(new FieldImpl(new NdPoint(6, 10)));
		BasicShape pulled = shape(10, 10, 2);
		assertNull(before.getMotion());
		pulled.updateVelocity();
		// The shape is pulled toward the field's centre at (6, 10): the new velocity (-2, 0) is
		// added to the old position, 10 - 2 = 8, and the grid cell follows.
		assertPoint(-2, 0, pulled.getVelocity());
		assertPoint(8, 10, pulled.getPosition());
		assertEquals(new GridPoint(8, 10), context.getGrid().getLocation(pulled));

		ActionsContext charged = new ActionsContext(new StrictBorders(), 20, 20);
		charged.addContextListener(new ElectricField(new NdPoint(8, 10), 0.5 * 4 * Math.PI * ElectricField.epsilon_0 * 8));
		BasicShape pushed = new BasicShape(new NdPoint(10, 10), new NdPoint(0, 0), 1, charged, charged.getGrid(), null, null);
		charged.add(pushed);
		pushed.updateVelocity();
		assertPoint(1, 0, pushed.getVelocity());
		assertPoint(11, 10, pushed.getPosition());

		BasicShape falling = shape(10, 10, 1);
		falling.setVelocity(new NdPoint(1, 0));
		// setMotion replaces the law the field gave this shape when it was added, which is why x
		// keeps its velocity of 1 instead of being pulled toward (6, 10).
		falling.setMotion(new Gravitation());
		falling.updateVelocity();
		assertPoint(1, -9.8, falling.getVelocity());
		// y goes from 10 to 10 - 9.8 = 0.2, and the discrete position drops the fraction, giving
		// cell (11, 0).
		assertEquals(new GridPoint(11, 0), falling.getDiscretePosition());
	}

	@Test
	void motionLawsAddUpAndForcesAccelerate() {
		BasicShape s = shape(5, 5, 2);
		s.setVelocity(new NdPoint(1, 0));
		s.addMotion(shape -> new NdPoint(2, 0));
		s.addMotion(shape -> new NdPoint(1, 1));
		s.updateVelocity();
		// The result is the sum of the two laws, (2, 0) + (1, 1); the earlier velocity (1, 0) does
		// not carry over once a law is set.
		assertPoint(2, 1, s.getVelocity());
		BasicShape copy = (BasicShape) s.clone();
		assertNull(copy.getBehaviour());
		assertSame(s.getMotion(), copy.getMotion());

		BasicShape pushed = shape(5, 5, 2);
		pushed.applyForce(new NdPoint(4, 0, 0));
		pushed.updateVelocity();
		pushed.updateVelocity();
		assertPoint(4, 0, pushed.getVelocity());
		// With force (4, 0, 0) and mass 2, each update adds 2 to the velocity and then adds the
		// velocity to x: 5 + 2 = 7, then 7 + 4 = 11, so the force keeps acting.
		assertPoint(11, 5, pushed.getPosition());
	}

	@Test
	void aMoveOffTheStrictGridRemovesTheShape() {
		BasicShape s = shape(19, 10, 1);
		s.setVelocity(new NdPoint(1, 0));
		s.updateVelocity();
		assertFalse(context.contains(s));
	}

	@Test
	void boundShapesMoveAsOneComplexShape() throws ShapeException {
		BasicShape light = shape(5, 5, 1), heavy = shape(5, 6, 3);
		light.setVelocity(new NdPoint(2, 0));
		heavy.setVelocity(new NdPoint(-2, 0));
		OutChannel out = new OutChannel("c", light, new Surface(Surface.NORTH), new GridPoint(1, 1, 1), 1);
		InChannel in = new InChannel("c", heavy, new Surface(Surface.SOUTH), 1);
		out.setBindedTo(in);
		in.setBindedTo(out);

		List<BasicShape> members = light.buildComplexShape(new ArrayList<BasicShape>());
		assertEquals(List.of(light, heavy), members);
		ComplexShape complex = new ComplexShape(members);
		assertEquals(4, complex.getMass());
		light.updateVelocity();
		assertPoint(5, 5, light.getPosition());

		complex.updateVelocity();
		// The complex shape takes the mass-weighted mean of the velocities, (1 * 2 + 3 * -2) / 4 =
		// -1, for both members, and each moves from x = 5 to 4.
		assertPoint(-1, 0, heavy.getVelocity());
		assertPoint(4, 5, light.getPosition());
		assertPoint(4, 6, heavy.getPosition());

		assertTrue(light.moveTo(new NdPoint(6, 5), false));
		assertPoint(6, 6, heavy.getPosition());
		assertEquals(new GridPoint(6, 6), context.getGrid().getLocation(heavy));
	}

	@Test
	void surfacesStepToTheirSideAndRefuseUnknownDirections() throws ShapeException {
		// Row d is the x and y step expected for direction constant d, so every value in
		// Surface.ALL must lie between 0 and 5; direction 2, for instance, gives (2, 3) from (3,
		// 3).
		int[][] steps = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}, {0, -1}, {0, 1}};
		for (int direction : Surface.ALL) {
			Surface surface = new Surface(direction);
			assertArrayEquals(new int[]{3 + steps[direction][0], 3 + steps[direction][1]},
					Utils.getCoords(surface.getAdjacentPoint(new GridPoint(3, 3))));
			assertArrayEquals(new double[]{3 + steps[direction][0], 3 + steps[direction][1]},
					Utils.getCoords(surface.getAdjacentPoint(new NdPoint(3, 3))));
			Surface opposite = Surface.getOppositeTo(surface);
			// Flipping the lowest bit pairs direction 0 with 1, 2 with 3 and 4 with 5.
			assertEquals(direction ^ 1, opposite.getDirection()[0]);
			assertTrue(opposite.isOppositeTo(surface));
			assertFalse(surface.isOppositeTo(surface));
		}
		assertThrows(ShapeException.class, () -> new Surface(6));
		assertThrows(ShapeException.class, () -> new Surface(-1));
		assertThrows(ShapeException.class, () -> new Surface());
	}
}
