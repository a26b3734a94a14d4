/*
 * Shows the home menu as a fragment with eleven tappable layout rows, each of which opens its own
 * screen. onCreateView inflates the layout and keeps the host activity. init then looks up every
 * row by id, and onclick attaches one listener per row that starts the matching activity with an
 * explicit intent. init has to run before onclick, because each listener is set on a field that
 * init fills in.
 */
package com.ixdatix.HNScommunicator.sudiary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;

public class HomeScreen extends Fragment {
    /**
     * Each of the eleven menu rows; all are set in init and given a click listener in onclick.
     */
    private LinearLayout organizers, universities, members_senate, departments, section_heads, govt_colleges, affiliated_colleges, self_finance_colleges, post_graduate_institutes, press_media, tv_channels;
    private View view;
    private Activity activity;
    private ImageView iv_back, iv_footerlogo;
    private TextView tvtitle;

    /**
     * Inflates without attaching to container (the false flag), because the fragment manager adds
     * the returned view itself. The host activity is captured here so the click listeners have a
     * context for their intents.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_screen, container, false);
        activity = getActivity();
        init();
        onclick();
        return view;
    }

    /**
     * Resolves every row from the inflated view, so view must already be set. An id missing from
     * the layout leaves its field null, and onclick would then throw a NullPointerException.
     */
    public void init() {
        organizers = (LinearLayout) view.findViewById(R.id.organizers);
        universities = (LinearLayout) view.findViewById(R.id.universities);
        members_senate = (LinearLayout) view.findViewById(R.id.members_senate);
        departments = (LinearLayout) view.findViewById(R.id.departments);
        section_heads = (LinearLayout) view.findViewById(R.id.section_heads);
        govt_colleges = (LinearLayout) view.findViewById(R.id.govt_colleges);
        affiliated_colleges = (LinearLayout) view.findViewById(R.id.affiliated_colleges);
        self_finance_colleges = (LinearLayout) view.findViewById(R.id.self_finance_colleges);
        post_graduate_institutes = (LinearLayout) view.findViewById(R.id.post_graduate_institutes);
        press_media = (LinearLayout) view.findViewById(R.id.press_media);
        tv_channels = (LinearLayout) view.findViewById(R.id.tv_channels);

    }

    /**
     * Registers one listener per row. Each builds an explicit intent from the captured activity
     * and calls the fragment's startActivity, so a tap on the universities row opens
     * UniversitiesActivity on top of the host.
     */
    public void onclick() {
        organizers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrganizersActivity.class);
                startActivity(intent);
            }
        });
        universities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UniversitiesActivity.class);
                startActivity(intent);
            }
        });
        members_senate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MembersSenateActivity.class);
                startActivity(intent);
            }
        });
        departments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DepartmentsActivity.class);
                startActivity(intent);
            }
        });
        section_heads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SectionHeadsActivity.class);
                startActivity(intent);
            }
        });
        govt_colleges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GovernmentActivity.class);
                startActivity(intent);
            }
        });
        affiliated_colleges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AffiliatedActivity.class);
                startActivity(intent);
            }
        });
        self_finance_colleges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelfFinanceActivity.class);
                startActivity(intent);
            }
        });
        // Row fields and target class names do not always match word for word
        // (post_graduate_institutes opens PGInstitutesActivity, govt_colleges opens
        // GovernmentActivity), so check each pairing here when editing.
        post_graduate_institutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PGInstitutesActivity.class);
                startActivity(intent);
            }
        });
        press_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PressMediaActivity.class);
                startActivity(intent);
            }
        });
        // Last row. A new menu entry needs a field above, a lookup in init and a block like this
        // one.
        tv_channels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TVChannelsActivity.class);
                startActivity(intent);
            }
        });
    }

}
