package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.YoutubeLiveActivity;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.SearchBean;

import java.util.List;

/**
 * SearchActivity's hits: title, the matched text (search words in bold) and, when all kinds were
 * searched, the kind. A tapped post, video or event goes back to AllMainActivity as the result
 * (extras action and id); a live channel opens its player at once.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Activity activity;

    private List<SearchBean> data;

    private String search, type;

    public SearchAdapter(Activity activity, List<SearchBean> models, String search, String type) {
        this.activity = activity;
        this.data = models;
        this.search = search;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchBean model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvDesc.setText(bold(model.getDesc()));
        // The kind is only worth showing when the search covered every kind (type "").
        if (type == null || type.isEmpty()) {
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.tvAction.setText(model.getAction());
        } else {
            holder.tvAction.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("channel".equals(model.getAction())) {
                    // AllMainActivity routes only post, video and event results, so a channel
                    // opens the player here, as its notificationRedirection does.
                    Intent intent = new Intent(activity, YoutubeLiveActivity.class);
                    intent.putExtra("video_id", Webservice.getYoutubeVideoIdFromUrl(model.getId()));
                    intent.putExtra("VTitle", model.getTitle());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("action", model.getAction());
                    intent.putExtra("id", model.getId());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * The text with every case-insensitive occurrence of the search words in bold.
     */
    private CharSequence bold(String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (search != null && !search.trim().isEmpty()) {
            String lower = text.toLowerCase();
            String word = search.trim().toLowerCase();
            for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvDesc, tvAction;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvAction = (TextView) itemView.findViewById(R.id.tvAction);
        }
    }
}
