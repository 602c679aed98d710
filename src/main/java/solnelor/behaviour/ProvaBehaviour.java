/*
 * Builds a Choice of a looping 3.4 delay and a 4.6 delay sequence, sets its paths from an empty
 * root, and prints its enabled actions ten times without performing them.
 */
package solnelor.behaviour;

import java.util.ArrayList;
import java.util.Set;

public class ProvaBehaviour {
	
	public static void main(String args[]){
		try{
		Choice c = new Choice(new Recursion(new Delay(3.4, null)),new Sequence(new Delay(4.6, null)));
		
		c.initPath(new ArrayList<Integer>());
		
		for(int i=0;i<10;i++){
			Set<AtomicBehaviour> enabled = c.getEnabledActions();
			
			for(AtomicBehaviour b : enabled){
				System.out.println(b.toString());
			}
		}
	
	}catch(BehaviourException e){
		e.printStackTrace();
	}
	}
}
