/*
 * Lists universities from a local cache and then replaces them with rows fetched from a web
 * endpoint. onCreate creates the DBConnector first, then initComponents reads the cached
 * universities, builds an adapter when rows exist, and calls loadResultView if online. On success
 * the parsed rows overwrite the stored table and are shown through a new adapter. The adapter also
 * receives universitiesDetailList, which this code creates empty and never changes. A search frame
 * filters the current adapter as its text changes.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.UniversitiesAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.UniversitiesDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniversitiesActivity extends AppCompatActivity {

    private ImageView iv_back, etClose, ivSearch;
    private TextView tvtitle;
    private RecyclerView listResult;
    private ProgressBar progress;
    private String TAG = "Universities";
    private Activity activity;
    private ConnectionDetector connectionDetector;
    private GridLayoutManager gridLayoutManager;
    /**
     * Starts as an empty list, then holds the cached rows, and after a good response the newly
     * parsed rows.
     */
    private ArrayList<Universities> universitiesList;
    /**
     * Created empty in initVariables and passed unchanged to every adapter built here.
     */
    private ArrayList<UniversitiesDetail> universitiesDetailList;
    /**
     * Null until cached rows exist or a response arrives, which is why the text watcher checks it.
     */
    private UniversitiesAdapter universitiesAdapter;
    private String university_id;
    DBConnector database;
    private ImageView iv_footerlogo;
    private SearchView searchView;
    private EditText etSearch;
    private String title_name;
    ArrayList<String> ResultDone;
    private LinearLayout lvUni;
    private FrameLayout frmSrch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universities);

        // Must exist before initComponents, which reads getAllUniversityData from it.
        database = new DBConnector(this);
        ResultDone = new ArrayList<String>();
        // Assigned before initVariables, which passes it to ConnectionDetector, and before any
        // adapter is built with it.
        activity = this;
        initVariables();
        initComponents();
        // Read after initComponents has already run, so the request started there does not use
        // this value.
        university_id = getIntent().getStringExtra("university_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setText("Universities");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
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
                // Each edit refilters, so typing "ox" filters with "o" and then "ox". The null
                // check skips the time before any adapter exists.
                if (universitiesAdapter != null) universitiesAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text reaches onTextChanged, so the filter gets an empty string before
                // the frame is hidden.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);

            }
        });
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        universitiesList = new ArrayList<>();
        universitiesDetailList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(UniversitiesActivity.this);
        // The cast works only if an ArrayList comes back. The size check below needs it to be
        // non-null.
        universitiesList = (ArrayList<Universities>) database.getAllUniversityData();
        // The spinner hides here only if cached rows exist. Otherwise it waits for the response.
        if (universitiesList.size() > 0) {
            progress.setVisibility(View.GONE);
            // Passes the empty detail list from initVariables alongside the cached rows.
            universitiesAdapter = new UniversitiesAdapter(activity, universitiesList, universitiesDetailList);

        }
        // Offline there is no reply to hide the spinner, so it is hidden here. Cached universities
        // stay listed.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();

        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(UniversitiesActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager LayoutManager = new LinearLayoutManager(UniversitiesActivity.this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(LayoutManager);
        gridLayoutManager = new GridLayoutManager(UniversitiesActivity.this, 1);
        listResult.setLayoutManager(gridLayoutManager);
        // With an empty cache this sets a null adapter. The success handler sets a real one later.
        listResult.setAdapter(universitiesAdapter);
        listResult.setHasFixedSize(true);
    }

    /**
     * POSTs to the universities endpoint without body parameters. Volley hands the outcome to one
     * listener on the main thread.
     */
    private void loadResultView() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://diary-api.example/su/api/univercity.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e(TAG, response.toString());
                        try {

                            // For example, {"success":"1","result":[{...},{...},{...}]} gives
                            // three Universities. Any other success value shows "Data Not Found"
                            // and closes the screen. A numeric 1 passes too, because getString
                            // converts it to text.
                            JSONObject obj = new JSONObject(response);
                            // A missing "success" or "result" raises JSONException, which hides the
                            // spinner and shows a message, and the cached list stays on screen.
                            if (obj.getString("success").equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                universitiesList = new ArrayList<>();
                                JSONArray json = obj.getJSONArray("result");
                                Universities modal;
                                Gson gson = new Gson();
                                modal = new Universities();
                                for (int i = 0; i < json.length(); i++) {
                                    // Gson maps each element, re-serialised to a string, onto
                                    // Universities by field name.
                                    modal = gson.fromJson(json.get(i).toString(), Universities.class);
                                    universitiesList.add(modal);

                                }
                                // The database is rewritten only after the whole array has parsed.
                                // A failed element leaves the stored rows as they were.
                                database.deleteUniversitydata();
                                database.addAllUniversityData(universitiesList);
                                // A new adapter is built because universitiesList now refers to a
                                // list the old adapter never held.
                                universitiesAdapter = new UniversitiesAdapter(activity, universitiesList, universitiesDetailList);
                                listResult.setAdapter(universitiesAdapter);

                            } else {
                                Toast.makeText(UniversitiesActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                                // Closes the screen even if cached universities were on display.
                                finish();
                            }

                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(UniversitiesActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Other exceptions, such as a Gson mapping failure, are only printed.
                            // The spinner and the rows on screen are left as they were.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures hide the spinner and show a message; cached rows stay.
                        Log.e(TAG, "Error--" + error.getMessage());
                        progress.setVisibility(View.GONE);
                        Toast.makeText(UniversitiesActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The URL is passed again as this request's tag.
        AppController.getInstance().addToRequestQueue(postRequest, "http://diary-api.example/su/api/univercity.php");

    }


}
