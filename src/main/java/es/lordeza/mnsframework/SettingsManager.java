package es.lordeza.mnsframework;

import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 
 * @brief Manages all the applcation's settings.
 */
public class SettingsManager {

	public final static String xmlSettingsFolderName = "raw";

	public final static String xmlSettingsName = "settings";

	// Singleton
	/**
	 * SettingsManager private static instance
	 */
	private static SettingsManager instance = null;

	// Dynamic settings
	private Settings settings;
	
	/**
	 * Default constructor 
	 *
	 */
	private SettingsManager() {
		// Retrieve all the default static settings using a XML file
		Serializer serializer = new Persister();
		try {
			Class<Settings> settingsClass = Settings.class;

			// The resource is looked up by name at run time, so a missing "settings" file in the
			// raw folder gives an identifier of 0 and openRawResource throws; the exception is
			// only printed and the settings start empty.
			int settingsResourceID = MyApp.getAppContext().getResources().getIdentifier(xmlSettingsName, xmlSettingsFolderName, MyApp.getAppContext().getPackageName());
			try (InputStream inputStream = MyApp.getAppContext().getResources().openRawResource(settingsResourceID)) {
				settings = serializer.read(settingsClass, inputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
			settings = new Settings();
		}
	}

	/**
	 * Retrieve a singleton instance of this class
	 * @return the singleton instance of this class
	 */
	public static synchronized SettingsManager getInstance() {
		// Synchronized on the class so concurrent first calls build only one instance and parse
		// the XML once.
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}

	/**
	 * Test if a setting already exists
	 * @param key the key for searching the setting
	 * @return boolean if the setting exist
	 */
	public boolean existSetting(String key) {

		// A key counts as existing if any of the three typed lookups finds it; a key stored only
		// under another type is not seen by the matching getter.
		boolean exist = settings.getString(key) != null || settings.getBooleanString(key) != null || settings.getInteger(key) != null;
		return exist;
	}

	/**
	 * Retrieve a boolean setting with a default value if is not stored
	 * @param key for the setting
	 * @param defaultValue for the setting
	 * @return the boolean settting
	 */
	public boolean getBSetting(String key, boolean defaultValue) {
		Boolean result = settings.getBooleanString(key);
		return (result != null) ? result : defaultValue;
	}

	/**
	 * Retrieve a boolean setting
	 * @param key for the setting
	 * @return the boolean settting
	 */
	public boolean getBSetting(String key) {
		return getBSetting(key, false);
	}

	/**
	 * Set/Write a boolean setting 
	 * @param key for the setting
	 * @param value->value to write
	 */
	public void setBSetting(String key, boolean value) {
		// Writes go only to the in-memory Settings object; nothing here saves them back to the XML
		// resource, so they last only while this instance lives.
		settings.setBooleanString(key, value);
	}

	/**
	 * Retrieve a string setting with a default value if is not stored
	 * @param key for the setting
	 * @param defaultValue for the setting
	 * @return the string setting
	 */
	public String getSetting(String key, String defaultValue) {

		String value = settings.getString(key);

		value = (value != null) ? value : defaultValue;
		return value;
	}

	/**
	 * Retrieve a string setting
	 * @param key for the setting
	 * @return the string setting
	 */
	public String getSetting(String key) {

		return getSetting(key, "");
	}

	/**
	 * Set/write a string setting 
	 * @param key for the setting
	 * @param value->value to write
	 */
	public void setSetting(String key, String value) {
		// A null value is stored as "", so getSetting later returns "" rather than its default for
		// this key.
		value = (value != null) ? value : "";
		settings.setString(key, value);
	}

	/**
	 * Retrieve a integer setting with a default value if is not stored
	 * @param key for the setting
	 * @param defaultValue for the setting
	 * @return the integer setting
	 */
	public Integer getIntegerSetting(String key, Integer defaultValue) {
		
		Integer value = settings.getInteger(key);
		value = (value != null) ? value : defaultValue;
		
		return value;
	}
	
	/**
	 * Retrieve a integer setting, 0 if is not stored
	 * @param key for the setting
	 * @return the integer setting
	 */
	public Integer getIntegerSetting(String key) {

		// A missing integer reads as 0, which cannot be told apart from a stored 0 without
		// existSetting.
		return getIntegerSetting(key, 0);
	} 	
	
	/**
	 * Set/Write a integer setting 
	 * @param key for the setting
	 * @param value->value to write
	 */
	public void setIntegerSetting(String key, Integer value) {
		 
		// A null value is stored as 0, so getIntegerSetting later returns 0 rather than the
		// caller's default.
		value = (value != null) ? value : 0;
		settings.setInteger(key, value);
	} 	

}
