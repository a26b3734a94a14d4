package com.ixdatix.adapter;

import android.content.Context;
import android.view.View;

import com.ixdatix.HNScommunicator.fragment.AdminFeedFragment;
import com.ixdatix.bean.TFeedBean;

import java.util.List;

/**
 * The staff member's own management talk: rows as in NoticeNotiAdapter plus an edit icon that
 * opens AdminFeedFragment's form on that talk.
 */
public class NoticeNotiAdapterAdmin extends NoticeNotiAdapter {

    private AdminFeedFragment fragment;

    public NoticeNotiAdapterAdmin(Context context, List<TFeedBean> models, AdminFeedFragment fragment) {
        super(context, models);
        this.fragment = fragment;
    }

    /**
     * The image URL goes in filterData's last argument, which only decides whether the form shows
     * its clear-image button; nulls become "" because filterData calls isEmpty on it.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final TFeedBean model = data.get(position);
        holder.ivEdit.setVisibility(View.VISIBLE);
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.filterData(model.getTitle(), model.getDesc(), model.getF_id(),
                        model.getImage_name() != null ? model.getImage_name() : "",
                        model.getImage() != null ? model.getImage() : "");
            }
        });
    }
}
