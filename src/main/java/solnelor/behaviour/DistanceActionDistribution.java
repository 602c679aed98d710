package solnelor.behaviour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import repast.simphony.random.RandomHelper;

/**
 * Scores distance-sensible actions and then hands them out one per getNext call, lowest score
 * first. It returns null once all have been returned.
 */
public class DistanceActionDistribution {
	private List<DistanceSensible> actions;
	private List<Double> values;
	private Double[] sorted;
	private int currentIndex;
	
	public DistanceActionDistribution(){
		actions = new ArrayList<DistanceSensible>();
		values = new ArrayList<Double>();
		currentIndex = -1;
	}
	
	public void add(DistanceSensible action, double distance){
		double priority = action.getChannel().getPriority();
		//the priority is perturbed by a random value in [-0.05, 0.05]
		double probability = (priority + RandomHelper.getUniform().nextDoubleFromTo(-0.05,0.05))/(distance+1);
		
		// For example, priority 1 at distance 3 with zero noise scores 1/4 = 0.25. A nearer action
		// or a higher priority raises the score.
		actions.add(action);
		values.add(probability);
	}
	
	public DistanceSensible getNext(){
		DistanceSensible ret = null;
		
		// The order is sorted only on the first call, so actions added later are never handed out.
		if(currentIndex==-1){
			sorted = new Double[values.size()];
			sorted = values.toArray(sorted);
			Arrays.sort(sorted);
			currentIndex = 0;
		}
		
		if(currentIndex < sorted.length){
			int index = values.indexOf(sorted[currentIndex]);
			ret = actions.get(index);
			currentIndex++;
		}
		
		return ret;
	}
}
