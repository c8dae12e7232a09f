package es.sydevik.enroscate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher: shows the logo for a moment, then SplashToMainRunnable opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The delay is in milliseconds: 1500 keeps the logo on screen for one and a half seconds.
        new Handler().postDelayed(new SplashToMainRunnable(this), 1500);
    }
}
