/*
 * After the base dispatch, a bind action on an output channel also feeds the bone-remodelling
 * fields. "rank" adds osteoblast attraction to the RANKL field at the shape's cell, "rank'" adds
 * fracture attraction scaled by osteocyte loss, and "ob" records the shape's position in the
 * osteoblast attraction.
 */
package solnelor.boneremodelling;

import repast.simphony.space.continuous.NdPoint;

import solnelor.ActionsContext;
import solnelor.behaviour.ActionDispatcher;
import solnelor.behaviour.AtomicBehaviour;
import solnelor.behaviour.Bind;
import solnelor.behaviour.DistanceSensible;
import solnelor.behaviour.channel.OutChannel;

public class BRActionDispatcher extends ActionDispatcher {
	public BRActionDispatcher(ActionsContext actContext) {
		super(actContext);
	}

	@Override
	public void dispatchAction(AtomicBehaviour action) {
		super.dispatchAction(action);
		
		if (action instanceof Bind) {
			DistanceSensible b = (DistanceSensible) action;
			NdPoint currPos = b.getShape().getPosition();
			double x = currPos.getX();
			double y = currPos.getY();
			if(b.isOutput()){
				OutChannel chan = (OutChannel) b.getChannel();
				if(chan.getChannelName().equals("rank")){
					BRContext.ranklField.add(b.getShape().getDiscretePosition(), ParametersManager
							.getObAttractionFactor());
				} else if(chan.getChannelName().equals("rank'")){
					// The scale is the initial osteocyte count over the current one, e.g. 10 and 5
					// give 2; with no osteocytes left it falls back to 1 to avoid dividing by
					// zero.
					double factor = (BRContext.currentOyNum > 0) ? BRContext.initialOyNum/BRContext.currentOyNum : 1;
					BRContext.ranklField.add(b.getShape().getDiscretePosition(), 
							ParametersManager.getFractureAttractionFactor()*factor);
				} else if(chan.getChannelName().equals("ob")){
					BRContext.obAttraction.insertPoint(x, y, 0);
				}
				
				
			}
		}
	}

}
