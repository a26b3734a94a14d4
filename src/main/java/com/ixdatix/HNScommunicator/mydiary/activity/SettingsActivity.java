/*
 * Lets the user set, change or remove the diary password and pick the reminder tone. An empty
 * stored password means no password is set. showPassword() redraws the password section from that
 * stored value after each save or removal. Each password action first passes through
 * oldPasswordMatches(), which shows its own toast on failure. The tone radio group writes its
 * choice straight to SettingsPreference.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.preference.PasswordPreference;
import com.ixdatix.preference.SettingsPreference;

/**
 * Diary settings: sets, changes or removes the diary password (PasswordPreference) and chooses
 * the reminder tone, "Default" or "Silent" (SettingsPreference). "Categories" opens the category
 * list for adding, editing and deleting categories.
 */
public class SettingsActivity extends AppCompatActivity {

    private Activity activity;
    private LinearLayout lnrBack;
    private ImageView ivSearch, ivEdit;
    private TextView tvTitle, tvPassStatus, tvSavePass, tvClearPass;
    private EditText etOldPass, etNewPass, etConfirmPass;
    private RadioGroup rgTone;
    private PasswordPreference passwordPreference;
    private SettingsPreference settingsPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_settings);
        activity = this;
        passwordPreference = new PasswordPreference(activity);
        settingsPreference = new SettingsPreference(activity);

        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvPassStatus = (TextView) findViewById(R.id.tvPassStatus);
        tvSavePass = (TextView) findViewById(R.id.tvSavePass);
        tvClearPass = (TextView) findViewById(R.id.tvClearPass);
        etOldPass = (EditText) findViewById(R.id.etOldPass);
        etNewPass = (EditText) findViewById(R.id.etNewPass);
        etConfirmPass = (EditText) findViewById(R.id.etConfirmPass);
        rgTone = (RadioGroup) findViewById(R.id.rgTone);

        tvTitle.setText("Diary Settings");
        ivSearch.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        showPassword();
        // Any stored tone other than "Silent", including an unset one, selects Default.
        rgTone.check("Silent".equals(settingsPreference.getTone()) ? R.id.rbSilent : R.id.rbDefault);

        // Listeners are attached after the starting radio button is checked, so that check does
        // not write the tone back.
        setListeners();
    }

    /**
     * The current password is asked for (and the password can be removed) only when one is set.
     */
    private void showPassword() {
        // A stored empty string is the "no password" state; the clear action below stores exactly
        // that.
        boolean isSet = passwordPreference.getPaasword().length() > 0;
        tvPassStatus.setText(isSet ? "Diary password: set" : "Diary password: not set");
        etOldPass.setVisibility(isSet ? View.VISIBLE : View.GONE);
        tvClearPass.setVisibility(isSet ? View.VISIBLE : View.GONE);
        // All three fields are emptied so typed passwords don't stay on screen after a save or
        // removal.
        etOldPass.setText("");
        etNewPass.setText("");
        etConfirmPass.setText("");
    }

    private boolean oldPasswordMatches() {
        // When no password is set, the old-password field is hidden and was emptied by
        // showPassword(). Its "" equals the stored "", so first-time setup passes this check with
        // no input.
        if (etOldPass.getText().toString().equals(passwordPreference.getPaasword())) {
            return true;
        }
        Toast.makeText(activity, "Password not match", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void setListeners() {
        lnrBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvSavePass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String pass = etNewPass.getText().toString();
                // The old password is checked first, so a wrong one only shows "Password not
                // match" and the new-password checks are skipped.
                if (!oldPasswordMatches()) {
                    return;
                }
                // An empty new password is refused here, so saving can never clear the password;
                // only the remove action does that.
                if (pass.length() == 0) {
                    Toast.makeText(activity, "Enter new password", Toast.LENGTH_SHORT).show();
                } else if (!pass.equals(etConfirmPass.getText().toString())) {
                    Toast.makeText(activity, "Confirm password not match", Toast.LENGTH_SHORT).show();
                } else {
                    passwordPreference.setPaasword(pass);
                    Toast.makeText(activity, "Password saved", Toast.LENGTH_SHORT).show();
                    // After the first save this reveals the old-password field and the remove
                    // option, because a password is now set.
                    showPassword();
                }
            }
        });
        tvClearPass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The current password must be typed correctly before the password can be removed.
                if (oldPasswordMatches()) {
                    // Storing "" returns the diary to the not-set state that showPassword() checks
                    // for.
                    passwordPreference.setPaasword("");
                    Toast.makeText(activity, "Password removed", Toast.LENGTH_SHORT).show();
                    showPassword();
                }
            }
        });
        findViewById(R.id.tvCategories).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the category list, where categories are added, edited and deleted.
                startActivity(new Intent(activity, CategortListActivity.class));
            }
        });
        rgTone.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbSilent is stored as "Default", matching the reading
                // in onCreate.
                settingsPreference.setTone(checkedId == R.id.rbSilent ? "Silent" : "Default");
            }
        });
    }
}
