/*
 * Checks the app's start under Robolectric, with the AppHost rule running it. It confirms that the
 * splash leads to a SectionActivity titled "Main menu" and that KheironManager has the app's
 * section and test activity classes registered. It also checks that the splash waits for the
 * splashDuration setting before it starts the section. Last, it checks that
 * LanguageHelper.setLanguage updates both the stored language setting and the locale of the open
 * activity.
 */
package es.lordeza.hcsc01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import es.lordeza.kheiron.masters.activities.SplashActivity;
import es.lordeza.kheiron.masters.managers.KheironManager;
import es.lordeza.kheiron.sections.activities.SectionActivity;
import es.lordeza.mnsframework.LanguageHelper;
import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.SettingsManager;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public AppHost host = new AppHost();

	@Test
	public void splashOpensTheMainSectionWithTheAppsClassesRegistered() {
		Activity main = host.start();

		assertEquals(SectionActivity.class, main.getClass());
		assertEquals("Main menu", ((TextView) host.find("textTitle")).getText().toString());
		assertSame(main, MyApp.getCurrentActivity());
		KheironManager kheiron = KheironManager.getInstance();
		// Each section or test key must already map to its app class by the time the main section
		// is shown, so registration has to happen during start.
		assertEquals(LanguagesActivity.class, kheiron.getSectionActivityClass("sectionLanguages"));
		assertEquals(ImageSelectorActivity.class, kheiron.getSectionActivityClass("sectionImage"));
		assertEquals(TestSubclassActivity.class, kheiron.getTestActivityClass("myTestSubclass"));
	}

	@Test
	public void splashWaitsForTheDurationInSettings() {
		SettingsManager settings = SettingsManager.getInstance();
		assertEquals("main", settings.getSetting("mainSection"));
		assertTrue(settings.getBSetting("useSplash"));
		// The idle steps below are chosen around this 2000 ms value, so changing the setting means
		// changing them too.
		assertEquals(2000, (int) settings.getIntegerSetting("splashDuration"));

		Robolectric.buildActivity(SplashActivity.class).setup();
		// 1900 ms is still short of the 2000 ms duration, so no activity may have started yet. The
		// next 200 ms brings the total to 2100, which is past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// getNextStartedActivity hands back each recorded start once, so the earlier null only
		// proves that nothing had started by 1900 ms.
		assertEquals(SectionActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void languageChangeReachesTheOpenActivity() {
		Activity main = host.start();

		LanguageHelper.setLanguage("es");

		assertEquals("es", SettingsManager.getInstance().getSetting("language"));
		assertEquals("es", main.getResources().getConfiguration().locale.getLanguage());
		// Switching back to English shows that the change reaches the activity on every call, not
		// only the first one.
		LanguageHelper.setLanguage("en");
		assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
	}
}
