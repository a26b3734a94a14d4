/*
 * Presents PressMedia entries with a text filter. onCreate opens the DBConnector and calls
 * initComponents, which shows stored entries straight away and, when a connection is reported, has
 * loadResultView post a Volley request. A reply with success "1" is mapped by Gson into a fresh
 * list, which replaces the stored entries and gets its own PressMediaAdapter. The search icon
 * opens a frame whose text drives the adapter's filter; the close icon empties the text and hides
 * the frame. The spinner is hidden once there are stored entries, no connection, or an answer.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.PressMediaAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.PressMedia;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PressMediaActivity extends AppCompatActivity {
    private ImageView iv_back, iv_footerlogo,etClose,ivSearch;
    private EditText etSearch;
    private FrameLayout frmSrch;
    private Toolbar toolbar;
    private TextView tvtitle;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView listResult;
    private ProgressBar progress;
    private PressMediaAdapter pressMediaAdapter;
    private Activity activity;
    /**
     * Entries behind the current adapter; replaced by a new list only when a reply parses with
     * success "1".
     */
    private ArrayList<PressMedia> pressMediaList;
    private String _name, title_id;
    private ConnectionDetector connectionDetector;
    private String TAG="Press & Media";
    private SearchView searchView;
    ArrayList<String> ResultDone;
    ProgressDialog progressDialog;
    /**
     * Holds the last downloaded entries, so the screen has content before a reply arrives or
     * without one.
     */
    DBConnector database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_press_media);
        ResultDone = new ArrayList<>();
        activity=PressMediaActivity.this;
        // Must be set before initComponents reads from it.
        database = new DBConnector(activity);
        initVariables();
        // initComponents runs before the header and search views below are found, so it relies
        // only on the progress bar and list it looks up itself.
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Press & Media");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Only makes the search frame visible; the close icon hides it again.
                frmSrch.setVisibility(View.VISIBLE);
            }
        });



        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter is missing while offline with no cached data
                if (pressMediaAdapter != null) {
                    // Skipped while no adapter exists, that is, when the store was empty and no
                    // reply has been parsed yet.
                    pressMediaAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher with an empty sequence, so the filter runs
                // with no query before the frame goes.
                etSearch.setText("");
               frmSrch.setVisibility(View.GONE);
            }
        });

    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        pressMediaList = new ArrayList<PressMedia>();
    }


    private void initComponents() {
        progress = (ProgressBar)findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(PressMediaActivity.this);
        // The store's result must be an ArrayList for this cast; any rows present get an adapter
        // and hide the spinner right away.
        pressMediaList = (ArrayList<PressMedia>)database.getAllPressMediaData();
        if(pressMediaList.size()>0)
        {
            progress.setVisibility(View.GONE);
            pressMediaAdapter = new PressMediaAdapter(activity, pressMediaList);
        }
        // Offline, the spinner is hidden and a toast is shown, leaving the cached entries or an
        // empty list.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(PressMediaActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(layoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // Replaces the linear manager set just before it with a one-column grid.
        listResult.setLayoutManager(gridLayoutManager);
        // May be null here; the reply handler attaches an adapter later.
        listResult.setAdapter(pressMediaAdapter);
        listResult.setHasFixedSize(true);
    }



    private void loadResultView() {
        // A POST carrying no body or parameters from this code; the listener below parses its
        // reply.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://diary-api.example/su/api/pressmedia.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Only "1" counts. If the key is missing, getString throws
                            // JSONException, the spinner hides and the retry toast appears.
                            if (jObj.getString("success").equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                pressMediaList = new ArrayList<>();
                                JSONArray array = jObj.getJSONArray("result");

                                Gson gson = new Gson();
                                PressMedia p = new PressMedia();
                                // Each "result" element is mapped by Gson to a PressMedia. An
                                // empty array yields an empty list that still replaces the stored
                                // entries and the adapter.
                                for (int i = 0; i < array.length(); i++) {
                                    p = gson.fromJson(array.get(i).toString(), PressMedia.class);
                                    pressMediaList.add(p);
                                }
                                // The table is cleared before the insert, so it holds just this
                                // reply's entries.
                                database.deletePressMediadata();
                                database.addAllPressMediaData(pressMediaList);

                                pressMediaAdapter= new PressMediaAdapter(activity, pressMediaList);
                                listResult.setAdapter(pressMediaAdapter);

                            } else {
                                Toast.makeText(PressMediaActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                                // For any other value the activity closes, even if cached entries
                                // were on screen.
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(PressMediaActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error--" + error.getMessage());
                // Cached entries and their adapter stay as they were.
                progress.setVisibility(View.GONE);
                Toast.makeText(PressMediaActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "http://diary-api.example/su/api/pressmedia.php");
    }

}
