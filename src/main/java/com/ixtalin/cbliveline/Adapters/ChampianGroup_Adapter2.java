package com.ixtalin.cbliveline.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtalin.cbliveline.ModelClasses.ChampionGroupModel;
import com.ixtalin.cbliveline.R;

import java.util.List;

/**
 * Shows a group standings table: each ChampionGroupModel row fills six TextViews (team name, p, w,
 * l, pts and cup) in a list_second_grpdata row. The ListView's convertView is reused when given,
 * but a new ViewItem is made on each getView and never stored in a tag, so all six findViewById
 * lookups run on every bind. The list is held by reference, so the caller's edits show once the
 * adapter is notified.
 */
public class ChampianGroup_Adapter2 extends BaseAdapter {
    /**
     * Fetched lazily from the activity's system service on the first getView, then reused for
     * every later row.
     */
    LayoutInflater inflater;
    /**
     * Overwritten on every bind; it holds only the last row shown.
     */
    ChampionGroupModel championGrpAModel;
    List<ChampionGroupModel> championGrpAModelList2;
    private Context mContext;
    Activity activity;
    public ChampianGroup_Adapter2(Activity activity, List<ChampionGroupModel> championGrpAModelList2){
        this.activity=activity;
        this.championGrpAModelList2=championGrpAModelList2;
    }
    @Override
    public int getCount() {
        return championGrpAModelList2.size();
    }

    @Override
    public Object getItem(int position) {
        return championGrpAModelList2.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it shifts when rows are added or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewItem viewItem=new ViewItem();
        if(inflater==null){
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled view already has the list_second_grpdata children, so only a missing view is
        // inflated; the setText calls below overwrite any text left from an earlier row.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.list_second_grpdata,null);
        }

        viewItem.teams_adp=convertView.findViewById(R.id.countryNameChampion);
        viewItem.p_adp=convertView.findViewById(R.id.p);
        viewItem.w_adp=convertView.findViewById(R.id.w);
        viewItem.l_adp=convertView.findViewById(R.id.L);
        viewItem.pTs_adp=convertView.findViewById(R.id.Pts);
        viewItem.cup_adp=convertView.findViewById(R.id.CUP);
        championGrpAModel=championGrpAModelList2.get(position);
        viewItem.teams_adp.setText(championGrpAModel.getTeamsMod());
        viewItem.p_adp.setText(championGrpAModel.getP_Mod());
        viewItem.w_adp.setText(championGrpAModel.getW_Mod());
        viewItem.l_adp.setText(championGrpAModel.getL_Mod());
        viewItem.pTs_adp.setText(championGrpAModel.getpTS_Mod());
        viewItem.cup_adp.setText(championGrpAModel.getCup_Mod());

        return convertView;
    }

    public  class ViewItem{
        TextView teams_adp,p_adp,w_adp,l_adp,pTs_adp,cup_adp;
    }
}
