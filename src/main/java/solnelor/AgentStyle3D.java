/*
 * Supplies the Repast 3D style for BasicShape agents, drawing each one as a small sphere whose
 * material takes the shape's 3D colour. Only the sphere geometry, the appearance and the white
 * label colour are set; the other overrides return null or zero.
 */
package solnelor;

import java.awt.Color;
import java.awt.Font;

import javax.media.j3d.Shape3D;

import repast.simphony.visualization.visualization3D.AppearanceFactory;
import repast.simphony.visualization.visualization3D.ShapeFactory;
import repast.simphony.visualization.visualization3D.style.Style3D;
import repast.simphony.visualization.visualization3D.style.TaggedAppearance;
import repast.simphony.visualization.visualization3D.style.TaggedBranchGroup;

/**
 * This class extends the visualization 3D style in order to provide different style for agents.
 * 
 * 
 */
public class AgentStyle3D implements Style3D<BasicShape> {

	public TaggedBranchGroup getBranchGroup(BasicShape o, TaggedBranchGroup g) {
	// Only a missing or untagged group leads to a new group tagged DEFAULT holding a sphere of
	// radius 0.03; a group that already has a tag gets null back instead of itself.
	if(g == null || g.getTag()==null){
			g = new TaggedBranchGroup("DEFAULT");
			Shape3D sphere = ShapeFactory.createSphere(0.03f, "DEFAULT");
			g.getBranchGroup().addChild(sphere);
		} else
			return null;
		return g;
	}

	public float[] getScale(BasicShape o) {
		return null;
	}

	public float[] getRotation(BasicShape o) {
		return null;
	}

	public String getLabel(BasicShape o, String label) {
		return null;
	}

	public Color getLabelColor(BasicShape o, Color currentColor) {
		return Color.white;
	}

	public Font getLabelFont(BasicShape o, Font currentfont) {
		return null;
	}

	public LabelPosition getLabelPosition(BasicShape o, LabelPosition labelPosition) {
		return null;
	}
	
	public TaggedAppearance getAppearance(BasicShape o, TaggedAppearance taggedAppearance, Object shapeID){
		// When no appearance is passed a fresh one is made, so the result is never null.
		if(taggedAppearance  == null) taggedAppearance  = new TaggedAppearance();
		if(o instanceof BasicShape){
			AppearanceFactory.setMaterialAppearance(taggedAppearance.getAppearance(), o.getColor3d());
		}
		return taggedAppearance;
	}
	
	public float getLabelOffset(BasicShape o){
		return 0.f;
	}
}
