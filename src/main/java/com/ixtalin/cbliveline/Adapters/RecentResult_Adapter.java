/*
 * Renders recent match results. Each RecentResult_model row fills twelve views: a tour name, two
 * team names with their runs, wickets and overs, a won-status text, and two team images that
 * Picasso loads asynchronously from the model's image strings. ListView recycles row views, but a
 * fresh ViewItem is made per bind and never kept in a tag, so every findViewById runs again on
 * each getView. The list comes from the caller, such as Recent_Results after it parses the API
 * reply, and is read by reference.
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
import com.ixtalin.cbliveline.ModelClasses.RecentResult_model;
import com.ixtalin.cbliveline.R;

import java.util.List;

public class RecentResult_Adapter extends BaseAdapter {
    /**
     * Not copied, so rows appended by the caller show after notifyDataSetChanged.
     */
    private List<RecentResult_model> recent_resultsList;
    private Context mContext;
    Activity activity;
    /**
     * Overwritten on every bind; only the last row shown.
     */
    RecentResult_model recentResult_model;
    private LayoutInflater inflater;

    public RecentResult_Adapter(Activity activity, List<RecentResult_model> recent_resultsList) {
        this.activity = activity;
        this.recent_resultsList = recent_resultsList;

    }

    @Override
    public int getCount() {
        return recent_resultsList.size();
    }

    @Override
    public Object getItem(int position) {
        return recent_resultsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row id, so ids move if rows are inserted earlier in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecentResult_Adapter.ViewItem viewItem = new RecentResult_Adapter.ViewItem();
        // Looked up once from the activity and reused for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled views keep their listitem_recentresult children, so only a missing view is
        // inflated; all text and both images are set again below.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.listitem_recentresult, null);
        }

        viewItem.countryTour_ad=convertView.findViewById(R.id.country_tour);
        viewItem.country1Imag_ad=convertView.findViewById(R.id.country1_img);
        viewItem.country2Imag_ad=convertView.findViewById(R.id.country2_img);
        viewItem.country1st_ad=convertView.findViewById(R.id.country_1st);
        viewItem.country2nd_ad=convertView.findViewById(R.id.country_2nd);
        viewItem.country1stRun_ad=convertView.findViewById(R.id.country1st_run);
        viewItem.country2ndRun_ad=convertView.findViewById(R.id.Cnt2Run);
        viewItem.country1stWicket_ad=convertView.findViewById(R.id.country1st_wicket);
        viewItem.country2ndWicket_ad=convertView.findViewById(R.id.country2nd_wicket);
        viewItem.country1stOver_ad=convertView.findViewById(R.id.country1st_over);
        viewItem.country2ndOver_ad=convertView.findViewById(R.id.country2nd_over);
        viewItem.wonStatus_ad=convertView.findViewById(R.id.wonStatus);

        recentResult_model=recent_resultsList.get(position);
        // Picasso fetches and decodes the image off the main thread and sets it into the ImageView
        // when ready, resized to 400 by 150 pixels; a new into() on a recycled ImageView cancels
        // that view's earlier request, so a scrolled row does not end up with a previous row's
        // image.
        Picasso.with(activity)
                .load(recentResult_model.getCountry1stImg_mod())
                .resize(400,150)
                .into(viewItem.country1Imag_ad);
        // The same load for team two; both images stay empty until their loads finish.
        Picasso.with(activity)
                .load(recentResult_model.getCountry2ndImg_mod())
                .resize(400,150)
                .into(viewItem.country2Imag_ad);
        viewItem.countryTour_ad.setText(recentResult_model.getCountryTour_mod());
        viewItem.country1st_ad.setText(recentResult_model.getCountry1st_mod());
        viewItem.country2nd_ad.setText(recentResult_model.getCountry2nd_mod());
        viewItem.country1stRun_ad.setText(recentResult_model.getCountry1stRun_mod());
        // Team two's runs go to the view with id Cnt2Run, through country2ndRun_ad.
        viewItem.country2ndRun_ad.setText(recentResult_model.getCountry2ndRun_mod());
        viewItem.country1stWicket_ad.setText(recentResult_model.getCountry1stWicket_mod());
        viewItem.country2ndWicket_ad.setText(recentResult_model.getCountry2ndWicket_mod());
        viewItem.country1stOver_ad.setText(recentResult_model.getCountry1stOver_mod());
        viewItem.country2ndOver_ad.setText(recentResult_model.getCountry2ndOver_mod());
        viewItem.wonStatus_ad.setText(recentResult_model.getWonStatus_mod());
        return convertView;
    }

    /**
     * Holds one bind's views only; it is dropped when getView returns.
     */
    public static class ViewItem {
        public ImageView country1Imag_ad,country2Imag_ad;
        public TextView countryTour_ad,country1st_ad,country2nd_ad,country1stRun_ad,country2ndRun_ad,country1stWicket_ad,country2ndWicket_ad,country1stOver_ad,country2ndOver_ad,wonStatus_ad;
    }
}
