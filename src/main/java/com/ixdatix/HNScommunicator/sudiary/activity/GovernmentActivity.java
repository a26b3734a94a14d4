/*
 * Presents a searchable list of government colleges, shown from the local cache and then refreshed
 * by a POST to the college endpoint. onCreate sets up the activity reference and the DBConnector,
 * then initComponents binds cached rows and, when a connection is reported, calls loadResultView.
 * On "success" equal to "1" the parsed Government rows replace the cached table and a new
 * GovernmentAdapter is bound; any other value finishes the activity. Search text filters through
 * the adapter bound at that moment, and governmentList and governmentAdapter are shared by setup
 * and the response callback.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdatix.HNScommunicator.sudiary.adapter.GovernmentAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Government;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GovernmentActivity extends AppCompatActivity {
    private Activity activity;
    private RecyclerView listResult;
    private GovernmentAdapter governmentAdapter;
    private GridLayoutManager gridLayoutManager;
    private ConnectionDetector connectionDetector;
    private ProgressBar progress;
    /**
     * Cached rows first, then the list built from the server response.
     */
    private ArrayList<Government> governmentList;
    ArrayList<String> ResultDone;
    /**
     * Starts empty and is handed unchanged to every GovernmentAdapter built here.
     */
    private ArrayList<GovernmentDetail> governmentDetailList;
    private EditText etSearch;
    public ImageView iv_footerlogo;
    private String city_id,title_name;
    private ImageView iv_back,etClose;
    private TextView tvtitle;
    private ImageView  ivSearch;
    private FrameLayout frmSrch;
    private LinearLayout lvUni;
    DBConnector database;
    private String TAG = "Government Colleges";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government);
        ResultDone = new ArrayList<>();
        // Must precede the DBConnector line, which is built from this field; swapping them would
        // pass null.
        activity = this;
        database = new DBConnector(activity);
        initVariables();
        // Runs before city_id and the views below are set. Responses come later on the main
        // thread, after onCreate ends.
        initComponents();
        // Read only after initComponents, so any request started there was built without it.
        city_id = getIntent().getStringExtra("city_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle=(TextView)findViewById(R.id.tvtitle);
        tvtitle.setText("Government Colleges");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        lvUni=(LinearLayout)findViewById(R.id.lvUni);
        etClose=(ImageView)findViewById(R.id.etClose);
        etSearch=(EditText)findViewById(R.id.etSearch);
        ivSearch=(ImageView)findViewById(R.id.ivSearch);
        frmSrch=(FrameLayout)findViewById(R.id.frmSrch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frmSrch.setVisibility(View.VISIBLE);
            }
        });
        // The full text is passed to the filter on every change. With no adapter yet (empty cache,
        // reply pending), input is ignored.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (governmentAdapter != null) {
                    governmentAdapter.getFilter().filter(s);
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
                // Empty text re-runs the filter through onTextChanged before the panel is hidden.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        governmentList = new ArrayList<>();
        governmentDetailList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);

        connectionDetector = new ConnectionDetector(this);
        // The cast requires an ArrayList at runtime; another List type throws ClassCastException.
        governmentList = (ArrayList<Government>) database.getAllGovermentData();
        if (governmentList.size() > 0) {
            progress.setVisibility(View.GONE);
            governmentAdapter = new GovernmentAdapter(activity, governmentList, governmentDetailList);
        }
        // Without a connection, the cached rows are all that is shown, next to the toast.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(linearLayoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // Overrides the linear manager just set; span count 1 means a single column.
        listResult.setLayoutManager(gridLayoutManager);
        // Null if the cache was empty, until a success response binds one.
        listResult.setAdapter(governmentAdapter);
        listResult.setHasFixedSize(true);
    }

    private void loadResultView() {
        // No parameters are supplied, so the POST carries no form fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.example/su/api/goverementcollegecity.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonSucess = jsonObject.getString("success");
                            // For example, a "result" array of two colleges yields two rows;
                            // "success":"0" shows the toast and closes the screen.
                            if (jsonSucess.equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                governmentList = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                Gson gson = new Gson();
                                Government insUsr = new Government();
                                for (int con = 0; con < jsonArray.length(); con++) {
                                    // Each element is re-serialised and mapped by Gson; the object
                                    // created before the loop is replaced on the first pass.
                                    insUsr = gson.fromJson(jsonArray.get(con).toString(), Government.class);
                                    governmentList.add(insUsr);
                                }
                                // Replace the cached rows with the fresh server list
                                database.deleteGovermentdata();
                                // Follows the complete parse and the delete, so the table is
                                // rewritten from the fresh list only.
                                database.addAllGovermentData(governmentList);
                                // Built anew on each success; a query already in the search box is
                                // not reapplied until the next text change.
                                governmentAdapter = new GovernmentAdapter(activity, governmentList, governmentDetailList);
                                listResult.setAdapter(governmentAdapter);
                            } else {
                                Toast.makeText(GovernmentActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                                // Closes the screen even when cached colleges were displayed.
                                finish();
                            }
                        } catch (JSONException je) {
                            // Triggered by a non-JSON body or a missing "success" or "result" key.
                            Log.e(TAG, "Error--" + je.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(GovernmentActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            // Other errors, such as a Gson failure on one element, are only
                            // printed; no toast appears.
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logged and reported; the cached rows stay visible.
                        Log.e(TAG, "Error--" + error.getMessage());
                        progress.setVisibility(View.GONE);
                        Toast.makeText(GovernmentActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
        // The endpoint URL doubles as the second argument when the request joins the shared queue.
        AppController.getInstance().addToRequestQueue(stringRequest, "http://api.example/su/api/goverementcollegecity.php");
    }



}
