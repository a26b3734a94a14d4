/*
 * Shows a searchable list of affiliated colleges, filled first from the local database cache and
 * then, when a connection is present, from a POST request whose JSON result replaces both the
 * shown rows and the cached table. onCreate runs initVariables and then initComponents, which
 * reads the cache, starts the request and attaches the adapter, and only after that wires the back
 * button and the search bar. The adapter field is shared by the cache path, the response callback
 * and the search text watcher, and it stays null until one of the first two sets it. The progress
 * bar is hidden by a non-empty cache, by being offline, or by the response handlers.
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
import com.ixdatix.HNScommunicator.sudiary.adapter.AffiliatedAdapter;
import com.ixdatix.HNScommunicator.sudiary.bean.Affiliated;
import com.ixdatix.HNScommunicator.sudiary.bean.AffiliatedDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AffiliatedActivity extends AppCompatActivity {
	private ProgressBar progress;
	private RecyclerView listResult;
	private GridLayoutManager gridLayoutManager;
	private Activity activity;
	/**
	 * Null until a non-empty cache or a successful response builds it, which is why the text
	 * watcher checks it before filtering.
	 */
	private AffiliatedAdapter affiliatedAdapter;
	private ImageView iv_back;
	private ImageView iv_footerlogo;
	private ConnectionDetector connectionDetector;
	private String TAG = "Affiliated Colleges";

	private EditText etSearch;
	private ImageView etClose;
	private ImageView ivSearch;
	private FrameLayout frmSrch;
	private String city_id;
	DBConnector database;
	ArrayList<String> ResultDone;

	private ArrayList<Affiliated> affiliatedList;
	/**
	 * Created empty in initVariables and passed unchanged to every adapter built here; nothing in
	 * this class adds to it.
	 */
	private ArrayList<AffiliatedDetail> affiliatedDetailList;
	private String title_name;
	private SearchView searchView;
	private LinearLayout lvUni;
	private TextView tvtitle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affiliated);

		ResultDone = new ArrayList<String>();
		activity = this;
		// The database helper must exist before initComponents runs, because that method reads the
		// cached rows through it.
		database = new DBConnector(activity);
		// Order matters: activity is set just above for both calls, and initComponents overwrites
		// the empty list from initVariables with the cached one.
		initVariables();
		initComponents();
		Intent intent = getIntent();
		city_id = intent.getStringExtra("city_id");


		iv_back = (ImageView) findViewById(R.id.iv_back);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("Affiliated Colleges");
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
				// The search frame stays hidden until the search icon is tapped; the close icon
				// below hides it again.
				frmSrch.setVisibility(View.VISIBLE);
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			// Every text change filters whichever adapter is current; with an empty cache and no
			// response yet the adapter is null and typing has no effect.
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				if (affiliatedAdapter != null) {
					affiliatedAdapter.getFilter().filter(s);
				}

			}
		});
		etClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires onTextChanged, so the adapter is filtered with an empty
				// query before the frame is hidden.
				etSearch.setText("");
				frmSrch.setVisibility(View.GONE);
			}
		});
	}

	private void initVariables() {
		connectionDetector = new ConnectionDetector(activity);

		affiliatedList = new ArrayList<Affiliated>();
		affiliatedDetailList = new ArrayList<AffiliatedDetail>();
	}

	/**
	 * The request is asynchronous, so the adapter attached at the end of this method is the cached
	 * one, or null, and the response swaps in a new one later.
	 */
	private void initComponents() {
		progress = (ProgressBar) findViewById(R.id.progressBar1);
		listResult = (RecyclerView) findViewById(R.id.recyclerView1);
		connectionDetector = new ConnectionDetector(this);


		// Show cached rows first; the list is refreshed from the server when online
		affiliatedList = (ArrayList<Affiliated>) database.getAllAffiliateData();
		// With an empty cache the progress bar stays visible until the response arrives.
		if (affiliatedList.size() > 0){
			progress.setVisibility(View.GONE);
			affiliatedAdapter = new AffiliatedAdapter(activity, affiliatedList,affiliatedDetailList);
		}
		// Offline, the spinner is hidden and only cached rows, if any, are shown; the request is
		// not tried again in this method.
		if (connectionDetector.isConnectingToInternet()) {
			loadResultView();
		} else {
			progress.setVisibility(View.GONE);
			Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
		}

		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listResult.setLayoutManager(llm);
		gridLayoutManager = new GridLayoutManager(this, 1);
		// The one-column grid manager set last is the one the list keeps, giving a single vertical
		// column of rows.
		listResult.setLayoutManager(gridLayoutManager);
		listResult.setAdapter(affiliatedAdapter);
		listResult.setHasFixedSize(true);
	}


	/**
	 * Volley delivers both listeners on the main thread, so they can touch the views directly.
	 */
	private void loadResultView() {
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST,
				"http://diary-api.example/su/api/affilatedcollegecity.php",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e(TAG, response.toString());
						try {

							JSONObject jsonObj = new JSONObject(response);
							// getString coerces a numeric 1 to "1"; a missing key throws and is
							// logged, and the progress bar is hidden with a message.
							if (jsonObj.getString("success").equals("1")) {
								progress.setVisibility(View.GONE);
								// A new list, so a failed parse keeps the shown rows.
								affiliatedList = new ArrayList<>();

								// For example, a result array of three objects yields three
								// Affiliated rows, one per element in array order.
								JSONArray jsonArray = jsonObj.getJSONArray("result");
								Affiliated affiliated = null;
								Gson gson = new Gson();
								affiliated = new Affiliated();
								for (int i = 0; i < jsonArray.length(); i++) {
									// Each element is turned back into JSON text and mapped by
									// Gson; the Affiliated made before the loop is overwritten on
									// the first pass.
									affiliated = gson.fromJson(jsonArray.get(i).toString(), Affiliated.class);

									affiliatedList.add(affiliated);
								}
								// The cached table is cleared and then refilled with the whole new
								// list, so the next launch starts from these rows; an empty result
								// array leaves the cache empty.
								database.deleteAffiliateddata();
								database.addAllAffiliatedData(affiliatedList);
								// The new adapter is not given the current search text; the
								// watcher only filters again on the next text change.
								affiliatedAdapter = new AffiliatedAdapter(activity, affiliatedList,affiliatedDetailList);
								listResult.setAdapter(affiliatedAdapter);
							} else {
								// Any success value other than "1" closes the screen, even when
								// cached rows were on display.
								Toast.makeText(AffiliatedActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
								finish();
							}
						} catch (JSONException e) {
							Log.e(TAG, "Error--" + e.getMessage());
							progress.setVisibility(View.GONE);
							Toast.makeText(AffiliatedActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures are logged and reported; the screen keeps whatever
						// rows the cache supplied.
						Log.e(TAG, "Error--" + error.getMessage());
						progress.setVisibility(View.GONE);
						Toast.makeText(AffiliatedActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
					}
				});
		// Queued on the shared application queue; the handlers above run after initComponents has
		// already returned.
		AppController.getInstance().addToRequestQueue(stringRequest, "http://diary-api.example/su/api/affilatedcollegecity.php");
	}
}
