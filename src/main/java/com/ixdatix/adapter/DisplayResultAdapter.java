/*
 * Binds ResultBeans to item_result rows with no click handling. The running number comes from the
 * adapter position, not from the bean, so it always counts from 1 in list order.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.ResultBean;

import java.util.ArrayList;

/**
 * Read-only marks table of one result: a running number, the subject and its marks.
 */
public class DisplayResultAdapter extends RecyclerView.Adapter<DisplayResultAdapter.ViewHolder> {

    private Activity activity;

    private ArrayList<ResultBean> data;

    public DisplayResultAdapter(Activity activity, ArrayList<ResultBean> models) {
        this.activity = activity;
        this.data = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResultBean model = data.get(position);
        // Positions start at 0, so the first row shows 1. The "" + makes it text, since setText
        // with a bare int would be read as a string resource id.
        holder.tvNo.setText("" + (position + 1));
        holder.tvSubject.setText(model.getSubject());
        // The marks are shown exactly as the bean returns them.
        holder.tvMarks.setText(model.getMarks());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null && data.size() > 0)
            return data.size();
        // Both a null list and an empty one give no rows.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNo, tvSubject, tvMarks;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvSubject = (TextView) itemView.findViewById(R.id.tvSubject);
            tvMarks = (TextView) itemView.findViewById(R.id.tvMarks);
        }
    }
}
