/*
 * Binds a list of BalLiveMatch_Model rows to a list view, showing each row's getBallTypeS() text
 * in the ballType TextView of a list_ballgrid row. A ViewHolder is stored as each inflated view's
 * tag, so the ballType lookup runs once per inflated view, and recycled views only get new text.
 */
package com.ixtalin.cbliveline.Adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtalin.cbliveline.ModelClasses.BalLiveMatch_Model;
import com.ixtalin.cbliveline.R;

import java.util.List;

public class BallLiveMatch_Adapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it holds the row bound most recently, not a selected
     * row.
     */
    BalLiveMatch_Model balLiveMatchModel;
    private Activity activity;
    private List<BalLiveMatch_Model> balLiveMatchModelList;

    public BallLiveMatch_Adapter(Activity activity, List<BalLiveMatch_Model> balLiveMatchModelList) {
        this.balLiveMatchModelList = balLiveMatchModelList;
        this.activity = activity;
        // Calls size() on the list, so a null list throws here rather than later in getCount.
        Log.d("NumberData", String.valueOf(balLiveMatchModelList.size()));
    }

    @Override
    public int getCount() {
        return balLiveMatchModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return balLiveMatchModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = activity.getLayoutInflater();
        // A view is inflated and given its holder only when the ListView has none to recycle; the
        // else branch depends on every recycled view having come through this branch, since
        // getTag() is cast straight to ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_ballgrid, null);
            viewHolder.ballTypeAd = convertView.findViewById(R.id.ballType);
            Log.d("gggeettDDaatta", String.valueOf(convertView));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // get(position) reads the caller's list directly, so edits to that list show on the next
        // bind.
        balLiveMatchModel = balLiveMatchModelList.get(position);
        viewHolder.ballTypeAd.setText(balLiveMatchModel.getBallTypeS());
        return convertView;
    }

    public static class ViewHolder {
        public TextView ballTypeAd;
    }

}
