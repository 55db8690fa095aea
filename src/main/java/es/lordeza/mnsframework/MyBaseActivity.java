package es.lordeza.mnsframework;

import android.app.Activity;
import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

/**
 * Extends all your Activities with this class. 
 * Registers itself as the current Activity and applies language changes. 
 *
 */
public class MyBaseActivity extends Activity implements Observer
{		

    @Override 
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Registered before the stored language is applied, and removed in onDestroy so the
        // notification center does not keep finished activities.
        NotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_LANGUAGE_CHANGED, this);
        
        if (SettingsManager.getInstance().existSetting(Constants.LANGUAGE_SETTING))
        {
			LanguageHelper.setResourceLanguage(SettingsManager.getInstance().getSetting(Constants.LANGUAGE_SETTING));
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so the most recently resumed activity is the one recorded.
		MyApp.setCurrentActivity(this);
	}
	
	@Override
	protected void onPause() {
        clearReferences();
		super.onPause();
	}
	
	@Override 
	protected void onDestroy() {
        clearReferences();
        NotificationCenter.getInstance().removeObserver(Constants.NOTIFICATION_LANGUAGE_CHANGED, this);
        super.onDestroy();
    }
	    
    /**
     * Clears the currentActivity reference when the Activity receives onPause or onDestroy
     */
    private void clearReferences()
    {
        Activity currActivity = MyApp.getCurrentActivity();
        // Clears the reference only while it still points to this activity, so another activity
        // that has already registered itself stays recorded.
        if (currActivity != null && currActivity.equals(this))
        	MyApp.setCurrentActivity(null);
    }

	@Override
	public void update(Observable observable, Object data) {
		// Handles only language-change notifications from a NotificationObservable. The data is
		// expected to be the language string posted by LanguageHelper.setLanguage.
		if (observable instanceof NotificationObservable)
		{
			NotificationObservable nObservable = (NotificationObservable)observable;
			if (nObservable.getNotification().equals(Constants.NOTIFICATION_LANGUAGE_CHANGED))
			{
				LanguageHelper.setResourceLanguage((String)data);
			}
		}
		
	}
}
