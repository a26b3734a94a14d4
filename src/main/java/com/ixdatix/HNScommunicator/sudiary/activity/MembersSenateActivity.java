/*
 * Shows the senate member list with a text filter, filling it first from the local database and
 * then refreshing it from a web service. onCreate builds the database helper. initComponents then
 * reads the cached rows, makes an adapter if there are any, and sends a POST request when a
 * connection is found. The response is parsed with Gson into Senate objects, written back to the
 * cache and shown through a new adapter. The search frame is opened by the search icon and closed
 * by the close icon, and each edit of its text goes to the current adapter's filter.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.MembersSenateAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Senate;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MembersSenateActivity extends AppCompatActivity{
    ArrayList<String> ResultDone;
    private String TAG = "Members Of Senate";
    private RecyclerView listResult;
    private String _name;
    private Toolbar toolbar;
    private ConnectionDetector connectionDetector;
    ProgressDialog progressDialog;
    private Activity activity;
    private MembersSenateAdapter membersSenateAdapter;
    private ArrayList<Senate> senateList;
    private GridLayoutManager gridLayoutManager;
    private ProgressBar progress;
    private ImageView iv_back, iv_footerlogo, ivSearch, etClose;
    private TextView tvtitle;
    private SearchView searchView;
    private EditText etSearch;
    private String title_id;
    private FrameLayout frmSrch;

    DBConnector database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_senate);
        ResultDone = new ArrayList<>();
        // Must exist before initComponents runs, since that method reads the cached members
        // straight away.
        database = new DBConnector(this);

        activity = this;
        // activity must be set first, because initVariables hands it to ConnectionDetector.
        initVariables();
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Members Of Senate");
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
        // Filters on every keystroke. The adapter stays null until the cache held rows or a
        // response arrived, so typing before then does nothing; after a reload, the field points
        // at the new adapter.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (membersSenateAdapter != null) membersSenateAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires onTextChanged with an empty query, so the filter receives it
        // before the frame is hidden.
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
        senateList = new ArrayList<>();

    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);

        connectionDetector = new ConnectionDetector(this);
        // Cached rows are shown at once. With none, the adapter stays null and the progress bar
        // stays up, unless the offline branch below hides it.
        senateList = (ArrayList<Senate>) database.getAllMemSenatData();
        if (senateList.size() > 0) {
            progress.setVisibility(View.GONE);
            membersSenateAdapter = new MembersSenateAdapter(activity, senateList);
        }
        // The request is sent only when a connection is reported; offline, the cached rows are all
        // the screen shows.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        // Only the last layout manager set takes effect, so the list is laid out as a one-column
        // grid.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(mLayoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        listResult.setLayoutManager(gridLayoutManager);
        // This may be null when the cache was empty; loadResultView sets a real adapter once data
        // arrives.
        listResult.setAdapter(membersSenateAdapter);
        listResult.setHasFixedSize(true);

    }

    private void loadResultView() {
        // POST with no body parameters. The reply must be a JSON object with a string success
        // field and, when that field is "1", a result array of member objects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/su/api/senatemember.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response.toString());
                try {
                    JSONObject json = new JSONObject(response);
                    // Any other success value, for example "0", shows a notice and closes the
                    // screen, even if cached rows were on show.
                    if (json.getString("success").equals("1")) {
                        progress.setVisibility(View.GONE);
                        // A new list, so a failed parse keeps the shown rows.
                        senateList = new ArrayList<>();
                        JSONArray jsonarray = json.getJSONArray("result");
                        Gson gson = new Gson();
                        Senate mSE = new Senate();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            // Each element is turned back into text and mapped by Gson onto a
                            // Senate; the instance made before the loop is simply overwritten.
                            mSE = gson.fromJson(jsonarray.get(i).toString(), Senate.class);
                            senateList.add(mSE);
                        }
                        // Clears the cached members, then stores the fresh list, so the next start
                        // reads back this response.
                        database.deleteMemSenatdata();
                        database.addAllMemSenatData(senateList);

                        // The fresh adapter replaces the old one; text still in the search box is
                        // not applied to it until the next edit.
                        membersSenateAdapter = new MembersSenateAdapter(activity, senateList);
                        listResult.setAdapter(membersSenateAdapter);
                    } else {
                        Toast.makeText(MembersSenateActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error--" + e.getMessage());
                    progress.setVisibility(View.GONE);
                    Toast.makeText(MembersSenateActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error--" + error.getMessage());
                progress.setVisibility(View.GONE);
                Toast.makeText(MembersSenateActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "http://api.example/su/api/senatemember.php");
    }
}
