/*
 * Shows a scrolling vertical list of strings passed in by the launching screen, under a toolbar
 * whose title also comes from the Intent, with a banner ad loaded first in onCreate. onCreate
 * calls initVariables, which reads the Intent extras, before initComponents builds the toolbar and
 * the list. The title and the adapter are filled from the fields those extras set, so swapping the
 * two calls would give the adapter a null list and the toolbar a null title. The back icon just
 * finishes the screen.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.adapter.DisplayMoreAdapter;
import com.ixdatix.preference.DesingPreference;

import java.util.ArrayList;
import java.util.List;

public class MoreViewActivity extends AppCompatActivity {

    private RecyclerView Rcmore;
    private String TAG = "MoreViewActivity";
    private Activity activity = this;
    private LinearLayoutManager linearLayoutManager;
    private List<String> fileList;
    private int currentPos = 0;
    private String type,Title;
    private Toolbar toolbar;
    private ImageView ivBack;
    private ConnectionDetector detector;
    private TextView tvToolbarTitle;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_view);
        // Mobile Ads is initialised with the app id from string resources before the banner at
        // ad_view requests an ad. The request registers a single test device.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        initVariables();
        initComponents();

    }
    private void setColor( ) {
        DesingPreference desingPreference = new DesingPreference(activity);

        int[] splitColors = {Color.parseColor(desingPreference.getColor1()),Color.parseColor(desingPreference.getColor2()),Color.parseColor(desingPreference.getColor3())};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,splitColors);
        gradientDrawable.setCornerRadius(0f);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackground(gradientDrawable);
    }

    private void initVariables( ){
        detector=new ConnectionDetector(activity);
        fileList = new ArrayList<>();
        // The "list" extra must be sent as a String ArrayList. getStringArrayListExtra returns
        // null when the extra is absent, and that null then reaches the adapter.
        fileList = getIntent().getStringArrayListExtra("list");
        // The "pos" extra is expected as a String holding a decimal integer, so "3" gives
        // currentPos 3. A missing or non-numeric value makes parseInt throw NumberFormatException,
        // and onCreate fails.
        currentPos = Integer.parseInt(getIntent().getStringExtra("pos"));
        type = getIntent().getStringExtra("type");
        Title = getIntent().getStringExtra("Title");
    }

    private void initComponents() {

        initToolbar();
        Rcmore = (RecyclerView)findViewById(R.id.Rcmore);
        linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        Rcmore.setLayoutManager(linearLayoutManager);
        // The adapter receives the list and the "type" extra as given. The layout manager set just
        // before lays the rows out top to bottom, not reversed.
        DisplayMoreAdapter adapter = new DisplayMoreAdapter(activity,fileList,type);
        Rcmore.setAdapter(adapter);
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        tvToolbarTitle=(TextView)toolbar.findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(Title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                // Only this activity is finished, returning to whichever screen launched it.
                finish();
            }
        });
    }
}
