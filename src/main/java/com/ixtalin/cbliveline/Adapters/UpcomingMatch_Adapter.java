/*
 * Supplies the rows of an Android list of upcoming matches from a list of UpcomingMatch_model
 * objects. The list's size and items answer the adapter's count and item queries. getView inflates
 * list_upcomingmatch, or reuses a recycled row, then looks up the row's views and fills them from
 * the model at that position. Team images load asynchronously through Picasso, so they may appear
 * after the text. The inflater is fetched from the activity on the first getView call, so the
 * activity must be non-null before rows are drawn.
 */
package com.ixtalin.cbliveline.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixtalin.cbliveline.ModelClasses.UpcomingMatch_model;
import com.ixtalin.cbliveline.R;

import java.util.List;

public class UpcomingMatch_Adapter extends BaseAdapter {
    /**
     * Serves as the context both for the layout inflater service and for every Picasso request.
     */
    Activity activity;
    private Context mContext;
    LayoutInflater inflater;
    /**
     * Holds the model of the row bound most recently; each getView call overwrites it.
     */
    UpcomingMatch_model upcomingMatchModel;
    /**
     * The list is stored by reference, so later changes to it are seen by the adapter.
     */
    List<UpcomingMatch_model> upcomingMatchModelArrayList;


    public UpcomingMatch_Adapter(Activity activity, List<UpcomingMatch_model> upcomingMatchModelArrayList) {
        this.activity = activity;
        this.upcomingMatchModelArrayList = upcomingMatchModelArrayList;
    }

    @Override
    public int getCount() {
        // Tells the list how many rows to request; positions passed to getItem and getView run
        // from 0 to this value minus one.
        return upcomingMatchModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return upcomingMatchModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, and the lookups below fill it for both new and
        // recycled rows.
        ViewItem viewItem = new ViewItem();
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row arrives as convertView and is only rebound, not inflated again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_upcomingmatch, null);

        }
        viewItem.country1Name = convertView.findViewById(R.id.country_name1Up);
        viewItem.country2Name = convertView.findViewById(R.id.country_name2Up);
        viewItem.country1Image = convertView.findViewById(R.id.country1Up_Img);
        viewItem.country2Image = convertView.findViewById(R.id.country2Up_Img);
        viewItem.seriesNameUpcoming = convertView.findViewById(R.id.seriesName_Upcoming);
        viewItem.dateOfUP_s = convertView.findViewById(R.id.dateOfSeriesUp);
        viewItem.timeOfUp_s = convertView.findViewById(R.id.timeOfSeriesUp);
        viewItem.matchPlace_ad = convertView.findViewById(R.id.match_place);
        upcomingMatchModel = upcomingMatchModelArrayList.get(position);
        // Each team image is scaled to 400 by 150 pixels before it is shown in its ImageView.
        Picasso.with(activity).load(upcomingMatchModel.getCountry1Up_Image()).resize(400, 150).into(viewItem.country1Image);
        Picasso.with(activity).load(upcomingMatchModel.getCountry2Up_Image()).resize(400, 150).into(viewItem.country2Image);
        viewItem.country1Name.setText(upcomingMatchModel.getCountry1Up_mod());
        viewItem.country2Name.setText(upcomingMatchModel.getCountry2Up_mod());
        viewItem.seriesNameUpcoming.setText(upcomingMatchModel.getSeriesNameUpcoming_mod());
        viewItem.dateOfUP_s.setText(upcomingMatchModel.getDateOfUp_mod());
        viewItem.timeOfUp_s.setText(upcomingMatchModel.getTimeOfUp_mod());
        viewItem.matchPlace_ad.setText(upcomingMatchModel.getMatchPlaceMod());
        return convertView;
    }

    /**
     * Groups the views of one row so they can be set from the model in a single pass.
     */
    public class ViewItem {
        TextView country1Name, country2Name, seriesNameUpcoming, dateOfUP_s, timeOfUp_s, matchPlace_ad;
        ImageView country1Image, country2Image, Upcountry2Image;
    }
}
