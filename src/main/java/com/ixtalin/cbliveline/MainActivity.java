/*
 * Shows the home layout and makes each of its five entries start its screen with an explicit
 * intent. The wiring must follow setContentView, since the entries are looked up in that layout.
 */
package com.ixtalin.cbliveline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home menu: one entry per screen, each opening that screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        openOnClick(R.id.liveMatches, Live_Matches.class);
        openOnClick(R.id.upcomingMatches, Upcoming_Matches.class);
        openOnClick(R.id.recentResults, Recent_Results.class);
        openOnClick(R.id.pointTable, Point_Table.class);
        openOnClick(R.id.contactUs, Contact_Us.class);
    }

    /**
     * screen is final so the anonymous listener can capture it; each entry gets its own listener.
     */
    private void openOnClick(int entryId, final Class<? extends Activity> screen) {
        findViewById(entryId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, screen);
                startActivity(intent);
            }
        });
    }
}
