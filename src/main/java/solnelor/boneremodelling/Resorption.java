/*
 * Behaviour step that erodes bone. Each perform lowers the BoneMass value layer by resorptionRate
 * in a 5 by 5 square around the osteoclast's position. It adds the amount removed to
 * BRContext.boneAbsorbed and marks the osteoclast active.
 */
package solnelor.boneremodelling;

import java.util.Iterator;

import repast.simphony.space.SpatialException;
import repast.simphony.valueLayer.GridValueLayer;

import solnelor.BasicShape;
import solnelor.Utils;
import solnelor.behaviour.AtomicBehaviour;

public class Resorption extends AtomicBehaviour {

	private Osteoclast oc;
	private int radius;
	
	public Resorption(Osteoclast oc) {
		this.oc = oc;
		this.radius = 2;
	}
	@Override
	public int perform(Iterator<Integer> path) {
		GridValueLayer vl = (GridValueLayer)oc.getContext().getValueLayer("BoneMass");
		double[] coords = Utils.continuize(oc.getDiscretePosition()).toDoubleArray(null);
		double value;
		double newvalue;
		double decrement = ParametersManager.getBoneResorption();
		int[] pos = oc.getDiscretePosition().toIntArray(null);
		for(int i = -radius; i <= radius; i++) {
			for(int j = -radius; j <= radius; j++) {
				try {
					// A cell whose access throws SpatialException is skipped, and the other cells
					// are still updated.
					value = vl.get(new double[]{coords[0]+i, coords[1]+j});
					// Clamped at zero, so only the mass actually present is counted: a value of
					// 0.3 with a decrement of 0.5 adds 0.3, not 0.5.
					newvalue = Math.max(0, value - decrement);
					BRContext.boneAbsorbed += value - newvalue;
					vl.set(newvalue, new int[]{pos[0]+i, pos[1]+j});
				} catch(SpatialException se) {}
			}
		}
		oc.setActive(true);
		return 1;
	}

	@Override
	public boolean canPerform() {
		return true;
	}

	@Override
	public BasicShape getShape() {
		return oc;
	}

	@Override
	public Object clone() {
		return new Resorption(oc);
	}

}
