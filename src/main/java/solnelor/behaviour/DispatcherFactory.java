package solnelor.behaviour;

import solnelor.ActionsContext;
import solnelor.boneremodelling.BRActionDispatcher;

/**
 * Keeps one shared dispatcher and actions context in static fields. The constructor sets the
 * context, and the first getDispatcher or getBRDispatcher call builds the dispatcher from it, so
 * the constructor must run first.
 */
public class DispatcherFactory{
	private static ActionDispatcher dispatcher;
	private static ActionsContext actContext;
	
	public DispatcherFactory(ActionsContext actContext){
		DispatcherFactory.actContext = actContext;
	}
	public static ActionDispatcher getDispatcher(){
		if(dispatcher==null)
			dispatcher = new ActionDispatcher(actContext);
		return dispatcher;
	}
	
	public static BRActionDispatcher getBRDispatcher(){
		if(dispatcher==null)
			dispatcher = new BRActionDispatcher(actContext);
		return (BRActionDispatcher)dispatcher;
	}
	public static ActionsContext getActionsContext(){
		return DispatcherFactory.actContext;
	}
}
