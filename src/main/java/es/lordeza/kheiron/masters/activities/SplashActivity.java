/*
 * Shows the splash layout, then starts the app through the KheironManager singleton, either after
 * the "splashDuration" delay or at once when the "useSplash" setting is off.
 */
package es.lordeza.kheiron.masters.activities;

import android.os.Bundle;
import android.os.Handler;

import es.lordeza.kheiron.R;
import es.lordeza.kheiron.masters.managers.KheironManager;
import es.lordeza.mnsframework.MyBaseActivity;
import es.lordeza.mnsframework.SettingsManager;

public class SplashActivity extends MyBaseActivity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.splash1);

        if (SettingsManager.getInstance().getBSetting("useSplash")) {
            //Timeout para que muestre splash.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KheironManager.getInstance().startKheiron();
                }
            }, SettingsManager.getInstance().getIntegerSetting("splashDuration"));
        } else {
            KheironManager.getInstance().startKheiron();
        }

    }
}
