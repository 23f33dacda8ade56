/*
 * Drives the app's activities under Robolectric and checks which activity each one starts and
 * whether it finishes. Each test builds an activity with setup(), then clicks a view or waits
 * through FakeApi.idle, and reads the result off the shadow application's queue of started
 * intents. Some tests set shared state first: a preference, a static field or the network state.
 * The FakeApi rule's actions list is expected to stay empty when the device is offline.
 */
package com.ixtalin.cbliveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash, the home menu, the back arrows, the contact page and the offline check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The shadow of this application queues every intent started by the activities built in a
     * test, and nextStarted reads from that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final FakeApi api = new FakeApi();

    /**
     * Each call takes one intent off the queue, so a loop reads each click's intent before the
     * next click. If nothing was started, the queue gives null and this throws
     * NullPointerException.
     */
    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensHomeMenuAfterFourSecondsAndFinishes() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        FakeApi.idle(3900);
        // After 3900 ms of idle time nothing has started yet, and after 100 ms more (4000 in
        // total) MainActivity has. Together these pin the delay between the two.
        assertNull(shadowOf(app).getNextStartedActivity());
        FakeApi.idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStaysWhenStatus1IsOne() throws Exception {
        // commit() writes synchronously, so the value is stored before the splash screen is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Status1", "1").commit();
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        FakeApi.idle(4000);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index i here pairs with index i in screens, so the two lists must keep the same order
        // and length (five each).
        int[] entries = {R.id.liveMatches, R.id.upcomingMatches, R.id.recentResults, R.id.pointTable, R.id.contactUs};
        List<Class<?>> screens = Arrays.asList(Live_Matches.class, Upcoming_Matches.class, Recent_Results.class,
                Point_Table.class, Contact_Us.class);
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens.get(i).getName(), nextStarted());
        }
    }

    @Test
    public void backArrowsOpenTheHomeMenuAndChampionTrophysOpensPointTable() {
        // The static field is set before the loop builds ChampionTrophy.
        ChampionTrophy.seriesCategoryId = "1";
        List<Class<? extends Activity>> screens = Arrays.asList(Live_Matches.class, Upcoming_Matches.class,
                Recent_Results.class, Point_Table.class, Contact_Us.class, ChampionTrophy.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.arrow_back).performClick();
            // ChampionTrophy is the one screen whose back arrow should lead to Point_Table; the
            // other five should all lead to MainActivity.
            assertEquals((screen == ChampionTrophy.class ? Point_Table.class : MainActivity.class).getName(), nextStarted());
        }
    }

    @Test
    public void offlineEachLoadingScreenToastsAndSendsNothing() throws Exception {
        // With no active network info, the screens see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(Live_Matches.class, Upcoming_Matches.class,
                Recent_Results.class, Point_Table.class)) {
            // Clears earlier toasts so the check below reads this screen's toast, not one left
            // from the previous screen.
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            FakeApi.idle(500);
            assertEquals("no internet connection", ShadowToast.getTextOfLatestToast());
        }
        // Checked once after all four screens, so a request from any one of them fails the test.
        assertEquals(0, api.actions.size());
    }
}
