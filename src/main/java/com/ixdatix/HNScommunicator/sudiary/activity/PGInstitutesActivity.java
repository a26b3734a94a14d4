/*
 * Lists PG institute records with search. onCreate opens the DBConnector, and initComponents shows
 * the stored rows at once. If a connection is reported, loadResultView posts a Volley request, and
 * its parsed reply rewrites the stored rows and installs a new PGAdapter. Each PGAdapter gets
 * pgList plus pgDetailList, which this class creates empty and never fills. The search box feeds
 * its text to the adapter's filter, and the spinner goes away on whichever comes first: stored
 * rows, no connection, a parsed reply, or an error.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.PGAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.PG;
import com.ixdatix.HNScommunicator.sudiary.bean.PGDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PGInstitutesActivity extends AppCompatActivity {
    private ImageView iv_back, iv_footerlogo,etClose,ivSearch;
    private EditText etSearch;
    private LinearLayout lvUni;
    private FrameLayout frmSrch;
    private TextView tvtitle;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView listResult;
    private ProgressBar progress;
    private PGAdapter pgAdapter;
    private Activity activity;
    private ArrayList<PG> pgList;
    /**
     * Detail list handed to each PGAdapter; only initVariables assigns it.
     */
    private ArrayList<PGDetail> pgDetailList;
    private String title_name,city_id;
    private ConnectionDetector connectionDetector;
    private String TAG="PG Institutes";
    private SearchView searchView;
    ArrayList<String> ResultDone;
    /**
     * Local store of the last downloaded PG rows, read on start and rewritten after each reply
     * whose success value is "1".
     */
    DBConnector database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pginstitutes);
        ResultDone = new ArrayList<>();
        activity=PGInstitutesActivity.this;
        // Created before initComponents, which reads the stored rows from it.
        database = new DBConnector(activity);
        initVariables();
        initComponents();
        city_id=getIntent().getStringExtra("city_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Post Graduate Institutes");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lvUni = (LinearLayout) findViewById(R.id.lvUni);
        searchView = (SearchView) findViewById(R.id.searchView);
        // The layout's SearchView is hidden; filtering goes through etSearch and the frame around
        // it instead.
        searchView.setVisibility(View.GONE);
        etClose = (ImageView) findViewById(R.id.etClose);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        frmSrch = (FrameLayout) findViewById(R.id.frmSrch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the frame is all the search icon does; the close icon is what hides it
                // again.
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
                if (pgAdapter != null) {
                    // Guarded because pgAdapter is still null when the store was empty and no
                    // reply has been parsed yet.
                    pgAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged with an empty sequence, so the filter
                // runs once more with no query before the frame hides.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });
    }
    


    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        pgList = new ArrayList<PG>();
        pgDetailList = new ArrayList<PGDetail>();
    }


    private void initComponents() {
        progress = (ProgressBar)findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(PGInstitutesActivity.this);
        // The cast requires getAllPGData to return an ArrayList; a non-empty result gets an
        // adapter immediately and hides the spinner.
        pgList = (ArrayList<PG>)database.getAllPGData();
        if(pgList.size()>0)
        {
            progress.setVisibility(View.GONE);
            pgAdapter = new PGAdapter(activity, pgList, pgDetailList);
        }
        // When online, the spinner keeps spinning only if the store was empty, until a reply or an
        // error arrives. Offline, it is hidden and a connection toast is shown.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(PGInstitutesActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(layoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // This single-span grid manager overrides the linear one set on the line above.
        listResult.setLayoutManager(gridLayoutManager);
        // A null adapter is accepted here; the reply handler installs one later.
        listResult.setAdapter(pgAdapter);
        listResult.setHasFixedSize(true);
    }



    private void loadResultView() {
        // POSTed with no body or parameters set here; the listener below handles the reply.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://diary-api.example/su/api/pgcity.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Success means the string "1". A reply without a "success" field
                            // throws JSONException and takes the path that hides the spinner and
                            // shows the retry toast.
                            if (jObj.getString("success").equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                pgList = new ArrayList<>();
                                JSONArray array = jObj.getJSONArray("result");

                                Gson gson = new Gson();
                                PG p = new PG();
                                // Gson maps each array element, re-serialized with toString, to a
                                // PG; five elements produce five rows in the same order.
                                for (int i = 0; i < array.length(); i++) {
                                    p = gson.fromJson(array.get(i).toString(), PG.class);
                                    pgList.add(p);
                                }
                                // Delete then add, so the store holds only the rows of this reply.
                                database.deletePGdata();
                                database.addAllPGData(pgList);

                                // The new adapter gets the freshly parsed list and the same
                                // pgDetailList as before.
                                pgAdapter= new PGAdapter(activity, pgList, pgDetailList);
                                listResult.setAdapter(pgAdapter);

                            } else {
                                Toast.makeText(PGInstitutesActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                                // A value other than "1" ends the activity, even while cached rows
                                // are on screen.
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(PGInstitutesActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error--" + error.getMessage());
                // On a failed request, any cached rows and their adapter stay visible.
                progress.setVisibility(View.GONE);
                Toast.makeText(PGInstitutesActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "http://diary-api.example/su/api/pgcity.php");
    }

}
