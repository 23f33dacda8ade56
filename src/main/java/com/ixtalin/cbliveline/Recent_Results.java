/*
 * Fetches the recent-match list from the API and shows it in a ListView through
 * RecentResult_Adapter. onCreate wires the back arrow, then calls recentResults() only if
 * Network.isNetworkCheck reports a connection; otherwise a toast is shown and the list stays
 * empty. recentResults() shows a progress dialog, sends one GET through Volley, and on reply
 * parses each match into a RecentResult_model appended to recentResult_modelArrayList. Both
 * listeners hide the dialog and stop the queue, but only the success listener installs an adapter.
 */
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
import com.ixtalin.cbliveline.Adapters.RecentResult_Adapter;
import com.ixtalin.cbliveline.ModelClasses.RecentResult_model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Recent_Results extends Activity {
    /**
     * Written by the parser for both match ids and team ids; after a reply it holds the last id
     * read.
     */
    String id;
    ListView mylistView;
    private ProgressDialog pDialog;
    /**
     * The same list object is handed to the adapter, so appends here are what the ListView shows.
     */
    private List<RecentResult_model> recentResult_modelArrayList = new ArrayList<>();
    ImageView arrowback_act;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_results);
        arrowback_act=findViewById(R.id.arrow_back);
        mylistView=findViewById(R.id.MylistView);

            // The dialog can't be cancelled; both listeners' hideProgressDialog() calls take it
            // down.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
        arrowback_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started without finish(), so this screen stays on the back stack
                // below it.
                Intent intent=new Intent(Recent_Results.this,MainActivity.class);
                startActivity(intent);
            }
        });
        if (Network.isNetworkCheck(getApplicationContext())) {
            recentResults();
        } else {
            Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a new Volley queue on each call, stopped once answered. Parsed rows are appended to
     * recentResult_modelArrayList, which is never cleared here, so each call adds to the rows
     * loaded by earlier ones.
     */
    public void recentResults() {
        // Shown before the request is queued; whichever listener Volley calls dismisses it.
        showProgressDialog();
        RequestQueue queue = Volley.newRequestQueue(this);
        // The action is appended as an extra "&action=" query parameter to the R.string.API_URL
        // value.
        String BaseURLL = getResources().getString(R.string.API_URL)+"&action=get_recent_match_list";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURLL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Responsebbb", response.toString());
                        hideProgressDialog();
                        // Each call owns this queue, so stopping it halts only this call's worker
                        // threads, after the reply is in.
                        queue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws if "status" is missing or is not a boolean or a
                            // "true"/"false" string; the catch below then leaves the list
                            // unchanged.
                            Boolean status = jsonObject.getBoolean("status");
                            Log.d("statusbb", status + "");
                            // With status false nothing is parsed, but the adapter is still set
                            // below, showing whatever the list already held.
                            if (status) {
                                JSONArray jArr = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jArr.length(); i++) {
                                    JSONObject jObj = jArr.getJSONObject(i);
                                    id=jObj.getString("id");
                                    String seriesname_s = jObj.getString("series_name");
                                    String wonStatus_s=jObj.getString("wining_status");
                                    RecentResult_model recentResult_model = new RecentResult_model();
                                    recentResult_model.setId(id);
                                    recentResult_model.setCountryTour_mod(seriesname_s);
                                    recentResult_model.setWonStatus_mod(wonStatus_s);
                                    // The first "key" entry (j == 0) fills team one, and every
                                    // later entry overwrites team two: with two entries index 1 is
                                    // team two, with three entries index 2 wins, and with one
                                    // entry team two's fields stay unset.
                                    JSONArray JArrKey = jObj.getJSONArray("key");
                                    for (int j = 0; j < JArrKey.length(); j++) {
                                        JSONObject jObj1 = JArrKey.getJSONObject(j);
                                        // Overwrites the shared field only; the model kept the
                                        // match id set earlier.
                                        id=jObj1.getString("id");
                                        String countryName_s = jObj1.getString("team_name");
                                        String countryRun_s=jObj1.getString("runs");
                                        String countryWicket_s=jObj1.getString("wicket");
                                        String countryOver_s=jObj1.getString("overs");
                                        String countryImage=jObj1.getString("image");
                                        if(j==0) {
                                            recentResult_model.setCountry1st_mod(countryName_s);
                                            recentResult_model.setCountry1stRun_mod(countryRun_s);
                                            recentResult_model.setCountry1stWicket_mod(countryWicket_s);
                                            recentResult_model.setCountry1stOver_mod(countryOver_s);
                                            recentResult_model.setCountry1stImg_mod(countryImage);
                                        }
                                        else{
                                            recentResult_model.setCountry2nd_mod(countryName_s);
                                            recentResult_model.setCountry2ndRun_mod(countryRun_s);
                                            recentResult_model.setCountry2ndWicket_mod(countryWicket_s);
                                            recentResult_model.setCountry2ndOver_mod(countryOver_s);
                                            recentResult_model.setCountry2ndImg_mod(countryImage);
                                        }
                                    }
                                    // Added only after all its key entries parse; a JSONException
                                    // inside match i skips that match and every later one, since
                                    // the catch is outside the loop, while matches 0 to i−1 stay
                                    // in the list.
                                    recentResult_modelArrayList.add(recentResult_model);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("exception", e.toString());
                        }
                        // Runs after the try whether parsing succeeded or not, so a partly parsed
                        // list is still shown; a new adapter is built on every reply.
                        RecentResult_Adapter customListViewAdapterMen = new RecentResult_Adapter(Recent_Results.this, recentResult_modelArrayList);
                        mylistView.setAdapter(customListViewAdapterMen);
                        customListViewAdapterMen.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error no adapter is set, so the ListView keeps whatever it showed before.
                hideProgressDialog();
                queue.stop();
                Log.e("Error.Response", error.toString());
            }
        }
        );
        queue.add(stringRequest);
    }
    /**
     * The isShowing guard keeps a second call from showing the dialog twice.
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
