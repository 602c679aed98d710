/*
 * Distance-sensible actions are placed on the actions context's grid at their shape's discrete
 * cell, and all other actions are kept in a list. runActions pairs each output distance-sensible
 * action whose shape has not performed with the best compatible neighbour in a three-axis box
 * around it. Each action is linked to the other while both shapes execute, and both shapes are
 * marked performed only when both return 1. Afterwards the other actions run in shuffled order,
 * with Delay running regardless of the performed flag.
 */
package solnelor.behaviour;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import repast.simphony.random.RandomHelper;
import repast.simphony.space.SpatialException;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridPoint;
import repast.simphony.util.SimUtilities;

import solnelor.ActionsContext;
import solnelor.BasicShape;
import solnelor.Utils_old;
import solnelor.boneremodelling.BestDistanceAction;

public class ActionDispatcher_old {
	// environment
	private Grid<Object> grid;
	private ActionsContext actContext;
	
	/**
	 * Actions that run without a partner; reset replaces it with a new empty list.
	 */
	private List<AtomicBehaviour> nonDistanceActions;
	
	public ActionDispatcher_old(ActionsContext actContext) {
		this.actContext = actContext;
		grid = this.actContext.getGrid();
		nonDistanceActions = new ArrayList<AtomicBehaviour>();
	}
	
	public void dispatchAction(AtomicBehaviour action) {
		if (action instanceof DistanceSensible) {
			actContext.add(action);
			// Position comes from Utils_old.getCoords, which returns three coordinates, or {0, 0,
			// 0} for a null position.
			grid.moveTo(action, Utils_old.getCoords(action.getShape().getDiscretePosition()));
		} else
			nonDistanceActions.add(action);
	}
	
	public void runActions() {
		// execute distance-sensible actions
	    Iterator<Object> it = actContext.getObjects(DistanceSensible.class).iterator();
	    while (it.hasNext()) {
	    	DistanceSensible currentAction = (DistanceSensible) it.next();
	    	BasicShape s = currentAction.getShape();
	    	
	    	if (currentAction.isOutput() && !s.isBehaviourPerformed()) {
	    		GridPoint pt = grid.getLocation(currentAction);
	    		DistanceSensible otherAction = getBestNeighbour(pt, currentAction.getExtent(), currentAction);
    			if (otherAction != null) {
    				// The mutual link lets each side's behaviour reach its partner during
    				// execution and is cleared right after, on success or failure.
    				currentAction.setSynchronizingAction(otherAction);
    				otherAction.setSynchronizingAction(currentAction);
    				BasicShape s2 = otherAction.getShape();
    				int res1 = s.executeBehaviour(currentAction);
    				int res2 = s2.executeBehaviour(otherAction);
    				// Both results must be 1; then the shapes are excluded from later pairing and
    				// the output action leaves the context.
    				if (res1 == 1 && res2 == 1) {
    					s.setBehaviourPerformed(true);
    					s2.setBehaviourPerformed(true);
    					it.remove();
    					actContext.remove(currentAction);
    				}
		    		
    			currentAction.setSynchronizingAction(null);
    			otherAction.setSynchronizingAction(null);
    			}
	    	}
	    }
	    
		// execute non-distance-sensible-actions (+ delays)
	    SimUtilities.shuffle(nonDistanceActions, RandomHelper.getUniform());
	    for (AtomicBehaviour action: nonDistanceActions) {
	    	BasicShape s = action.getShape();
	    	// A Delay executes on every call, while any other action executes only until its shape
	    	// is marked performed.
	    	if (action instanceof Delay)
	    		s.executeBehaviour(action);
	    	else if (!s.isBehaviourPerformed()){
	    		int result = s.executeBehaviour(action);
	    		if (result == 1)
	    			s.setBehaviourPerformed(true);
	    	}
	    }
	}
	
	public void reset() {
		actContext.clear();
		nonDistanceActions = new ArrayList<AtomicBehaviour>();
	}
	
	// returns a compatible action of a neighbouring particle within the extent,
	// chosen by BestDistanceAction according to its distance from the particle
	// (if there is such). Returns null otherwise
	private DistanceSensible getBestNeighbour (GridPoint pt, GridPoint extent, DistanceSensible currentAction) {
		BestDistanceAction retVal = new BestDistanceAction();
		// Example: extent (1, 1, 1) scans 3 x 3 x 3 = 27 cells, including the own cell at offset
		// (0, 0, 0) with distance 0, and a corner offset (1, 1, 1) gets distance sqrt(3), about
		// 1.732.
		int x = Math.abs(extent.getX()), y = Math.abs(extent.getY()), z = Math.abs(extent.getZ());
		int x1 = pt.getX(), y1 = pt.getY(), z1 = pt.getZ();
		for (int i = -x; i <= x; i++)
			for (int j = -y; j <= y; j++)
				for (int k = -z; k <= z; k++) {
					// A SpatialException for a cell skips just that cell.
					try {
						for (Object o: grid.getObjectsAt(new int[]{x1+i, y1+j, z1+k})) {
							DistanceSensible act = (DistanceSensible) o;
							if (currentAction.isCompatibleWith(act) && !act.getShape().isBehaviourPerformed())
								retVal.add(act, Utils_old.vectorIntensity(new NdPoint(new double[]{i, j, k})));
						}
					} catch(SpatialException e) {}
				}
		return retVal.getBest();
	}
}
