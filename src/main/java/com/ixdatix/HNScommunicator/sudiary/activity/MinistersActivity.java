/*
 * Shows the list of ministers with a text filter, loading it first from the local database and
 * then replacing it with a web service response. initComponents reads the cached rows and, if
 * there are any, wraps them in a MinisterAdapter. It then sends a POST request when a connection
 * is reported. A successful reply is mapped with Gson into Ministers objects, saved over the cache
 * and shown through a new adapter. A search frame opened and closed by two icons feeds its text to
 * that adapter's filter on every edit.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.MinisterAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Ministers;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinistersActivity extends AppCompatActivity{
    ArrayList<String> ResultDone;
    private String TAG = "List Of Ministers";
    private RecyclerView listResult;
    private String _name;
    private Toolbar toolbar;
    private ConnectionDetector connectionDetector;
    ProgressDialog progressDialog;
    private Activity activity;
    private MinisterAdapter ministerAdapter;
    private ArrayList<Ministers> ministersList;
    private GridLayoutManager gridLayoutManager;
    private ProgressBar progress;
    private ImageView iv_back, iv_footerlogo, ivSearch, etClose;
    private TextView tvtitle;
    private EditText etSearch;
    private String title_id;
    private FrameLayout frmSrch;

    DBConnector database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ministers);
        // Created before initComponents, which queries the cached ministers immediately.
        database = new DBConnector(this);
        ResultDone = new ArrayList<>();
        activity = this;
        // Needs activity set above, since the connection detector is built from it; initComponents
        // later replaces both fields set here.
        initVariables();
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("List Of Ministers");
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
                frmSrch.setVisibility(View.VISIBLE);
            }
        });
        // Sends each change of the search text to the filter. The null check covers the time
        // before any cached rows or response exist; later edits reach whichever adapter the field
        // holds.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ministerAdapter != null) ministerAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting empty text triggers onTextChanged, passing an empty query to the filter before
        // the frame is hidden.
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        ministersList = new ArrayList<>();

    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);

        connectionDetector = new ConnectionDetector(this);
        // With cached rows the list appears immediately. With an empty cache, no adapter is made
        // and the progress bar waits for the request.
        ministersList = (ArrayList<Ministers>) database.getAllMinisterData();
        if (ministersList.size() > 0) {
            progress.setVisibility(View.GONE);
            ministerAdapter = new MinisterAdapter(this, ministersList);
        }
        // Offline, no request is made; the progress bar is hidden and any cached rows remain the
        // only data.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        // The grid manager with one column replaces the linear one set just before, so the grid is
        // what lays out the list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(mLayoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        listResult.setLayoutManager(gridLayoutManager);
        // Null if the cache was empty; the response handler installs the adapter in that case.
        listResult.setAdapter(ministerAdapter);
        listResult.setHasFixedSize(true);

    }

    private void loadResultView() {
        // Expects a JSON object whose success field is a string; on "1", its result array holds
        // one object per minister.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/su/api/minister.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response.toString());
                try {
                    JSONObject json = new JSONObject(response);
                    // Any other value, such as "0", shows a notice and finishes the screen,
                    // dropping any cached rows that were showing.
                    if (json.getString("success").equals("1")) {
                        progress.setVisibility(View.GONE);
                        // A new list, so a failed parse keeps the shown rows.
                        ministersList = new ArrayList<>();
                        JSONArray jsonarray = json.getJSONArray("result");
                        Gson gson = new Gson();
                        Ministers mMinisters = new Ministers();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            // Gson maps each element's text onto a Ministers object; the one
                            // created before the loop is only a placeholder.
                            mMinisters = gson.fromJson(jsonarray.get(i).toString(), Ministers.class);
                            ministersList.add(mMinisters);
                        }
                        // Old cached ministers are removed before the new list is saved, so the
                        // cache mirrors this reply.
                        database.deleteMinisterdata();
                        database.addAllMinisterData(ministersList);

                        // A new adapter goes in; a search term already typed is applied only at
                        // the next text change.
                        ministerAdapter = new MinisterAdapter(activity, ministersList);
                        listResult.setAdapter(ministerAdapter);
                    } else {
                        Toast.makeText(MinistersActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error--" + e.getMessage());
                    progress.setVisibility(View.GONE);
                    Toast.makeText(MinistersActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error--" + error.getMessage());
                progress.setVisibility(View.GONE);
                Toast.makeText(MinistersActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "http://api.example/su/api/minister.php");
    }
}
