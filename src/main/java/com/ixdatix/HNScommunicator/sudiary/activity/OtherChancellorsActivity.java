/*
 * Shows a searchable list of Vice records. onCreate opens a DBConnector, then initComponents fills
 * the list from the stored rows. When a connection is reported, loadResultView posts a Volley
 * request, and its reply replaces both the stored rows and the list adapter. Typed search text
 * goes to the adapter's filter; the search icon shows the search frame and the close icon clears
 * the text and hides it. The progress bar is hidden on the first outcome: cached rows present, no
 * connection, a parsed reply, or a failed request.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.ViceChancellorsAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Vice;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherChancellorsActivity extends AppCompatActivity {
    private ImageView iv_back, iv_footerlogo,etClose,ivSearch;
    private EditText etSearch;
    private FrameLayout frmSrch;
    private Toolbar toolbar;
    private TextView tvtitle;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView listResult;
    private ProgressBar progress;
    private ViceChancellorsAdapter viceChancellorsAdapter;
    private Activity activity;
    /**
     * Rows behind the current adapter: first the stored rows, then a fresh list each time a reply
     * parses with success "1".
     */
    private ArrayList<Vice> viceList;
    private String _name, title_id;
    private ConnectionDetector connectionDetector;
    private String TAG="Vice Chancellor";
    private SearchView searchView;
    ArrayList<String> ResultDone;
    ProgressDialog progressDialog;
    /**
     * Local store that keeps the last downloaded rows, so the list can be filled before a reply
     * arrives or without one.
     */
    DBConnector database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_chancellors);
        ResultDone = new ArrayList<>();
        activity=OtherChancellorsActivity.this;
        // The DBConnector must exist before initComponents, which reads the stored rows from it.
        database = new DBConnector(activity);
        initVariables();
        // initComponents runs before the header and search views below are looked up, so it only
        // uses the progress bar and list it finds itself; the network reply arrives later through
        // the request queue.
        initComponents();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        etClose = (ImageView) findViewById(R.id.etClose);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        frmSrch = (FrameLayout) findViewById(R.id.frmSrch);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Vice Chancellors");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etSearch = (EditText) findViewById(R.id.etSearch);
        // This is the only place that shows the search frame; the close icon is the only place
        // that hides it.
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
                // the adapter is missing while offline with no cached data
                if (viceChancellorsAdapter != null) {
                    // The filter receives the full current text of the field on every change.
                    viceChancellorsAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, so the adapter's
                // filter runs once more before the frame is hidden.
                etSearch.setText("");
               frmSrch.setVisibility(View.GONE);
            }
        });

    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        viceList = new ArrayList();
    }


    private void initComponents() {
        progress = (ProgressBar)findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(OtherChancellorsActivity.this);
        // The cast requires getAllViceData to return an ArrayList; when it holds at least one row,
        // the cached list gets an adapter at once and the spinner is hidden.
        viceList = (ArrayList<Vice>)database.getAllViceData();
        if(viceList.size()>0)
        {
            progress.setVisibility(View.GONE);
            viceChancellorsAdapter = new ViceChancellorsAdapter(activity, viceList);
        }
        // With a connection, the spinner stays up only if the cache was empty. Without one, it is
        // hidden and a toast is shown, leaving the cached rows, or no adapter at all, on screen.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(OtherChancellorsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(layoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // The one-span grid manager replaces the linear manager set just above, so the rows are
        // laid out as a single column.
        listResult.setLayoutManager(gridLayoutManager);
        // The adapter is still null here when the store was empty; the reply handler sets one
        // later.
        listResult.setAdapter(viceChancellorsAdapter);
        listResult.setHasFixedSize(true);
    }



    private void loadResultView() {
        // A POST with no body or parameters set in this code; the reply is handled by the listener
        // below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://diary-api.example/su/api/visechancellor.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Only the string "1" counts as success. A missing "success" key makes
                            // getString throw JSONException, which lands in the first catch: the
                            // spinner is hidden and a retry toast is shown.
                            if (jObj.getString("success").equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                viceList = new ArrayList<>();
                                JSONArray array = jObj.getJSONArray("result");

                                Gson gson = new Gson();
                                Vice v = new Vice();
                                // Each element of "result" is turned back into text and mapped by
                                // Gson to a Vice; an array of three objects gives three rows in
                                // array order.
                                for (int i = 0; i < array.length(); i++) {
                                    v = gson.fromJson(array.get(i).toString(), Vice.class);
                                    viceList.add(v);
                                }
                                // Stored rows are deleted before the new ones are added, so the
                                // table mirrors the latest reply and does not pile up repeats.
                                database.deleteVicedata();
                                database.addAllViceData(viceList);

                                // A new adapter over the new list replaces the old one in the
                                // RecyclerView.
                                viceChancellorsAdapter= new ViceChancellorsAdapter(activity, viceList);
                                listResult.setAdapter(viceChancellorsAdapter);

                            } else {
                                Toast.makeText(OtherChancellorsActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                                // Any other success value closes the screen, even when cached rows
                                // were being shown.
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(OtherChancellorsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error--" + error.getMessage());
                // A network or server error leaves any cached rows and their adapter in place.
                progress.setVisibility(View.GONE);
                Toast.makeText(OtherChancellorsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "http://diary-api.example/su/api/visechancellor.php");
    }

}
