/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.engine.schedule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scheduled methods of a context and of its agents, one tick a call.
 */
public class Schedule {

	private double tick;
	private final Map<Class<?>, List<Method>> scheduled = new HashMap<Class<?>, List<Method>>();

	public double getTickCount() {
		return tick;
	}

	/**
	 * Runs the next tick: the due methods of the context and of the agents it holds when the tick
	 * starts, highest priority first; equal priorities run the context's first, then the agents'
	 * in the order they were added, each object's by method name.
	 */
	public void execute(Iterable<?> context) {
		tick++;
		List<Object> objects = new ArrayList<Object>();
		objects.add(context);
		for (Object agent : context)
			objects.add(agent);
		// Equal priorities run in this fixed order here, where Repast Simphony shuffles actions of
		// equal priority.
		List<Object[]> due = new ArrayList<Object[]>();
		for (Object o : objects)
			for (Method m : scheduledMethods(o.getClass())) {
				ScheduledMethod s = m.getAnnotation(ScheduledMethod.class);
				double since = tick - s.start();
				if (since == 0 || (since > 0 && s.interval() > 0 && since % s.interval() == 0))
					due.add(new Object[]{o, m});
			}
		// The sort is stable, so equal priorities keep the order above.
		due.sort(Comparator.comparingDouble(d -> -((Method) d[1]).getAnnotation(ScheduledMethod.class).priority()));
		for (Object[] d : due) {
			try {
				((Method) d[1]).invoke(d[0]);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private List<Method> scheduledMethods(Class<?> clazz) {
		return scheduled.computeIfAbsent(clazz, c -> {
			List<Method> ret = new ArrayList<Method>();
			for (Method m : c.getMethods())
				if (m.isAnnotationPresent(ScheduledMethod.class))
					ret.add(m);
			ret.sort(Comparator.comparing(Method::getName));
			return ret;
		});
	}
}
