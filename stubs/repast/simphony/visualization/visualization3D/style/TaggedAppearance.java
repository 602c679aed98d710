/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
/* The displays are a renderer and are not rebuilt: this plain stand-in only lets the styles run. */
package repast.simphony.visualization.visualization3D.style;

import javax.media.j3d.Appearance;

public class TaggedAppearance {

	private final Appearance appearance = new Appearance();

	public TaggedAppearance() {
	}

	public Appearance getAppearance() {
		return appearance;
	}
}
