/*
 * Shows two switches whose starting state is read from NotificationPreference, and writes each
 * toggle straight back as the string form of the boolean. Each switch has its own preference key,
 * and nothing else is kept in the activity.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.preference.NotificationPreference;

/**
 * Notification settings: the two call-time switches of NotificationPreference, saved as
 * "true"/"false" (tasks shown during a call, and the "Add New Task" notification).
 */
public class NotiSettingsActivity extends AppCompatActivity {

    private Activity activity;
    private LinearLayout lnrBack;
    private ImageView ivSearch, ivEdit;
    private TextView tvTitle;
    private Switch swTaskNotification, swNotification;
    private NotificationPreference notificationPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_settings);
        activity = this;
        notificationPreference = new NotificationPreference(activity);

        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        swTaskNotification = (Switch) findViewById(R.id.swTaskNotification);
        swNotification = (Switch) findViewById(R.id.swNotification);

        tvTitle.setText("Notification Settings");
        ivSearch.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        // Only the exact string "true" turns a switch on, so a value that is missing or anything
        // else shows as off.
        swTaskNotification.setChecked("true".equals(notificationPreference.getTaksNotification()));
        swNotification.setChecked("true".equals(notificationPreference.getNotification()));

        lnrBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the header's back row behaves the same as the system back button.
                onBackPressed();
            }
        });
        // The listeners are attached only after setChecked has run, so setting the starting state
        // does not write the preferences back.
        swTaskNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // String.valueOf gives "true" or "false", the same form the check above reads, so
                // a toggle shows the same way the next time the screen opens.
                notificationPreference.setTaksNotification(String.valueOf(isChecked));
            }
        });
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notificationPreference.setNotification(String.valueOf(isChecked));
            }
        });
    }
}
