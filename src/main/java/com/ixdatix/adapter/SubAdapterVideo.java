/*
 * Turns a list of StudySubBean subjects into a column of tappable names, one item_video_category
 * row each. Binding sets the row's text to the subject name and gives it a click listener that
 * passes that subject's id and name to the owning fragment's filterData, so the fragment, not the
 * adapter, narrows the video list.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.fragment.StudyTubeFragment;
import com.ixdatix.HNScommunicator.fragment.StudyTubeFragmentNew;
import com.ixdatix.bean.StudySubBean;

import java.util.ArrayList;

/**
 * Rows of StudyTube's subject panel: one name per subject; a tap shows that subject through the
 * filterData of the StudyTube fragment that made the adapter.
 */
public class SubAdapterVideo extends RecyclerView.Adapter<SubAdapterVideo.ViewHolder> {

    private Activity activity;
    private ArrayList<StudySubBean> data;
    /**
     * A StudyTubeFragmentNew or a StudyTubeFragment.
     */
    private Fragment fragment;

    /**
     * The list is kept as passed, so changes the caller makes to it show after a notify.
     */
    public SubAdapterVideo(Activity activity, ArrayList<StudySubBean> models, Fragment fragment) {
        this.activity = activity;
        this.data = models;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StudySubBean model = data.get(position);
        holder.tvName.setText(model.getSub_name());
        // A fresh listener is set on every bind, so a recycled row always filters by the subject
        // it now shows, held in the final model.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fragment kinds get the same id and name; only the cast differs.
                if (fragment instanceof StudyTubeFragmentNew) {
                    ((StudyTubeFragmentNew) fragment).filterData(model.getSub_id(), model.getSub_name());
                } else {
                    ((StudyTubeFragment) fragment).filterData(model.getSub_id(), model.getSub_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
