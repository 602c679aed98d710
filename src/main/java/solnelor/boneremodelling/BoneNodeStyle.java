/*
 * Draws each agent as a small flattened cube in the 3D display and, for BoneNode agents, tints it
 * by bone mass: red stays at 255 while green and blue scale with the node's value, so a full mass
 * of 100 renders white and a mass of 0 renders pure red.
 */
package solnelor.boneremodelling;

import java.awt.Color;
import java.awt.Font;

import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import repast.simphony.visualization.visualization3D.AppearanceFactory;
import repast.simphony.visualization.visualization3D.ShapeFactory;
import repast.simphony.visualization.visualization3D.style.Style3D;
import repast.simphony.visualization.visualization3D.style.TaggedAppearance;
import repast.simphony.visualization.visualization3D.style.TaggedBranchGroup;

public class BoneNodeStyle implements Style3D<Object>{

	@Override
	public TaggedBranchGroup getBranchGroup(Object o, TaggedBranchGroup t) {
		// Returns null when the passed group already carries a tag, so a new cube is built only
		// when no tagged group exists yet.
		if (t != null && t.getTag() != null)
			return null;

		t = new TaggedBranchGroup("DEFAULT");
		Shape3D cube = ShapeFactory.createCube(0.03f, "DEFAULT");
		Transform3D trans = new Transform3D();
		// The cube is shifted by -0.05 along z and scaled to half its depth, so it sits as a thin
		// tile behind the agent's position.
		trans.set(new Vector3f(0f, 0f, -0.05f));
		trans.setScale(new Vector3d(1, 1, 0.5));
		TransformGroup grp = new TransformGroup(trans);
		grp.addChild(cube);
		
		t.getBranchGroup().addChild(grp);
		return t;
	}

	@Override
	public float[] getRotation(Object o) {
		return null;
	}

	@Override
	public String getLabel(Object o, String currentLabel) {
		return null;
	}

	@Override
	public Color getLabelColor(Object o, Color currentColor) {
		return Color.YELLOW;
	}

	@Override
	public Font getLabelFont(Object o, Font currentFont) {
		return null;
	}

	@Override
	public LabelPosition getLabelPosition(Object o, LabelPosition currentPosition) {
		return LabelPosition.NORTH;
	}

	@Override
	public float getLabelOffset(Object o) {
		return 0.035f;
	}

	@Override
	public TaggedAppearance getAppearance(Object o, TaggedAppearance t, Object shapeID) {
		if (t == null){
			t = new TaggedAppearance();
		}
		// Objects that are not BoneNode keep whatever material the passed appearance already has.
		if (o instanceof BoneNode){
			BoneNode bonecell = (BoneNode) o;
			double value = bonecell.getValue();
			// Example: a value of 40 gives green and blue of 40 * 2.55 = 102, a pink tile.
			AppearanceFactory.setMaterialAppearance(t.getAppearance(), new Color(255, (int)(value * 2.55), (int)(value * 2.55)));	
		} 
		
		
		return t;
	}

	@Override
	public float[] getScale(Object o) {
		return null;
	}


}
