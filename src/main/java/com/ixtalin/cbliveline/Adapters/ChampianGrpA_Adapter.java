/*
 * Supplies an ExpandableListView with two-level data from two parallel lists. groupList gives the
 * headers and childList.get(i) the rows under header i, so childList needs at least as many
 * entries as groupList. Header views reuse the platform's one-line expandable item layout. Child
 * views inflate list_second_grpdata and copy six fields of a ChampionChildModel into it. Ids are
 * plain positions and are declared unstable, so the list does not rely on them across data
 * changes.
 */
package com.ixtalin.cbliveline.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixtalin.cbliveline.ModelClasses.ChampionChildModel;
import com.ixtalin.cbliveline.ModelClasses.ChampionGroupModel;
import com.ixtalin.cbliveline.R;

import java.util.ArrayList;

/**
 * Points groups of one series: group i shows its name and expands into the team rows of
 * childList.get(i).
 */
public class ChampianGrpA_Adapter extends BaseExpandableListAdapter {
    LayoutInflater inflater;
    Activity activity;
    ArrayList<ChampionGroupModel> groupList;
    /**
     * The outer index matches groupList's index; an empty inner list gives a header that expands
     * to nothing.
     */
    ArrayList<ArrayList<ChampionChildModel>> childList;

    public ChampianGrpA_Adapter(Activity activity, ArrayList<ChampionGroupModel> groupList, ArrayList<ArrayList<ChampionChildModel>> childList) {
        this.activity = activity;
        this.groupList = groupList;
        this.childList = childList;
        // Taken once from the activity and reused for every inflated row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException when childList is shorter than groupList.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only unique within one group: the first child of every group gets 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are rebound in place, so every shown field is set on each call and no old
        // text survives.
        if (convertView == null) {
            // This platform layout holds a single TextView with id android.R.id.text1, which is
            // filled on the next line.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groupList.get(groupPosition).getGroupName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_second_grpdata, parent, false);
        }
        // Looked up once per call; each of the six setText calls below overwrites the recycled
        // row's previous team.
        ChampionChildModel championChildModel = childList.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.countryNameChampion)).setText(championChildModel.getTeamsMod());
        ((TextView) convertView.findViewById(R.id.p)).setText(championChildModel.getP_Mod());
        ((TextView) convertView.findViewById(R.id.w)).setText(championChildModel.getW_Mod());
        ((TextView) convertView.findViewById(R.id.L)).setText(championChildModel.getL_Mod());
        ((TextView) convertView.findViewById(R.id.Pts)).setText(championChildModel.getpTS_Mod());
        ((TextView) convertView.findViewById(R.id.CUP)).setText(championChildModel.getCup_Mod());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
