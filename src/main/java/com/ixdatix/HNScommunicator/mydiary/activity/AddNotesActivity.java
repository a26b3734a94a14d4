/*
 * Lets the user edit a block of notes one line per row and returns the joined text to the activity
 * that started it. onCreate loads an ad, then runs initVariables, initComponents and setListeners
 * in that order. The text from the "notes" extra is split into rows held in notesList, which is
 * shown through TaskNotesAdapter in a one-column grid. Done reads the rows back from the adapter,
 * joins the non-blank ones with newlines and returns them under "notes" with RESULT_OK. Back
 * returns RESULT_CANCELED with an empty "notes" extra.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.adapter.TaskNotesAdapter;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

public class AddNotesActivity extends AppCompatActivity {
    private Activity activity;
    private Toolbar toolbar;
    private LinearLayout lnrBack;
    private ImageView ivSearch, ivEdit, ivDone;
    private TextView tvTitle;
    private EditText etNotes;
    private RecyclerView rvNotes;
    private GridLayoutManager mLayoutManager;
    private AdView adView;
    private String TAG = "AddNotesAct";
    private TaskNotesAdapter adapter;
    /**
     * Incoming text. It seeds the rows in initVariables and is also put into etNotes in
     * initComponents.
     */
    private String prevNote = "";
    /**
     * After initVariables this always holds exactly 250 entries, one per grid row, whether or not
     * they carry text.
     */
    private ArrayList<TaskBean> notesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        activity = AddNotesActivity.this;
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        // Order matters: the adapter in initComponents is built from notesList filled by
        // initVariables, and setListeners uses views found by initComponents and initToolbar.
        initVariables();
        initComponents();
        setListeners();
    }

    private void initVariables() {
        prevNote = getIntent().getStringExtra("notes"); // Only 250 lines can be added
        notesList = new ArrayList<>();

        // For example "a\n\nb" gives ["a", "", "b"], so the blank middle line still takes a row.
        // String.split drops trailing empty strings, so "a\n" gives one row.
        String[] mNote = prevNote.split("\n");
        // Rows past the incoming line count are padded with empty beans. Input lines beyond the
        // 250th are dropped.
        for (int i = 0; i < 250; i++) {
            if (i < mNote.length) {
                // Rows from the incoming text use the (text, true) constructor; padding rows use
                // the no-argument one.
                notesList.add(new TaskBean(mNote[i], true));
            } else {
                notesList.add(new TaskBean());
            }
        }
    }

    private void initComponents() {
        initToolbar();
        etNotes = (EditText) findViewById(R.id.etNotes);
        rvNotes = (RecyclerView) findViewById(R.id.rvNotes);

        mLayoutManager = new GridLayoutManager(activity, 1);
        rvNotes.setLayoutManager(mLayoutManager);
        rvNotes.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets notesList itself, and Done later reads the edited rows back through
        // adapter.getData().
        adapter = new TaskNotesAdapter(activity, notesList);
        rvNotes.setAdapter(adapter);

        etNotes.setText(prevNote);
        if (prevNote != null && prevNote.length() > 0) {
            // Moves the cursor to the end of the prefilled text. The length check avoids a
            // selection call on empty text.
            etNotes.setSelection(prevNote.length());
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivDone = (ImageView) findViewById(R.id.ivDone);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("Add Notes");
        // Done starts visible. After that, the text watcher on etNotes shows or hides it.
        ivDone.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
    }

    private void setListeners() {
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the result by joining the trimmed, non-blank rows in row order. For rows
                // "x", "  ", " y " the result is "x\ny".
                List<TaskBean> data = adapter.getData();
                String notes = "";
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // The length check runs after trim, so a row of only spaces is skipped like
                        // an empty row.
                        if (data.get(i).getTask_notes() != null && data.get(i).getTask_notes().trim().length() > 0) {
                            if (notes.length() > 0) {
                                notes = notes + "\n" + data.get(i).getTask_notes().trim();
                            } else {
                                notes = data.get(i).getTask_notes().trim();
                            }
                        }
                    }
                }
                Log.e(TAG, "--" + notes);
                // With no non-blank rows nothing is returned and the activity stays open.
                if (notes != null && notes.length() > 0) {
                    Intent in = new Intent();
                    in.putExtra("notes", notes);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });

        etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Visibility follows only the etNotes text, not the grid rows that Done actually
                // reads.
                if (charSequence.length() > 0) {
                    ivDone.setVisibility(View.VISIBLE);
                } else {
                    ivDone.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The caller receives an empty string under "notes" together with RESULT_CANCELED, so it
        // can tell a cancel apart from a saved result.
        Intent in = new Intent();
        in.putExtra("notes", "");
        setResult(RESULT_CANCELED, in);
        finish();
        super.onBackPressed();
    }
}
