package solnelor.boneremodelling;

import java.util.ArrayList;
import java.util.List;

import repast.simphony.random.RandomHelper;
import repast.simphony.util.SimUtilities;

import solnelor.behaviour.DistanceSensible;

/**
 * Filters most probable action in cells environment, based on closeness to
 * current environment.
 * 
 */
public class BestDistanceAction {
	
	private double bestScore;
	private List<DistanceSensible> actions;
	
	
	public BestDistanceAction(){
		// Double.MIN_VALUE is the smallest positive double, so any positive score beats the
		// initial value.
		this.bestScore = Double.MIN_VALUE;
		this.actions = new ArrayList<DistanceSensible>();
	}
	
	/**
	 * Puts an action and its score in the list, if necessary.
	 * @param action the action to be put into the list.
	 * @param distance the distance to the attractor of the action.
	 */
	public void add(DistanceSensible action, double distance){

		//non-linear exponential score based on distance
		double score = BRContext.reg.getExponential().nextDouble((distance+0.1)/action.getChannel().getPriority());
		
		// Equal scores are kept together so getBest can break ties at random.
		if (score == this.bestScore) {
			this.actions.add(action);
		} else if (score > this.bestScore) {
			this.bestScore = score;
			this.actions.clear();
			this.actions.add(action);
		}
	}
	
	/**
	 * Gets the best distance action, if any.
	 */
	public DistanceSensible getBest() {
		if (this.actions.size() > 0) {
			// Shuffling picks uniformly among tied actions; null is returned when none were added.
			SimUtilities.shuffle(this.actions, RandomHelper.getUniform());
			return this.actions.get(0);
		} else {
			return null;
		}
	}
}
