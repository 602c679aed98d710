/*
 * Output side of a channel, which also carries a grid extent given at construction; isOutput
 * always returns true, so canBindWith pairs it only with an input.
 */
package solnelor.behaviour.channel;

import repast.simphony.space.grid.GridPoint;

import solnelor.BasicShape;
import solnelor.Surface;

public class OutChannel extends Channel {

	private GridPoint extent;
	public OutChannel (String channelName, BasicShape shape, Surface surface, GridPoint extent, double priority) {
		this.channelName = channelName;
		this.shape = shape;
		this.surface = surface;
		this.extent = extent;
		this.priority = priority;
	}
	
	public GridPoint getExtent() {
		return extent;
	}

	@Override
	public boolean isOutput() {
		return true;
	}
	
	
	
}
