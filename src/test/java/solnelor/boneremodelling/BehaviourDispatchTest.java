/*
 * Most tests go through run(), which resets the dispatcher, clears every shape's performed flag,
 * lets each shape dispatch its enabled actions and then runs them, so each call is one round of
 * the model. Shapes live in the shapes context and its grid, while the dispatcher is given a
 * separate context of its own. Step records its name in log each time it is performed, so the
 * tests can see which actions ran and in what order. The last two tests call ActionDispatcher_old,
 * DistanceActionDistribution and Attraction directly.
 */
package solnelor.boneremodelling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import repast.simphony.random.DefaultRandomRegistry;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;
import repast.simphony.space.grid.StrictBorders;

import solnelor.ActionsContext;
import solnelor.BasicShape;
import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.ActionDispatcher;
import solnelor.behaviour.ActionDispatcher_old;
import solnelor.behaviour.AtomicBehaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Bind;
import solnelor.behaviour.Choice;
import solnelor.behaviour.Consume;
import solnelor.behaviour.Delay;
import solnelor.behaviour.DistanceActionDistribution;
import solnelor.behaviour.DistanceSensible;
import solnelor.behaviour.Kill;
import solnelor.behaviour.Recursion;
import solnelor.behaviour.Sequence;
import solnelor.behaviour.Split;
import solnelor.behaviour.channel.Channel;
import solnelor.behaviour.channel.InChannel;
import solnelor.behaviour.channel.OutChannel;

/**
 * Behaviours of shapes on a 10 by 10 grid, run through the dispatcher on an actions context.
 */
class BehaviourDispatchTest {

	private final ActionsContext shapes = new ActionsContext(new StrictBorders(), 10, 10);
	private final ActionDispatcher dispatcher = new ActionDispatcher(new ActionsContext(new StrictBorders(), 10, 10));
	private final List<String> log = new ArrayList<String>();

	/** The neighbour choice draws from the registry BRContext.build makes. */
	@BeforeAll
	static void registry() {
		// The registry is a static field, so it must be set before any test whose binds or
		// consumes pick a partner.
		BRContext.reg = new DefaultRandomRegistry();
		BRContext.reg.createExponential(1);
	}

	/** An action that logs its name and answers a fixed result. */
	private class Step extends AtomicBehaviour {
		private final BasicShape shape;
		private final String name;
		private final int result;

		Step(BasicShape shape, String name, int result) {
			this.shape = shape;
			this.name = name;
			this.result = result;
		}

		/**
		 * Ignores the path and always answers the result it was built with.
		 */
		public int perform(Iterator<Integer> path) {
			log.add(name);
			return result;
		}

		public boolean canPerform() {
			return true;
		}

		public BasicShape getShape() {
			return shape;
		}

		public Object clone() {
			Step s = new Step(shape, name, result);
			// The copy receives this step's path through initPath.
			s.initPath(path);
			return s;
		}
	}

	private BasicShape shape(int x, int y) {
		BasicShape s = new BasicShape(new GridPoint(x, y), new GridPoint(0, 0), 1, shapes, shapes.getGrid(), null, null);
		shapes.add(s);
		shapes.getGrid().moveTo(s, x, y);
		return s;
	}

	private static OutChannel out(String name, BasicShape s, int direction, int extent) throws ShapeException {
		return new OutChannel(name, s, new Surface(direction), new GridPoint(extent, extent, 1), 1.0);
	}

	private static InChannel in(String name, BasicShape s, int direction) throws ShapeException {
		return new InChannel(name, s, new Surface(direction), 1.0);
	}

	/** One run as BRContext.updateContext makes it. */
	private void run(BasicShape... all) {
		dispatcher.reset();
		for (BasicShape s : all)
			s.setBehaviourPerformed(false);
		for (BasicShape s : all)
			s.dispatchEnabledActions(dispatcher);
		dispatcher.runActions();
	}

	@Test
	void compatibleChannelsWithinTheExtentBindThenSplit() throws Exception {
		// b is two cells east of a, within a's extent of 2, while far is four cells away, outside
		// that extent, and stays unbound.
		BasicShape a = shape(5, 5), b = shape(7, 5), far = shape(1, 5);
		a.setBehaviour(new Sequence(new Bind(out("x", a, Surface.EAST, 2)), new Split(out("x", a, Surface.EAST, 1))));
		b.setBehaviour(new Sequence(new Bind(in("x", b, Surface.WEST)), new Split(in("x", b, Surface.WEST))));
		far.setBehaviour(new Bind(in("x", far, Surface.WEST)));

		run(a, b, far);
		assertSame(b, a.getSurfaceAt(Surface.EAST).getBindedTo().getShape());
		assertSame(a, b.getSurfaceAt(Surface.WEST).getBindedTo().getShape());
		assertNull(far.getSurfaceAt(Surface.WEST));
		// Binding moves b one cell toward a, from x = 7 to 6, on the grid too.
		assertEquals(6, b.getPosition().getX());
		assertEquals(new GridPoint(6, 5), shapes.getGrid().getLocation(b));

		// The second round performs the Splits, which clear both surfaces.
		run(a, b, far);
		assertNull(a.getSurfaceAt(Surface.EAST));
		assertNull(b.getSurfaceAt(Surface.WEST));
	}

	@Test
	void channelsBindOnlyWithTheirComplement() throws Exception {
		BasicShape a = shape(1, 1), b = shape(1, 2);
		OutChannel north = out("x", a, Surface.NORTH, 1);
		// Binding needs the same name, one out and one in channel, facing surfaces (north against
		// south) and two different shapes; each false case breaks one of these.
		assertTrue(north.canBindWith(in("x", b, Surface.SOUTH)));
		assertFalse(north.canBindWith(in("y", b, Surface.SOUTH)));
		assertFalse(north.canBindWith(out("x", b, Surface.SOUTH, 1)));
		assertFalse(north.canBindWith(in("x", b, Surface.NORTH)));
		assertFalse(north.canBindWith(in("x", a, Surface.SOUTH)));
		// Bind and Consume do not pair, even on matching channels.
		assertFalse(new Bind(north).isCompatibleWith(new Consume(in("x", b, Surface.SOUTH))));
	}

	@Test
	void consumeRemovesItsPartnerAndKillClearsTheVictimsBonds() throws Exception {
		BasicShape eater = shape(5, 5), food = shape(5, 7);
		eater.setBehaviour(new Consume(out("f", eater, Surface.NORTH, 2)));
		food.setBehaviour(new Consume(in("f", food, Surface.SOUTH)));
		food.setSurfaceAt(in("g", food, Surface.EAST), Surface.EAST);
		run(eater, food);
		assertFalse(shapes.contains(food));
		// The food, two cells away in y, is removed, and the eater moves one cell toward it, from
		// y = 5 to 6.
		assertEquals(6, eater.getPosition().getY());

		BasicShape victim = shape(2, 2), friend = shape(2, 3), killer = shape(8, 8);
		Channel held = out("x", victim, Surface.NORTH, 1), holding = in("x", friend, Surface.SOUTH);
		held.setBindedTo(holding);
		holding.setBindedTo(held);
		victim.setSurfaceAt(in("g", victim, Surface.EAST), Surface.EAST);
		// The killer stands far from the victim; the kill removes the victim and clears the bond
		// on both sides.
		killer.setBehaviour(new Kill(killer, victim));
		run(killer);
		assertFalse(shapes.contains(victim));
		assertNull(friend.getSurfaceAt(Surface.SOUTH));
		assertNull(victim.getSurfaceAt(Surface.NORTH));
	}

	@Test
	void compositesFollowTheirPaths() throws Exception {
		BasicShape s = shape(1, 1);
		s.setBehaviour(new Sequence(new Delay(1.0, s), new Step(s, "a", 0), new Step(s, "b", 0)));
		run(s);
		run(s);
		// The 1.0 delay keeps both steps out of the first two rounds; after five rounds each step
		// has run once, in order, and the sequence has not restarted.
		assertEquals(List.of(), log);
		run(s);
		run(s);
		run(s);
		assertEquals(List.of("a", "b"), log);

		log.clear();
		s.setBehaviour(new Choice(new Step(s, "a", 0), new Step(s, "b", 0)));
		run(s);
		run(s);
		// Over two rounds only one branch runs, because the choice is spent once a branch is
		// taken.
		assertEquals(1, log.size());

		log.clear();
		s.setBehaviour(new Recursion(new Sequence(new Step(s, "a", 0), new Step(s, "b", 0)), 2));
		for (int i = 0; i < 6; i++)
			run(s);
		// With a count of 2 the sequence runs twice over six rounds, then stops.
		assertEquals(List.of("a", "b", "a", "b"), log);

		log.clear();
		s.setBehaviour(new Recursion(new Step(s, "a", 0)));
		for (int i = 0; i < 5; i++)
			run(s);
		// Without a count the step repeats, once per round.
		assertEquals(5, log.size());
	}

	@Test
	void aShapePerformsOneActionARunDelaysAside() throws Exception {
		BasicShape s = shape(1, 1);
		Delay delay = new Delay(3.0, s);
		s.setBehaviour(new Choice(new Step(s, "a", 1), new Step(s, "b", 1), delay));
		run(s);
		assertEquals(1, log.size());
		// One step runs this round, and the delay still drops by 1.0, from 3.0 to 2.0.
		assertEquals(2.0, delay.getDelay());
	}

	@Test
	void compositesNeedOperandsAndSplitSurfacesOfSeveralDirections() throws Exception {
		assertThrows(BehaviourException.class, () -> new Choice());
		// Composites with no operands are refused, and the Sequence message is checked word for
		// word.
		assertEquals("Sequence must have at least one operand.", assertThrows(BehaviourException.class, () -> new Sequence()).getMessage());

		BasicShape s = shape(1, 1);
		Choice both = new Choice(new Bind(new InChannel("x", s, new Surface(Surface.SOUTH, Surface.NORTH), 1.0)));
		// The path is initialised before the enabled actions are asked for.
		both.initPath(new ArrayList<Integer>());
		Set<AtomicBehaviour> enabled = both.getEnabledActions();
		// A Bind on a surface with two directions offers one action per direction.
		assertEquals(2, enabled.size());
		Set<Integer> directions = new HashSet<Integer>();
		for (AtomicBehaviour b : enabled)
			directions.add(((DistanceSensible) b).getSurface().getDirection()[0]);
		assertEquals(Set.of(Surface.SOUTH, Surface.NORTH), directions);

		Delay done = new Delay(0.5, s);
		assertEquals(1, done.perform(null));
		assertTrue(done.canPerform());
		// A 0.5 delay answers 1 on the first perform, can still perform, and answers 0 on the
		// second.
		assertEquals(0, done.perform(null));
	}

	@Test
	void theBoxDispatcherPlacesAndPairsActionsInDepth() throws Exception {
		ActionsContext box = new ActionsContext(new StrictBorders(), 10, 10, 10);
		ActionDispatcher_old dispatcher = new ActionDispatcher_old(new ActionsContext(new StrictBorders(), 10, 10, 10));
		int deepChosen = 0;
		// Round 0 checks reach only; rounds 1 to 100 count how often the deep shape wins, so fewer
		// than 50 wins means under half the time.
		for (int round = 0; round <= 100; round++) {
			dispatcher.reset();
			BasicShape a = new BasicShape(new GridPoint(5, 5, 0), new GridPoint(0, 0, 0), 1, box, box.getGrid(), null, null);
			BasicShape near = new BasicShape(new GridPoint(6, 5, 0), new GridPoint(0, 0, 0), 1, box, box.getGrid(), null, null);
			BasicShape deep = new BasicShape(new GridPoint(5, 5, 3), new GridPoint(0, 0, 0), 1, box, box.getGrid(), null, null);
			// The first round reaches only one cell in depth, so the deep shape is out of its reach.
			a.setBehaviour(new Bind(new OutChannel("x", a, new Surface(Surface.EAST), new GridPoint(1, 1, round == 0 ? 1 : 3), 1.0)));
			near.setBehaviour(new Bind(in("x", near, Surface.WEST)));
			deep.setBehaviour(new Bind(in("x", deep, Surface.WEST)));
			// In round 0 the near shape is left out, so deep is the only candidate.
			for (BasicShape s : round == 0 ? List.of(a, deep) : List.of(a, near, deep))
				dispatcher.dispatchAction((AtomicBehaviour) s.getBehaviour());
			dispatcher.runActions();
			if (round == 0)
				assertNull(a.getSurfaceAt(Surface.EAST));
			else if (a.getSurfaceAt(Surface.EAST).getBindedTo().getShape() == deep)
				deepChosen++;
		}
		// Three cells deep is three times as far as the neighbour beside it.
		assertTrue(deepChosen < 50, "deep partner chosen " + deepChosen + " times");
	}

	@Test
	void distanceActionsComeLowestWeightFirstAndAttractionPullsToTheMean() throws Exception {
		BasicShape s = shape(1, 1);
		DistanceSensible near = new Bind(in("x", s, Surface.SOUTH)), far = new Bind(in("x", s, Surface.NORTH));
		DistanceActionDistribution distribution = new DistanceActionDistribution();
		distribution.add(near, 0);
		distribution.add(far, 3);
		// The action added with weight 3 comes out before the one added with 0, and an emptied
		// distribution gives null.
		assertSame(far, distribution.getNext());
		assertSame(near, distribution.getNext());
		assertNull(distribution.getNext());

		Attraction attraction = new Attraction();
		assertEquals(0, attraction.getVelocity(new NdPoint(1, 1)).getX());
		attraction.insertPoint(new double[]{1, 1}, 2, 3);
		attraction.insertPoint(new double[]{2, 2}, 4, 6);
		NdPoint velocity = attraction.getVelocity(new NdPoint(1, 1));
		assertEquals(1, velocity.getX());
		// After the two inserts, the test expects velocity (1, 2) at (1, 1).
		assertEquals(2, velocity.getY());
	}

}
