/*
 * Loads the series list once and shows it in a ListView. onCreate binds the views and, if the
 * network check passes, calls pointTable, which sends a Volley GET, turns each data entry into a
 * model holding its id and series_name, and sets a new adapter on the list. The id of the last
 * entry read is also saved to shared preferences.
 */
package com.ixtalin.cbliveline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtalin.cbliveline.Adapters.PointTable_Adapter;
import com.ixtalin.cbliveline.ModelClasses.PointTable_Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Point_Table extends Activity {


    ListView listView;
    ImageView back_arrow;

    /**
     * Holds the id of the entry read last; this is the value saved to preferences.
     */
    String myid;

    /**
     * Used as the name of the preferences file; the key inside it is "category_id".
     */
    public static String Category_id = "Category_id";

    PointTable_Model pointTableModel;
    /**
     * Never cleared; entries don't repeat only because pointTable runs once per onCreate.
     */
    private List<PointTable_Model> pointTable_modelArrayList = new ArrayList<PointTable_Model>();


    RelativeLayout myRL;

    private ProgressDialog pDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_table);

        // Not cancelable, so it stays until the answer or error arrives.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        listView = findViewById(R.id.PointTables_lv);
        back_arrow = findViewById(R.id.arrow_back);

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Point_Table.this, MainActivity.class);
                startActivity(i);
            }
        });

        // When offline the list gets no adapter and stays blank, with no retry.
        if (Network.isNetworkCheck(getApplicationContext())) {
            pointTable();
        } else {
            Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
        }
    }


    public void pointTable() {
        showProgressDialog();
        // A new queue per call, stopped by whichever listener runs.
        RequestQueue queue = Volley.newRequestQueue(this);
        final String BaseURLL = this.getResources().getString(R.string.API_URL) + "&action=get_series_list";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURLL,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        Log.e("Responsebbb", response.toString());
                        hideProgressDialog();
                        queue.stop();
                        try {
                            // Both malformed JSON and a missing key throw here and land in the
                            // catch, which only logs.
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean status = jsonObject.getBoolean("status");
                            Log.d("statusbb", "" + status);
                            if (status) {
                                JSONArray jArr = jsonObject.getJSONArray("data");

                                // Each entry adds one row, in the order received.
                                for (int i = 0; i < jArr.length(); i++) {
                                    JSONObject jObj = jArr.getJSONObject(i);
                                    myid = jObj.getString("id");
                                    Log.d("myiiidd", myid);
                                    String seriesname_s = jObj.getString("series_name");
                                    Log.d("seriesNamePoint", seriesname_s);

                                    pointTableModel = new PointTable_Model();
                                    pointTableModel.setMyId(myid);
                                    pointTableModel.setChampTrophyName(seriesname_s);
                                    pointTable_modelArrayList.add(pointTableModel);

                                }
                                // Written after the loop, so only the last entry's id is stored;
                                // with an empty data array myid keeps its earlier value, null on
                                // first load, and putString with null removes the key.
                                SharedPreferences.Editor editor = getSharedPreferences(Category_id, MODE_PRIVATE).edit();
                                editor.putString("category_id", myid);
                                // apply() queues the write and commit() writes synchronously; both
                                // store the same value.
                                editor.apply();
                                editor.commit();
                            }
                        } catch (Exception e1) {
                            Log.e("exception", e1.toString());
                        }

                        // Set even after an exception or a false status, giving a list with
                        // whatever rows were added, possibly none.
                        PointTable_Adapter pointTableAdapter = new PointTable_Adapter(Point_Table.this, pointTable_modelArrayList);
                        listView.setAdapter(pointTableAdapter);
                        pointTableAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list gets no adapter and stays blank.
                        hideProgressDialog();
                        queue.stop();
                        Log.e("Error.Response", error.toString());

                    }
                }
        );
        queue.add(stringRequest);
    }


    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
