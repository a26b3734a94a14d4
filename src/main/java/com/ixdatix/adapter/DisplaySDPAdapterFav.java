/*
 * Backs the post lists of AllMainActivity and FavoritePostActivity. Rows come from data, or from
 * shown while a search text is set. bindPost fills the shared parts, and onBindViewHolder adds
 * like, favourite, likes-panel and comments-panel handlers that reach the host through instanceof
 * checks. A like or favourite tap sends post_id and user_id through PostSoapTask; on an ok answer
 * it rewrites the bean's like string from the first result row and refreshes. The constructor owns
 * the RecyclerView's scroll listeners, and fileName and fileIcon are also used by
 * DisplayMoreAdapter.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.FavoritePostActivity;
import com.ixdatix.HNScommunicator.GalleryViewActivity;
import com.ixdatix.HNScommunicator.MoreViewActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.preference.LoginPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * College posts: the Home tab (AllMainActivity) and the favourite posts (FavoritePostActivity).
 * A row likes (insert_post_like) and favourites (insert_favourite_post) its post and opens the
 * host's likes and comments panels. like holds the user's like and favourite flags as
 * "&lt;like&gt;Hit&lt;fav&gt;". Paging: the listener is called once the last row shows, until
 * setLoaded(). The search box filters on the post text and the poster's name.
 */
public class DisplaySDPAdapterFav extends RecyclerView.Adapter<DisplaySDPAdapterFav.ViewHolder> implements Filterable {

    private Activity activity;

    /**
     * The full list that was passed in, not a copy. The favourites screen removes unfavourited
     * posts from it directly.
     */
    private List<SDPBean> data;

    /**
     * The rows that match the search text; shown instead of data while a search text is set.
     */
    private List<SDPBean> shown;

    /**
     * The trimmed text of the last published filter. Empty means no search, which shows data and
     * allows paging.
     */
    private String searchText = "";

    /**
     * Set by the host. If it is null, reaching the end only sets loading.
     */
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Set once the last row is reached and cleared only by setLoaded(); while set, further
     * scrolling asks for nothing.
     */
    private boolean loading;

    /**
     * Supplies the signed-in user id sent with like and favourite requests.
     */
    private LoginPreference loginPreference;

    public DisplaySDPAdapterFav(RecyclerView recyclerView, Activity activity, List<SDPBean> data) {
        this.activity = activity;
        this.data = data;
        this.loginPreference = new LoginPreference(activity);
        // The RecyclerView must already have a LinearLayoutManager or a subclass of it, or the
        // cast throws. A null manager leaves paging off.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Removes every scroll listener on the view, including one left by an earlier adapter on
        // the same RecyclerView, so only this paging listener runs.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls with no search running can page. A filtered list ends
                // where the matches end, not where the data ends.
                if (dy <= 0 || layoutManager == null || loading || !searchText.isEmpty()) {
                    return;
                }
                int total = layoutManager.getItemCount();
                // With 20 items the call fires once position 19 is visible. The total > 0 check
                // keeps an empty list from asking for a page.
                if (total > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
                    loading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Lets the next scroll to the last row ask for another page.
     */
    public void setLoaded() {
        loading = false;
    }

    private List<SDPBean> rows() {
        // Uses data whenever no search is set or no filter result exists yet.
        return searchText.isEmpty() || shown == null ? data : shown;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions refer to the shown rows, which are the filtered list during a search.
        final SDPBean model = rows().get(position);
        bindPost(activity, model, holder);
        // Hidden on every bind, because a recycled holder could otherwise keep them visible.
        holder.ivMenu.setVisibility(View.GONE);
        holder.tvEnd.setVisibility(View.GONE);
        // "1Hit0" splits into "1" and "0", meaning liked but not a favourite. A null or empty like
        // gives one empty part, which reads as neither.
        String[] flags = nz(model.getLike()).split("Hit");
        final boolean liked = "1".equals(flags[0]);
        final boolean fav = flags.length > 1 && "1".equals(flags[1]);
        holder.ivLike.setImageResource(liked ? R.drawable.ic_post_liked : R.drawable.ic_post_like);
        holder.ivFav.setImageResource(fav ? R.drawable.ic_post_faved : R.drawable.ic_post_fav);
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof AllMainActivity) {
                    ((AllMainActivity) activity).filterData(model.getPost_id());
                } else if (activity instanceof FavoritePostActivity) {
                    ((FavoritePostActivity) activity).filterData(model.getPost_id());
                }
            }
        });
        View.OnClickListener comments = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up in the full data rather than the filtered rows, so during a search the
                // host still gets the post's place in data. The result is -1 if the post has been
                // removed.
                int pos = data.indexOf(model);
                if (activity instanceof AllMainActivity) {
                    ((AllMainActivity) activity).filterDataCommnet(model.getPost_id(), nz(model.getTotal_comment()), pos);
                } else if (activity instanceof FavoritePostActivity) {
                    ((FavoritePostActivity) activity).filterDataCommnet(model.getPost_id(), nz(model.getTotal_comment()), pos);
                }
            }
        };
        holder.tvComment.setOnClickListener(comments);
        holder.ivComment.setOnClickListener(comments);
        holder.lnrLastComment.setOnClickListener(comments);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!online(activity)) {
                    return;
                }
                // The parameter names pair in order with execute's arguments: post_id, then
                // user_id.
                new PostSoapTask(Webservice.URL, Webservice.insertPostLike, "post_id", "user_id") {
                    @Override
                    protected void onAnswer(JSONObject answer) throws org.json.JSONException {
                        if (ok(answer)) {
                            // The server's first result row supplies the new like flag and total.
                            // The favourite half of the string keeps the value captured at bind
                            // time.
                            JSONObject row = answer.getJSONArray("result").getJSONObject(0);
                            model.setLike(row.getString("like") + "Hit" + (fav ? "1" : "0"));
                            model.setTotal_like(row.getString("total_like"));
                            notifyDataSetChanged();
                        }
                    }
                }.execute(model.getPost_id(), loginPreference.getId());
            }
        });
        holder.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!online(activity)) {
                    return;
                }
                new PostSoapTask(Webservice.URL, Webservice.insertFavouritePost, "post_id", "user_id") {
                    @Override
                    protected void onAnswer(JSONObject answer) throws org.json.JSONException {
                        if (ok(answer)) {
                            // The new favourite flag from the server; only "1" counts as a
                            // favourite.
                            String newFav = answer.getJSONArray("result").getJSONObject(0).getString("fav");
                            model.setLike((liked ? "1" : "0") + "Hit" + newFav);
                            model.setFav(newFav);
                            // On the favourites screen, a post that is no longer a favourite
                            // leaves both lists, so it disappears even during a search.
                            if (activity instanceof FavoritePostActivity && !"1".equals(newFav)) {
                                data.remove(model);
                                if (shown != null) {
                                    shown.remove(model);
                                }
                            }
                            notifyDataSetChanged();
                            Toast.makeText(activity, "1".equals(newFav) ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute(model.getPost_id(), loginPreference.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        List<SDPBean> rows = rows();
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on trimmed text, so an empty text
                // matches every post.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<SDPBean> matches = new ArrayList<>();
                // Works on a copy, because filtering runs on a background thread while data may
                // change on the main thread.
                for (SDPBean bean : new ArrayList<>(data)) {
                    if (nz(bean.getPost_desc()).toLowerCase().contains(text) || nz(bean.getUser_name()).toLowerCase().contains(text)) {
                        matches.add(bean);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Trimmed but not lower-cased; it only decides whether shown is used and whether
                // paging runs.
                searchText = constraint == null ? "" : constraint.toString().trim();
                shown = (List<SDPBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Turns null into "", so the callers' string calls never meet null.
     */
    static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * True when online; otherwise shows the usual toast.
     */
    public static boolean online(Activity activity) {
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            return true;
        }
        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The file name of a file URL: its last path segment with %20 turned back into spaces.
     */
    public static String fileName(String url) {
        // "a/b/my%20notes.pdf" gives "my notes.pdf". A URL with no slash comes back whole, because
        // lastIndexOf returns -1.
        return url.substring(url.lastIndexOf('/') + 1).replace("%20", " ");
    }

    /**
     * The icon of a file of a post type that is not an image.
     */
    public static int fileIcon(String type) {
        // Any type other than v or a, null included, gets the document icon.
        if ("v".equals(type)) {
            return R.drawable.ic_post_video;
        } else if ("a".equals(type)) {
            return R.drawable.ic_post_audio;
        }
        return R.drawable.ic_post_document;
    }

    /**
     * Shows what every post row shows: poster, date, text, files, counts and the latest comment.
     * An image opens in GalleryViewActivity; "+n more" and other files open MoreViewActivity.
     */
    public static void bindPost(final Activity activity, final SDPBean model, ViewHolder holder) {
        holder.tvName.setText(model.getUser_name());
        holder.tvDate.setText(model.getCreate_date());
        // An empty avatar URL is passed as null, which keeps the user icon.
        Picasso.with(activity).load(TextUtils.isEmpty(model.getUser_image()) ? null : model.getUser_image())
                .fade(100).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.ivUser);
        holder.tvDesc.setText(model.getPost_desc());
        holder.tvDesc.setVisibility(TextUtils.isEmpty(model.getPost_desc()) ? View.GONE : View.VISIBLE);
        // A null or empty total reads as 0; "3" shows as "3 Likes".
        holder.tvLike.setText(nz(model.getTotal_like()).isEmpty() ? "0 Likes" : model.getTotal_like() + " Likes");
        holder.tvComment.setText(nz(model.getTotal_comment()).isEmpty() ? "0 Comments" : model.getTotal_comment() + " Comments");
        // Without a latest comment the block is hidden. Otherwise its avatar comes from the bean's
        // image field.
        if (TextUtils.isEmpty(model.getLast_comment())) {
            holder.lnrLastComment.setVisibility(View.GONE);
        } else {
            holder.lnrLastComment.setVisibility(View.VISIBLE);
            holder.tvCUser.setText(model.getLast_cooment_user());
            holder.tvCComment.setText(model.getLast_comment());
            Picasso.with(activity).load(TextUtils.isEmpty(model.getImage()) ? null : model.getImage())
                    .fade(100).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.ivCImage);
        }
        final List<String> files = model.getFileList();
        // Text posts (t), and posts with no usable first file, hide the file area and return here.
        if ("t".equals(model.getType()) || files == null || files.isEmpty() || TextUtils.isEmpty(files.get(0))) {
            holder.lnrFiles.setVisibility(View.GONE);
            return;
        }
        holder.lnrFiles.setVisibility(View.VISIBLE);
        final String type = model.getType();
        // An image shows large; a video, audio or document file shows as an icon beside its name.
        holder.ivPost.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().density * ("i".equals(type) ? 160 : 56));
        final String title = "i".equals(type) ? "Images" : "v".equals(type) ? "Videos" : "a".equals(type) ? "Audio" : "Documents";
        final View.OnClickListener more = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MoreViewActivity.class);
                // Copied into an ArrayList for the intent extra. MoreViewActivity always starts at
                // position 0.
                intent.putStringArrayListExtra("list", new ArrayList<>(files));
                intent.putExtra("pos", "0");
                intent.putExtra("type", type);
                intent.putExtra("Title", title);
                activity.startActivity(intent);
            }
        };
        if ("i".equals(type)) {
            holder.tvFile.setVisibility(View.GONE);
            holder.ivPost.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(activity).load(files.get(0)).fade(100).placeholder(R.drawable.ic_post_image).error(R.drawable.ic_post_image).into(holder.ivPost);
            holder.ivPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GalleryViewActivity.class);
                    intent.putStringArrayListExtra("list", new ArrayList<>(files));
                    intent.putExtra("pos", "0");
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.tvFile.setVisibility(View.VISIBLE);
            holder.tvFile.setText(fileName(files.get(0)));
            holder.tvFile.setOnClickListener(more);
            holder.ivPost.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Cancels any image load still pending for this recycled view, so a late image from an
            // earlier image post cannot replace the icon.
            Picasso.with(activity).cancelRequest(holder.ivPost);
            holder.ivPost.setImageResource(fileIcon(type));
            holder.ivPost.setOnClickListener(more);
        }
        // Four files show "+3 more". The text is set even when the label is hidden, because there
        // is one file or fewer.
        holder.tvMore.setVisibility(files.size() > 1 ? View.VISIBLE : View.GONE);
        holder.tvMore.setText("+" + (files.size() - 1) + " more");
        holder.tvMore.setOnClickListener(more);
    }

    /**
     * One post row (item_post), shared with the student post adapters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivUser, ivCImage;
        public TextView tvName, tvDate, tvDesc, tvFile, tvMore, tvLike, tvComment, tvCUser, tvCComment, tvEnd;
        public ImageView ivMenu, ivPost, ivLike, ivComment, ivFav;
        public LinearLayout lnrFiles, lnrLastComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ivUser = (CircleImageView) itemView.findViewById(R.id.ivUser);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            ivMenu = (ImageView) itemView.findViewById(R.id.ivMenu);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            lnrFiles = (LinearLayout) itemView.findViewById(R.id.lnrFiles);
            ivPost = (ImageView) itemView.findViewById(R.id.ivPost);
            tvFile = (TextView) itemView.findViewById(R.id.tvFile);
            tvMore = (TextView) itemView.findViewById(R.id.tvMore);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
            tvLike = (TextView) itemView.findViewById(R.id.tvLike);
            ivComment = (ImageView) itemView.findViewById(R.id.ivComment);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            ivFav = (ImageView) itemView.findViewById(R.id.ivFav);
            lnrLastComment = (LinearLayout) itemView.findViewById(R.id.lnrLastComment);
            ivCImage = (CircleImageView) itemView.findViewById(R.id.ivCImage);
            tvCUser = (TextView) itemView.findViewById(R.id.tvCUser);
            tvCComment = (TextView) itemView.findViewById(R.id.tvCComment);
            tvEnd = (TextView) itemView.findViewById(R.id.tvEnd);
        }
    }
}
