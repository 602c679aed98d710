package solnelor;

import java.awt.Color;

import repast.simphony.visualizationOGL2D.DefaultStyleOGL2D;

import solnelor.boneremodelling.Osteoclast;

/**
 * This class extends the visualization 2D style in order to provide different style for agents.
 * 
 * 
 */
public class AgentStyle2D extends DefaultStyleOGL2D{

	/**
	 * Instantiates the class.
	 */
	public AgentStyle2D(){
		super();	
	}
	
	/**
	 * Only BasicShape carries a 2D colour; any other object gets null.
	 */
	public Color getColor(Object obj) {
		if(obj instanceof BasicShape){
			BasicShape body = (BasicShape)obj;
			return body.getColor2d();
		}
		return null;
	}
	
	/**
	 * Osteoclasts are drawn at twice the default size.
	 */
	public float getScale(Object obj){
		if(obj instanceof Osteoclast){
			return 2.f;
		}
		return 1.f;
	}
}
