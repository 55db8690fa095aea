/*
 * Robolectric tests of sections: navigation by buttons, back and automatic next, texts, fonts,
 * images and animations, visits that unlock buttons and survive restarts, variables that choose
 * image names, and the language setting. Each test starts the app with AppHost, taps views by id
 * and checks texts, image colours and the first line of the screen dump, which names the activity
 * and the section.
 */
package es.lordeza.hcsc01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import es.lordeza.kheiron.R;
import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.masters.managers.KheironManager;
import es.lordeza.kheiron.sections.managers.UserDataSectionManager;
import es.lordeza.kheiron.test.activities.TestActivity;
import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	@Rule
	public AppHost host = new AppHost();

	private String text(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	private String colour(String id) {
		return AppHost.colour((ImageView) host.find(id));
	}

	private String section() {
		return host.screen().lines().findFirst().get();
	}

	@Test
	public void showcaseShowsTextsImagesAnimationsAndAudio() {
		host.start();
		host.tap("btnShowcase");

		assertEquals("A literal text, shown as it is", text("textLiteral"));
		assertEquals("A text in its own font", text("textFont"));
		assertEquals("#E53935", colour("imageShape"));
		MediaPlayer player = (MediaPlayer) AppHost.readField(host.activity(), "currentMediaPlayer");
		assertTrue(player.isPlaying());
		// frames of 0.5 s and "short" (0.5 s in times.xml); the last one stays, the gif loops
		assertEquals("#FDD835", colour("imageAnimated"));
		assertEquals("#FDD835", colour("imageGif"));
		assertEquals("Hello", text("textAnimated"));
		host.waitFor(500);
		// At 0.5 s the image moves to its second frame and the gif to its next.
		assertEquals("#FB8C00", colour("imageAnimated"));
		assertEquals("#8E24AA", colour("imageGif"));
		host.waitFor(500);
		assertEquals("#8E24AA", colour("imageAnimated"));
		assertEquals("#FDD835", colour("imageGif"));
		assertEquals("Welcome", text("textAnimated"));
		// Three seconds on, the image still holds its last frame while the text has looped back to
		// Hello.
		host.waitFor(3000);
		assertEquals("#8E24AA", colour("imageAnimated"));
		assertEquals("Hello", text("textAnimated"));
	}

	@Test
	public void animationsRestartedBeforeTheirNextFrameKeepTheirPace() {
		host.start();
		host.tap("btnShowcase");
		host.waitFor(200);

		// Pausing and resuming at 0.2 s keeps the timers' progress instead of starting them from
		// zero.
		host.controller().pause().resume();

		// started again at 0.2 s: the image's next frame is due at 0.7 s, the text's at 1.2 s
		host.waitFor(400);
		// At 0.6 s, before the 0.7 s frame, the image still shows its first colour; at 1.1 s,
		// before 1.2 s, the text still reads Hello.
		assertEquals("#FDD835", colour("imageAnimated"));
		host.waitFor(500);
		assertEquals("Hello", text("textAnimated"));
	}

	@Test
	public void textWithAFontUsesTheFontFromAssets() {
		host.start();
		host.tap("btnShowcase");

		Typeface font = ((TextView) host.find("textFont")).getTypeface();
		assertNotNull(font);
		// The font is neither the default typeface nor the literal text's one, so it comes from
		// the named asset font.
		assertNotEquals(Typeface.DEFAULT, font);
		assertNotEquals(font, ((TextView) host.find("textLiteral")).getTypeface());
	}

	@Test
	public void buttonsAndSwipesNavigate() {
		Activity main = host.start();
		host.tap("btnShowcase");
		// animation="right"
		assertEquals(R.anim.push_left_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		// The previous section's activity is finished once the new one starts.
		assertTrue(main.isFinishing());
		assertEquals("== SectionActivity section showcase", section());

		// next and previous move between showcase and gallery.
		host.tap("next");
		assertEquals("== SectionActivity section gallery", section());
		host.tap("previous");
		assertEquals("== SectionActivity section showcase", section());
		host.tap("next");
		// the gallery's next is a test
		assertEquals(TestActivity.class, host.tap("next").getClass());
	}

	@Test
	public void backGoesToTheCloseSectionAndAutoNextFollowsTheAudio() {
		host.start();
		host.tap("btnShowcase");
		host.tap("back");
		assertEquals("== SectionActivity section main", section());

		host.tap("btnStory");
		assertEquals("== SectionActivity section story", section());
		// story moves on by itself once its audio ends, within 1.1 s here, to the secret section.
		host.waitFor(1100);
		assertEquals("== SectionActivity section secret", section());
		// without a closeSection back does nothing
		host.tap("back");
		assertEquals("== SectionActivity section secret", section());
	}

	@Test
	public void unknownSectionChangesNothing() {
		Activity main = host.start();

		// An unknown id starts nothing, and the current activity stays current and is not
		// finished.
		KheironManager.getInstance().goToSection("nowhere", null);

		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(main.isFinishing());
		assertSame(main, MyApp.getCurrentActivity());
	}

	@Test
	public void gatedButtonOpensOnceItsSectionIsVisitedAndAcrossARestart() {
		host.start();
		// btnSecret stays disabled and grey until showcase is visited; back on main it is enabled
		// and purple.
		assertFalse(host.find("btnSecret").isEnabled());
		assertEquals("#BDBDBD", colour("btnSecret"));

		host.tap("btnShowcase");
		host.tap("btnHome");
		assertTrue(host.find("btnSecret").isEnabled());
		assertEquals("#6A1B9A", colour("btnSecret"));

		// The visit is stored, so the button stays open after a restart.
		host.restart();
		assertTrue(host.find("btnSecret").isEnabled());
		host.tap("btnSecret");
		assertEquals("== SectionActivity section secret", section());
	}

	@Test
	public void markingAVisitKeepsTheVisitsStoredBefore() {
		host.start();
		host.tap("btnShowcase");
		host.restart();

		// a new run that marks a section before it asks about any
		AppHost.reset();
		// Marking secret first must keep showcase, visited in the previous run.
		UserDataSectionManager.getInstance().markSectionAsVisited("secret");
		AppHost.reset();

		assertTrue(UserDataSectionManager.getInstance().isSectionVisited("showcase"));
		assertTrue(UserDataSectionManager.getInstance().isSectionVisited("secret"));
	}

	@Test
	public void variableSetByAButtonNamesTheImageOnTheNextScreen() {
		host.start();
		host.tap("btnShowcase");
		assertEquals("#E53935", colour("imageShape"));
		host.tap("btnHome");

		// btnGreen stores green under the color setting, and the showcase image name picks that
		// value up, turning red into green.
		host.tap("btnGreen");

		assertEquals("green", SettingsManager.getInstance().getSetting("color"));
		assertEquals("#43A047", colour("imageShape"));
	}

	@Test
	public void languagesSectionSwitchesTheStringsOfTheNextScreen() {
		host.start();
		host.tap("btnLanguages");
		assertEquals(LanguagesActivity.class, host.activity().getClass());

		// button1 switches the strings of the screens that follow to Spanish, and button2 switches
		// them back to English.
		host.tap("button1");
		assertEquals("Menú principal", text("textTitle"));
		host.tap("btnLanguages");
		assertEquals("Elige un idioma", text("textTitle"));

		host.tap("button2");
		assertEquals("Main menu", text("textTitle"));
	}

	@Test
	public void imageSelectorChangesTheImageOnTheSameScreen() {
		host.start();
		Activity selector = host.tap("btnImages");
		assertEquals(ImageSelectorActivity.class, selector.getClass());
		assertEquals("#E53935", colour("imageShape"));

		// Buttons here set the variable and rebuild the images in the same activity, with no new
		// screen.
		host.tap("btnBlue");
		assertSame(selector, host.activity());
		assertEquals("#1E88E5", colour("imageShape"));
		host.tap("btnGreen");
		assertEquals("#43A047", colour("imageShape"));
	}

	@Test
	public void timesManagerAppliesTheSavedLanguage() {
		// Only the language setting is saved; getting the TimesManager instance applies it to the
		// app's locale.
		SettingsManager.getInstance().setSetting("language", "es");

		TimesManager.getInstance();

		assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
	}
}
