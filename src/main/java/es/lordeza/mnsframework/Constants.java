/*
 * Shared keys: the name of the language-change notification and the key of the language setting.
 */
package es.lordeza.mnsframework;

public class Constants {
	public static final String NOTIFICATION_LANGUAGE_CHANGED = "notificationLanguageChanged";
	public static final String LANGUAGE_SETTING = "language";
}
