/*
 * Drives each style with real model objects and reads back what a display would get. AgentStyle2D
 * gives a colour and a scale, and AgentStyle3D gives one sphere and its material colour.
 * BoneNodeStyle gives a cube scaled flat and coloured by the node's bone mass value.
 */
package solnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.junit.jupiter.api.Test;

import repast.simphony.context.DefaultContext;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.StrictBorders;
import repast.simphony.valueLayer.GridValueLayer;
import repast.simphony.visualization.visualization3D.style.TaggedAppearance;
import repast.simphony.visualization.visualization3D.style.TaggedBranchGroup;

import solnelor.boneremodelling.BoneNode;
import solnelor.boneremodelling.BoneNodeStyle;
import solnelor.boneremodelling.Osteoclast;

/**
 * The styles the displays call, on Debian's Java3D.
 */
class StylesTest {

	private final DefaultContext<Object> context = new DefaultContext<Object>();
	/**
	 * The shape has no grid; the tests ask the styles only about its colours and its class.
	 */
	private final BasicShape shape = new BasicShape(new NdPoint(0, 0), new NdPoint(0, 0), 1, context, null, null, null);

	/**
	 * The tests read colours from the material's diffuse colour.
	 */
	private static Color3f diffuse(TaggedAppearance appearance) {
		Color3f colour = new Color3f();
		appearance.getAppearance().getMaterial().getDiffuseColor(colour);
		return colour;
	}

	@Test
	void agentStyle2DShowsTheShapesColourAndDoublesOsteoclasts() {
		AgentStyle2D style = new AgentStyle2D();
		shape.setColor2d(Color.green);
		assertEquals(Color.green, style.getColor(shape));
		// An object that is not a shape gets no colour rather than an exception.
		assertNull(style.getColor("not a shape"));
		assertEquals(1f, style.getScale(shape));
		assertEquals(2f, style.getScale(new Osteoclast(1, context, null, null, null)));
	}

	@Test
	void agentStyle3DDrawsOneSphereInTheShapesColour() {
		AgentStyle3D style = new AgentStyle3D();
		TaggedBranchGroup group = style.getBranchGroup(shape, null);
		assertEquals(1, group.getBranchGroup().numChildren());
		assertTrue(group.getBranchGroup().getChild(0) instanceof Shape3D);
		// Handed the group it already built, the style gives null.
		assertNull(style.getBranchGroup(shape, group));

		shape.setColor3d(Color.green);
		assertEquals(new Color3f(Color.green), diffuse(style.getAppearance(shape, null, null)));
	}

	@Test
	void boneNodeStyleDrawsAFlattenedCubeFromRedToWhiteByBoneMass() {
		BoneNodeStyle style = new BoneNodeStyle();
		// A 2 by 1 layer whose cells default to 100; cell (0, 0) is set to 0, so the empty node
		// reads 0 and the full one keeps 100.
		GridValueLayer bone = new GridValueLayer("BoneMass", 100, true, new StrictBorders(), new int[]{2, 1});
		bone.set(0, 0, 0);
		context.addValueLayer(bone);
		BoneNode empty = new BoneNode(context, 0, 0), full = new BoneNode(context, 1, 0);
		empty.updateValue();
		full.updateValue();

		BranchGroup group = style.getBranchGroup(empty, null).getBranchGroup();
		assertEquals(1, group.numChildren());
		TransformGroup flattened = (TransformGroup) group.getChild(0);
		assertTrue(flattened.getChild(0) instanceof Shape3D);
		Transform3D transform = new Transform3D();
		flattened.getTransform(transform);
		Vector3d scale = new Vector3d();
		transform.getScale(scale);
		// The cube keeps its x and y scale and is halved in depth, then shifted 0.05 back along z.
		assertTrue(scale.epsilonEquals(new Vector3d(1, 1, 0.5), 1e-6));
		Vector3f translation = new Vector3f();
		transform.get(translation);
		assertTrue(translation.epsilonEquals(new Vector3f(0, 0, -0.05f), 1e-6f));
		assertNull(style.getBranchGroup(empty, new TaggedBranchGroup("DEFAULT")));

		// Mass 0 gives red and mass 100 gives white, within 0.01 per channel.
		assertEquals(new Color3f(1, 0, 0), diffuse(style.getAppearance(empty, null, null)));
		assertTrue(new Color3f(1, 1, 1).epsilonEquals(diffuse(style.getAppearance(full, null, null)), 0.01f));
	}
}
