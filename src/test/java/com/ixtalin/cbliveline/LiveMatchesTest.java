/*
 * Runs the live-match screen against the FakeApi rule, building answers as lenient JSON strings
 * with unquoted keys and single quotes. answer puts match details and fixed sections in the data
 * object and appends the caller's sections, so each test decides SsnOver, teamBitting and balling.
 * open waits until the first answer is bound. The helpers read back TextViews by id and the ball
 * grid's items through its adapter.
 */
package com.ixtalin.cbliveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.ixtalin.cbliveline.ModelClasses.BalLiveMatch_Model;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The live match: every section of a response on screen, the ball grid and the 3 s refresh. */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchesTest {
    /**
     * Ends with a comma so callers can append a balling section right after it.
     */
    private static final String SECTIONS = "SsnOver:[{id:'1',ssn:'6 over',over:'48-50'}],"
            + "teamBitting:[{id:'1',team_name:'Australia',favour:'45',notFavour:'47'}],";
    @Rule
    public final FakeApi api = new FakeApi();
    private Activity live;

    /** A live-match answer whose batting side has runs, with the given nullable sections. */
    private String answer(String runs, String sections) {
        // runs is the batting total; it is varied between answers so a test can see when a refresh
        // has been bound.
        return "{status:true,displyMessage:'ok',data:{'0':{id:'9',series_name:'Ashes',match_place:'Perth',"
                + "match_date:'2026-12-18',match_time:'10:00'},"
                + "team_stats:[{id:'1',team_name:'Australia',runs:'" + runs + "',wicket:'3',overs:'15.4',image:'" + api.logo + "'}],"
                + "team_stats_balling:[{id:'2',team_name:'England'}],"
                + "players_in_match_batting:[" + batsman("Head", "64") + "," + batsman("Smith", "22") + "],"
                + "baller:[{playerName:'Anderson'}],hitBall:[{id:'1',ball_update:'Ball start'}],"
                + "personalWrites:[{id:'1',title:'Driven for four'}],BittingOver:[{id:'1',over:'16'}]," + sections + "}}";
    }

    private static String batsman(String name, String runs) {
        return "{id:'1',playerName:'" + name + "',runs:'" + runs + "',takingBallsInBatting:'41',fours:'8',sixes:'2'}";
    }

    /**
     * Each flag is '0' or '1'; runs is the ball's run count.
     */
    private static String ball(String noBall, String wide, String wicket, String runs) {
        return "{id:'1',ball_update:'x',no_ball:'" + noBall + "',wide_ball:'" + wide + "',wicket:'" + wicket + "',runs:'" + runs + "'}";
    }

    private String text(int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private List<String> cells() {
        ListAdapter adapter = ((GridView) live.findViewById(R.id.ballgrid)).getAdapter();
        List<String> cells = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Reads each item's ball type rather than its view, so no grid layout pass is needed.
            cells.add(((BalLiveMatch_Model) adapter.getItem(i)).getBallTypeS());
        }
        return cells;
    }

    private ActivityController<Live_Matches> open() throws Exception {
        ActivityController<Live_Matches> controller = Robolectric.buildActivity(Live_Matches.class).setup();
        live = controller.get();
        // The run total stays empty until the first answer is bound.
        FakeApi.waitFor(() -> text(R.id.run).length() > 0);
        return controller;
    }

    private static long dispatchers() {
        // Counts Volley's live network dispatcher threads across the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void responseReachesEveryViewAndTheGrid() throws Exception {
        api.bodies.put("get_live_match_list", answer("128", SECTIONS + "balling:[" + ball("0", "0", "0", "4") + "]"));
        open();
        // A second request means at least one refresh has fired; the extra idle lets its answer be
        // bound too.
        FakeApi.waitFor(() -> api.actions.size() >= 2);
        FakeApi.idle(500);
        // ids and shown are parallel: shown[i] is the text expected in view ids[i].
        int[] ids = {R.id.livecountry_tour, R.id.matchPlace, R.id.matchDate, R.id.matchTiming, R.id.battingcountry_name,
                R.id.run, R.id.wicket, R.id.over_score, R.id.maincountry1, R.id.maincountry2, R.id.Batsmen_name1,
                R.id.Batsman1run, R.id.Batsmen_name2, R.id.Batsman2run, R.id.Batsman2ball, R.id.Batsman2Four,
                R.id.Batsman2Sixer, R.id.SSNOver1, R.id.SSNOver2, R.id.battingcountryName, R.id.countryFever,
                R.id.countryNotFever, R.id.commentrylive, R.id.heading_BallUpdate_No, R.id.bittingOverxml, R.id.BallerName};
        String[] shown = {"Ashes", "Perth", "2026-12-18", "10:00", "Australia", "128", "3", "15.4", "Australia", "England",
                "Head", "64", "Smith", "22", "41", "8", "2", "6 over", "48-50", "Australia", "45", "47", "Driven for four",
                "Ball start", "16", "Anderson"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(ids[i]));
        }
        assertEquals(List.of("4"), cells());
        // The logo arrives from a separate request to api.logo, so it is awaited after the texts.
        FakeApi.waitFor(() -> ((ImageView) live.findViewById(R.id.country_logo)).getDrawable() != null);
    }

    @Test
    public void ballTypesAreRunsNoBallWideAndWicketAfterRuns() throws Exception {
        api.bodies.put("get_live_match_list", answer("128", SECTIONS + "balling:[" + ball("0", "0", "0", "2") + ","
                + ball("1", "0", "0", "1") + "," + ball("0", "1", "0", "1") + "," + ball("0", "0", "1", "2") + ","
                + ball("1", "1", "0", "0") + "]"));
        open();
        // Traced per ball: runs '2' shows "2"; no_ball set shows NB; wide set shows WB; wicket set
        // shows W although runs is '2'.
        assertEquals(List.of("2", "NB", "WB", "W"), cells().subList(0, 4));
        // A ball with both no_ball and wide set gets no label.
        assertNull(cells().get(4));
    }

    @Test
    public void nullSectionsKeepTheLastCopyAcrossTheRefresh() throws Exception {
        api.bodies.put("get_live_match_list", answer("128", SECTIONS + "balling:[" + ball("1", "0", "0", "1") + "]"));
        open();
        // Swapped in before the next 3 s refresh; the null sections must leave the earlier values
        // on screen.
        api.bodies.put("get_live_match_list", answer("133", "SsnOver:null,teamBitting:null,balling:null"));
        FakeApi.waitFor(() -> text(R.id.run).equals("133"));
        assertEquals("6 over", text(R.id.SSNOver1));
        assertEquals("45", text(R.id.countryFever));
        assertEquals(List.of("NB"), cells());
    }

    @Test
    public void refreshesShowNoDialogAndStopTheirQueues() throws Exception {
        api.bodies.put("get_live_match_list", answer("128", SECTIONS + "balling:[]"));
        long before = dispatchers();
        open();
        int shown = ShadowDialog.getShownDialogs().size();
        // Five requests mean four refreshes after the first load, and none of them may add a
        // dialog.
        FakeApi.waitFor(() -> api.actions.size() >= 5);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Up to four extra dispatchers are tolerated, so the queues from the earlier refreshes
        // must have stopped.
        FakeApi.waitFor(() -> dispatchers() <= before + 4);
    }

    @Test
    public void leavingTheScreenStopsTheRefresh() throws Exception {
        api.bodies.put("get_live_match_list", answer("128", SECTIONS + "balling:[]"));
        open().pause().stop().destroy();
        int asked = api.actions.size();
        // 4 s is more than one 3 s refresh period, so a live timer would have sent another
        // request.
        FakeApi.idle(4000);
        assertEquals(asked, api.actions.size());
    }

    @Test
    public void falseStatusLeavesTheGridEmpty() throws Exception {
        api.bodies.put("get_live_match_list", "{status:false,displyMessage:'no match'}");
        live = Robolectric.buildActivity(Live_Matches.class).setup().get();
        // Two requests are awaited, since the run total never fills in to signal the first answer.
        FakeApi.waitFor(() -> api.actions.size() >= 2);
        FakeApi.idle(500);
        assertEquals(List.of(), cells());
        assertEquals("", text(R.id.run));
    }
}
