/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.engine.schedule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runs the method at tick start, then every interval ticks if interval is above 0. Methods due
 * at one tick run by priority, highest first; END is the highest.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ScheduledMethod {

	/**
	 * A start of END never comes due here; Repast Simphony runs such methods when the run ends.
	 */
	double END = Double.POSITIVE_INFINITY;

	double start();

	double interval() default 0;

	double priority() default 0;
}
