package es.lordeza.hcsc01;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import es.lordeza.kheiron.masters.activities.SplashActivity;
import es.lordeza.kheiron.minigames.models.MiniGameDto;
import es.lordeza.kheiron.sections.activities.SectionActivity;
import es.lordeza.kheiron.sections.models.SectionDto;
import es.lordeza.kheiron.test.models.QuestionDto;
import es.lordeza.kheiron.test.models.TestStorageDto;
import es.lordeza.mnsframework.MyApp;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the host's part, as Android would: starts SplashActivity, lets time pass, creates each
 * activity the app starts (pausing the one before and destroying it when it finished), and taps
 * views. Between tests it drops the app's singletons, which live as long as the process.
 */
public class AppHost extends ExternalResource {

	/**
	 * Each class keeps its singleton in a static field named instance; reset nulls them all so
	 * each test starts a fresh app. A renamed class or field makes setStatic throw.
	 */
	private static final String[] SINGLETONS = {
			"es.lordeza.mnsframework.SettingsManager", "es.lordeza.mnsframework.NotificationCenter",
			"es.lordeza.kheiron.masters.managers.KheironManager", "es.lordeza.kheiron.common.managers.TimesManager",
			"es.lordeza.kheiron.common.managers.VariablesManager", "es.lordeza.kheiron.sections.managers.SectionResourceManager",
			"es.lordeza.kheiron.sections.managers.SectionsContext", "es.lordeza.kheiron.sections.managers.UserDataSectionManager",
			"es.lordeza.kheiron.test.managers.TestResourceManager", "es.lordeza.kheiron.test.managers.TestsContext",
			"es.lordeza.kheiron.test.managers.UserDataTestManager", "es.lordeza.kheiron.minigames.managers.MiniGameResourceManager",
			"es.lordeza.kheiron.minigames.managers.MiniGamesContext" };

	private ActivityController<? extends Activity> current;

	/**
	 * Robolectric's media player shadow needs media info for every data source it is given; this
	 * provider answers for all of them.
	 */
	@Override
	protected void before() {
		// What a device knows of each audio: it lasts one second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Override
	protected void after() {
		reset();
	}

	/** Drops the app's singletons, as the end of its process would. */
	public static void reset() {
		for (String name : SINGLETONS) {
			setStatic(name, "instance", null);
		}
		// MyApp also holds the current activity statically; clearing it keeps one test from seeing
		// the activity left by the last.
		setStatic(MyApp.class.getName(), "currentActivity", null);
	}

	private static void setStatic(String className, String field, Object value) {
		try {
			Field f = Class.forName(className).getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			// Wrapped unchecked so a bad name in SINGLETONS fails the test at once.
			throw new IllegalStateException(e);
		}
	}

	/** Starts the app at its launcher and lets the splash pass. */
	public Activity start() {
		current = Robolectric.buildActivity(SplashActivity.class).setup();
		// The splash is given 3000 ms of main-looper time before the activities it started are
		// followed.
		return waitFor(3000);
	}

	/** Ends the app's process and starts it again: the singletons go, the stored files stay. */
	public Activity restart() {
		reset();
		// onCreate runs again on the same application object after the singletons are gone, as a
		// new process would; stored files are untouched.
		RuntimeEnvironment.getApplication().onCreate();
		return start();
	}

	/** Lets time pass on the main looper and follows the activities started meanwhile. */
	public Activity waitFor(long millis) {
		// idleFor moves the paused looper's clock on and runs every task that falls due meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return follow();
	}

	/** Creates the activities that the app has asked for, one after another. */
	public Activity follow() {
		// Runs queued tasks first, since a startActivity may still be waiting on the looper.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Lifecycle order as on a device: the old activity pauses, the new one is created and
			// resumed, the old one stops, and it is destroyed only when it is finishing.
			ActivityController<? extends Activity> previous = current;
			previous.pause();
			current = Robolectric.buildActivity(activityClass(intent), intent).setup();
			previous.stop();
			if (previous.get().isFinishing())
				previous.destroy();
			// Lets the new activity's posted work run, so an activity it starts at once is caught
			// by the next turn of the loop.
			shadowOf(Looper.getMainLooper()).idle();
		}
		draw();
		return current.get();
	}

	/** The screen's draw pass, which a device makes after each change. */
	private void draw() {
		View screen = current.get().getWindow().getDecorView();
		// Before the first layout the window has no size, and createBitmap throws on a zero width
		// or height.
		if (screen.getWidth() > 0 && screen.getHeight() > 0)
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		// Runs what the draw pass posted, such as work waiting for a measured size.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// Only explicit intents work here; an intent with no component has no class name to
			// load.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity activity() {
		return current.get();
	}

	public ActivityController<? extends Activity> controller() {
		return current;
	}

	/**
	 * Taps a view of the current screen, named by its id or its text, as a touch would: a disabled or
	 * hidden view takes no tap. "back" presses back, and "next" and "previous" swipe a section.
	 */
	public Activity tap(String name) {
		Activity activity = activity();
		if (name.equals("back")) {
			activity.onBackPressed();
		} else if (name.equals("next") || name.equals("previous")) {
			// "next" swipes leftwards from x 300 to 10, "previous" rightwards from 10 to 300, both
			// with an x velocity of 1000.
			float from = name.equals("next") ? 300 : 10;
			float to = name.equals("next") ? 10 : 300;
			((SectionActivity) activity).onFling(touch(from), touch(to), 1000, 0);
		} else {
			View view = find(name);
			if (view == null)
				throw new IllegalArgumentException("No view \"" + name + "\" on " + activity.getClass().getSimpleName());
			// A disabled or hidden view is reported and skipped rather than failing, as a real
			// touch would do nothing.
			if (view.isEnabled() && view.isShown())
				view.performClick();
			else
				System.out.println("-- " + name + (view.isEnabled() ? " is not shown" : " is disabled") + ": not tapped");
		}
		return follow();
	}

	private static MotionEvent touch(float x) {
		// Only x differs between the two events; both are ACTION_MOVE at y 100 with time 0.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0);
	}

	/** A shown view with that id name, or else the last shown text view with that text. */
	public View find(String name) {
		Activity activity = activity();
		// getIdentifier returns 0 for an unknown id name, and then the text search decides.
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View view = id != 0 ? activity.findViewById(id) : null;
		return view != null ? view : findText(activity.getWindow().getDecorView(), name);
	}

	private static View findText(View view, String text) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are searched last to first, so when several views show the same text the
			// last one wins.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = findText(group.getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		// contentEquals compares any CharSequence, so styled text matches too.
		return view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? view : null;
	}

	/** What the current screen shows: its activity, its content id, its texts and its buttons. */
	public String screen() {
		Activity activity = activity();
		StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName());
		Bundle extras = activity.getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("IntentExtraKeySection"))
				out.append(" section ").append(((SectionDto) extras.getSerializable("IntentExtraKeySection")).getId());
			if (extras.containsKey("IntentExtraKeyMiniGame"))
				out.append(" mini game ").append(((MiniGameDto) extras.getSerializable("IntentExtraKeyMiniGame")).getId());
			if (extras.containsKey("IntentExtraKeyTestStorage")) {
				out.append(" test ").append(((TestStorageDto) extras.getSerializable("IntentExtraKeyTestStorage")).getId());
				// readField gives null when no class in the hierarchy has currentQuestion, which
				// prints as "-".
				QuestionDto question = (QuestionDto) readField(activity, "currentQuestion");
				out.append(" question ").append(question == null ? "-" : question.getId());
			}
		}
		out.append('\n');
		describe(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	static Object readField(Object target, String field) {
		// getDeclaredField sees only a class's own fields, so each superclass is tried in turn;
		// null when none has it.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// on to the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	private static void describe(View view, StringBuilder out) {
		if (!view.isShown())
			return;
		// Views without an id (View.NO_ID is -1) get no name.
		String id = view.getId() > 0 ? idName(view) : "";
		String state = view.isEnabled() ? "" : " (disabled)";
		// Order matters: Button extends TextView and ImageButton extends ImageView, so each
		// subclass must be checked before its parent.
		if (view instanceof Button)
			out.append("  button ").append(id).append(" \"").append(((Button) view).getText()).append('"').append(state).append('\n');
		else if (view instanceof TextView)
			out.append("  text ").append(id).append(" \"").append(((TextView) view).getText()).append("\"\n");
		else if (view instanceof ImageButton)
			out.append("  button ").append(id).append(' ').append(colour((ImageView) view)).append(state).append('\n');
		else if (view instanceof ImageView)
			out.append("  image ").append(id).append(' ').append(colour((ImageView) view)).append('\n');
		else if (view.getBackground() instanceof BitmapDrawable)
			out.append("  image ").append(id).append(' ').append(colour(view.getBackground())).append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				describe(group.getChildAt(i), out);
		}
	}

	/** The colour of an image view's picture, at the middle of its left edge, which tells the placeholders apart. */
	public static String colour(ImageView view) {
		return colour(view.getDrawable());
	}

	private static String colour(Drawable drawable) {
		if (!(drawable instanceof BitmapDrawable))
			return "(empty)";
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// Reads pixel x 4 at half height and masks out alpha, e.g. 0xFFE3F2FD prints "#E3F2FD"; a
		// bitmap under 5 px wide makes getPixel throw.
		return String.format("#%06X", bitmap.getPixel(4, bitmap.getHeight() / 2) & 0xFFFFFF);
	}

	private static String idName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			// Generated ids have no entry name, so the raw number is shown instead.
			return "#" + view.getId();
		}
	}
}
