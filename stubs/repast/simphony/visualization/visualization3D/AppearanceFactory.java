/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
/* The displays are a renderer and are not rebuilt: this plain stand-in only lets the styles run. */
package repast.simphony.visualization.visualization3D;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.vecmath.Color3f;

public class AppearanceFactory {

	/**
	 * Gives the appearance a material of that colour.
	 */
	public static void setMaterialAppearance(Appearance appearance, Color color) {
		Material material = new Material();
		material.setDiffuseColor(new Color3f(color));
		appearance.setMaterial(material);
	}
}
