/*
 * Shows the college's post feed in a RecyclerView, a page at a time, through PostSoapTask requests
 * to Webservice.DISPLAY_SDP. Every fetch goes through displaySDP: a lastId of "0" replaces sdpList
 * and builds a fresh adapter in updateData, while any other lastId appends a page after LastId.
 * setRefresh is true while a request is open and blocks pull to refresh and load-more, and
 * isSearch marks single-post mode until a refresh or getCurrentItem ends it. insertComment,
 * updateDeleteComment and updateEditedComment change one row's comment summary in sdpList and
 * redraw it, keeping the row in step with AllMainActivity's comment panel.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DisplaySDPAdapterFav;
import com.ixdatix.adapter.OnLoadMoreListener;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.preference.LoginPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home tab: the college's posts (Webservice.DISPLAY_SDP), newest first, ten a page, with pull to
 * refresh. Likes and comments open in AllMainActivity's panels; a comment sent there is inserted
 * here (insert_post_comment). loadSearchData shows one post (a notification or search result) until
 * back is pressed.
 */
public class HomeFragment extends Fragment {

    private Activity activity;
    private View view;
    private RecyclerView rvPost;
    private DisplaySDPAdapterFav adapter;
    private List<SDPBean> sdpList;
    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;
    private SwipeRefreshLayout swipe_container;
    private ImageView ivProcess;
    private ProgressBar pvProcess;
    private TextView tvNoPost;
    private AdView adView;
    /**
     * Post id of the last row received, sent as last_id for the next page. An empty page leaves it
     * unchanged.
     */
    private String LastId = "0";
    /**
     * Post id, comment text and previous comment count from the latest insertComment call, read
     * back by its answer handler.
     */
    private String s_cid, strc, s_poss;
    /**
     * Set when a request starts and cleared when its answer arrives, whether or not the answer is
     * null.
     */
    private boolean setRefresh = false;
    /**
     * True while one post from a search or a notification is shown instead of the list.
     */
    private boolean isSearch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        activity = getActivity();
        // The ads SDK is initialised before the banner's first request.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        sdpList = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
        swipe_container = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        rvPost = (RecyclerView) view.findViewById(R.id.rvPost);
        rvPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvPost.setItemAnimator(new DefaultItemAnimator());
        ivProcess = (ImageView) view.findViewById(R.id.ivProcess);
        pvProcess = (ProgressBar) view.findViewById(R.id.pvProcess);
        tvNoPost = (TextView) view.findViewById(R.id.tvNoPost);
        swipe_container.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A request is already open, so the gesture only stops the spinner. A second
                // request must not start on top of the first.
                if (setRefresh) {
                    swipe_container.setRefreshing(false);
                    return;
                }
                // Pulling to refresh always returns to the full list, even while one post is
                // shown.
                isSearch = false;
                loadData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads only when nothing is shown yet and no single-post load is pending.
        // Webservice.global_search is reset to 0 by every answer and by an offline loadSearchData,
        // which lets this check pass again.
        if (sdpList.isEmpty() && !isSearch && Webservice.global_search == 0) {
            loadData();
        }
    }

    /**
     * Loads the first page again.
     */
    public void loadData() {
        if (connectionDetector.isConnectingToInternet()) {
            // A postId of "0" asks for the whole feed rather than one post.
            displaySDP("0", "0");
        } else {
            swipe_container.setRefreshing(false);
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the one post with this id (from a search result or a notification).
     */
    public void loadSearchData(String id) {
        if (connectionDetector.isConnectingToInternet()) {
            // Set before the request so that onResume and load-more treat the screen as
            // single-post mode while the post loads.
            isSearch = true;
            displaySDP("0", id);
        } else {
            // Nothing will answer, so the flag is cleared here instead, letting onResume load the
            // list.
            Webservice.global_search = 0;
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asked by AllMainActivity on back: true when the whole list shows (the app may close);
     * false when a single post was shown, which is then replaced by the list again.
     */
    public boolean getCurrentItem() {
        if (isSearch) {
            isSearch = false;
            loadData();
            return false;
        }
        return true;
    }

    /**
     * Requests a page of posts after lastId ("0" for the first page), or only postId when it is not "0".
     */
    private void displaySDP(final String lastId, String postId) {
        setRefresh = true;
        // The first page covers the screen with the splash_loader image loaded by Glide; later
        // pages only show the small progress bar.
        if (lastId.equals("0")) {
            ivProcess.setVisibility(View.VISIBLE);
            ivProcess.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
        } else {
            pvProcess.setVisibility(View.VISIBLE);
        }
        // The parameter names pair in order with the execute arguments below: last_id, user_id,
        // streem_id, sem and post_id.
        new PostSoapTask(Webservice.URL, Webservice.DISPLAY_SDP, "last_id", "user_id", "streem_id", "sem", "post_id") {
            @Override
            protected void onAnswer(JSONObject answer) throws JSONException {
                // These resets come before any check so that a null or failed answer still reopens
                // refresh and paging and hides both loaders.
                setRefresh = false;
                Webservice.global_search = 0;
                ivProcess.setVisibility(View.GONE);
                pvProcess.setVisibility(View.GONE);
                swipe_container.setRefreshing(false);
                // A null answer leaves the list unchanged; setLoaded re-arms the adapter's
                // load-more, as the other paths do.
                if (answer == null) {
                    if (adapter != null) {
                        adapter.setLoaded();
                    }
                    return;
                }
                List<SDPBean> page = new ArrayList<>();
                // When ok rejects the answer, page stays empty. A first page then shows the "no
                // post" text, and a later page shows "No more post".
                if (ok(answer)) {
                    JSONArray array = answer.getJSONArray("result");
                    Gson gson = new Gson();
                    for (int i = 0; i < array.length(); i++) {
                        SDPBean bean = gson.fromJson(array.get(i).toString(), SDPBean.class);
                        // Posts whose type is not "t" carry a comma-separated file_list. Spaces
                        // become %20 before the split, so "a b.jpg,c.png" becomes ["a%20b.jpg",
                        // "c.png"].
                        if (!bean.getType().equals("t")) {
                            bean.setFileList(Arrays.asList(bean.getFile_list().replaceAll(" ", "%20").split(",")));
                        }
                        // The rows read the like and favourite flags together as "<like>Hit<fav>".
                        bean.setLike(bean.like + "Hit" + bean.fav);
                        page.add(bean);
                    }
                }
                // A first page, or a single searched post, replaces the list and gets a new
                // adapter; later pages are appended to the existing one.
                if (lastId.equals("0")) {
                    sdpList.clear();
                    sdpList.addAll(page);
                    updateData();
                    tvNoPost.setVisibility(sdpList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    sdpList.addAll(page);
                    adapter.notifyDataSetChanged();
                    if (page.isEmpty()) {
                        Toast.makeText(activity, "No more post", Toast.LENGTH_SHORT).show();
                    } else {
                        adapter.setLoaded();
                    }
                }
                if (!page.isEmpty()) {
                    // For example, a page ending with post_id "120" makes the next load-more
                    // request ask for last_id "120".
                    LastId = page.get(page.size() - 1).getPost_id();
                }
            }
        }.execute(lastId, loginPreference.getId(), loginPreference.getStream_id(), loginPreference.getSem(), postId);
    }

    private void updateData() {
        // Each first page creates a new adapter, so the load-more listener is attached again to
        // that adapter.
        adapter = new DisplaySDPAdapterFav(rvPost, activity, sdpList);
        rvPost.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A first page of fewer than 10 posts is the whole list; a single post has no pages.
                if (sdpList.size() < 10 || isSearch || setRefresh) {
                    adapter.setLoaded();
                    return;
                }
                if (!connectionDetector.isConnectingToInternet()) {
                    adapter.setLoaded();
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before the delay, so scroll triggers that arrive during the two-second wait
                // return at the check above.
                setRefresh = true;
                pvProcess.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // LastId is read when the delayed runnable runs, not when the scroll
                        // happened.
                        displaySDP(LastId, "0");
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sends a comment on post s_cid whose comment count is s_poss; the post's row then shows it
     * and the open comment panel is loaded again.
     */
    public void insertComment(String s_cid, final String strc, String s_poss) {
        // Stored in fields because the answer handler reads them through HomeFragment.this.
        this.s_cid = s_cid;
        this.strc = strc;
        this.s_poss = s_poss;
        // The last argument sends the comment type as "s".
        new PostSoapTask(Webservice.URL, Webservice.insertPostComment, "post_id", "user_id", "comment", "type") {
            @Override
            protected void onAnswer(JSONObject answer) throws JSONException {
                if (!ok(answer)) {
                    Toast.makeText(activity, "Comment not sent", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new comment id comes from Column1 of the first result row, and any decimal
                // part is cut off: "57.0" becomes "57". A "." at index 0 is kept.
                String c_id = answer.getJSONArray("result").getJSONObject(0).getString("Column1");
                int index = c_id.indexOf(".");
                if (index > 0) {
                    c_id = c_id.substring(0, index);
                }
                // The new count is the count passed in plus one, so s_poss "4" gives "5". The same
                // text goes to the row and to the panel.
                String total = (Integer.parseInt(HomeFragment.this.s_poss) + 1) + "";
                int pos = -1;
                // Every row with this post id is updated. pos ends as the last matching index, or
                // -1 when the post is not in the list.
                for (int i = 0; i < sdpList.size(); i++) {
                    SDPBean sdpBean = sdpList.get(i);
                    if (sdpBean.getPost_id().equals(HomeFragment.this.s_cid)) {
                        pos = i;
                        sdpBean.setTotal_comment(total);
                        sdpBean.setLast_comment(HomeFragment.this.strc);
                        sdpBean.setLast_comment_id(c_id);
                        sdpBean.setImage(loginPreference.getImage());
                        // The preview now names the current user, with the stream in parentheses,
                        // and shows the user's image.
                        sdpBean.setLast_cooment_user(loginPreference.getFull_name() + " (" + loginPreference.getStreemm() + ")");
                    }
                }
                adapter.notifyDataSetChanged();
                hideKeyboardFrom(activity, view);
                // The panel stays open: its box is emptied and the comments are loaded again.
                ((EditText) activity.findViewById(R.id.etComment)).setText("");
                ((AllMainActivity) activity).filterDataCommnet(HomeFragment.this.s_cid, total, pos);
            }
        }.execute(s_cid, loginPreference.getId(), strc, "s");
    }

    /**
     * Runs after a comment is deleted in the panel. The row's count drops by one but never below
     * "0" ("1" gives "0", and "0" stays "0"). The last-comment preview is cleared only if the
     * deleted comment is the one shown. An out-of-range position, such as the -1 insertComment
     * passes when no row matched, changes nothing.
     */
    public void updateDeleteComment(String postId, int position, String commentId) {
        if (position < 0 || position >= sdpList.size()) {
            return;
        }
        SDPBean sdpBean = sdpList.get(position);
        int total = Integer.parseInt(sdpBean.getTotal_comment()) - 1;
        sdpBean.setTotal_comment(total < 0 ? "0" : "" + total);
        if (commentId.equals(sdpBean.getLast_comment_id())) {
            sdpBean.setLast_comment("");
            sdpBean.setLast_comment_id("");
            sdpBean.setLast_cooment_user("");
            sdpBean.setImage("");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after a comment is edited in the panel. The preview text changes only when the edited
     * comment is the row's shown last comment; the count is left as it is.
     */
    public void updateEditedComment(String postId, int position, String cmt, String id) {
        if (position < 0 || position >= sdpList.size()) {
            return;
        }
        SDPBean sdpBean = sdpList.get(position);
        if (id.equals(sdpBean.getLast_comment_id())) {
            sdpBean.setLast_comment(cmt);
        }
        adapter.notifyDataSetChanged();
    }

    public static void hideKeyboardFrom(Context context, View view) {
        // The keyboard is hidden for the window that the given view is attached to.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
