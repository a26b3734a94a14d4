/*
 * Shows the pro vice chancellor list from a local database cache first, then refreshes it from a
 * server endpoint. onCreate calls initVariables and initComponents. initComponents reads cached
 * rows into proviceList, builds a ProviceAdapter when any exist, and calls loadResultView only
 * when ConnectionDetector reports a connection. loadResultView posts a Volley StringRequest whose
 * callback parses the JSON with Gson, rewrites the stored rows through DBConnector and installs a
 * new adapter. The search bar inside frmSrch filters whichever adapter is current, so
 * proviceAdapter is the state that the network callback and the text watcher share.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdatix.HNScommunicator.sudiary.adapter.ProviceAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Provice;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProViceChancellorsActivity extends AppCompatActivity {
    private RecyclerView listResult;
    private Toolbar toolbar;

    /**
     * Null until cached rows exist or a success reply arrives. Both the text watcher and the
     * RecyclerView read it, and loadResultView replaces it rather than updating it.
     */
    private ProviceAdapter proviceAdapter;
    private ConnectionDetector connectionDetector;
    private ProgressBar progress;
    /**
     * Reassigned, not mutated, on cache load and on each success reply; each adapter keeps the
     * list that was current when it was built.
     */
    private ArrayList<Provice> proviceList;
    private ImageView iv_footerlogo;
    private String title_id;
    private ImageView iv_back;
    ArrayList<String> ResultDone;
    private FrameLayout frmSrch;
    private ImageView etClose;
    private ImageView ivSearch;
    private TextView tvtitle;
    private String _name;
    private EditText etSearch;
    DBConnector database;
    private Activity activity;
    private GridLayoutManager gridLayoutManager;
    ProgressDialog progressDialog;
    private String TAG = "Pro Vice Chancellor";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vice_chancellors);
        ResultDone = new ArrayList<String>();
        // database must exist before initComponents reads the cache from it; moved below that
        // call, it would still be null there and throw NullPointerException.
        database = new DBConnector(this);
        // Set before initVariables and initComponents, which hand activity to ConnectionDetector
        // and ProviceAdapter.
        this.activity = this;
        initVariables();
        // The header views below are looked up only after this call, so initComponents must not
        // touch them.
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        etClose = (ImageView) findViewById(R.id.etClose);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        frmSrch = (FrameLayout) findViewById(R.id.frmSrch);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Pro Vice Chancellors");



        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProViceChancellorsActivity.this.onBackPressed();
            }
        });

        etSearch = (EditText) findViewById(R.id.etSearch);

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
                // Every keystroke passes the whole current text to the adapter's filter.
                if (proviceAdapter != null) proviceAdapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, so the filter
                // receives an empty query before the bar is hidden.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });

    }

    private void initVariables() {
        // initComponents reassigns both fields straight away; these values only keep them non-null
        // before that call.
        connectionDetector = new ConnectionDetector(activity);
        proviceList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(this);

        // The cast requires the returned object to be an ArrayList at run time, or it throws
        // ClassCastException.
        proviceList = (ArrayList<Provice>) database.getAllProViceData();
        // With no cached rows the adapter stays null and the progress bar keeps showing until the
        // response.
        if (proviceList.size() > 0) {
            progress.setVisibility(View.GONE);
            proviceAdapter = new ProviceAdapter(activity, proviceList);
        }
        // Example: with 3 cached rows and a connection, those 3 show at once, then a success reply
        // with 5 rows swaps in a 5-row adapter. With 0 cached rows and no connection, the bar is
        // hidden, a toast appears and the list stays empty.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        listResult.setLayoutManager(layoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // The one-column GridLayoutManager is set last, so it is the manager in effect and lays
        // the rows out as a single vertical list.
        listResult.setLayoutManager(gridLayoutManager);
        // May be null when the cache was empty; the response callback supplies the adapter later.
        listResult.setAdapter(proviceAdapter);
        listResult.setHasFixedSize(true);
    }

    private void loadResultView() {
        // A POST with no body parameters to a fixed endpoint. Volley calls both listeners on the
        // main thread, so they can touch views directly.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://diary.example/su/api/provisechancellor.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // getString throws JSONException when "success" is absent, which sends
                            // control to the JSONException branch.
                            String success = jObject.getString("success");
                            // Any value other than "1" closes the screen, even when cached rows
                            // are on show.
                            if (success.equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                proviceList = new ArrayList<>();

                                JSONArray ja_data = jObject.getJSONArray("result");
                                Gson gson = new Gson();
                                Provice type = new Provice();
                                for (int i = 0; i < ja_data.length(); i++) {
                                    // Each element is turned back into text and mapped by Gson
                                    // onto Provice. A Gson parse error is a runtime exception, so
                                    // it reaches the generic catch below.
                                    type = gson.fromJson(ja_data.get(i).toString(), Provice.class);
                                    proviceList.add(type);
                                }
                                // Reached only after every element has parsed, so a failure
                                // partway through the loop leaves the stored rows as they were.
                                database.deleteProVicedata();
                                database.addAllProViceData(proviceList);

                                proviceAdapter = new ProviceAdapter(activity, proviceList);
                                listResult.setAdapter(proviceAdapter);

                            } else {
                                Toast.makeText(ProViceChancellorsActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            // Hidden here as well, because a JSONException can occur before the
                            // hide in the success branch, for example when "success" is missing.
                            progress.setVisibility(View.GONE);
                            Toast.makeText(ProViceChancellorsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Only prints the trace. If success was "1", the bar is already hidden
                            // and the old adapter stays.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are logged and reported; the screen keeps whatever the cache supplied.
                Log.e(TAG, "Error--" + error.getMessage());
                progress.setVisibility(View.GONE);
                Toast.makeText(ProViceChancellorsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs asynchronously and its callbacks are posted to the main thread, so
        // initComponents always finishes installing the cached adapter before either listener
        // runs.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "http://diary.example/su/api/provisechancellor.php");
    }


}
