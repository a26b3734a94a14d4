/*
 * Shows a searchable list of departments, loaded first from the local database cache and then,
 * when online, replaced by the rows in a POST request's JSON reply, which are also written back to
 * the cache. onCreate runs initVariables and initComponents before it reads the intent and wires
 * the back button and search views, so the cache read and the request begin first. The adapter
 * field is shared by the cache path, the response callback and the search watcher, and remains
 * null until the cache has rows or a reply succeeds. The spinner is hidden by a non-empty cache,
 * by the offline branch, or by the response handlers.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.ixdatix.HNScommunicator.sudiary.adapter.DepartmentsAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Departments;
import com.ixdatix.HNScommunicator.sudiary.bean.DepartmentsDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentsActivity extends AppCompatActivity {
	private ProgressBar progress;
	private RecyclerView listResult;
	private GridLayoutManager gridLayoutManager;
	private Activity activity;
	/**
	 * Null until the cache supplies rows or a successful reply creates it; the text watcher checks
	 * for null first.
	 */
	private DepartmentsAdapter departmentsAdapter;
	private ImageView iv_back;
	private ImageView iv_footerlogo;
	private ConnectionDetector connectionDetector;
	private String TAG = "Departments";
	private EditText etSearch;
	private ImageView etClose;
	private ImageView ivSearch;
	private FrameLayout frmSrch;
	private String department_id;

	private ArrayList<Departments> departmentsList;
	/**
	 * Starts empty in initVariables and is handed unchanged to every adapter built here; nothing
	 * in this class fills it.
	 */
	private ArrayList<DepartmentsDetail> departmentsDetailsList;
	DBConnector database;
	ArrayList<String> ResultDone;
	private TextView tvtitle;
	private String title_name;
	private SearchView searchView;
	private LinearLayout lvUni;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_departments);

		// The helper must exist before initComponents, which reads the cached departments through
		// it.
		database = new DBConnector(this);
		ResultDone = new ArrayList<String>();
		activity = this;
		// activity is assigned just above because both calls use it, and initComponents overwrites
		// the empty list that initVariables creates.
		initVariables();
		initComponents();
		Intent intent = getIntent();
		department_id = intent.getStringExtra("department_id");

		iv_back = (ImageView) findViewById(R.id.iv_back);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("Departments");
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
				// Tapping the search icon reveals the search frame; the close icon hides it again.
				frmSrch.setVisibility(View.VISIBLE);
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			// Every change filters the current adapter; when no rows have been loaded the adapter
			// is null and typing does nothing.
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				if (departmentsAdapter != null) {
					departmentsAdapter.getFilter().filter(s);
				}

			}
		});
		etClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the text fires onTextChanged, so the adapter gets an empty query before
				// the frame is hidden.
				etSearch.setText("");
				frmSrch.setVisibility(View.GONE);
			}
		});
	}

	private void initVariables() {
		connectionDetector = new ConnectionDetector(activity);
		departmentsList = new ArrayList<Departments>();
		departmentsDetailsList = new ArrayList<DepartmentsDetail>();
	}

	/**
	 * The reply arrives later, so the adapter attached at the end of this method is the cached one
	 * or null until the response replaces it.
	 */
	private void initComponents() {
		progress = (ProgressBar) findViewById(R.id.progressBar1);
		listResult = (RecyclerView) findViewById(R.id.recyclerView1);
		connectionDetector = new ConnectionDetector(this);

		// Show cached rows first; the list is refreshed from the server when online
		departmentsList = (ArrayList<Departments>) database.getAllDeptData();
		// With no cached rows the progress bar stays up until the response hides it.
		if (departmentsList.size() > 0){
			progress.setVisibility(View.GONE);
			departmentsAdapter = new DepartmentsAdapter(activity,departmentsList,departmentsDetailsList);
		}
		// Offline, the spinner is hidden and any cached rows remain the only data; this method
		// does not retry the request.
		if (connectionDetector.isConnectingToInternet()){
			loadResultView();
		}
		else {
			progress.setVisibility(View.GONE);
			Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
		}
		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listResult.setLayoutManager(llm);
		gridLayoutManager = new GridLayoutManager(this, 1);
		// The one-column grid manager set last is the one the list keeps, so rows appear in a
		// single vertical column.
		listResult.setLayoutManager(gridLayoutManager);
		listResult.setAdapter(departmentsAdapter);
		listResult.setHasFixedSize(true);
	}


	/**
	 * Both listeners are delivered by Volley on the main thread, so they update views directly.
	 */
	private void loadResultView() {
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST,
				"http://diary-api.example/su/api/departmentdetails.php",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e(TAG, response.toString());
						try {

							JSONObject jsonObj = new JSONObject(response);
							// getString coerces a numeric 1 to "1". A missing key throws, and that
							// is logged and reported.
							if (jsonObj.getString("success").equals("1")) {
								progress.setVisibility(View.GONE);
								// A new list, so a failed parse keeps the shown rows.
								departmentsList = new ArrayList<>();

								// For example, four objects in result give four Departments rows
								// in the same order; an empty array gives an empty list and an
								// empty screen.
								JSONArray jsonArray = jsonObj.getJSONArray("result");
								Departments department = null;
								Gson gson = new Gson();
								department = new Departments();
								for (int i = 0; i < jsonArray.length(); i++) {
									// Each element is rendered back to JSON text and mapped by
									// Gson; the Departments created before the loop is replaced on
									// the first pass.
									department = gson.fromJson(jsonArray.get(i).toString(), Departments.class);

									departmentsList.add(department);
								}
								// The cached table is cleared before the new rows are added, so
								// afterwards it holds exactly this reply.
								database.deleteDeptdata();
								database.addAllDeptData(departmentsList);
								// The new adapter does not receive the current search text; the
								// watcher filters again only on the next change.
								departmentsAdapter = new DepartmentsAdapter(activity, departmentsList,departmentsDetailsList);
								listResult.setAdapter(departmentsAdapter);
							} else {
								Toast.makeText(DepartmentsActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
								// Any success value other than "1" closes the screen, even when
								// cached rows were visible.
								finish();
							}
						} catch (JSONException e) {
							Log.e(TAG, "Error--" + e.getMessage());
							progress.setVisibility(View.GONE);
							Toast.makeText(DepartmentsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							// Runtime failures such as a Gson mapping error are only printed, and
							// the spinner keeps whatever visibility it had.
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures are logged and reported; the screen keeps whatever the
						// cache supplied.
						Log.e(TAG, "Error--" + error.getMessage());
						progress.setVisibility(View.GONE);
						Toast.makeText(DepartmentsActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
					}
				});
		// Queued on the shared application queue; the listeners above run after onCreate has
		// returned.
		AppController.getInstance().addToRequestQueue(stringRequest, "http://diary-api.example/su/api/departmentdetails.php");
	}
}
