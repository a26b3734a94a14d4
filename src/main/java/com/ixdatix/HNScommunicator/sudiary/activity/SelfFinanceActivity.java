/*
 * Lists self-finance colleges, showing rows cached through DBConnector and then refreshing them
 * from a remote endpoint. onCreate prepares activity and database, then initVariables and
 * initComponents. initComponents reads the cached selfFinanceList, builds a SelfFinanceAdapter
 * when it has rows, and calls loadResultView when ConnectionDetector reports a connection. The
 * Volley response is parsed with Gson into SelfFinance objects, saved back through DBConnector and
 * shown through a new adapter. The search box revealed by ivSearch filters the current adapter on
 * each edit, and etClose clears and hides it.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.adapter.SelfFinanceAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinance;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinanceDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfFinanceActivity extends AppCompatActivity {
    private RecyclerView listResult;
    /**
     * Stays null until cached rows exist or the server answers with success. Each of those paths
     * builds a new adapter rather than changing this one.
     */
    private SelfFinanceAdapter selfFinanceAdapter;
    private ConnectionDetector connectionDetector;
    private ProgressBar progress;
    private LinearLayout lvUni;
    private ArrayList<SelfFinance> selfFinanceList;
    /**
     * Created empty in initVariables and never filled in this class; every SelfFinanceAdapter
     * built here gets this same instance.
     */
    private ArrayList<SelfFinanceDetail> selfFinanceDetailList;
    private ImageView iv_footerlogo;
    private String city_id;
    private String title_name;
    private ImageView iv_back;
    ArrayList<String> ResultDone;
    private EditText etSearch;
    private ImageView etClose;
    private ImageView ivSearch;
    private FrameLayout frmSrch;
    private SearchView searchView;
    private TextView tvtitle;
    DBConnector database;
    private Activity activity;
    private GridLayoutManager gridLayoutManager;
    private String TAG = "Self Finance Colleges";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_finance);
        ResultDone = new ArrayList<String>();
        // activity is assigned first because the next line and initVariables pass it to
        // DBConnector and ConnectionDetector.
        this.activity = this;
        // database must be ready before initComponents reads the cache through it; if it were
        // still null there, that call would throw NullPointerException.
        database = new DBConnector(activity);
        initVariables();
        // Views such as etSearch and tvtitle are found only after this returns, so initComponents
        // must not refer to them.
        initComponents();
        city_id = getIntent().getStringExtra("city_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Self Finance Colleges");
        
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfFinanceActivity.this.onBackPressed();
            }
        });
        lvUni = (LinearLayout) findViewById(R.id.lvUni);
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
                // selfFinanceAdapter is only built when the cache had rows or the server answered
                // with success; typing before that does nothing.
                if (selfFinanceAdapter != null) selfFinanceAdapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires onTextChanged, so the current filter gets an empty query
                // before the bar is hidden.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });


    }

    private void initVariables() {
        // initComponents reassigns the detector and selfFinanceList straight away; these values
        // matter only before that call.
        connectionDetector = new ConnectionDetector(activity);
        selfFinanceList = new ArrayList<>();
        selfFinanceDetailList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(this);
        // The cast requires the returned object to be an ArrayList at run time; otherwise it
        // throws ClassCastException.
        selfFinanceList = (ArrayList<SelfFinance>) database.getAllSelfFinanceData();
        // An empty cache leaves the adapter null and the progress bar spinning until the request
        // completes.
        if (selfFinanceList.size() > 0) {
            progress.setVisibility(View.GONE);
            selfFinanceAdapter = new SelfFinanceAdapter(activity, selfFinanceList, selfFinanceDetailList);
        }
        // Example: 6 cached colleges and a connection show 6 rows immediately, then a success
        // reply with 8 items replaces them with 8. An empty cache and no connection hide the bar,
        // show a toast and leave the list blank.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        listResult.setLayoutManager(layoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // The one-column grid set last is the manager that takes effect, giving a single vertical
        // column of rows.
        listResult.setLayoutManager(gridLayoutManager);
        // Null here if the cache was empty, in which case the list shows nothing until the success
        // callback sets an adapter.
        listResult.setAdapter(selfFinanceAdapter);
        listResult.setHasFixedSize(true);
    }

    private void loadResultView() {
        // Posts with no body parameters. Volley runs both listeners on the main thread, which
        // allows the direct view changes inside them.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://diary.example/su/api/selffinancecity.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // When "success" is missing, getString throws JSONException and
                            // control moves to the handler that hides the bar and shows a toast.
                            String success = jObject.getString("success");
                            // Any other value, such as "0", finishes the activity even if cached
                            // colleges were showing.
                            if (success.equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                selfFinanceList = new ArrayList<>();

                                JSONArray ja_data = jObject.getJSONArray("result");
                                Gson gson = new Gson();
                                SelfFinance type = new SelfFinance();
                                for (int i = 0; i < ja_data.length(); i++) {
                                    // Each element is turned back into text and mapped by Gson
                                    // onto SelfFinance. A malformed element raises a runtime
                                    // exception that the generic catch only logs as a stack trace.
                                    type = gson.fromJson(ja_data.get(i).toString(), SelfFinance.class);
                                    selfFinanceList.add(type);
                                }
                                // Reached only when every element has parsed, so a failure partway
                                // through leaves the stored rows as they were.
                                database.deleteSelfFinancedata();
                                database.addAllSelfFinanceData(selfFinanceList);
                                // The new adapter gets the fresh list plus the same empty
                                // selfFinanceDetailList.
                                selfFinanceAdapter = new SelfFinanceAdapter(activity, selfFinanceList, selfFinanceDetailList);
                                listResult.setAdapter(selfFinanceAdapter);

                            } else {
                                Toast.makeText(SelfFinanceActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            // Hidden in this branch too, because the exception can occur before
                            // the success branch's own hide, for example on a body that is not
                            // JSON.
                            progress.setVisibility(View.GONE);
                            Toast.makeText(SelfFinanceActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures are logged and reported; whatever the cache supplied stays visible.
                Log.e(TAG, "Error--" + error.getMessage());
                progress.setVisibility(View.GONE);
                Toast.makeText(SelfFinanceActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Queued asynchronously; since the callbacks are posted to the main thread, initComponents
        // has already installed the cached adapter before any response is handled.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "http://diary.example/su/api/selffinancecity.php");
    }


}
