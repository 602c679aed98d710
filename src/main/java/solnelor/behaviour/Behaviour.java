/*
 * Behaviours perform by consuming an integer path iterator, return an int, clone and keep a path.
 */
package solnelor.behaviour;

import java.util.Iterator;
import java.util.List;

public interface Behaviour extends Cloneable{
	public int perform(Iterator<Integer> path);
	public Object clone();
	public List<Integer> getPath();
	public void initPath(List<Integer> parentPath);
}
