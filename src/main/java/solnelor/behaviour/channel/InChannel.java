/*
 * Input side of a channel: stores the given name, shape, surface and priority, and always reports
 * itself as not an output.
 */
package solnelor.behaviour.channel;

import solnelor.BasicShape;
import solnelor.Surface;

public class InChannel extends Channel {

	public InChannel (String channelName, BasicShape shape, Surface surface, double priority) {
		this.channelName = channelName;
		this.shape = shape;
		this.surface = surface;
		this.priority = priority;
	}
	
	@Override
	public boolean isOutput() {
		return false;
	}

	

}
