package com.ixtalin.cbliveline.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalin.cbliveline.ChampionTrophy;
import com.ixtalin.cbliveline.ModelClasses.PointTable_Model;
import com.ixtalin.cbliveline.R;

import java.util.List;

/**
 * Lists series or trophy names, and opens ChampionTrophy when a row's RelativeLayout is tapped.
 * The chosen row's id travels through the static field ChampionTrophy.seriesCategoryId, written
 * just before startActivity, and not through Intent extras. Row views are recycled, but their
 * child lookups and click listener are redone on each bind with a fresh ViewItem.
 */
public class PointTable_Adapter extends BaseAdapter {
    LayoutInflater inflater;
    PointTable_Model pointTableModel;
    List<PointTable_Model> pointTableModelList;
    private Context mContext;
    Activity activity;
    public PointTable_Adapter(Activity activity, List<PointTable_Model> pointTableModelList){
        this.activity=activity;
        this.pointTableModelList=pointTableModelList;
    }
    @Override
    public int getCount() {
        return pointTableModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return pointTableModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewItem viewItem=new ViewItem();
        if(inflater==null){
            // Looked up once from the activity and reused for every row after the first.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if(convertView==null){
            convertView=inflater.inflate(R.layout.list_point_table,null);
        }
        viewItem.champSeriesName=convertView.findViewById(R.id.statusOfTrophy_tv);
        viewItem.myRL=convertView.findViewById(R.id.statusOfTrophy_rl);
        // A new listener is set on each bind, replacing the one left from the view's earlier
        // position; it captures the final position, so a recycled row opens the entry it is
        // showing now.
        viewItem.myRL.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The model is read at click time, not bind time, so the list must still have an
                // entry at this position when the row is tapped.
                pointTableModel=pointTableModelList.get(position);
                Intent i = new Intent(activity, ChampionTrophy.class);
                // Written just before startActivity, as the Intent carries no extras.
                ChampionTrophy.seriesCategoryId  = pointTableModel.getMyId();
                activity.startActivity(i);
            }
        });
        // The same shared field the click handler writes; each write replaces the other.
        pointTableModel=pointTableModelList.get(position);
        viewItem.champSeriesName.setText(pointTableModel.getChampTrophyName());
        return convertView;

    }

    public static String seriesCategoryId;
    public  class ViewItem{
       TextView champSeriesName;
        RelativeLayout myRL;
    }
}
