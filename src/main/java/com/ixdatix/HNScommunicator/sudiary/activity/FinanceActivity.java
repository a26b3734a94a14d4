/*
 * Lists finance committee entries, showing the cached database rows at once and then refreshing
 * them from a POST to the finance endpoint. onCreate creates the DBConnector before
 * initComponents, which binds cached rows when there are any and, if the device is online, calls
 * loadResultView. A response whose "success" is "1" is parsed into Finance objects, written over
 * the cache and bound through a new FinanceCommitteAdapter; any other value shows a toast and
 * finishes the activity. The search panel filters through whichever adapter is bound when the text
 * changes.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.FinanceCommitteAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Finance;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinanceActivity extends AppCompatActivity {
    private Activity activity;
    private Toolbar toolbar;
    private RecyclerView listResult;
    private FinanceCommitteAdapter financeCommitteAdapter;
    private GridLayoutManager gridLayoutManager;
    private ConnectionDetector connectionDetector;
    private ProgressBar progress;
    /**
     * Holds the cached rows after initComponents, and is later replaced by the list parsed from
     * the server.
     */
    private ArrayList<Finance> financeList;
    private EditText etSearch;
    private String title_id, _name;
    private TextView tvtitle;
    private ImageView iv_back,etClose;
    private ImageView  ivSearch;
    private FrameLayout frmSrch;
    ArrayList<String> ResultDone;
    DBConnector database;
 private  String TAG = "Finance Committee";
    ProgressDialog progressDialog;
    private ImageView iv_footerlogo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);
        ResultDone = new ArrayList<>();
        // Needed before initComponents, which reads the cached finance rows through this
        // connector.
        database = new DBConnector(this);
        // Set before initVariables, whose ConnectionDetector is built from it, and used by the
        // response callback when it builds the adapter.
        activity = this;
        initVariables();
        // Runs before any view below is found or wired. Volley delivers responses on the main
        // thread, so they arrive only after onCreate has returned.
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);


        tvtitle=(TextView)findViewById(R.id.tvtitle);
        ivSearch=(ImageView)findViewById(R.id.ivSearch);
        frmSrch=(FrameLayout)findViewById(R.id.frmSrch);
        tvtitle.setText("Finance Committe");



        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        etClose=(ImageView)findViewById(R.id.etClose);
        etSearch=(EditText)findViewById(R.id.etSearch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frmSrch.setVisibility(View.VISIBLE);
            }
        });
        // Every change filters with the full text. Before the first adapter exists (empty cache,
        // reply not yet in), typing does nothing.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (financeCommitteAdapter != null) {
                    financeCommitteAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers onTextChanged, so the adapter is filtered with an
                // empty query before the panel is hidden.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });

    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        financeList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);

        connectionDetector = new ConnectionDetector(this);
        // The cast needs the runtime list to be an ArrayList; otherwise ClassCastException is
        // thrown during onCreate.
        financeList = (ArrayList<Finance>) database.getAllFinanceData();

        if (financeList.size() > 0) {
            progress.setVisibility(View.GONE);
            financeCommitteAdapter = new FinanceCommitteAdapter(this, financeList);
        }
        // Offline, the progress bar is hidden and only the cached rows, if any, are shown.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(linearLayoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // Replaces the LinearLayoutManager set above; a span count of 1 gives a single column.
        listResult.setLayoutManager(gridLayoutManager);
        // Null when the cache was empty; the success path of loadResultView sets the first adapter
        // then.
        listResult.setAdapter(financeCommitteAdapter);
        listResult.setHasFixedSize(true);
    }





    private void loadResultView() {
        // Sent without parameters, as a plain POST to the endpoint.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
               "http://api.example/su/api/financecommitte.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The whole body is logged at error level before parsing.
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonSucess = jsonObject.getString("success");
                            // For example, "success":"1" with a three-element "result" produces
                            // three rows; "success":"0" leads to the toast and finish below.
                            if (jsonSucess.equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                financeList = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                Gson gson = new Gson();
                                Finance stdTechnique = new Finance();
                                // A Gson failure on one element is caught by the generic handler:
                                // the list on screen keeps its previous rows and the cache is not
                                // rewritten.
                                for (int con = 0; con < jsonArray.length(); con++) {
                                    // Each element is re-serialised with toString and handed to
                                    // Gson to map onto Finance.
                                    stdTechnique = gson.fromJson(jsonArray.get(con).toString(), Finance.class);
                                    financeList.add(stdTechnique);
                                }
                                // Replace the cached rows with the fresh server list
                                database.deleteFinancedata();
                                // Because it follows the full parse and the delete, the stored
                                // rows are exactly the new list.
                                database.addAllFinanceData(financeList);
                                // A fresh adapter per success; any query already typed is not
                                // applied to it until the search text changes again.
                                financeCommitteAdapter = new FinanceCommitteAdapter(activity, financeList);
                                listResult.setAdapter(financeCommitteAdapter);

                            } else {
                                Toast.makeText(FinanceActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                                // The activity closes even if it was showing cached rows.
                                finish();
                            }
                        } catch (JSONException je) {
                            // Covers a body that is not JSON or has no "success" or "result" key.
                            Log.e(TAG, "Error--" + je.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(FinanceActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            // Non-JSON failures are printed only; no toast is shown, and the
                            // progress bar was already hidden on the success path.
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are logged and reported, and the cached list remains.
                        Log.e(TAG, "Error--" + error.getMessage());
                        progress.setVisibility(View.GONE);
                        Toast.makeText(FinanceActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
        // The app-wide queue also receives the endpoint URL as its second argument.
        AppController.getInstance().addToRequestQueue(stringRequest, "http://api.example/su/api/financecommitte.php");
    }
}
