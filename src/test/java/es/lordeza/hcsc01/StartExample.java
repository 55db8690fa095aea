package es.lordeza.hcsc01;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: the splash, then the main section, then the taps
 * given in the "taps" property (comma separated: view ids or texts, back, next, previous, wait, restart),
 * printing each screen. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Rule
	public AppHost host = new AppHost();

	@Test
	public void start() {
		// Prints the first screen, then the screen after each tap.
		host.start();
		System.out.println(host.screen());
		// With no property, the split gives one empty entry, which is skipped. Wait advances 3 s.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isBlank())
				continue;
			System.out.println("-- tap " + tap.trim());
			if (tap.trim().equals("wait"))
				host.waitFor(3000);
			else if (tap.trim().equals("restart"))
				host.restart();
			else
				host.tap(tap.trim());
			System.out.println(host.screen());
		}
	}
}
