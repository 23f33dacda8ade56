/*
 * Shows one live cricket match and refreshes it every three seconds. onCreate binds the views,
 * fetches once, and starts the Update runnable, which calls liveMatch and reposts itself on the
 * static handler until onDestroy removes it. liveMatch sends a Volley GET, and its listener writes
 * team, batsman, over, favour, commentary and bowler fields into TextViews and turns each ball
 * entry into a model for the grid adapter. Three sections fall back to the last non-null copy kept
 * in static arrays that every instance shares.
 */
package com.ixtalin.cbliveline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.ixtalin.cbliveline.Adapters.BallLiveMatch_Adapter;
import com.ixtalin.cbliveline.ModelClasses.BalLiveMatch_Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Live_Matches extends Activity {

    ImageView arrowback_act;

    /**
     * Replaced on every answer; it is null only until the first answer arrives, and liveMatch
     * checks that to decide whether to show the dialog.
     */
    BallLiveMatch_Adapter ballLiveMatchAdapter;

    /**
     * Ball models for the grid; liveMatch clears it on each answer and refills it from the balling
     * section, and each new adapter wraps this same list.
     */
    private List<BalLiveMatch_Model> balLiveMatch_modelArrayList = new ArrayList<BalLiveMatch_Model>();
    /**
     * Reassigned to a fresh model for each ball, so after a parse it refers to the last ball
     * added.
     */
    BalLiveMatch_Model balLiveMatchModel;

    /**
     * Static, so the last non-null SsnOver, teamBitting and balling arrays outlive this activity
     * and are shared by every instance in the process; they start empty, so a first answer with
     * those sections null shows nothing for them.
     */
    static JSONArray jsonBackupssnOver = new JSONArray();
    static JSONArray jsonBackupteamBitting = new JSONArray();
    static JSONArray jsonBackupBalling = new JSONArray();

    GridView ballGridView;
    TextView country1_act, country2_act, countryTour_act, matchTiming_act, matchplace_act, matchDate_act,
            countryName_act, run_act, wicket_act, overScore_act, batsmenName1_act, batsmenName2_act, batsman1runs_act,
            batsman2runs_act, batsman1ball_act, batsman2ball_act, batsman1Four_act, batsman2Four_act, batsman1Six_act,
            batsman2Six_act, SSNOver1_act, SSNOver2_act, bittingOver, battingCountryName_act, countryFever_act,
            countryNotFever_act, heading_BallUpdate_No_act, BallerNameAct, liveCommentry;

    ImageView countryLogo_act;
    /**
     * Overwritten by every parse loop with the entry's id, so after a parse it holds the id of the
     * last entry of the last non-empty section read.
     */
    String id;

    String Strikebatsmen;

    /**
     * Static and created with the class, so it posts to the thread that loaded the class. The
     * refresh loop below reposts itself through it until onDestroy removes it.
     */
    static final Handler handler = new Handler();
    Handler mHandler;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_matchages);

        // Built once and reused; not cancelable, so the back key can't close it while the first
        // fetch is pending.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        arrowback_act = findViewById(R.id.arrow_back);

        country1_act = findViewById(R.id.maincountry1);
        country2_act = findViewById(R.id.maincountry2);
        countryTour_act = findViewById(R.id.livecountry_tour);
        matchTiming_act = findViewById(R.id.matchTiming);
        matchplace_act = findViewById(R.id.matchPlace);
        matchDate_act = findViewById(R.id.matchDate);
        countryLogo_act = findViewById(R.id.country_logo);
        countryName_act = findViewById(R.id.battingcountry_name);
        run_act = findViewById(R.id.run);
        wicket_act = findViewById(R.id.wicket);
        overScore_act = findViewById(R.id.over_score);
        liveCommentry = findViewById(R.id.commentrylive);
        batsmenName1_act = findViewById(R.id.Batsmen_name1);
        batsmenName2_act = findViewById(R.id.Batsmen_name2);
        batsman1runs_act = findViewById(R.id.Batsman1run);
        batsman2runs_act = findViewById(R.id.Batsman2run);
        batsman1ball_act = findViewById(R.id.Batsman1ball);
        batsman2ball_act = findViewById(R.id.Batsman2ball);
        batsman1Four_act = findViewById(R.id.Batsman1Four);
        batsman2Four_act = findViewById(R.id.Batsman2Four);
        batsman1Six_act = findViewById(R.id.Batsman1Sixer);
        batsman2Six_act = findViewById(R.id.Batsman2Sixer);
        SSNOver1_act = findViewById(R.id.SSNOver1);
        SSNOver2_act = findViewById(R.id.SSNOver2);
        battingCountryName_act = findViewById(R.id.battingcountryName);
        countryFever_act = findViewById(R.id.countryFever);
        countryNotFever_act = findViewById(R.id.countryNotFever);
        heading_BallUpdate_No_act = findViewById(R.id.heading_BallUpdate_No);
        ballGridView = findViewById(R.id.ballgrid);
        BallerNameAct = findViewById(R.id.BallerName);
        bittingOver = findViewById(R.id.bittingOverxml);


        // Starts MainActivity on top; this activity isn't finished here, so its refresh loop keeps
        // running until it is destroyed.
        arrowback_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Live_Matches.this, MainActivity.class);
                startActivity(intent);
            }
        });
        // Fetches at once if the connectivity check passes; otherwise only a toast is shown and
        // the grid stays empty until a later refresh succeeds.
        if (Network.isNetworkCheck(getApplicationContext())) {
            liveMatch();
        } else {
            Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
        }

        // Calling run() directly does a fetch now and queues the next one 3000 ms later on the
        // static handler.
        Update.run();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the static handler would keep reposting Update, which as an inner object
        // holds this activity, so the loop would outlive the screen.
        handler.removeCallbacks(Update);
    }

    // Reloads the live match data and schedules itself again every 3 seconds
    final Runnable Update = new Runnable() {
        @Override
        public void run() {
            // The repost comes after the check on both paths, so polling continues while offline
            // and a toast appears on each tick.
            if (Network.isNetworkCheck(getApplicationContext())) {
                liveMatch();
            } else {
                Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
            }
            handler.postDelayed(Update, 3000);
        }
    };

    /**
     * Fetches the live match and rebuilds the views and ball grid. The list is emptied when the
     * response arrives, so overlapping requests don't add the balls twice. Each call builds a new
     * request queue and stops it once the request is answered.
     */
    private void liveMatch() {
        // Shown only until the first answer sets the grid's adapter, so refreshes don't block the
        // screen.
        if (ballLiveMatchAdapter == null)
            showProgressDialog();
        // A new queue per call; whichever listener runs stops it after the single request is
        // answered or fails.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Appended with '&', so the API_URL resource must already carry a query string.
        final String BaseURLL = this.getResources().getString(R.string.API_URL) + "&action=get_live_match_list";
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, BaseURLL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("apiurlss", BaseURLL);
                Log.d("homeresponcee", response.toString());
                // Volley delivers this on the main thread, so the views below can be written
                // directly.
                hideProgressDialog();
                queue.stop();
                // Cleared before parsing so each answer rebuilds the grid from scratch; when
                // status is false or parsing fails before the balling loop, the grid ends up
                // empty.
                balLiveMatch_modelArrayList.clear();

                Log.d("helloResponce", String.valueOf(response));
                try {
                    // getBoolean, getJSONObject and getJSONArray throw JSONException on a missing
                    // key, which jumps to the catch and skips the rest of the parse.
                    Boolean status = response.getBoolean("status");
                    // The result is not kept; the call only makes a missing displyMessage key end
                    // the parse through JSONException.
                    response.getString("displyMessage");
                    Log.d("homestatus", "" + status);
                    if (status) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        Log.d("data", "" + status);
                        // Match details come from the object stored under the key "0" inside data.
                        JSONObject OthIndex = jsonObject.getJSONObject("0");
                        JSONArray JsonTeamArray = jsonObject.getJSONArray("team_stats");
                        JSONArray JsonMatchBatting = jsonObject.getJSONArray("players_in_match_batting");
                        JSONArray Jsonballer = jsonObject.getJSONArray("baller");

                        JSONArray Jsonhitball = jsonObject.getJSONArray("hitBall");

                        JSONArray JsonpersonalWrites = jsonObject.getJSONArray("personalWrites");

                        JSONArray JsonBittingOver = jsonObject.getJSONArray("BittingOver");

                        JSONArray ballObj = new JSONArray();
                        Log.d("ballObj", String.valueOf(ballObj));

                        // When a section is null, the last received copy is shown instead
                        JSONArray JsonSSNOver;
                        // isNull is true for a missing key as well as for a JSON null, so either
                        // case falls back to the backup.
                        if (!jsonObject.isNull("SsnOver")) {
                            JsonSSNOver = jsonObject.getJSONArray("SsnOver");
                            // Stored by reference, so the backup becomes the array from this
                            // answer.
                            jsonBackupssnOver = JsonSSNOver;
                        } else {
                            JsonSSNOver = jsonBackupssnOver;
                        }
                        Log.d("loggedhai",jsonBackupssnOver.toString()+"wdewd");



                        JSONArray JsonteamBitting;
                        if (!jsonObject.isNull("teamBitting")) {
                            JsonteamBitting = jsonObject.getJSONArray("teamBitting");
                            jsonBackupteamBitting = JsonteamBitting;
                        } else {
                            JsonteamBitting = jsonBackupteamBitting;
                        }

                        JSONArray JsonBalling;
                        if (!jsonObject.isNull("balling")) {
                            JsonBalling = jsonObject.getJSONArray("balling");
                            jsonBackupBalling = JsonBalling;
                        } else {
                            JsonBalling = jsonBackupBalling;
                        }



                        // Unlike the three sections above, this one has no fallback, and a null or
                        // missing value ends the parse.
                        JSONArray Jsonteam_stats_balling = jsonObject.getJSONArray("team_stats_balling");

                        String matchId_s = OthIndex.getString("id");
                        Log.d("myid", matchId_s);
                        String countryTour_s = OthIndex.getString("series_name");
                        String matchplace_s = OthIndex.getString("match_place");
                        String matchDate_s = OthIndex.getString("match_date");
                        String matchTiming_s = OthIndex.getString("match_time");

                        Log.d("myid", countryTour_s);
                        Log.d("myid", matchplace_s);
                        Log.d("myid", matchTiming_s);

                        countryTour_act.setText(countryTour_s);
                        matchplace_act.setText(matchplace_s);
                        matchDate_act.setText(matchDate_s);
                        matchTiming_act.setText(matchTiming_s);


                        // Each loop writes the same views on every pass, so only the last entry of
                        // a section stays on screen and an empty section leaves the previous
                        // values.
                        for (int i = 0; i < JsonTeamArray.length(); i++) {
                            JSONObject jObj = JsonTeamArray.getJSONObject(i);
                            id = jObj.getString("id");
                            String countryName_s = jObj.getString("team_name");
                            String run_s = jObj.getString("runs");
                            String wicket_s = jObj.getString("wicket");
                            String over_s = jObj.getString("overs");
                            String image_Clogo_s = jObj.getString("image");


                            countryName_act.setText(countryName_s);
                            run_act.setText(run_s);
                            country1_act.setText(countryName_s);
                            wicket_act.setText(wicket_s);
                            overScore_act.setText(over_s);


                            // Loaded into the same ImageView on each pass, scaled and
                            // center-cropped to 50 by 50 pixels.
                            Picasso.with(getApplicationContext()).load(image_Clogo_s).resize(50, 50).centerCrop().into(countryLogo_act);
                        }
                        for (int j = 0; j < JsonMatchBatting.length(); j++) {
                            JSONObject jObj = JsonMatchBatting.getJSONObject(j);
                            id = jObj.getString("id");
                            Log.d("iiiddd", id);
                            String batsmen_s = jObj.getString("playerName");
                            String batsmenRun_s = jObj.getString("runs");
                            String batsmenBall_s = jObj.getString("takingBallsInBatting");
                            String batsmenFour_s = jObj.getString("fours");
                            String batsmenSix_s = jObj.getString("sixes");

                            // Index 0 fills the first batsman row and every other index the
                            // second, so with three entries the third replaces the second.
                            if (j == 0) {
                                batsmenName1_act.setText(batsmen_s);
                                batsman1runs_act.setText(batsmenRun_s);
                                batsman1ball_act.setText(batsmenBall_s);
                                batsman1Four_act.setText(batsmenFour_s);
                                batsman1Six_act.setText(batsmenSix_s);
                            } else {
                                batsmenName2_act.setText(batsmen_s);
                                batsman2runs_act.setText(batsmenRun_s);
                                batsman2ball_act.setText(batsmenBall_s);
                                batsman2Four_act.setText(batsmenFour_s);
                                batsman2Six_act.setText(batsmenSix_s);
                            }
                        }

                        // ssn and over come from the last entry, which may be the backup copy when
                        // SsnOver was null.
                        for (int k = 0; k < JsonSSNOver.length(); k++) {
                            JSONObject jObj = JsonSSNOver.getJSONObject(k);
                            id = jObj.getString("id");
                            String SSNOver1_s = jObj.getString("ssn");
                            String SSNOver2_s = jObj.getString("over");

                            SSNOver1_act.setText(SSNOver1_s);
                            SSNOver2_act.setText(SSNOver2_s);

                        }

                        // favour and notFavour shown are those of the last teamBitting entry,
                        // backup copy included.
                        for (int l = 0; l < JsonteamBitting.length(); l++) {

                            JSONObject jObj = JsonteamBitting.getJSONObject(l);
                            id = jObj.getString("id");
                            String battingCountryName_s = jObj.getString("team_name");
                            String countryFever_s = jObj.getString("favour");
                            String countryNotFever_s = jObj.getString("notFavour");

                            battingCountryName_act.setText(battingCountryName_s);
                            countryFever_act.setText(countryFever_s);
                            countryNotFever_act.setText(countryNotFever_s);

                        }


                        // The second team's name comes from team_stats_balling, while the first
                        // comes from team_stats above.
                        for (int m = 0; m < Jsonteam_stats_balling.length(); m++) {
                            JSONObject jObj = Jsonteam_stats_balling.getJSONObject(m);
                            id = jObj.getString("id");
                            String country2_s = jObj.getString("team_name");
                            Log.d("team2", country2_s);
                            country2_act.setText(country2_s);
                        }

                        // Only the last title stays as the commentary text.
                        for (int m = 0; m < JsonpersonalWrites.length(); m++) {
                            JSONObject jObj = JsonpersonalWrites.getJSONObject(m);
                            id = jObj.getString("id");
                            String liveCommentry_s = jObj.getString("title");
                            Log.d("team2", liveCommentry_s);
                            liveCommentry.setText(liveCommentry_s);
                        }


                        for (int m = 0; m < Jsonhitball.length(); m++) {
                            JSONObject jObj = Jsonhitball.getJSONObject(m);
                            id = jObj.getString("id");
                            String ballUpdate_s = jObj.getString("ball_update");
                            Log.d("nextball", ballUpdate_s);
                            heading_BallUpdate_No_act.setText(ballUpdate_s);
                        }

                        for (int m = 0; m < JsonBittingOver.length(); m++) {
                            JSONObject jObj = JsonBittingOver.getJSONObject(m);
                            id = jObj.getString("id");
                            String bittingOver_s = jObj.getString("over");
                            Log.d("nextball", bittingOver_s);
                            bittingOver.setText(bittingOver_s);
                        }


                        // Each balling entry becomes one grid cell; the flags are compared as
                        // strings, so they must arrive exactly as "0" or "1".
                        for (int n = 0; n < JsonBalling.length(); n++) {
                            JSONObject jObj = JsonBalling.getJSONObject(n);
                            id = jObj.getString("id");
                            String OnlyBall = jObj.getString("ball_update");
                            String wideBalls = jObj.getString("wide_ball");
                            String no_ball = jObj.getString("no_ball");
                            String wicket = jObj.getString("wicket");
                            String runs = jObj.getString("runs");
                            Log.d("oneData", OnlyBall);
                            Log.d("outplayer", wicket);
                            Log.d("Multballlll", OnlyBall);
                            balLiveMatchModel = new BalLiveMatch_Model();

                            // A legal delivery shows its run count: runs "4" with no_ball "0" and
                            // wide_ball "0" gives "4".
                            if (no_ball.equals("0") && wideBalls.equals("0")) {
                                Log.d("aaaa", "zzzz");
                                balLiveMatchModel.setBallTypeS(runs);


                            }
                            // No-ball and wide are treated as exclusive; when both are "1", or
                            // either has another value, none of these branches sets a type.
                            if (no_ball.equals("1") && wideBalls.equals("0")) {

                                Log.d("bbbbb", "yyyy");
                                balLiveMatchModel.setBallTypeS("NB");
                            }
                            if (no_ball.equals("0") && wideBalls.equals("1")) {
                                Log.d("cccccc", "xxxxx");
                                balLiveMatchModel.setBallTypeS("WB");
                            }
                            // Runs after the first check, so a legal ball with wicket "1" ends as
                            // "W": runs "0", both flags "0", wicket "1" first sets "0" and then
                            // "W". A wicket on a no-ball or wide keeps NB or WB.
                            if (no_ball.equals("0") && wideBalls.equals("0") && wicket.equals("1")) {
                                Log.d("wicketbbbfgf", "yyuuupp");
                                Log.d("wicketbbb", wicket);
                                balLiveMatchModel.setBallTypeS("W");
                            }


                            // Sets the bowler name once per ball, each time ending on the last
                            // baller entry; with no balls the name is not set at all.
                            for (int m = 0; m < Jsonballer.length(); m++) {
                                JSONObject jObj2 = Jsonballer.getJSONObject(m);
                                String ballerName = jObj2.getString("playerName");
                                Log.d("baller", ballerName);
                                BallerNameAct.setText(ballerName);

                            }

                            balLiveMatch_modelArrayList.add(balLiveMatchModel);
                        }

                        }else if (!status)
                    {
                        // The dialog was already dismissed when the answer arrived, and the check
                        // inside hideProgressDialog makes this second call do nothing.
                        hideProgressDialog();
                        Log.d("homestatussss", "" + status);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("ghkdgkk", e.toString());

                }
                // Runs after the try on every answer, so even a failed parse installs an adapter,
                // which also keeps the first-load dialog from appearing on later refreshes.
                ballLiveMatchAdapter = new BallLiveMatch_Adapter(Live_Matches.this, balLiveMatch_modelArrayList);
                ballGridView.setAdapter(ballLiveMatchAdapter);
                ballLiveMatchAdapter.notifyDataSetChanged();

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the grid is not reassigned and keeps the last balls.
                hideProgressDialog();
                // On failure the grid is not reassigned and keeps the last balls.
                queue.stop();
                Log.d("error", error.toString());
            }
        });

        queue.add(getRequest);
    }

    /**
     * Used by the 3-second refreshes, so the checks keep show and hide from repeating on a dialog
     * already in that state.
     */
    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * dismiss() removes the dialog's window; the same instance can be shown again on a later
     * refresh.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
