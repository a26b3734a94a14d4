/*
 * Shows the syndicate members in a scrolling list, filled first from the local database and then
 * refreshed from a web endpoint. onCreate sets the layout and the DBConnector, then initComponents
 * reads the cached rows, builds an adapter if there are any, and starts loadResultView when the
 * device is online. A good response replaces both the stored table and the adapter, so the cache
 * and the list on screen end up with the same rows. Tapping the search icon opens a search box,
 * and each change to its text filters whichever adapter is current.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.SyndicateAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Syndicate;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyndicateMembersActivity extends AppCompatActivity {

    private ImageView iv_back, etClose, ivSearch;
    private TextView tvtitle;
    private RecyclerView listResult;
    private ProgressBar progress;
    private String TAG = "Syndicate Members";
    private Activity activity;
    private ConnectionDetector connectionDetector;
    private GridLayoutManager gridLayoutManager;
    /**
     * Starts empty in initVariables. It is then replaced by the cached rows and, after a good
     * response, by the parsed rows.
     */
    private ArrayList<Syndicate> syndicateList;
    /**
     * Stays null while the cache is empty and no response has arrived, which is why the text
     * watcher checks it before filtering.
     */
    private SyndicateAdapter syndicateAdapter;
    private ImageView iv_footerlogo;
    private SearchView searchView;
    private EditText etSearch;
    private Toolbar toolbar;
    private String title_id, _name;
    ProgressDialog progressDialog;
    ArrayList<String> ResultDone;
    private FrameLayout frmSrch;
    /**
     * Must be created before initComponents runs, because that method reads the cached rows from
     * it straight away.
     */
    DBConnector database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syndicate_members);

        ResultDone = new ArrayList<String>();
        // Set before initVariables, which hands it to ConnectionDetector, and used later by the
        // response handler to build the new adapter.
        activity = this;
        database = new DBConnector(this);
        initVariables();
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        etClose = (ImageView) findViewById(R.id.etClose);
        tvtitle = findViewById(R.id.tvtitle);
        searchView = (SearchView) findViewById(R.id.searchView);
        // The toolbar SearchView is hidden. Searching goes through the etSearch box inside frmSrch
        // instead.
        searchView.setVisibility(View.GONE);
        tvtitle.setText("Syndicate Members");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        frmSrch = (FrameLayout) findViewById(R.id.frmSrch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the search frame. No filtering happens until text changes.
                frmSrch.setVisibility(View.VISIBLE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs once for each edit. Typing "ab" filters first with "a" and then with "ab".
                // The null check covers the time before any adapter exists.
                if (syndicateAdapter != null) syndicateAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which passes an empty string to the
                // filter before the frame is hidden.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);

            }
        });
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        syndicateList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(SyndicateMembersActivity.this);
        // The cast only succeeds when getAllSyndicateData returns an ArrayList. The size check
        // below also needs a non-null result.
        syndicateList = (ArrayList<Syndicate>) database.getAllSyndicateData();
        // With cached rows the spinner hides at once. With none, it stays until the response.
        if (syndicateList.size() > 0) {
            progress.setVisibility(View.GONE);
            syndicateAdapter = new SyndicateAdapter(SyndicateMembersActivity.this, syndicateList);

        }
        // Offline, no response will arrive to hide the spinner, so it is hidden here. Any cached
        // rows stay listed.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();

        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(SyndicateMembersActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager LayoutManager = new LinearLayoutManager(SyndicateMembersActivity.this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(LayoutManager);
        gridLayoutManager = new GridLayoutManager(SyndicateMembersActivity.this, 1);
        listResult.setLayoutManager(gridLayoutManager);
        // With an empty cache this attaches a null adapter. The response handler attaches a new
        // one once rows arrive.
        listResult.setAdapter(syndicateAdapter);
        listResult.setHasFixedSize(true);
    }

    /**
     * Posts to the syndicate endpoint with no body parameters. Volley calls one of the two
     * listeners on the main thread, after onCreate has finished.
     */
    private void loadResultView() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://diary-api.example/su/api/syndicate.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e(TAG, response.toString());
                        try {

                            // For example, {"success":"1","result":[{...},{...}]} yields two
                            // Syndicate rows. Any other success value shows a message and closes
                            // the screen. getString also turns a numeric 1 into "1", so that form
                            // is accepted too.
                            JSONObject obj = new JSONObject(response);
                            // A missing "success" or "result" key throws JSONException, which is
                            // logged and reported and leaves the cached list in place.
                            if (obj.getString("success").equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                syndicateList = new ArrayList<>();
                                JSONArray json = obj.getJSONArray("result");
                                Syndicate modal;
                                Gson gson = new Gson();
                                modal = new Syndicate();
                                for (int i = 0; i < json.length(); i++) {
                                    // Each element is turned back into JSON text, and Gson maps it
                                    // onto a Syndicate by field name.
                                    modal = gson.fromJson(json.get(i).toString(), Syndicate.class);
                                    syndicateList.add(modal);

                                }
                                // The cache is rewritten only after the whole array has parsed. If
                                // an element fails to parse, the stored rows are left as they
                                // were.
                                database.deleteSyndicatedata();
                                database.addAllSyndicateData(syndicateList);
                                // A new adapter is needed because syndicateList now refers to a
                                // new list that the old adapter does not hold.
                                syndicateAdapter = new SyndicateAdapter(activity, syndicateList);
                                listResult.setAdapter(syndicateAdapter);

                            } else {
                                Toast.makeText(SyndicateMembersActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                                // This closes the screen even when cached rows were on display.
                                finish();
                            }

                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(SyndicateMembersActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Other exceptions, such as a Gson mapping error, are only printed.
                            // The spinner and the rows on screen are left unchanged.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are logged and reported. Cached rows stay.
                        Log.e(TAG, "Error--" + error.getMessage());
                        progress.setVisibility(View.GONE);
                        Toast.makeText(SyndicateMembersActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The endpoint URL is also passed as this request's tag.
        AppController.getInstance().addToRequestQueue(postRequest, "http://diary-api.example/su/api/syndicate.php");

    }

}
