package com.ixtalin.cbliveline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * Shows a portrait-locked splash layout, then starts MainActivity after SPLASH_TIME_OUT
 * milliseconds (4000, so 4 seconds). The wait runs on a Handler created in onCreate, so its
 * Runnable executes on the main thread. The "Status1" preference read through SessionManager
 * decides only whether the splash finishes: "1" leaves it on the back stack, and any other value
 * finishes it.
 */
public class Splash_screen extends Activity {
    private static int SPLASH_TIME_OUT = 4000;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Fixes the orientation at runtime, so this activity stays in portrait for the splash.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sessionManager = new SessionManager();
        // Posted once and not removed anywhere in this class, so it still fires 4000 ms later even
        // if the user has left the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                String status1 = sessionManager.getPreferences(Splash_screen.this, "Status1");
                Log.d("Status", status1);
                // "1" starts MainActivity without finish(); any other value takes the else branch,
                // which finishes the splash so Back from MainActivity cannot return here.
                if (status1.equals("1")) {
                    Intent intent = new Intent(Splash_screen.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Splash_screen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, SPLASH_TIME_OUT);
    }

}
