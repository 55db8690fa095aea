package es.lordeza.mnsframework;

import android.util.Log;

/**
 * Utilidades comunes: comprobación de cadenas y trazas de depuración y error.
 */
public class Utils {
	private static final String TAG = "mnsframework";

	public static boolean isNullOrEmpty(String string) {
		// Null and "" count alike; a string of spaces is not empty.
		return string == null || string.length() == 0;
	}

	public static void dlog(String message) {
		Log.d(TAG, message);
	}

	public static void elog(String message) {
		Log.e(TAG, message);
	}
}
