package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.TubeVideoBean;
import com.ixdatix.preference.LoginPreference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The video rows YourTube and StudyTube share (title, category or subject, description, favourite
 * mark). A tap hands the video to YouTube, the mark toggles it among the user's favourites through
 * the subclass's SOAP method, and scrolling to the last row asks the OnLoadMoreListener for the
 * next page until setLoaded is called.
 */
public abstract class TubeVideoAdapter<T extends TubeVideoBean> extends RecyclerView.Adapter<TubeVideoAdapter.ViewHolder> {

    protected Activity activity;
    /**
     * The rows shown: the caller's list itself, so pages the caller appends show after a notify.
     */
    protected List<T> data;
    /**
     * insert_favourite_video or insert_favourite_study_video.
     */
    private final String favouriteMethod;
    private LoginPreference loginPreference;
    private ConnectionDetector detector;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when the listener is asked for a page, cleared by setLoaded; no page is asked for in
     * between.
     */
    private boolean isLoading;
    private RecyclerView.OnScrollListener scrollListener;

    protected TubeVideoAdapter(RecyclerView recyclerView, Activity activity, ArrayList<T> models, String favouriteMethod) {
        this.activity = activity;
        this.data = models;
        this.favouriteMethod = favouriteMethod;
        this.loginPreference = new LoginPreference(activity);
        this.detector = new ConnectionDetector(activity);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the adapter currently attached pages: callers replace the adapter on every
                // first page, and an old one's scroll listener stays until it is detached.
                if (recyclerView.getAdapter() == TubeVideoAdapter.this && !isLoading && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1) {
                    isLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * The row's second line: the video's category (YourTube) or subject (StudyTube) name.
     */
    protected abstract String categoryOf(T model);

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Called by the owner when the page asked for has been added, so the next scroll to the end
     * can ask again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Hands a video to YouTube by intent: the watch page of the 11-character id read from the
     * link, or the link itself when no id can be read from it.
     */
    public static void playVideo(Activity activity, String url) {
        if (url == null) {
            return;
        }
        String id = Webservice.getYoutubeVideoIdFromUrl(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(id != null ? "https://www.youtube.com/watch?v=" + id : url));
        activity.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvCat.setText(categoryOf(model));
        holder.tvDesc.setText(model.getDesc());
        holder.ivFav.setImageResource("1".equals(model.getFav()) ? R.drawable.ic_fav : R.drawable.ic_unfav);
        holder.lnrMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(activity, model.getUrl());
            }
        });
        holder.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detector.isConnectingToInternet()) {
                    toggleFavourite(model);
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lnrMain;
        public TextView tvTitle, tvCat, tvDesc;
        public ImageView ivFav, ivEdit, ivDel;

        public ViewHolder(View itemView) {
            super(itemView);
            lnrMain = (LinearLayout) itemView.findViewById(R.id.lnrMain);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvCat = (TextView) itemView.findViewById(R.id.tvCat);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            ivFav = (ImageView) itemView.findViewById(R.id.ivFav);
            ivEdit = (ImageView) itemView.findViewById(R.id.ivEdit);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
        }
    }

    /**
     * The favourite method (token, user_id, video_id) toggles the video among the user's
     * favourites; the answer's result[0].fav ("1" or "0") is the new state shown on the row.
     */
    private void toggleFavourite(final T model) {
        new PostSoapTask(Webservice.URL, favouriteMethod, "user_id", "video_id") {
            @Override
            protected void onAnswer(JSONObject answer) throws org.json.JSONException {
                if (answer == null) {
                    return;
                }
                if (answer.getString("Success").equals("1")) {
                    model.setFav(answer.getJSONArray("result").getJSONObject(0).getString("fav"));
                    notifyDataSetChanged();
                    Toast.makeText(activity, "1".equals(model.getFav()) ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Favourite not changed", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(loginPreference.getId(), model.getVideo_id());
    }

    /**
     * The search filter of the Filterable subclasses: the videos of allData whose title, category
     * or subject, or description holds the typed text; an empty text shows allData again.
     */
    protected Filter searchFilter(final List<T> allData) {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<T> found = allData;
                if (text.length() > 0) {
                    found = new ArrayList<>();
                    for (T bean : allData) {
                        if ((bean.getTitle() + " " + categoryOf(bean) + " " + bean.getDesc()).toLowerCase().contains(text)) {
                            found.add(bean);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                data = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
