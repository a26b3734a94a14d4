/*
 * Screen for adding, updating or deleting a diary category, which is a name plus three colors.
 * onCreate loads a banner ad and then runs initVariables, initComponents and setListeners in that
 * order, because each step reads fields the one before it sets. The three color strings are shared
 * state. Each picker dialog rewrites one of them as "#aarrggbb" hex, and setColor repaints a
 * top-to-bottom gradient preview from all three. The done and delete buttons write through
 * DataHelperDiary. On success they call Webservice.updateLoader with a refresh action name and
 * close the screen.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.rarepebble.colorpicker.ColorPickerView;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.action.Webservice;

public class CategoryMasterActivity extends AppCompatActivity {

    private String TAG = "AddDiaryTaskAct";
    private Activity activity;
    private Toolbar toolbar;
    private LinearLayout lnrBack;
    private ImageView ivSearch, ivEdit, ivDone;
    private TextView tvTitle;
    private LinearLayout lnrColor1, lnrColor2, lnrColor3;
    private TextView tvColor1, tvColor2, tvColor3, tvColor4;
    private EditText etCategory;
    private AdView adView;
    /**
     * The color fields must always hold strings that Color.parseColor accepts, such as "#rrggbb"
     * or "#aarrggbb". A null or malformed value makes parseColor throw, in initComponents,
     * setColor or the picker dialog.
     */
    private String color1, color2, color3, cat, cat_id, action;
    private String T_P_Main_id, selected, task_date;
    private DataHelperDiary dataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_master);

        activity = this;

        MobileAds.initialize(activity,  getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // Order matters here. initComponents parses the colors and initToolbar reads action, so
        // the Intent extras must be loaded before either of them runs.
        initVariables();
        initComponents();
        setListeners();
    }

    private void initVariables() {
        dataHelper = new DataHelperDiary(activity);

        // getStringExtra returns null for a missing extra. A missing "action" would make
        // action.equals throw in initToolbar, and missing colors would make parseColor fail.
        cat = getIntent().getStringExtra("cat");
        cat_id = getIntent().getStringExtra("cat_id");
        action = getIntent().getStringExtra("action");
        color1 = getIntent().getStringExtra("color1");
        color2 = getIntent().getStringExtra("color2");
        color3 = getIntent().getStringExtra("color3");
    }

    private void initComponents() {
        initToolbar();
        lnrColor1 = (LinearLayout) findViewById(R.id.lnrColor1);
        lnrColor2 = (LinearLayout) findViewById(R.id.lnrColor2);
        lnrColor3 = (LinearLayout) findViewById(R.id.lnrColor3);
        tvColor1 = (TextView) findViewById(R.id.tvColor1);
        tvColor2 = (TextView) findViewById(R.id.tvColor2);
        tvColor3 = (TextView) findViewById(R.id.tvColor3);
        tvColor4 = (TextView) findViewById(R.id.tvColor4);
        etCategory = (EditText) findViewById(R.id.etCategory);

        etCategory.setText(cat);
        tvColor1.setBackgroundColor(Color.parseColor(color1));
        tvColor2.setBackgroundColor(Color.parseColor(color2));
        tvColor3.setBackgroundColor(Color.parseColor(color3));

        // The swatches are painted before this call, and then the fourth view shows the blended
        // gradient of the same three colors.
        setColor();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lnrBack = (LinearLayout) findViewById(R.id.lnrBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivDone = (ImageView) findViewById(R.id.ivDone);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        // Only the exact string "add" selects add mode; any other value is treated as an update.
        // In update mode the edit icon becomes the delete button, and the plus image rotated 45
        // degrees reads as a cross.
        if (action.equals("add")) {
            tvTitle.setText("Add Category");
            ivEdit.setVisibility(View.GONE);
        } else {
            tvTitle.setText("Update Category");
            ivEdit.setImageResource(R.drawable.ic_add);
            ivEdit.setRotation(45);
        }

        ivDone.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
    }

    private void setListeners() {
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        lnrColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each swatch passes its slot number and current color, so the picker opens on the
                // value already stored for that slot.
                openExitDialog(1, color1);
            }
        });
        lnrColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExitDialog(2, color2);
            }
        });
        lnrColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExitDialog(3, color3);
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String category = etCategory.getText().toString();

                // Add and update share the same validation. The name must be non-empty and the
                // first color must have been changed from "#ffffffff"; only the database call and
                // the toast text differ.
                if (action.equals("add")) {
                    // The first color counts as unchosen while it equals "#ffffffff". The
                    // comparison is case-sensitive. Picking opaque white produces the same
                    // lowercase string, because "%08x" of 0xFFFFFFFF is "ffffffff", so
                    // that choice is rejected too.
                    if (category != null && category.length() > 0 && !"#ffffffff".equals(color1)) {
                        // The category is inserted with the current values of all three color
                        // strings, including any the user never changed.
                        boolean status = dataHelper.insertCategory(category, color1, color2, color3, 0);
                        if(status == true){
                            Toast.makeText(activity, "Category added", Toast.LENGTH_SHORT).show();
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                            finish();
                        }else{
                            Toast.makeText(activity, "Category not added", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The "Enter category" toast appears only for an empty name. The "Enter
                        // color" toast that follows runs on every rejected save, so an empty name
                        // with a chosen color shows both messages.
                        if (category == null || category.isEmpty()) {
                            Toast.makeText(activity, "Enter category", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(activity, "Enter color", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (category != null && category.length() > 0 && !"#ffffffff".equals(color1)) {
                        // The update targets the row identified by cat_id as it arrived in the
                        // Intent; renaming the category does not change which row is written.
                        boolean status = dataHelper.updateCategory(cat_id, category, color1, color2, color3);
                        if(status == true){
                            Toast.makeText(activity, "Category updated", Toast.LENGTH_SHORT).show();
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                            finish();
                        }else{
                            Toast.makeText(activity, "Category not updated", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (category == null || category.isEmpty()) {
                            Toast.makeText(activity, "Enter category", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(activity, "Enter color", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle("Delete");
                dialogBuilder.setMessage("Are you sure you want to delete?");
                dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // On success, finish() is called before dismiss, but dismiss still runs on
                        // the dialog, so it does not stay attached to a finishing activity.
                        boolean status = dataHelper.deleteCategory(cat_id, "1");
                        if (status == true) {
                            Toast.makeText(activity, "Category deleted", Toast.LENGTH_SHORT).show();
                            Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                            finish();
                        } else {
                            Toast.makeText(activity, "Category not deleted", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });

                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
        });


    }

    /**
     * Opens a modal color picker for one slot. Index 1 and 2 map to color1 and color2, and any
     * other index falls through to color3. Back and outside taps cannot close the dialog, so only
     * Cancel or OK end it.
     */
    private void openExitDialog(final int index, String color) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_color, null);
        dialogBuilder.setView(dialogView);

        final TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        final TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);

        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();

        final ColorPickerView picker = (ColorPickerView) dialogView.findViewById(R.id.colorPicker);
        // The picker starts on the slot's current color, so pressing OK without moving it stores
        // the same value again.
        picker.setColor(Color.parseColor(color));

        // A one-element array lets the anonymous OK listener assign the value, because captured
        // locals must be effectively final.
        final int[] pickedColor = {picker.getColor()};

        // The dialog is shown before the button listeners are attached. The buttons live in the
        // inflated view, so they work once the listeners are set, which happens before any user
        // tap.
        dialog.show();


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves every color field untouched and closes the dialog.
                dialog.cancel();
            }
        });


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickedColor[0] = picker.getColor();
                if (index == 1) {
                    tvColor1.setBackgroundColor(pickedColor[0]);
                    // "%08x" prints the ARGB int as eight lowercase hex digits, using the
                    // two's-complement bits for negative values. For example, opaque red
                    // 0xFFFF0000 (int -65536) becomes "#ffff0000", and a faint color 0x05112233
                    // keeps its leading zero as "#05112233". Both forms parse back to the same
                    // color in setColor and on save.
                    color1 = String.format("#%08x", pickedColor[0]);
                    Log.e("---", "C1---" + color1);
                    // The swatch is updated directly and the gradient is rebuilt, so both previews
                    // match the new string before the dialog closes.
                    setColor();
                } else if (index == 2) {
                    tvColor2.setBackgroundColor(pickedColor[0]);
                    color2 = String.format("#%08x", pickedColor[0]);
                    Log.e("---", "C1---" + color2);
                    setColor();
                } else {
                    tvColor3.setBackgroundColor(pickedColor[0]);
                    color3 = String.format("#%08x", pickedColor[0]);
                    Log.e("---", "C1---" + color3);
                    setColor();
                }
                // The dialog closes only after the field and previews are updated, so a later save
                // sees the new color.
                dialog.cancel();
            }
        });
    }

    /**
     * Builds a fresh vertical gradient on each call: color1 at the top, color2 in the middle and
     * color3 at the bottom. It takes the current string fields, so it must run after any of them
     * changes.
     */
    private void setColor() {
        int[] colors = {
                Color.parseColor(color1),
                Color.parseColor(color2),
                Color.parseColor(color3)
        };

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // A zero radius keeps square corners, so the gradient fills the view's rectangle edge to
        // edge.
        gd.setCornerRadius(0f);

        tvColor4.setBackground(gd);
    }
}
