/*
 * Displays the section heads list, drawing first on rows cached through DBConnector and then on a
 * fresh download. onCreate runs initVariables, then initComponents, which loads the cached
 * sectionList, builds a SectionAdapter when the cache is not empty, and starts loadResultView only
 * if ConnectionDetector reports a connection. The Volley callback parses each "result" element
 * with Gson into Section, replaces the stored rows and sets a new adapter on the RecyclerView. A
 * search bar that ivSearch opens and etClose hides sends its text to the filter of whichever
 * adapter is current.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.SectionAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Section;
import com.ixdatix.HNScommunicator.sudiary.bean.SectionDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionHeadsActivity extends AppCompatActivity {
    private RecyclerView listResult;
    /**
     * Null while no rows are available. Both initComponents and the success callback create a new
     * instance instead of updating this one.
     */
    private SectionAdapter sectionAdapter;
    private ConnectionDetector connectionDetector;
    private ProgressBar progress;
    private LinearLayout lvUni;
    private ArrayList<Section> sectionList;
    /**
     * Created empty in initVariables and never filled in this class; the same instance goes to
     * every SectionAdapter built here.
     */
    private ArrayList<SectionDetail> sectionDetailList;
    private ImageView iv_footerlogo;
    private String section_id;
    private String title_name;
    private ImageView iv_back;
    ArrayList<String> ResultDone;
    private ImageView etClose;
    private ImageView ivSearch;
    private FrameLayout frmSrch;
    private TextView tvtitle;
    private EditText etSearch;
    DBConnector database;
    private Activity activity;
    private GridLayoutManager gridLayoutManager;
    private String TAG = "Section Heads";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_heads);
        // Must be created before initComponents, which reads the cache through it; otherwise that
        // call throws NullPointerException.
        database = new DBConnector(this);
        ResultDone = new ArrayList<String>();
        // activity has to be set first, because initVariables and initComponents pass it on to
        // ConnectionDetector and SectionAdapter.
        this.activity = this;
        initVariables();
        // Views such as tvtitle and etSearch are found only after this returns, so initComponents
        // cannot use them.
        initComponents();
        section_id = getIntent().getStringExtra("section_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Section Heads");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SectionHeadsActivity.this.onBackPressed();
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
                // sectionAdapter is built from cached rows or from a successful response; typing
                // before that does nothing.
                if (sectionAdapter != null) sectionAdapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which sends an empty query to the
                // current filter before the bar disappears.
                etSearch.setText("");
                frmSrch.setVisibility(View.GONE);
            }
        });


    }

    private void initVariables() {
        // initComponents replaces both the detector and sectionList immediately; these assignments
        // only keep the fields non-null until then.
        connectionDetector = new ConnectionDetector(activity);
        sectionList = new ArrayList<>();
        sectionDetailList = new ArrayList<>();
    }

    private void initComponents() {
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        listResult = (RecyclerView) findViewById(R.id.recyclerView1);
        connectionDetector = new ConnectionDetector(this);

        // The cast only succeeds if the stored rows come back as an ArrayList; any other List type
        // throws ClassCastException.
        sectionList = (ArrayList<Section>) database.getAllSectionData();
        // With an empty cache no adapter is made and the progress bar stays visible until the
        // server answers.
        if (sectionList.size() > 0) {
            progress.setVisibility(View.GONE);
            sectionAdapter = new SectionAdapter(activity, sectionList, sectionDetailList);
        }
        // Worked case: 4 cached sections and a connection show 4 rows at once, then a success
        // reply with 2 items replaces them with 2. With an empty cache and no connection, the bar
        // is hidden, a toast appears and the list shows nothing.
        if (connectionDetector.isConnectingToInternet()) {
            loadResultView();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        listResult.setLayoutManager(layoutManager);
        gridLayoutManager = new GridLayoutManager(this, 1);
        // This one-column grid replaces the linear manager set just above; a single span gives one
        // vertical column of rows.
        listResult.setLayoutManager(gridLayoutManager);
        // Null when the cache was empty; the success callback attaches an adapter later.
        listResult.setAdapter(sectionAdapter);
        listResult.setHasFixedSize(true);
    }

    private void loadResultView() {
        // A POST with no body parameters to a fixed URL. Volley delivers both callbacks on the
        // main thread, so views can be updated directly.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://diary.example/su/api/sectionhead.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // A missing "success" key throws JSONException, which is handled by
                            // the branch that hides the bar and shows a toast.
                            String success = jObject.getString("success");
                            // Anything but "1" finishes the activity, even if cached sections were
                            // already visible.
                            if (success.equals("1")) {
                                progress.setVisibility(View.GONE);
                                // A new list, so a failed parse keeps the shown rows.
                                sectionList = new ArrayList<>();

                                JSONArray ja_data = jObject.getJSONArray("result");
                                Gson gson = new Gson();
                                Section type = new Section();
                                for (int i = 0; i < ja_data.length(); i++) {
                                    // Each JSON element is converted back to text and bound by
                                    // Gson to Section. A Gson failure is a runtime exception and
                                    // is caught by the generic handler, which only prints the
                                    // trace.
                                    type = gson.fromJson(ja_data.get(i).toString(), Section.class);
                                    sectionList.add(type);
                                }
                                // Runs only once the whole array has parsed, so an exception
                                // inside the loop leaves the stored rows untouched.
                                database.deleteSectiondata();
                                database.addAllSectionData(sectionList);


                                // Gets the same empty sectionDetailList as the cached adapter did.
                                sectionAdapter = new SectionAdapter(activity, sectionList, sectionDetailList);
                                listResult.setAdapter(sectionAdapter);

                            } else {
                                Toast.makeText(SectionHeadsActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                            // The bar must be hidden here too, because the exception may come
                            // before the hide in the success branch.
                            progress.setVisibility(View.GONE);
                            Toast.makeText(SectionHeadsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is logged and reported; cached rows stay on screen and the
                // progress bar is hidden.
                Log.e(TAG, "Error--" + error.getMessage());
                progress.setVisibility(View.GONE);
                Toast.makeText(SectionHeadsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Enqueued asynchronously; because the callbacks run later on the main thread,
        // initComponents has already set the cached adapter before either callback runs.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "http://diary.example/su/api/sectionhead.php");
    }


}
