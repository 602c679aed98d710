/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
/* The displays are a renderer and are not rebuilt: this plain stand-in only lets the styles run. */
package repast.simphony.visualization.visualization3D;

import javax.media.j3d.Shape3D;

/**
 * The shapes carry no geometry here: there is no display to draw them.
 */
public class ShapeFactory {

	public static Shape3D createSphere(float radius, String tag) {
		return new Shape3D();
	}

	public static Shape3D createCube(float size, String tag) {
		return new Shape3D();
	}
}
