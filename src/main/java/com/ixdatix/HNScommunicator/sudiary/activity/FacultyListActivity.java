/*
 * Shows a searchable list of faculties, filled first from the local database cache and then from a
 * POST to the faculty endpoint. onCreate opens the DBConnector, then initComponents binds any
 * cached rows and, when a connection is reported, starts loadResultView. A success response of "1"
 * clears the cache table, refills it with the parsed rows and binds a new FacultyAdapter; any
 * other value closes the screen. The search box filters through whichever adapter is current at
 * the moment of typing, so facultyList and facultyAdapter are the state that the setup code and
 * the response callback share.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.FacultyAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Facs;
import com.ixdatix.HNScommunicator.sudiary.bean.Faculty;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacultyListActivity extends AppCompatActivity {
    private Activity activity;
    private RecyclerView listResult;
    private FacultyAdapter facultyAdapter;
    private GridLayoutManager gridLayoutManager;
    private ConnectionDetector connectionDetector;
    private ProgressBar progress;
    /**
     * Starts as the cached rows from the database, then is swapped for a freshly built list when a
     * success response arrives.
     */
    private ArrayList<Faculty> facultyList;
    /**
     * Created empty in initVariables and passed unchanged to each FacultyAdapter built here.
     */
    private ArrayList<Facs> facsList;
    private EditText etSearch;

    private String university_id,title_name;

    private ImageView iv_back,etClose;
    private TextView tvtitle;
    private ImageView  ivSearch;
    private FrameLayout frmSrch;
    private LinearLayout lvUni;
    private SearchView searchView;
    ImageView iv_footerlogo;
    DBConnector database;
  ArrayList<String> ResultDone;
    private String TAG = "Faculties";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty_list);
        // Must exist before initComponents, which reads the cache through it; moving this line
        // below that call would dereference a null field.
        database = new DBConnector(this);
        ResultDone = new ArrayList<>();
        // Set before initVariables, which builds the ConnectionDetector from it, and later used by
        // the response callback to build the adapter.
        activity = this;
        initVariables();
        // Runs before the views below are looked up. It may queue the request, but Volley delivers
        // responses on the main thread, so they arrive only after onCreate has finished attaching
        // the listeners.
        initComponents();
        university_id = getIntent().getStringExtra("academic_department_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        etClose=(ImageView)findViewById(R.id.etClose);
        tvtitle=(TextView)findViewById(R.id.tvtitle);
        tvtitle.setText("Faculties");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        lvUni=(LinearLayout)findViewById(R.id.lvUni);
        etSearch=(EditText)findViewById(R.id.etSearch);
        ivSearch=(ImageView)findViewById(R.id.ivSearch);
        frmSrch=(FrameLayout)findViewById(R.id.frmSrch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frmSrch.setVisibility(View.VISIBLE);
            }
        });
        // Each keystroke passes the whole current text to the adapter's filter. With an empty
        // cache and the response still pending there is no adapter yet, and typing has no effect.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (facultyAdapter != null) {
                    facultyAdapter.getFilter().filter(s);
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
                // Clearing the text fires onTextChanged with an empty query, so the filter runs
                // again before the panel hides.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });

    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        facultyList = new ArrayList<>();
        facsList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);

        connectionDetector = new ConnectionDetector(this);
        // The cast requires the returned list to be an ArrayList at runtime; any other List type
        // would throw ClassCastException here.
        facultyList = (ArrayList<Faculty>) database.getAllFacultyData();

        // With an empty cache the adapter stays null and the progress bar stays visible until the
        // response arrives.
        if (facultyList.size() > 0) {
            progress.setVisibility(View.GONE);
            facultyAdapter = new FacultyAdapter(this, facultyList,facsList);
        }
        // When offline, any cached rows remain the only content; with an empty cache the screen
        // shows just the toast and an empty list.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listResult.setLayoutManager(linearLayoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // This replaces the linear manager set just above. A grid with a span count of 1 lays rows
        // out in a single column.
        listResult.setLayoutManager(gridLayoutManager);
        // May be null when the cache was empty; the response callback binds the first adapter in
        // that case.
        listResult.setAdapter(facultyAdapter);
        listResult.setHasFixedSize(true);
    }

    private void loadResultView() {
        // No request parameters are supplied, so the POST carries no form fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.example/su/api/academiccounclingdept.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonSucess = jsonObject.getString("success");
                            // For example, {"success":"1","result":[a,b,c]} yields three Faculty
                            // rows, while {"success":"0"} shows a toast and closes the screen. If
                            // "success" or "result" is missing, a JSONException is thrown.
                            if (jsonSucess.equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                facultyList = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                Gson gson = new Gson();
                                Faculty facus = new Faculty();
                                // Each array element is turned back into a JSON string and parsed
                                // by Gson. The Faculty created above is overwritten on the first
                                // pass.
                                for (int con = 0; con < jsonArray.length(); con++) {
                                    facus = gson.fromJson(jsonArray.get(con).toString(), Faculty.class);
                                    facultyList.add(facus);
                                }
                                // Replace the cached rows with the fresh server list
                                database.deleteFacultydata();
                                // Runs only after every element has parsed and the old rows are
                                // deleted, so the table is written from the complete fresh list.
                                database.addAllFacultyData(facultyList);
                                // A new adapter is bound on each success. Text already in the
                                // search box is not reapplied to it until the next edit.
                                facultyAdapter = new FacultyAdapter(activity, facultyList,facsList);
                                listResult.setAdapter(facultyAdapter);
                            } else {
                                Toast.makeText(FacultyListActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                                // Closes the screen even when cached rows were being shown.
                                finish();
                            }
                        } catch (JSONException je) {
                            // Reached when the body is not JSON or lacks "success" or "result".
                            Log.e(TAG, "Error--" + je.getMessage());
                            progress.setVisibility(View.GONE);
                            Toast.makeText(FacultyListActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            // Other failures, such as a Gson parse error on one element, are only
                            // printed, with no toast. If "success" was "1", the progress bar is
                            // already hidden by then.
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error is logged and reported; whatever the cache showed stays
                        // on screen.
                        Log.e(TAG, "Error--" + error.getMessage());
                        progress.setVisibility(View.GONE);
                        Toast.makeText(FacultyListActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
        // The endpoint URL is also passed as the second argument when the request is added to the
        // app-wide queue.
        AppController.getInstance().addToRequestQueue(stringRequest, "http://api.example/su/api/academiccounclingdept.php");
    }
}
