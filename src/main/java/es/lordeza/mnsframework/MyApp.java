/*
 * Keeps static references to the application context, set in onCreate, and to the foreground
 * activity, set by callers such as MyBaseActivity. Both getters log an error and return null while
 * their field is unset.
 */
package es.lordeza.mnsframework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
	private static Context context;
	private static Activity currentActivity = null;

	
	/** Called when the application is loaded */
    @Override
    public void onCreate(){
        super.onCreate();
        // Set only here, so getAppContext works only when the manifest names MyApp or a subclass
        // as the application.
        MyApp.context = getApplicationContext();
    }
    
    public static Context getAppContext() {
    	if (MyApp.context == null)
    	{
    		Utils.elog("¡Has de especificar el nombre del application para que sea MyApp, o usar un application que herede de él!");
        	return null;
    	}
    	else
    	{
    		return MyApp.context;
    	}
    }
    
    public static Activity getCurrentActivity() {
    	if (currentActivity == null)
    	{
    		Utils.elog("¡No hay ningún activity registrado como el actual, esto puede dar problemas. Recuerda que tus activities hereden de MyBaseActivity!");
        	return null;
    	}
    	else
    	{
    		return currentActivity;
    	}
    }
    
    public static void setCurrentActivity(Activity currentActivity) {
    	MyApp.currentActivity = currentActivity;
    }
}
