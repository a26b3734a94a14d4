/*
 * Lists TV channels from a local cache and then refreshes them over the network. onCreate needs
 * the DBConnector ready before initComponents loads the cached channels. That method makes an
 * adapter only when the cache has rows, and it calls loadResultView if a connection is detected.
 * On a success response the parsed channels overwrite the stored table and are shown through a new
 * adapter. A search frame, opened by an icon, filters the current adapter as the user types.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.adapter.TVAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.TV;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVChannelsActivity extends AppCompatActivity {

    private ImageView iv_back, etClose, ivSearch;
    private TextView tvtitle;
    private RecyclerView listResult;
    private ProgressBar progress;
    private String TAG = "TV Channels";
    private Activity activity;
    private ConnectionDetector connectionDetector;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the cached channels at first. After a good response it points to a newly parsed list.
     */
    private ArrayList<TV> tvList;
    /**
     * Null until cached rows or a good response supply data, so the search watcher checks it
     * first.
     */
    private TVAdapter tvAdapter;
    private ImageView iv_footerlogo;
    private SearchView searchView;
    private EditText etSearch;
    private Toolbar toolbar;
    private String title_id, _name;
    ProgressDialog progressDialog;
    ArrayList<String> ResultDone;
    private FrameLayout frmSrch;
    DBConnector database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvchannels);

        ResultDone = new ArrayList<String>();
        activity = this;
        // Created before initComponents, which immediately reads getAllTVData from it.
        database = new DBConnector(activity);
        initVariables();
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setText("TV Channels");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        etClose = (ImageView) findViewById(R.id.etClose);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        frmSrch = (FrameLayout) findViewById(R.id.frmSrch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frmSrch.setVisibility(View.VISIBLE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every text change, for example once with "n" and again with "ne". The
                // adapter may not exist yet, hence the null check.
                if (tvAdapter != null) tvAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers onTextChanged, so the adapter is filtered with an
                // empty string before the frame hides.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);

            }
        });
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        tvList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(TVChannelsActivity.this);
        // The cast needs getAllTVData to return an ArrayList. The size check needs it to be
        // non-null.
        tvList = (ArrayList<TV>) database.getAllTVData();
        // The spinner only hides here when the cache has rows; otherwise the response hides it.
        if (tvList.size() > 0) {
            progress.setVisibility(View.GONE);
            tvAdapter = new TVAdapter(activity, tvList);

        }
        // Without a connection no reply will hide the spinner, so it is hidden here. Cached
        // channels remain listed.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();

        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(TVChannelsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager LayoutManager = new LinearLayoutManager(TVChannelsActivity.this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(LayoutManager);
        gridLayoutManager = new GridLayoutManager(TVChannelsActivity.this, 1);
        listResult.setLayoutManager(gridLayoutManager);
        // tvAdapter is null here when the cache was empty. The success handler later sets a fresh
        // one.
        listResult.setAdapter(tvAdapter);
        listResult.setHasFixedSize(true);
    }

    /**
     * Sends a POST with no body parameters to the channels endpoint. Volley delivers the result on
     * the main thread through one of the two listeners.
     */
    private void loadResultView() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://diary-api.example/su/api/tvchannels.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e(TAG, response.toString());
                        try {

                            // For example, {"success":"1","result":[{...}]} produces one TV entry.
                            // Any other success value shows "No Data Available" and finishes the
                            // screen. A numeric 1 also matches, since getString converts it to
                            // "1".
                            JSONObject obj = new JSONObject(response);
                            // If either key is missing, JSONException is thrown, logged and
                            // reported; the cached list stays visible.
                            if (obj.getString("success").equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                tvList = new ArrayList<>();
                                JSONArray json = obj.getJSONArray("result");
                                TV modal;
                                Gson gson = new Gson();
                                modal = new TV();
                                for (int i = 0; i < json.length(); i++) {
                                    // Each element is serialised back to text, and Gson fills a TV
                                    // from it by field name.
                                    modal = gson.fromJson(json.get(i).toString(), TV.class);
                                    tvList.add(modal);

                                }
                                // The stored channels are replaced only after every element has
                                // parsed. A failure in the loop leaves the database as it was.
                                database.deleteTVdata();
                                database.addAllTVData(tvList);
                                // The old adapter still holds the previous list, so a new one is
                                // built over tvList.
                                tvAdapter = new TVAdapter(activity, tvList);
                                listResult.setAdapter(tvAdapter);

                            } else {
                                Toast.makeText(TVChannelsActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                                // The screen closes here even when cached channels were visible.
                                finish();
                            }

                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(TVChannelsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Non-JSON errors, including Gson mapping errors, are only printed.
                            // The spinner stays as it was and the list is untouched.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logged and reported: cached channels remain.
                        Log.e(TAG, "Error--" + error.getMessage());
                        progress.setVisibility(View.GONE);
                        Toast.makeText(TVChannelsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The URL is reused as the tag for this queued request.
        AppController.getInstance().addToRequestQueue(postRequest, "http://diary-api.example/su/api/tvchannels.php");

    }

}
