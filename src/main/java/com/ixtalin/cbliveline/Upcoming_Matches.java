package com.ixtalin.cbliveline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtalin.cbliveline.Adapters.UpcomingMatch_Adapter;
import com.ixtalin.cbliveline.ModelClasses.UpcomingMatch_model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the upcoming-match list from the API and shows it in a ListView through
 * UpcomingMatch_Adapter. onCreate wires the back arrow and calls upcomingMaches() only when
 * Network.isNetworkCheck reports a connection; otherwise it shows a toast and leaves the list
 * empty. upcomingMaches() shows the progress dialog, sends one GET through Volley, and on reply
 * turns each match's series name, date, time, place and two teams into an UpcomingMatch_model.
 * Both listeners hide the dialog and stop the queue, but only the success listener sets an
 * adapter.
 */
public class Upcoming_Matches extends Activity {
    /**
     * Written for match ids and team ids alike; after parsing it holds the last id read.
     */
    String id;
    ListView listView;
    private ProgressDialog pDialog;
    /**
     * The adapter gets this same list object, so what is appended here is what the ListView shows.
     */
    private List<UpcomingMatch_model> upcomingMatchModelArrayList = new ArrayList<>();
    ImageView arrowback_act;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upcoming_matches);
        arrowback_act=findViewById(R.id.arrow_back);
        listView=findViewById(R.id.updated_lv);

        // The dialog can't be cancelled; both listeners' hideProgressDialog() calls take it down.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        arrowback_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started without finish(), so this screen stays on the back stack
                // beneath it.
                Intent intent=new Intent(Upcoming_Matches.this,MainActivity.class);
                startActivity(intent);
            }
        });
        if (Network.isNetworkCheck(getApplicationContext())) {
            upcomingMaches();
        } else {
            Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Uses a new Volley queue per call, stopped once answered. Rows are appended to
     * upcomingMatchModelArrayList, which is never cleared here, so a second call adds to the first
     * call's rows.
     */
    public void upcomingMaches() {
        // Shown before queueing; dismissed by whichever listener Volley calls.
        showProgressDialog();
        RequestQueue queue = Volley.newRequestQueue(this);
        // The action is added as an extra "&action=" query parameter to the R.string.API_URL
        // value.
        String BaseURLL = getResources().getString(R.string.API_URL)+"&action=get_upcomming_match_list";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURLL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Responsebbb", response.toString());
                        hideProgressDialog();
                        // Stopping this per-call queue ends only this request's worker threads,
                        // once the reply has come in.
                        queue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "status", or one that is neither a boolean nor a
                            // "true"/"false" string, throws, and the catch below leaves the list
                            // unchanged.
                            Boolean status = jsonObject.getBoolean("status");
                            Log.d("statusbb", status + "");
                            // With status false nothing is parsed, yet the adapter below is still
                            // set with the list's earlier contents.
                            if (status) {
                                JSONArray jArr = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jArr.length(); i++) {
                                     JSONObject jObj = jArr.getJSONObject(i);
                                    id=jObj.getString("id");
                                    String seriesname_s = jObj.getString("series_name");
                                    // Time, date and place are stored as the raw strings the API
                                    // sends; nothing here parses or formats them.
                                    String matchTime= jObj.getString("match_time");
                                    String matchDate= jObj.getString("match_date");
                                    String matchPlace= jObj.getString("match_place");
                                    UpcomingMatch_model upcomingMatch_model = new UpcomingMatch_model();
                                    upcomingMatch_model.setId(id);
                                    upcomingMatch_model.setSeriesNameUpcoming_mod(seriesname_s);
                                    upcomingMatch_model.setDateOfUp_mod(matchDate);
                                    upcomingMatch_model.setTimeOfUp_mod(matchTime);
                                    upcomingMatch_model.setMatchPlaceMod(matchPlace);
                                    // Entry 0 of "key" fills team one and every later entry
                                    // overwrites team two: two entries fill both teams, three
                                    // leave the third as team two, and one leaves team two unset.
                                    JSONArray JArrKey = jObj.getJSONArray("key");
                                    for (int j = 0; j < JArrKey.length(); j++) {
                                        JSONObject jObj1 = JArrKey.getJSONObject(j);
                                        // Overwrites only the shared field; the model kept the
                                        // match id set earlier.
                                        id=jObj1.getString("id");
                                        String countryName_s = jObj1.getString("team_name");
                                        String countryImage=jObj1.getString("image");
                                        if(j==0) {
                                            upcomingMatch_model.setCountry1Up_mod(countryName_s);
                                            upcomingMatch_model.setCountry1Up_Image(countryImage);
                                        }else{
                                            upcomingMatch_model.setCountry2Up_mod(countryName_s);
                                            upcomingMatch_model.setCountry2Up_Image(countryImage);
                                        }

                                    }
                                    // Added only once its key entries have parsed; a JSONException
                                    // in match i drops that match and every later one, since the
                                    // catch is outside the loop, while earlier matches stay.
                                    upcomingMatchModelArrayList.add(upcomingMatch_model);

                                }
                            }
                        } catch (Exception e) {
                            Log.e("exception", e.toString());
                        }
                        // Runs after the try whatever happened in it, so a partly parsed list is
                        // still shown; a fresh adapter is made per reply.
                        UpcomingMatch_Adapter upcomingMatch_adapter = new UpcomingMatch_Adapter(Upcoming_Matches.this, upcomingMatchModelArrayList);
                        listView.setAdapter(upcomingMatch_adapter);
                        upcomingMatch_adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error no adapter is set, so the ListView keeps what it showed before.
                hideProgressDialog();
                queue.stop();
                Log.e("Error.Response", error.toString());
            }
        }
        );
        queue.add(stringRequest);
    }
    /**
     * The isShowing guard avoids showing an already visible dialog a second time.
     */
    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * dismiss() removes the dialog's window; showProgressDialog() can show it again.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
