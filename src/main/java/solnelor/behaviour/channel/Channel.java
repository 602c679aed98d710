/*
 * Models a named connection point that a shape exposes on one of its surfaces, either input or
 * output depending on the subclass. Binding stores the channel in the shape's surface slot, keyed
 * by the surface's first direction. That slot is the shared state that hasFreeSurface,
 * getBindedEquivalent and canSplitFrom read. canBindWith decides whether two channels are
 * compatible, and setBindedTo and removeBond then update both the link and the slot.
 */
package solnelor.behaviour.channel;

import solnelor.BasicShape;
import solnelor.ComplexShape;
import solnelor.Surface;

public abstract class Channel {

	protected BasicShape shape;
	protected Surface surface;
	protected Channel bindedTo;
	protected String channelName;
	protected double priority;
	
	public double getPriority() {
		return priority;
	}

	public void setPriority(double priority) {
		this.priority = priority;
	}

	
	public Channel getBindedTo() {
		return bindedTo;
	}

	public void setBindedTo(Channel bindedTo) {
		this.bindedTo = bindedTo;
		// Marks the surface as occupied by this channel; only the first direction of the surface
		// is used as the key.
		shape.setSurfaceAt(this, surface.getDirection()[0]);
	}
	
	public void removeBond() {
		this.bindedTo = null;
		// Clearing the slot lets hasFreeSurface report this surface as free again.
		shape.setSurfaceAt(null, surface.getDirection()[0]);
	}

	public BasicShape getShape() {
		return shape;
	}

	public Surface getSurface() {
		return surface;
	}

	public boolean hasFreeSurface() {
		if (shape.getSurfaceAt(surface.getDirection()[0]) == null)
			return true;
		return false;
	}

	public abstract boolean isOutput();

	public String getChannelName() {
		return channelName;
	}

	public boolean canBindWith(Channel c) {
		boolean sameName = c.channelName.equals(this.channelName);
		// XOR requires one output and one input; two inputs or two outputs fail.
		boolean complementary = c.isOutput() ^ this.isOutput();
		boolean oppositeSurfaces = c.getSurface().isOppositeTo(this.getSurface());
		boolean differentShapes = c.shape != this.shape;
		ComplexShape complexThis = this.shape.getComplexShape();
		ComplexShape complexC = c.shape.getComplexShape();

		// if they belong to the same complex shape
		// then they cannot be connected to avoid recursive composition
		boolean differentComplexShapes = complexThis == null || complexC == null || complexC != complexThis;

		// Adesso includiamo il fatto che debbano
		// avere direzioni opposte
		if (sameName && complementary && oppositeSurfaces && differentShapes && differentComplexShapes)
			return true;
		return false;
	}

	public boolean canSplitFrom(Channel c) {
		Channel thisBinded = this.getBindedEquivalent();
		Channel otherBinded = c.getBindedEquivalent();
		// Compares the channels registered in each shape's slot rather than this and c, so any
		// channel held on the same surface counts.
		if (thisBinded.getBindedTo() == otherBinded)
			return true;
		return false;
	}

	public Channel getBindedEquivalent() {
		return shape.getSurfaceAt(surface.getDirection()[0]);
	}

}
