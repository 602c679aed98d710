/*
 * Captures what ProvaBehaviour.main prints by swapping System.out, restores the stream in finally
 * even if main throws, and expects twenty lines, ten for each delay.
 */
package solnelor.behaviour;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProvaBehaviourTest {

	@Test
	void composedBehaviourOffersBothDelaysTenTimes() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ProvaBehaviour.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \\R matches any line break, so the line count holds on every platform.
		List<String> lines = Arrays.asList(printed.toString().trim().split("\\R"));
		assertEquals(20, lines.size());
		assertEquals(10, Collections.frequency(lines, "e(3.4)"));
		assertEquals(10, Collections.frequency(lines, "e(4.6)"));
	}
}
