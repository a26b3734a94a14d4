/*
 * Lists categories from DataHelperDiary and opens CategoryMasterActivity to add a new one.
 * UpdateDate queries the categories and installs a fresh CategoryListAdapter on the RecyclerView.
 * It runs on create, on every resume, and when a REFRESH_SELECT broadcast arrives with a true
 * "flag" extra. The broadcast receiver is created and registered in onResume and unregistered in
 * onPause, so it is active only while the activity is in the foreground. The toolbar's edit icon
 * is turned into the add button.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.adapter.CategoryListAdapter;
import com.ixdatix.HNScommunicator.mydiary.bean.CategoryBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;

import java.util.ArrayList;
import java.util.List;

public class CategortListActivity extends AppCompatActivity {
    private Activity activity;
    private Toolbar toolbar;
    private LinearLayout lnrBack;
    private ImageView ivSearch, ivEdit, ivDone;
    private TextView tvTitle;
    private RecyclerView rvCategory;
    private List<CategoryBean> categoryList;
    /**
     * Replaced on every UpdateDate call instead of being updated in place.
     */
    private CategoryListAdapter categoryAdapter;
    private DataHelperDiary dataHelper;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private AdView adView;

    /**
     * Runs after onCreate as well, so on first start UpdateDate runs twice. On each return from
     * CategoryMasterActivity the list is reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        UpdateDate();
        // Only the field is replaced here. The adapter keeps the list that UpdateDate passed to
        // it, so the rows shown do not change.
        categoryList = new ArrayList<>();
    }

    /**
     * A new receiver object is created on each call. Because onPause unregisters the current one,
     * one registration exists at a time.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")) {
                    // The flag defaults to false, so a broadcast without the extra does not reload
                    // the list.
                    boolean data = intent.getBooleanExtra("flag", false);
                    if (data) {
                        UpdateDate();
                        categoryList = new ArrayList<>();
                    }
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the lifecycle calls them in matching order.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categort_list);
        activity = CategortListActivity.this;
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        initVariables();
        initComponents();
        setListeners();
    }

    private void initVariables() {
        categoryList = new ArrayList<>();
        dataHelper = new DataHelperDiary(activity);
    }

    private void initComponents() {
        initToolbar();
        rvCategory = (RecyclerView) findViewById(R.id.listCategory);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 1);
        rvCategory.setLayoutManager(mLayoutManager);
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        // rvCategory is looked up first because UpdateDate sets its adapter.
        UpdateDate();
    }

    public void UpdateDate() {
        categoryList = dataHelper.selectCategory("0");
        // A new adapter is built on each reload rather than notifying the existing one of changes.
        categoryAdapter = new CategoryListAdapter(activity, categoryList);
        rvCategory.setAdapter(categoryAdapter);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivDone = (ImageView) findViewById(R.id.ivDone);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("Category");
        ivDone.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        // The edit icon is reused as the add-category button; setListeners gives it its click
        // action.
        ivEdit.setImageResource(R.drawable.ic_add);
    }

    private void setListeners() {
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the master screen in "add" mode with empty category name and id.
                Intent in2 = new Intent(activity, CategoryMasterActivity.class);
                in2.putExtra("action", "add");
                in2.putExtra("cat", "");
                in2.putExtra("cat_id", "");
                // All three colors start as opaque white in ARGB hex form.
                in2.putExtra("color1", "#ffffffff");
                in2.putExtra("color2", "#ffffffff");
                in2.putExtra("color3", "#ffffffff");
                startActivity(in2);
            }
        });
    }
}
