/*
 * Each test writes a copy of the shipped parameters file with some values changed and runs the
 * model through Runner.run for a number of ticks. It then inspects the returned BRContext, the
 * table printed to the captured stream and the static fields BRContext leaves behind. The dump
 * test points user.home at the temporary directory so that the file the run writes lands there.
 * The density test feeds back a file in the dump's own layout.
 */
package solnelor.boneremodelling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.runtime.Runner;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.GridPoint;
import repast.simphony.space.grid.StrictBorders;
import repast.simphony.valueLayer.GridValueLayer;

import solnelor.BasicShape;

/**
 * The model as the runner builds and runs it, on a 60 by 60 grid.
 */
class BRContextTest {

	@TempDir
	Path dir;

	/** The shipped parameters on the small grid, with the given values changed. */
	private String parameters(Map<String, String> changes) throws Exception {
		// If basedir is unset, File treats the null parent as absent and the path resolves against
		// the working directory.
		String xml = Files.readString(new File(System.getProperty("basedir"), "solnelor.rs/parameters.xml").toPath());
		// Map.of is immutable, so it is copied before the caller's changes override its entries.
		Map<String, String> all = new HashMap<String, String>(Map.of("bmuWidth", "0.6", "bmuHeight", "0.6",
				"InflammatoryFactor", "10.0", "oyDistance", "10"));
		all.putAll(changes);
		for (Map.Entry<String, String> e : all.entrySet())
			xml = xml.replaceAll("(name=\"" + e.getKey() + "\" type=\"\\w+\" defaultValue=)\"[^\"]*\"", "$1\"" + e.getValue() + "\"");
		Path file = Files.createTempFile(dir, "parameters", ".xml");
		Files.writeString(file, xml);
		return file.toString();
	}

	private static BRContext run(String parameters, int ticks, ByteArrayOutputStream out) throws Exception {
		return Runner.run(parameters, ticks, new PrintStream(out));
	}

	@Test
	void osteoclastsResorbAroundTheFractureUntilTheRunEndsWithADump() throws Exception {
		System.setProperty("user.home", dir.toString());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BRContext context = run(parameters(Map.of()), 5000, out);

		List<double[]> rows = new ArrayList<double[]>();
		// The first line is a header; each further line is one row of tab-separated numbers, with
		// the tick in column 0.
		String[] lines = out.toString().trim().split("\\R");
		for (int i = 1; i < lines.length; i++)
			rows.add(Arrays.stream(lines[i].split("\t")).mapToDouble(Double::parseDouble).toArray());
		double[] last = rows.get(rows.size() - 1);
		assertTrue(RunEnvironment.getInstance().isEnded());
		assertTrue(last[0] < 5000);
		// Column 1 starts at initialOyNum and never rises from one row to the next.
		assertEquals(BRContext.initialOyNum, (int) rows.get(0)[1]);
		assertTrue(BRContext.initialOyNum > 0);
		for (int i = 1; i < rows.size(); i++)
			assertTrue(rows.get(i)[1] <= rows.get(i - 1)[1]);
		assertTrue(rows.stream().anyMatch(r -> r[2] > 0 && r[5] > 0), "active osteoclasts resorb");
		assertTrue(last[8] > 0);
		assertEquals(0, context.size());

		File[] dumps = dir.resolve("Desktop/br simulation data").toFile().listFiles((d, name) -> name.startsWith("bonMazz"));
		assertEquals(1, dumps.length);
		List<String> dump = Files.readAllLines(dumps[0].toPath());
		// The dump's first line holds the tick as Java prints a double, such as "Tick: 812.0". A
		// header line follows, then one line per cell, 2 + 3600 lines in all.
		assertEquals("Tick: " + last[0], dump.get(0));
		assertEquals(2 + 60 * 60, dump.size());
		GridValueLayer bone = (GridValueLayer) context.getValueLayer("BoneMass");
		for (String line : dump.subList(2, dump.size())) {
			String[] f = line.split("\t");
			assertEquals(bone.get(Double.parseDouble(f[0]), Double.parseDouble(f[1])), Double.parseDouble(f[2]));
		}
	}

	@Test
	void eachFractureTypePutsItsOsteocytesOnItsOwnPoints() throws Exception {
		for (String type : new String[]{"horizontal", "vertical", "zigzagH", "zigzagV", "randomCurve"}) {
			BRContext context = run(parameters(Map.of("fractureType", type)), 1, new ByteArrayOutputStream());
			Set<GridPoint> placed = new HashSet<GridPoint>();
			for (Object oy : context.getObjects(Osteocyte.class))
				placed.add(((BasicShape) oy).getDiscretePosition());
			// fracture is static and replaced by each run, so it is read straight after the run it
			// belongs to.
			List<GridPoint> points = BRContext.fracture.getPoints();
			assertEquals(new HashSet<GridPoint>(points), placed, type);
			assertEquals(points.size(), context.getOsteocyteCount(), type);
			// Every fracture point holds an osteocyte, so none is left free.
			assertNull(BRContext.fracture.getNextFreePoint(), type);
			if (type.equals("horizontal"))
				assertTrue(points.stream().allMatch(p -> p.getY() == points.get(0).getY()));
			if (type.equals("vertical"))
				assertTrue(points.stream().allMatch(p -> p.getX() == points.get(0).getX()));
		}
	}

	@Test
	void aDensityFileSeedsTheBoneMassThatTheBoneNodesShow() throws Exception {
		StringBuilder file = new StringBuilder("Tick: 7.0\nX\tY\tValue\n");
		for (int i = 0; i < 60; i++)
			for (int j = 0; j < 60; j++)
				file.append(i).append('\t').append(j).append('\t').append((i * 7 + j) % 100).append(".0\n");
		Path density = Files.writeString(dir.resolve("density.txt"), file);

		BRContext context = run(parameters(Map.of("densityFile", density.toString())), 1, new ByteArrayOutputStream());
		GridValueLayer bone = (GridValueLayer) context.getValueLayer("BoneMass");
		int nodes = 0;
		for (Object o : context.getObjects(BoneNode.class)) {
			BoneNode node = (BoneNode) o;
			assertEquals((node.getX() * 7 + node.getY()) % 100, bone.get(node.getX(), node.getY()));
			assertEquals(bone.get(node.getX(), node.getY()), node.getValue());
			assertEquals(new GridPoint(node.getCoords()), context.getProjection("grid").getLocation(node));
			nodes++;
		}
		assertEquals(60 * 60, nodes);
	}

	@Test
	void diffusionSpreadsItsSourcesOnceForAllReaders() throws Exception {
		// A zero-tick run comes first, so the model is built before the Diffusion and
		// RANKLDistribution below are made.
		run(parameters(Map.of("ocRandomMotion", "0.0")), 0, new ByteArrayOutputStream());
		Diffusion field = new Diffusion(new GridValueLayer("field", 0, true, new StrictBorders(), new int[]{10, 10}));
		field.add(new GridPoint(5, 5), 16);
		NdPoint first = field.getValue(2, 5);
		NdPoint second = field.getValue(2, 5);
		assertNotEquals(0, first.getX());
		// Reading the same cell twice gives the same value, so the spread from the sources is not
		// applied again on each read.
		assertEquals(first.getX(), second.getX());
		assertEquals(first.getY(), second.getY());

		field.reset();
		assertEquals(0, field.getValue(2, 5).getX());

		RANKLDistribution rankl = new RANKLDistribution();
		assertEquals(0, rankl.getNextDouble(0));
		// The distribution is zero at 0, and its value at 2 is half its value at 4.
		assertEquals(rankl.getNextDouble(4) / 2, rankl.getNextDouble(2));
	}
}
