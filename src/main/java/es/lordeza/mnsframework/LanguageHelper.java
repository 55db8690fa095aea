/*
 * setLanguage stores a language code and broadcasts it. setResourceLanguage applies a code to the
 * app's resources, and observers such as MyBaseActivity call it when they receive that broadcast.
 */
package es.lordeza.mnsframework;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageHelper {

	/**
	 * The code is lowercased with Locale.US, so "EN" becomes "en" whatever the device locale is.
	 */
	public static void setResourceLanguage(String language)
	{
		Resources res = MyApp.getAppContext().getResources();
        // get display metrics
        DisplayMetrics dm = res.getDisplayMetrics();
        // get parameters for configuration
        Configuration conf = res.getConfiguration();
        // set language
        conf.locale = new Locale(language.toLowerCase(Locale.US));
        // update the configuration
        res.updateConfiguration(conf, dm);
	}
	
	public static void setLanguage(String language)
	{
		// The setting is stored before the notification goes out, so an activity created later
		// also picks up the new language.
		SettingsManager.getInstance().setSetting(Constants.LANGUAGE_SETTING, language);
		NotificationCenter.getInstance().postNotification(Constants.NOTIFICATION_LANGUAGE_CHANGED, language);
	}
}
