/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
/* The displays are a renderer and are not rebuilt: this plain stand-in only lets the styles run. */
package repast.simphony.visualizationOGL2D;

import java.awt.Color;

public class DefaultStyleOGL2D {

	public DefaultStyleOGL2D() {
	}

	public Color getColor(Object agent) {
		return Color.BLUE;
	}

	public float getScale(Object agent) {
		return 1.f;
	}
}
