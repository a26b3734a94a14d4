/*
 * Shows a two-level menu of organizer lists and opens the matching list screen when an entry is
 * tapped. prepareListData builds four group titles and a map from each title to its entry labels.
 * These feed the ExpandableListOrganizers adapter, and the child click listener then maps each
 * group and entry position to an activity. The listener works by position only, so the order of
 * titles and labels in prepareListData must match its branches.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.adapter.ExpandableListOrganizers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrganizersActivity extends AppCompatActivity {
    private ImageView iv_back, iv_footerlogo;
    private Toolbar toolbar;
    private TextView tvtitle;
    ExpandableListView expListView;
    ExpandableListOrganizers listAdapter;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizers);

        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("Organizers");
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

// preparing list data
        prepareListData();

        // prepareListData must run first, because the adapter is built from listDataHeader and
        // listDataChild, which are null before it.
        listAdapter = new ExpandableListOrganizers(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        // Maps positions to screens. For example, group 1, child 2 ("Members Of Finance
        // Committee") opens FinanceActivity; any pair not listed does nothing. Returning false
        // leaves the click not marked as handled.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (groupPosition == 0 && childPosition == 0) {
                    Intent intent = new Intent(OrganizersActivity.this, ProViceChancellorsActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 0 && childPosition == 1) {
                    Intent intent = new Intent(OrganizersActivity.this, OtherChancellorsActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 1 && childPosition == 0) {
                    Intent intent = new Intent(OrganizersActivity.this, SyndicateMembersActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 1 && childPosition == 1) {
                    Intent intent = new Intent(OrganizersActivity.this, FacultyListActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 1 && childPosition == 2) {
                    Intent intent = new Intent(OrganizersActivity.this, FinanceActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 2 && childPosition == 0) {
                    Intent intent = new Intent(OrganizersActivity.this, MinistersActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 3 && childPosition == 0) {
                    Intent intent = new Intent(OrganizersActivity.this, CommissionerActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });


    }


    /**
     * The order of titles here fixes the group positions used in onChildClick, and each child
     * list's order fixes the child positions.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        // Children are keyed by title string, so two groups with the same title would share one
        // child list, with the later put winning.
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Vice Chancellors");
        listDataHeader.add("Members Of University");
        listDataHeader.add("Ministers and Officials");
        listDataHeader.add("Commissioner Of Higher Education");


        // Adding child data
        List<String> vService = new ArrayList<String>();
        vService.add("List of Pro Vice Chancellors");
        vService.add("List of Vice Chancellors");


        List<String> mService = new ArrayList<String>();
        mService.add("Members Of Syndicate");
        mService.add("Members Of Academic Council");
        mService.add("Members Of Finance Committee");

        List<String> mOfficials = new ArrayList<String>();
        mOfficials.add("List of Ministers");

        List<String> cHigherEducation = new ArrayList<String>();
        cHigherEducation.add("Commissioners Of Higher Education");


        // Keys are read back from listDataHeader, so a title and its entries cannot drift apart
        // through a typo.
        listDataChild.put(listDataHeader.get(0), vService); // Header, Child data
        listDataChild.put(listDataHeader.get(1), mService);
        listDataChild.put(listDataHeader.get(2), mOfficials);
        listDataChild.put(listDataHeader.get(3), cHigherEducation);
    }
}
