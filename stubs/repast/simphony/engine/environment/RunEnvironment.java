/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
package repast.simphony.engine.environment;

import repast.simphony.engine.schedule.Schedule;
import repast.simphony.parameter.Parameters;

/**
 * The current run: its parameters, its schedule and whether the model has ended it.
 */
public class RunEnvironment {

	private static RunEnvironment instance;

	private final Schedule schedule;
	private final Parameters parameters;
	private boolean ended;

	private RunEnvironment(Schedule schedule, Parameters parameters) {
		this.schedule = schedule;
		this.parameters = parameters;
	}

	public static void init(Schedule schedule, Parameters parameters) {
		instance = new RunEnvironment(schedule, parameters);
	}

	public static RunEnvironment getInstance() {
		return instance;
	}

	public Parameters getParameters() {
		return parameters;
	}

	public Schedule getCurrentSchedule() {
		return schedule;
	}

	public void endRun() {
		ended = true;
	}

	public boolean isEnded() {
		return ended;
	}
}
