/* Stand-in for the Repast Simphony toolkit, which no registry serves: the host's part that loads
 * the model's parameters, builds BRContext and runs its schedule, printing the model's outputs. */
package repast.simphony.runtime;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.schedule.Schedule;
import repast.simphony.parameter.Parameters;
import solnelor.boneremodelling.BRContext;

public class Runner {

	/**
	 * Arguments: the parameters file and the number of ticks to run at most.
	 */
	public static void main(String[] args) throws Exception {
		run(args[0], Integer.parseInt(args[1]), System.out);
	}

	/**
	 * Runs ticks until the model ends the run or the count is reached, a line of outputs a tick.
	 */
	public static BRContext run(String parametersFile, int ticks, PrintStream out) throws Exception {
		Schedule schedule = new Schedule();
		RunEnvironment.init(schedule, readParameters(parametersFile));
		BRContext context = new BRContext();
		context.build(context);
		out.println("tick\tosteocytes\tactiveOc\tactiveOb\tformed\tabsorbed\tRANKLavg\tcumFormation\tcumResorption\tboneMass");
		while (!RunEnvironment.getInstance().isEnded() && schedule.getTickCount() < ticks) {
			schedule.execute(context);
			out.printf("%.0f\t%d\t%d\t%d\t%.3f\t%.3f\t%.4f\t%.3f\t%.3f\t%.3f%n", schedule.getTickCount(),
					context.getOsteocyteCount(), context.getActOsteoclastCount(), context.getActOsteoblastCount(),
					context.getBoneFormed(), context.getBoneAbsorbed(), context.getRANKLavg(),
					BRContext.getCumulativeFormation(), BRContext.getCumulativeResorption(), BRContext.getBoneMass());
		}
		return context;
	}

	/**
	 * Reads each parameter element's name, type (double, int or String) and default value.
	 */
	static Parameters readParameters(String file) throws Exception {
		Map<String, Object> values = new HashMap<String, Object>();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
				.getElementsByTagName("parameter");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element p = (Element) nodes.item(i);
			String value = p.getAttribute("defaultValue");
			switch (p.getAttribute("type")) {
			case "double": values.put(p.getAttribute("name"), Double.valueOf(value)); break;
			case "int": values.put(p.getAttribute("name"), Integer.valueOf(value)); break;
			// Any other type, boolean included, stays a String here; Repast Simphony gives a
			// Boolean.
			default: values.put(p.getAttribute("name"), value);
			}
		}
		return new Parameters(values);
	}
}
