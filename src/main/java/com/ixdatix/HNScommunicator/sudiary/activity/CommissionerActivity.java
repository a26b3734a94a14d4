/*
 * Shows a searchable list of commissioners, drawn first from the local database cache and then
 * refreshed by a POST request whose JSON result replaces both the displayed rows and the cached
 * table. onCreate calls initVariables and initComponents before it finds the title, back and
 * search views, so the cache read and the request start before any click handlers exist. The
 * adapter field is shared by the cache path, the response callback and the search watcher, and is
 * null until the cache has rows or a response succeeds. The spinner is hidden by a non-empty
 * cache, by the offline branch, or by the response handlers.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.CommissionerAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Commissioner;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommissionerActivity extends AppCompatActivity {
	private ProgressBar progress;
	private RecyclerView listResult;
	private GridLayoutManager gridLayoutManager;
	private Activity activity;
	/**
	 * Stays null when the cache is empty until a successful response creates it; the search
	 * watcher guards against that.
	 */
	private CommissionerAdapter commissionerAdapter;
	private Toolbar toolbar;
	private TextView tvtitle;
	private ImageView iv_back;
	private ImageView iv_footerlogo;
	private ConnectionDetector connectionDetector;
	private String TAG = "Commissioners";
	private EditText etSearch;
	private ImageView etClose;
	private ImageView ivSearch;
	private FrameLayout frmSrch;
	private String _name;
	private String title_id;
	DBConnector database;
	ArrayList<String> ResultDone;


	private ArrayList<Commissioner> commissionerList;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commissioner);


		// Created before initComponents, which reads the cached commissioners through it.
		database = new DBConnector(this);
		ResultDone = new ArrayList<String>();
		activity = this;
		// activity must be set first, since initVariables passes it to the connection detector and
		// the response later uses it for the adapter.
		initVariables();
		initComponents();

		iv_back = (ImageView) findViewById(R.id.iv_back);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("Commissioners");

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
				// The search frame only appears after the search icon is tapped; the close icon
				// hides it again.
				frmSrch.setVisibility(View.VISIBLE);
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			// Each change filters the current adapter; when no rows have arrived yet the adapter
			// is null and nothing happens.
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {

				if (commissionerAdapter != null) {
					commissionerAdapter.getFilter().filter(s);
				}

			}
		});
		etClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty query before the frame is
				// hidden.
				etSearch.setText("");
				frmSrch.setVisibility(View.GONE);
			}
		});
	}

	private void initVariables() {
		connectionDetector = new ConnectionDetector(activity);
		commissionerList = new ArrayList<Commissioner>();
	}

	/**
	 * Because the request returns later, the adapter attached at the end of this method is the
	 * cached one or null.
	 */
	private void initComponents() {
		progress = (ProgressBar) findViewById(R.id.progressBar1);
		listResult = (RecyclerView) findViewById(R.id.recyclerView1);

		connectionDetector = new ConnectionDetector(this);

		// Show cached rows first; the list is refreshed from the server when online
		commissionerList = (ArrayList<Commissioner>) database.getAllCommissionerData();

		// Only a non-empty cache hides the spinner here; otherwise it waits for the response.
		if (commissionerList.size() > 0){
			progress.setVisibility(View.GONE);
			commissionerAdapter = new CommissionerAdapter(this, commissionerList);
		}

		// Offline, the spinner is hidden and any cached rows stay as the only data; the request is
		// not retried here.
		if (connectionDetector.isConnectingToInternet()) {
			loadResultView();
		} else {
			progress.setVisibility(View.GONE);
			Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
		}
		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listResult.setLayoutManager(llm);
		gridLayoutManager = new GridLayoutManager(this, 1);
		// The single-span grid manager replaces the linear one just set, so the list shows one
		// vertical column.
		listResult.setLayoutManager(gridLayoutManager);
		listResult.setAdapter(commissionerAdapter);
		listResult.setHasFixedSize(true);
	}


	/**
	 * A success value of "1" rebuilds the list, the cached table and the adapter. Any other value
	 * shows a toast and finishes the activity. Parse and network errors hide the spinner and show
	 * a toast, leaving the rows as they were.
	 */
	private void loadResultView() {
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST,
				"http://diary-api.example/su/api/commissionersofhigher.php",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e(TAG, response.toString());
						try {
							JSONObject jsonObj = new JSONObject(response);
							// getString turns a numeric 1 into "1"; a missing success key throws
							// JSONException and goes to the handler below.
							if (jsonObj.getString("success").equals("1")) {
								progress.setVisibility(View.GONE);
								// A new list, so a failed parse keeps the shown rows.
								commissionerList = new ArrayList<>();

								// For example, a result of five objects produces five Commissioner
								// rows in array order; an empty array produces an empty list.
								JSONArray jsonArray = jsonObj.getJSONArray("result");
								Commissioner commissioner = null;
								Gson gson = new Gson();
								commissioner = new Commissioner();
								for (int i = 0; i < jsonArray.length(); i++) {
									// Each element is serialised back to JSON text and mapped by
									// Gson; the Commissioner created before the loop is replaced
									// on the first pass.
									commissioner = gson.fromJson(jsonArray.get(i).toString(), Commissioner.class);

									commissionerList.add(commissioner);
								}
								// The cached table is emptied before the new rows are written, so
								// it ends up holding exactly this response.
								database.deleteCommissionerdata();
								database.addAllCommissionerData(commissionerList);
								// The new adapter starts without the current search text;
								// filtering resumes only on the next change in the box.
								commissionerAdapter = new CommissionerAdapter(activity, commissionerList);
								listResult.setAdapter(commissionerAdapter);
							} else {
								Toast.makeText(CommissionerActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
								// Finishing here closes the screen even when cached rows were
								// being shown.
								finish();
							}
						} catch (JSONException e) {
							Log.e(TAG, "Error--" + e.getMessage());
							progress.setVisibility(View.GONE);
							Toast.makeText(CommissionerActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							// Runtime failures such as a Gson mapping error are only printed, and
							// the spinner's visibility is left unchanged.
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "Error--" + error.getMessage());
						progress.setVisibility(View.GONE);
						Toast.makeText(CommissionerActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
					}
				});
		// Added to the shared application request queue; the listeners above fire after onCreate
		// has finished.
		AppController.getInstance().addToRequestQueue(stringRequest, "http://diary-api.example/su/api/commissionersofhigher.php");
	}
}
