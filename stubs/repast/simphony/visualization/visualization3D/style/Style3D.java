/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
/* The displays are a renderer and are not rebuilt: this plain stand-in only lets the styles run. */
package repast.simphony.visualization.visualization3D.style;

import java.awt.Color;
import java.awt.Font;

/**
 * How a 3D display draws an agent of type T.
 */
public interface Style3D<T> {

	enum LabelPosition { NORTH, SOUTH, EAST, WEST }

	TaggedBranchGroup getBranchGroup(T o, TaggedBranchGroup taggedGroup);

	float[] getScale(T o);

	float[] getRotation(T o);

	String getLabel(T o, String currentLabel);

	Color getLabelColor(T o, Color currentColor);

	Font getLabelFont(T o, Font currentFont);

	LabelPosition getLabelPosition(T o, LabelPosition currentPosition);

	float getLabelOffset(T o);

	TaggedAppearance getAppearance(T o, TaggedAppearance taggedAppearance, Object shapeID);
}
