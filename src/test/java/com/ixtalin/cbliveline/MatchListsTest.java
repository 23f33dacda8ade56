/*
 * Opens the upcoming-matches and recent-results screens against FakeApi and checks their ListView
 * rows. LISTS maps each screen to its list id so open, the empty-answer test and the failure test
 * can loop over both. row reads one row's texts by inflating it afresh through the adapter. team
 * builds one team entry whose image is the rule's logo URL.
 */
package com.ixtalin.cbliveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Upcoming matches and recent results: their rows, an empty answer and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class MatchListsTest {
    /**
     * Map.of iteration order is unspecified, so loops over LISTS must not depend on which screen
     * runs first.
     */
    private static final Map<Class<? extends Activity>, Integer> LISTS = Map.of(
            Upcoming_Matches.class, R.id.updated_lv, Recent_Results.class, R.id.MylistView);
    @Rule
    public final FakeApi api = new FakeApi();

    private String team(String name, String runs) {
        // api.logo is only set in the rule's before, so this must be an instance method called
        // inside a test.
        return "{id:'1',team_name:'" + name + "',runs:'" + runs + "',wicket:'4',overs:'46.3',image:'" + api.logo + "'}";
    }

    private static ListView open(Class<? extends Activity> screen) throws Exception {
        ListView list = Robolectric.buildActivity(screen).setup().get().findViewById(LISTS.get(screen));
        // A non-null adapter means the answer has been handled.
        FakeApi.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The texts of row position, in layout order. */
    private static List<String> row(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        // A null convertView makes the adapter build a new row for this position.
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
    }

    @Test
    public void upcomingMatchesShowARowPerMatchWithLogos() throws Exception {
        api.bodies.put("get_upcomming_match_list", "{status:true,data:[{id:'7',series_name:'Asia Cup',match_time:'14:00',"
                + "match_date:'2026-12-20',match_place:'Dubai',key:[" + team("India", "") + "," + team("Pakistan", "") + "]},"
                + "{id:'8',series_name:'Asia Cup',match_time:'10:00',match_date:'2026-12-21',match_place:'Colombo',"
                + "key:[" + team("Sri Lanka", "") + "]}]}");
        ListView list = open(Upcoming_Matches.class);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(List.of("Asia Cup", "India", "Pakistan", "2026-12-20", "14:00", "Dubai"), row(list, 0));
        // The second match has one team, so the second team name is empty.
        assertEquals(List.of("Asia Cup", "Sri Lanka", "", "2026-12-21", "10:00", "Colombo"), row(list, 1));
        View first = list.getAdapter().getView(0, null, list);
        // Logos load asynchronously, so the fresh row's image is awaited.
        FakeApi.waitFor(() -> ((ImageView) first.findViewById(R.id.country2Up_Img)).getDrawable() != null);
    }

    @Test
    public void recentResultsShowARowPerMatchWithBothScores() throws Exception {
        api.bodies.put("get_recent_match_list", "{status:true,data:[{id:'5',series_name:'Asia Cup',"
                + "wining_status:'India won',key:[" + team("India", "251") + "," + team("Pakistan", "248") + "]},"
                + "{id:'6',series_name:'Asia Cup',wining_status:'No result',key:[" + team("Sri Lanka", "88") + "]}]}");
        ListView list = open(Recent_Results.class);
        assertEquals(List.of("Asia Cup", "India", "251", "4", "46.3", "Pakistan", "248", "4", "46.3", "India won"), row(list, 0));
        // The four blanks are the missing second team's name, runs, wickets and overs.
        assertEquals(List.of("Asia Cup", "Sri Lanka", "88", "4", "46.3", "", "", "", "", "No result"), row(list, 1));
    }

    @Test
    public void falseStatusGivesAnEmptyList() throws Exception {
        api.bodies.put("get_upcomming_match_list", "{status:false}");
        api.bodies.put("get_recent_match_list", "{status:false}");
        for (Class<? extends Activity> screen : LISTS.keySet()) {
            assertEquals(0, open(screen).getAdapter().getCount());
        }
    }

    @Test
    public void failedRequestHidesTheLoadingDialog() throws Exception {
        // No bodies are set, so FakeApi answers every request with HTTP 500 and the error path
        // must hide the loading dialog.
        for (Class<? extends Activity> screen : LISTS.keySet()) {
            Robolectric.buildActivity(screen).setup();
            FakeApi.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Guards against the test passing without any request being made.
        assertFalse(api.actions.isEmpty());
    }
}
