/*
 * Loads a points table for one series from the API and shows it as an expandable list of groups,
 * each opening onto its teams. onCreate sets up the views and a blocking progress dialog, then
 * calls getChampionTrophy with the static seriesCategoryId, which the caller must set before
 * starting this activity. getChampionTrophy queues one Volley GET request. Its response listener
 * parses the JSON into the static groupList and childList and binds them to the list through
 * ChampianGrpA_Adapter, while its error listener only closes the dialog and logs.
 */
package com.ixtalin.cbliveline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtalin.cbliveline.Adapters.ChampianGrpA_Adapter;
import com.ixtalin.cbliveline.ModelClasses.ChampionChildModel;
import com.ixtalin.cbliveline.ModelClasses.ChampionGroupModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChampionTrophy extends Activity {

    private ListView myListView;
    private ProgressDialog pDialog;
    private List<List<ChampionGroupModel>>championGroupModelList=new ArrayList<>();
    ChampianGrpA_Adapter champianGrpAAdapter;
    ExpandableListView group_lvExp;
    List<ChampionGroupModel> groupModelList;
    ArrayList<ChampionChildModel>teamList;
    /**
     * Static, so these values outlive the activity and are shared with other classes. MySec_id is
     * overwritten for every team parsed and ends up holding the id of the last team of the last
     * group.
     */
    public static String id,MySec_id,seriesCategoryId,Myid;
    /**
     * Rebuilt on each getChampionTrophy call and handed to the adapter, so other classes reading
     * them see the latest parsed table.
     */
    public static ArrayList<ArrayList<ChampionChildModel>> childList;
    public static ArrayList<ChampionGroupModel> groupList;

    ImageView backPage;

    public static boolean isClear;
    public static ArrayList<Integer> QuantiyArray = new ArrayList<Integer>();
    public static String Category_id = "category_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.champions_trophy);

        group_lvExp=findViewById(R.id.group_lv) ;
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it; only the response or error listener hides
        // it.
        pDialog.setCancelable(false);

        QuantiyArray.clear();

        // Same view id as group_lvExp, so both fields point at one widget; the adapter is set
        // through group_lvExp.
        myListView=findViewById(R.id.group_lv) ;

        backPage=findViewById(R.id.arrow_back);
        backPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Point_Table without finishing this activity, so this screen stays on the
                // back stack.
                Intent i = new Intent(ChampionTrophy.this,Point_Table.class);
                startActivity(i);
            }
        });
        getChampionTrophy(seriesCategoryId);
        Log.d("hiii",seriesCategoryId);
    }

    /**
     * Appends ArraySize entries of 1 without clearing first. With QuantiyArray empty, a call with
     * 3 gives [1, 1, 1], and a second call with 3 makes six entries.
     */
    public  void InitializequantityArray(int ArraySize){

        for(int i =0; i<ArraySize;i++){
            QuantiyArray.add(1);
            Log.d("arrayData", String.valueOf(QuantiyArray));
        }


    }
    public void getChampionTrophy(String id){
         // The lists are replaced on every call. childList.get(i) holds the teams of
         // groupList.get(i), since both are appended in the same pass of the outer loop.
         groupList=new ArrayList<ChampionGroupModel>();
         childList=new ArrayList<ArrayList<ChampionChildModel>>();
        Log.d("hellloooo",id);

        showProgressDialog();

        // A fresh queue is made on each call; both listeners stop it once this single request has
        // finished.
        RequestQueue queue = Volley.newRequestQueue(this);
        // The parameters are appended with a leading &, so the API_URL resource must already carry
        // a query string; for id 7 the tail is &action=get_point_list&seriesId=7.
        String BaseURLL=getResources().getString(R.string.API_URL) + "&action=get_point_list&seriesId="+id;
        Log.d("myURL",BaseURLL);
        Log.d("checkId",id);

        Log.e("Mybaseurl",BaseURLL);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURLL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MyResponsebbb",response);
                        hideProgressDialog();
                        queue.stop();



                        try

                        {


                            JSONObject jsonObject = new JSONObject(response);
                            // If status is false the loop is skipped and the lists stay empty, but
                            // the adapter below still binds them, leaving an empty list.
                            Boolean status = jsonObject.getBoolean("status");
                            Log.d("Mystatusbb", "" + status);
                            if (status) {
                                JSONArray jArr = jsonObject.getJSONArray("data");
                                Log.d("arraylength", "" + jArr.length());


                                for (int i = 0; i < jArr.length(); i++) {
                                    JSONObject jObj = jArr.getJSONObject(i);

                                    // This local id shadows the method parameter inside the loop.
                                    String id =jObj.getString("id");
                                    String groupId =jObj.getString("groupId");
                                    String groupName =jObj.getString("group_name");

                                    Log.e("MyImagevAlue",""+id);
                                    Log.e("MMyyImagevAlue",""+groupName);
                                    Log.e("categoryId",""+groupId);

                                    ChampionGroupModel championGroupModel=new ChampionGroupModel();
                                    championGroupModel.setChampId_mod(groupId);
                                    championGroupModel.setItemId(id);
                                    championGroupModel.setGroupName(groupName);
                                    groupList.add(championGroupModel);
                                    Log.d("groupList", groupList.toString());


                                    JSONArray JArrKey = jObj.getJSONArray("key");
                                    // A new list per group; reusing one would make every group
                                    // show the same teams.
                                    teamList=new ArrayList<ChampionChildModel>();
                                    for (int j= 0; j<JArrKey.length();j++) {
                                        JSONObject jObj1 = JArrKey.getJSONObject(j);
                                         MySec_id = jObj1.getString("id");
                                        String team_s= jObj1.getString("team_name");
                                        // The counts are stored as the strings the server sent,
                                        // not parsed to numbers.
                                        String p_s = jObj1.getString("total");
                                        String w_s = jObj1.getString("wins");
                                        String l_s = jObj1.getString("loses");
                                        String pts_s = jObj1.getString("pts");
                                        String cup_s = jObj1.getString("cup");

                                        Log.e("secondLoopId",""+MySec_id);
                                        Log.e("myteam",""+team_s);
                                        Log.e("my_pppp",""+p_s);
                                        Log.e("my_ww",""+w_s);
                                        Log.e("my_ll",""+l_s);
                                        Log.e("my_ptsS",""+pts_s);
                                        Log.e("my_cupS",""+cup_s);

                                        ChampionChildModel championChildMod=new ChampionChildModel();
                                        championChildMod.setMySec_id(MySec_id);
                                        championChildMod.setTeamsMod(team_s);
                                        championChildMod.setP_Mod(p_s);
                                        championChildMod.setW_Mod(w_s);
                                        championChildMod.setL_Mod(l_s);
                                        championChildMod.setpTS_Mod(pts_s);
                                        championChildMod.setCup_Mod(cup_s);
                                        teamList.add(championChildMod);
                                        Log.d("teamList",teamList.toString());
                                    }
                                    childList.add(teamList);
                                    Log.d("childList",childList.toString());

                                }
                            }

                        } catch (Exception e) {
                            Log.e("exception",e.toString());
                        }


                        // Reached after success, a false status or a parse failure alike, so the
                        // list always shows whatever was parsed.
                        champianGrpAAdapter=new ChampianGrpA_Adapter(ChampionTrophy.this,groupList,childList);
                        group_lvExp.setAdapter(champianGrpAAdapter);
                        champianGrpAAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        // On a network or HTTP error no adapter is set, so the list keeps whatever
                        // adapter it already had.
                        queue.stop();
                        Log.e("Error.Response",error.toString());
                    }
                }
        );
        queue.add(stringRequest);

    }



    /**
     * Guarded by isShowing so a second call does not show the dialog again.
     */
    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so it is harmless when the dialog is already closed.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
