/*
 * Shows the signed-in user's favourite posts, with pop-up panels for a post's likers and comments
 * and a field for sending a comment. On start it reads posts saved in the local database; when
 * online it fetches the favourites over SOAP, replaces the list, saves it back to the database and
 * binds a new adapter, and when offline it binds the saved posts. Each network task builds a SOAP
 * request with the service token, calls it on a background thread and returns the reply string or
 * null. Its onPostExecute then parses JSON on the UI thread and acts only when "Success" is "1".
 * filterDataCommnet records the open post's id and row index in fields, and the later send, delete
 * and edit updates rely on them.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.CommentFavUserAdapter;
import com.ixdatix.adapter.DisplaySDPAdapterFav;
import com.ixdatix.adapter.OnLoadMoreListener;
import com.ixdatix.adapter.PostUserAdapter;
import com.ixdatix.bean.CommentBean;
import com.ixdatix.bean.EventUser;
import com.ixdatix.bean.SDPBean;
import com.ixdatix.database.DataHelper;
import com.ixdatix.preference.DesingPreference;
import com.ixdatix.preference.LoginPreference;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every task and panel method in this activity works on the shared list fields below, all on the
 * UI thread except the doInBackground bodies.
 */
public class FavoritePostActivity extends AppCompatActivity {

    private NavigationView navigationView;

    private String TAG = "HomeFragment";
    private RecyclerView rvData,rvPostLike,rvPostComment;
    /**
     * Rows shown in the main list, in the same order as the adapter, so an index here is a row
     * position. A full load replaces its contents, displaySDPMore appends to it, and the comment
     * updates change rows in place.
     */
    private List<SDPBean> sdpList;
    /**
     * Posts read from the local database at start-up. Only the first entry's id is read, and the
     * list size controls the "No more post" toast and prevLoaded in displaySDPMore.
     */
    private List<SDPBean> sdpidList;
    /**
     * Users returned for one post's likes; refilled on each fetch and shown in the like panel.
     */
    private List<EventUser> EventUserList;
    /**
     * Comments of the post whose comment panel is open; cleared and refilled on each fetch.
     */
    private List<CommentBean> sdpComment;
    /**
     * Stays null until updateData or updateData1 creates it, so every use before the first load
     * has to allow for null.
     */
    private DisplaySDPAdapterFav adapter;
    private PostUserAdapter postUserAdapter;
    private CommentFavUserAdapter commentUserAdapter;
    private TextView tvToolbarTitle;
    private String poss;
    private TextView tvName;
    private TextView tvEmail;
    private ConnectionDetector detector;
    private int co = 0;
    /**
     * Set to the numeric post id of the first stored post, and stays 0 when the database holds
     * none.
     */
    private int id = 0;
    private LinearLayoutManager linearLayoutManager,linearLayoutManager1,linearLayoutManager2;
    private LoginPreference loginPreference;
    private ProgressBar progress;
    private ImageView cvClocse;
    private LinearLayout cvLike;
    private LinearLayout cvComment;
    private ImageView ivCloseLike,ivCloseComment;
    /**
     * Cleared after each displaySDPMore reply, whatever the outcome.
     */
    private boolean setRefresh = false;
    /**
     * Post id of the last row appended by displaySDPMore.
     */
    private String LastId;
    /**
     * Row count of the last page displaySDPMore appended, or the stored-post count when the server
     * reports no more.
     */
    private int prevLoaded = 0;
    private AdView adView;
    /**
     * Index in sdpList of the post whose comments were last opened; read by the comment delete and
     * edit updates.
     */
    int post_pos;
    private ImageView ivloader;
    private TextView tvMobile;
    /**
     * Post id of the open comment panel; sent with a new comment and matched against the rows when
     * the reply arrives.
     */
    private String cid;
    private EditText etMsgC,etSearch;
    private ImageView ivSendC,ivImageu,ivBack,iviBack;
    /**
     * Holds the text actually sent, so the reply handler can copy it into the row's last-comment
     * preview.
     */
    private String strc;
    /**
     * Context passed to helpers, adapters, toasts and tasks.
     */
    private Activity activity = this;
    private DesingPreference desingPreference;
    private ImageView ivSearch;
    private LinearLayout lrOpen,lnrtool;
    /**
     * updateData3 skips the opening animation while this is 1 and always resets it to 0. A
     * successful send sets it to 1 and back to 0 within one reply handler.
     */
    int cco = 0;
    private String Deviceid;
    private ImageView imageView,imageView1;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_post);

        // Starts the ads library with the app id from resources before the banner requests an ad.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView)findViewById(R.id.ad_view);
        // The request registers one test device, so that device is served test ads instead of live
        // ones.
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        adView.loadAd(adRequest);

        // Order matters: initComponents uses the preferences, detector and database helper that
        // initVariables creates, and setListners needs the views that initComponents binds.
        initVariables();
        initComponents();
        setListners();
    }

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private LoginPreference preference;

    /**
     * Creates every list empty, so tasks and adapters never see a null list, and creates the
     * preference, connection and database helpers.
     */
    private void initVariables() {
        sdpList = new ArrayList<>();
        sdpidList = new ArrayList<>();
        EventUserList = new ArrayList<>();
        sdpComment = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        detector = new ConnectionDetector(activity);
        desingPreference = new DesingPreference(activity);
        dataHelper = new DataHelper(activity);
    }

    /**
     * Shared across instances. Set to 0 when the like or comment panel opens and back to 1 when
     * the back handler closes one.
     */
    public static int vco = 1;

    @Override
    public void onBackPressed() {
        if (cvLike.getVisibility() == View.VISIBLE) {
            // Keeps the width and scales the height from full to zero around the view's bottom
            // edge over 300 ms, so the panel appears to drop away.
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(300);
            cvLike.startAnimation(anim);
            cvLike.setVisibility(View.GONE);
            vco = 1;
        } else if (lrOpen.getVisibility() == View.VISIBLE) {
            // Hides the keyboard for the search field, swaps the search bar back for the toolbar
            // and clears the text. Clearing it fires the text watcher with an empty query, which
            // passes that empty query to the adapter's filter.
            InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            lrOpen.setVisibility(View.GONE);
            etSearch.setText("");
            lnrtool.setVisibility(View.VISIBLE);
        } else if (cvComment.getVisibility() == View.VISIBLE) {
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(300);
            // Removes any "Enter comment" error so it is not still showing when the panel opens
            // again.
            etMsgC.setError(null);
            cvComment.startAnimation(anim);
            cvComment.setVisibility(View.GONE);
            vco = 1;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds the views and wires the buttons, then picks the data source: the network when
     * connected, otherwise the local database.
     */
    private void initComponents() {
        ((TextView) findViewById(R.id.tvTitle)).setText("My Favorite Post");
        lrOpen = (LinearLayout) findViewById(R.id.lrOpen);
        iviBack = findViewById(R.id.iviBack);
        ivBack = findViewById(R.id.ivBack);
        ivCloseLike = findViewById(R.id.ivCloseLike);
        ivCloseComment = findViewById(R.id.ivCloseComment);
        ivSearch = findViewById(R.id.ivSearch);
        etSearch = findViewById(R.id.etSearch);
        lnrtool = findViewById(R.id.lnrtool);


        // Both back buttons and both panel close buttons go through onBackPressed, so the same
        // layered close order applies wherever the user taps.
        iviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivCloseLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivCloseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the toolbar with the search bar, focuses the field and requests the
                // keyboard; flag 1 is the implicit show request.
                lrOpen.setVisibility(View.VISIBLE);
                lnrtool.setVisibility(View.GONE);
                etSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSearch, 1);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Each change passes the whole current text to the adapter's filter. The catch
                    // covers typing before any data has loaded, when the adapter is still null.
                    adapter.getFilter().filter(charSequence);
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rvData = (RecyclerView) findViewById(R.id.rvData);
        rvPostLike = (RecyclerView) findViewById(R.id.rvPostLike);
        rvPostComment = (RecyclerView) findViewById(R.id.rvPostComment);
        cvLike = (LinearLayout) findViewById(R.id.cvLike);
        cvComment = (LinearLayout) findViewById(R.id.cvComment);
        ivImageu = findViewById(R.id.ivImageu);
        ivSendC = findViewById(R.id.ivSendC);
        etMsgC = findViewById(R.id.etMsgC);
        Picasso.with(activity).load(loginPreference.getImage())
                .fade(100).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(ivImageu);
        cvClocse = (ImageView) findViewById(R.id.cvClocse);
        ivloader = (ImageView) findViewById(R.id.ivloader);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        // The adapter is still null here, so the list stays empty until updateData or updateData1
        // sets a real one.
        rvData.setAdapter(adapter);
        rvData.setFocusable(false);
        linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPostLike.setLayoutManager(linearLayoutManager1);
        // Also null at this point; updateData2 replaces it once likers arrive.
        rvPostLike.setAdapter(postUserAdapter);
        rvPostLike.setFocusable(false);

        rvPostComment.setLayoutManager(linearLayoutManager2);
        // Also null here; updateData3 sets the comment adapter after comments load.
        rvPostComment.setAdapter(commentUserAdapter);
        rvPostComment.setFocusable(false);

         // The loop assigns only when i is 0, so id ends up as the first stored post's id. A
         // non-numeric id would throw here.
         sdpidList = dataHelper.selectPost();
        for (int i = 0; i < sdpidList.size(); i++) {
            if (i == 0) {
                id = Integer.parseInt(sdpidList.get(i).post_id);
            }
        }
        if(detector.isConnectingToInternet()) {
            // displaySDP does not read the "0" it is passed. The offline branch binds the stored
            // posts through updateData1, which attaches no load-more listener.
            new displaySDP().execute("0");
        } else {
            sdpList = dataHelper.selectPost();
            updateData1();
        }
    }

    private void setListners() {

        ivSendC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a field error and sends nothing, and no connection shows a
                // toast. Otherwise the text is sent for the post whose panel is open (cid). Text
                // made only of spaces is not empty and is sent.
                strc = etMsgC.getText().toString();


                if (!strc.isEmpty()) {
                    if (detector.isConnectingToInternet()) {
                        new InsertCommnent().execute(cid, strc);
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    etMsgC.setError("Enter comment");
                }
            }
        });

        // Tapping the panel itself closes it with the same animation as the back button, but
        // leaves vco unchanged.
        cvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                cvLike.startAnimation(anim);
                cvLike.setVisibility(View.GONE);
            }
        });

        cvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                etMsgC.setError(null);
                cvComment.startAnimation(anim);
                cvComment.setVisibility(View.GONE);
            }
        });


        // Closes the like panel with the same drop animation.
        cvClocse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                cvLike.startAnimation(anim);
                cvLike.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Offline binding: a fresh adapter over sdpList with no load-more listener.
     */
    private void updateData1() {
        adapter = new DisplaySDPAdapterFav(rvData, activity, sdpList);
        rvData.setAdapter(adapter);
    }

    /**
     * Opens the like panel by growing its height from zero to full around the bottom edge, marks a
     * panel as open, and rebinds the liker list. Each successful like fetch replays the animation.
     */
    private void updateData2() {
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        cvLike.startAnimation(anim);
        vco = 0;
        cvLike.setVisibility(View.VISIBLE);
        postUserAdapter = new PostUserAdapter(activity, EventUserList);
        rvPostLike.setAdapter(postUserAdapter);
    }

    /**
     * Animates the comment panel open unless a send is being handled, then always rebinds the
     * comment list. The adapter receives the user id and type "s", the same type sent when a
     * comment is posted.
     */
    private void updateData3() {
        if (cco == 0) {
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(300);
            cvComment.startAnimation(anim);
            vco = 0;
            cvComment.setVisibility(View.VISIBLE);
        }
        cco = 0;
        commentUserAdapter = new CommentFavUserAdapter(activity, sdpComment, loginPreference.getId(), "s");
        rvPostComment.setAdapter(commentUserAdapter);
    }

    /**
     * Online binding: a fresh adapter over sdpList with a load-more listener. The listener acts
     * only when at least 10 rows are shown, and after a 5000 ms delay it shows a toast if there is
     * no connection.
     */
    private void updateData() {
        adapter = new DisplaySDPAdapterFav(rvData, activity, sdpList);
        rvData.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sdpList.size() >= 10) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index = sdpidList.size();
                            if (!detector.isConnectingToInternet()) {
                                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * Fetches the users who liked postId into the like panel, or shows a toast when offline.
     */
    public void filterData(String postId) {
        if(detector.isConnectingToInternet()) {
            new displayGoingInterested().execute(postId);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the post id, the position string and the row index before fetching. Later sends,
     * deletes and edits read these fields, and each call overwrites them.
     */
    public void filterDataCommnet(String postId,String pos,int post_p) {
        cid = postId;
        poss = pos;
        post_id = postId;
        post_pos = post_p;
        if(detector.isConnectingToInternet()) {
            new displayGoingCommnent().execute(postId);
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private String post_id;
    private DataHelper dataHelper;

    /**
     * Applies a deletion to the row saved by the last filterDataCommnet call. When sdpList is
     * empty it first rebinds the comment list through updateData3.
     */
    public void updateDeletedComment(String commentId) {
        if (sdpList.size() <= 0) {
            updateData3();
        }
        updateDeleteComment(post_id, post_pos, commentId);
    }

    /**
     * Lowers the row's comment count by one, floored at zero: "3" becomes "2" and "0" stays "0".
     * If the deleted comment was the one previewed, the preview text, id, user and image are
     * blanked rather than replaced by an older comment. The postId argument is not read; position
     * must be a valid index and the count numeric.
     */
    public void updateDeleteComment(String postId, int position, String commentId) {
        SDPBean model = sdpList.get(position);

        int total = Integer.parseInt(model.getTotal_comment()) - 1;

        total = total < 0 ? 0 : total;

        model.setTotal_comment(total + "");
        if (model.getLast_comment_id().equals(commentId)) {
            model.setLast_comment("");
            model.setLast_comment_id("");
            model.setLast_cooment_user("");
            model.setImage("");
        }

        sdpList.set(position, model);
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies an edit to the row saved by the last filterDataCommnet call.
     */
    public void updateEditedComment(String commentId, String comment) {
        updateEditedComment(post_id, post_pos, commentId, comment);
    }

    /**
     * Changes the preview text only when the edited comment is the one previewed; the count stays
     * as it is.
     */
    public void updateEditedComment(String postId, int position, String commentId, String comment) {
        SDPBean model = sdpList.get(position);


        if (model.getLast_comment_id().equals(commentId)) {
            model.setLast_comment(comment);
        }

        sdpList.set(position, model);
        adapter.notifyDataSetChanged();

    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Posts one comment. Its arguments are the post id and then the comment text, and the request
     * also carries the token, the user id and type "s".
     */
    private class InsertCommnent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {


            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.insertPostComment);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("post_id");
            pi2.setValue(strings[0]);
            pi2.setType(String.class);
            request.addProperty(pi2);


            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("user_id");
            pi3.setValue(loginPreference.getId());
            pi3.setType(String.class);
            request.addProperty(pi3);


            PropertyInfo pi4 = new PropertyInfo();
            pi4.setName("comment");
            pi4.setValue(strings[1]);
            pi4.setType(String.class);
            request.addProperty(pi4);


            PropertyInfo pi5 = new PropertyInfo();
            pi5.setName("type");
            pi5.setValue("s");
            pi5.setType(String.class);
            request.addProperty(pi5);


            // SOAP 1.1 envelope with the ksoap2 .NET flag, so parameters are serialized the way a
            // .NET web service expects.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);

            try {
                // The SOAP action is the namespace followed by the method name. Network and XML
                // errors are only logged, so the code after this still runs with no response in
                // the envelope.
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.insertPostComment, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();

            } catch (XmlPullParserException e) {
                e.printStackTrace();

            }


            // Any failure, including a reply that is not a primitive (the cast throws and the
            // general catch takes it), leaves result null. The task then returns null, which
            // onPostExecute treats as "not sent".
            String response = null;
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();

            } catch (Exception e) {

            }
            if (result != null) {
                response = result.toString();
            }

            // Resets the transport and closes its connection on every path, after a failure as
            // well as after a success.
            httpTransportSE.reset();

            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {

            // A null or "[]" reply shows a toast. Only a Success of "1" clears the input,
            // updates the rows and closes the panel.
            if ((s != null) && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {

                        cco = 1;
                        etMsgC.setText("");

                        // The first result's Column1 holds the new comment's id. Anything from the
                        // first '.' on is cut, so "57.0" becomes "57". A value with no '.', or one
                        // starting with '.', is kept as it is.
                        String resultAll = jsonObject.getJSONArray("result").getJSONObject(0).getString("Column1");
                        int q = resultAll.indexOf(".");
                        if (q > 0)
                            resultAll = resultAll.substring(0, q);
                        // Updates every row whose post id equals cid. The count goes up by one,
                        // and the preview takes the sent text, the new id, the user's image and a
                        // user label such as "Name (Stream)". A non-numeric count throws and is
                        // caught below, leaving later steps undone.
                        for (int i = 0; i < sdpList.size(); i++) {

                            SDPBean bean = sdpList.get(i);

                            if (!bean.getPost_id().equals(cid)) {
                                continue;
                            }

                            int total = Integer.parseInt(bean.getTotal_comment()) + 1;
                            bean.setTotal_comment(String.valueOf(total));
                            bean.setLast_comment(strc);
                            bean.setLast_comment_id(resultAll);
                            bean.setImage(loginPreference.getImage());
                            bean.setLast_cooment_user(loginPreference.getFull_name() + " (" + loginPreference.getStreemm() + ")");

                        }


                        // Only after the rows are updated are the keyboard hidden, the panel
                        // closed and the whole list redrawn.
                        hideSoftKeyboard();
                        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                        anim.setDuration(300);
                        cvComment.startAnimation(anim);
                        cvComment.setVisibility(View.GONE);
                        cco = 0;

                        adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(activity, "Comment not sent", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "Comment not sent", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Loads the comments of one post, sending the token, the post id and the user id.
     */
    private class displayGoingCommnent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {


            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.dislpayPostComment);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("post_id");
            pi2.setValue(strings[0]);
            pi2.setType(String.class);
            request.addProperty(pi2);

            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("user_id");
            pi3.setValue(loginPreference.getId());
            pi3.setType(String.class);
            request.addProperty(pi3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);

            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.dislpayPostComment, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();

            } catch (XmlPullParserException e) {
                e.printStackTrace();

            }


            String response = null;
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();

            } catch (Exception e) {

            }
            if (result != null) {
                response = result.toString();
            }

            httpTransportSE.reset();

            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null, "[]" or unsuccessful reply leaves the comment list and panel as they were,
            // with no message.
            if ((s != null) && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {

                        // Cleared before refilling so repeated opens do not pile up comments from
                        // earlier posts.
                        if(sdpComment.size()>0){
                            sdpComment.clear();
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        CommentBean model1 = new CommentBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Gson maps each result object to a CommentBean, and the list is then
                            // handed to updateData3, which opens the panel.
                            CommentBean model = gson.fromJson(jsonArray.get(i).toString(), CommentBean.class);
                            sdpComment.add(model);
                        }

                        updateData3();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Loads the users who liked one post, sending only the token and the post id.
     */
    private class displayGoingInterested extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {


            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.dislpayPostLike);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("post_id");
            pi2.setValue(strings[0]);
            pi2.setType(String.class);
            request.addProperty(pi2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);

            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.dislpayPostLike, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();

            } catch (XmlPullParserException e) {
                e.printStackTrace();

            }


            String response = null;
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();

            } catch (Exception e) {

            }
            if (result != null) {
                response = result.toString();
            }

            httpTransportSE.reset();

            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            if ((s != null) && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {

                        // Cleared first so the panel shows only this post's likers.
                        if(EventUserList.size()>0){
                            EventUserList.clear();
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        EventUser model1 = new EventUser();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EventUser model = gson.fromJson(jsonArray.get(i).toString(), EventUser.class);
                            EventUserList.add(model);
                        }

                        // Opens the like panel only after the whole list has been parsed.
                        updateData2();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            super.onPostExecute(s);
        }
    }


    /**
     * Loads the next page of posts after the given last id, for the user's stream and semester,
     * and shows an animated loader while the request runs.
     */
    private class displaySDPMore extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.DISPLAY_SDP);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName("last_id");
            pi2.setValue(strings[0]);
            pi2.setType(String.class);
            request.addProperty(pi2);

            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("user_id");
            pi3.setValue(loginPreference.getId());
            pi3.setType(String.class);
            request.addProperty(pi3);

            PropertyInfo pi4 = new PropertyInfo();
            pi4.setName("streem_id");
            pi4.setValue(loginPreference.getStream_id());
            pi4.setType(String.class);
            request.addProperty(pi4);

            PropertyInfo pi5 = new PropertyInfo();
            pi5.setName("sem");
            pi5.setValue(loginPreference.getSem());
            pi5.setType(String.class);
            request.addProperty(pi5);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);

            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.DISPLAY_SDP, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            String response = null;
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
            if (result != null) {
                response = result.toString();
            }

            httpTransportSE.reset();
            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            // The loader is hidden before the reply is checked, so it also goes away on failure.
            ivloader.setVisibility(View.GONE);
            if ((s != null) && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");

                        Gson gson = new Gson();
                        SDPBean model = new SDPBean();
                        // The page size is recorded before the rows are appended, and every row is
                        // appended to sdpList without clearing it.
                        prevLoaded = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            model = gson.fromJson(jsonArray.get(i).toString(), SDPBean.class);


                            if (!model.getType().equals("t")) {
                                // For posts whose type is not "t", file_list is a comma-separated
                                // list. Spaces become %20 before splitting, so "a b.jpg,c.jpg"
                                // gives ["a%20b.jpg", "c.jpg"]. An empty string gives one empty
                                // entry, and the resulting list has a fixed size.
                                List<String> strings = Arrays.asList(model.getFile_list().replaceAll(" ", "%20").split(","));
                                model.setFileList(strings);
                            }

                            // Overwritten on each row, so after the loop it holds the id of the
                            // page's last post.
                            LastId = model.getPost_id();

                            sdpList.add(model);
                        }

                        adapter.notifyDataSetChanged();

                        try {
                            // setLoaded runs inside a try because the adapter may still be null.
                            adapter.setLoaded();
                        } catch (Exception e) {
                        }
                    } else {
                        // The toast appears only when more than five posts are stored.
                        if (sdpidList.size() > 5) {
                            Toast.makeText(activity, "No more post", Toast.LENGTH_SHORT).show();
                        }
                        prevLoaded = sdpidList.size();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);

            setRefresh = false;
        }
    }


    /**
     * Loads the full favourite list, sending only the token and the user id.
     */
    private class displaySDP extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.dislpayFavouritePost);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("token");
            pi1.setValue(Webservice.Token);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("user_id");
            pi3.setValue(loginPreference.getId());
            pi3.setType(String.class);
            request.addProperty(pi3);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(Webservice.URL);

            try {
                httpTransportSE.call(Webservice.NAMESPACE + Webservice.dislpayFavouritePost, envelope);
                httpTransportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();

            } catch (XmlPullParserException e) {
                e.printStackTrace();

            }


            String response = null;
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();

            } catch (Exception e) {

            }
            if (result != null) {
                response = result.toString();
            }

            httpTransportSE.reset();

            try {
                httpTransportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            ivloader.setVisibility(View.GONE);
            if ((s != null) && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("Success").equals("1")) {
                        // A successful reply replaces the list instead of appending to it.
                        if(sdpList.size()>0){
                            sdpList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("result");

                        Gson gson = new Gson();
                        SDPBean model = new SDPBean();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            model = gson.fromJson(jsonArray.get(i).toString(), SDPBean.class);

                            if (!model.getType().equals("t")) {
                                List<String> strings = Arrays.asList(model.getFile_list().replaceAll(" ", "%20").split(","));
                                model.setFileList(strings);
                            }


                            // Packs the like and favourite values into the like field: like "1"
                            // and fav "0" give "1Hit0". This packed value is what gets saved and
                            // bound.
                            model.setLike(model.like + "Hit" + model.fav);
                            sdpList.add(model);
                        }
                        // Saves the refreshed list to the local database, which the offline path
                        // reads on a later start.
                        dataHelper.savePosts(sdpList);


                        // Binds a new adapter with the load-more listener attached.
                        updateData();
                    } else {
                        // An unsuccessful reply leaves the list and adapter as they were, which is
                        // empty if nothing has been bound yet.
                        Toast.makeText(activity, "No more post", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }

}
