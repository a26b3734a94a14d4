/*
 * Shows the signed-in user's profile and lets the user edit its fields, change or remove the
 * profile photo, and pick three theme colours for a gradient. onCreate builds fixed class and
 * semester lists, binds the views and, when online, starts loadStream (fills streamList) and
 * displayProfile (fills the text views). displayProfile then calls editDetails, which fills the
 * inline edit form, selects its spinners and attaches the listeners that set svStreamId, semE and
 * svClassId. Saving through updateProfile or updateProfilePic sends a SOAP request, refreshes the
 * views from the reply and rewrites the LoginPreference session. The save paths need editDetails
 * to have run first, because it assigns etRollNo and the spinner listeners.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.rarepebble.colorpicker.ColorPickerView;
import com.ixdatix.action.CompressImage;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DipSpinnerAdapterp;
import com.ixdatix.bean.StreamBean;
import com.ixdatix.bean.UserBean;
import com.ixdatix.preference.DesingPreference;
import com.ixdatix.preference.LoginPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("ALL")
public class ProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Log tag used when loading the profile fails in displayProfile.onPostExecute.
     */
    private String TAG = "Profile";
    private Activity activity;
    private Toolbar toolbar;
    private TextView tvToolbarTitle, tvLName;
    private ImageView ivBack, ivSettings;
    //webcall
    private String user_id = "0", svStream, svStreamId, svCollege, svEdu, svEnr, svDob, svEmail, svMobile, svClassId, svDesignation, svCity;
    /**
     * Adapter for the stream spinner, rebuilt over streamList on every editDetails call.
     */
    private DipSpinnerAdapterp adapter;
    /**
     * semesterList and classList are fixed in initVariables, each with a placeholder at index 0
     * whose id is "0". streamList starts empty and only grows as loadStream appends server rows.
     */
    private ArrayList<StreamBean> semesterList, streamList, classList;
    /**
     * Holds the saved theme colours that color1 to color3 are read from and written back to.
     */
    private DesingPreference desingPreference;
    /**
     * Working colour strings for the three theme slots. A pick in openExitDialog changes them at
     * once, but only an ivColorDone tap stores them. A tap on the panel background reloads the
     * stored values.
     */
    private String color1,  color2, color3;
    /**
     * Display views for the profile. The lnrpEdit save path reads its values back from these, not
     * from the edit form.
     */
    private TextView tvName, tvMName, tvColor1,  tvColor2, tvColor3, tvColor4, ivColorDone, tvEdit, tvEmail, tvFName, tvPhone, tvDept;
    /**
     * Overlay that shows an animated loader while a web call runs.
     */
    private ImageView ivProcess;
    private CircleImageView ivProfile;
    /**
     * lnrDmain is the inline edit form and cvColor is the theme panel. lnrColor1 to lnrColor3 each
     * open a colour picker for one slot.
     */
    private LinearLayout lnrpEdit, lnrCpwd, lnrLogout, cvColor, lnrDmain, lnrColor1, lnrColor2, lnrColor3;
    private ImageView ivCamera, ivBackPro;
    private TextView tvDesignation, tvCollage, tvEnr, tvCity, tvGender, tvBirthdate, tvSamester;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int SELECT_FILE = 2;
    private LoginPreference loginPreference;
    private ConnectionDetector detector;
    /**
     * progress is shown while streams load or an update runs. profileLoader is hidden only after a
     * profile parses in full.
     */
    private ProgressBar progress, profileLoader;
    private String cat_id, cat, action;
    /**
     * File name and Base64 text of the last chosen photo. Both start empty and go back to empty
     * after each successful upload. The lnrpEdit save path sends them as they are.
     */
    private String imageName = "", base64Img = "";
    /**
     * Semester value sent as "sem". The spsem listener sets it to the entry's name, or to "0" for
     * the placeholder.
     */
    String semE;
    /**
     * Semester spinner in the edit form, bound in editDetails.
     */
    private Spinner spsem;
    /**
     * Per instance, so a new or recreated screen starts outside edit mode.
     */
    private boolean isEdit = false;
    /**
     * Stream and class spinners of the edit form, assigned in editDetails.
     */
    private Spinner etStream, etClass;
    /**
     * Stays null until editDetails runs. The lnrpEdit save path checks this before reading it.
     */
    private TextInputEditText etRollNo;
    /**
     * fnm holds the name read from the screen just before an updateProfile call.
     */
    private String mnm, lnm, fnm, birthdate;
    private TextView tvCColor;
    private View view;
    /**
     * Set to 0 when the theme panel opens and to 1 when back closes it.
     */
    int vco = 0;
    /**
     * Index of the stream whose id matches the stream id in LoginPreference, found in editDetails.
     */
    int spS = 0;
    private AdView adView;


    /**
     * Sets up ads, then state, then views, then listeners, in an order each step depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        activity = this;

        // Ads are initialised with the id from string resources before the banner is looked up and
        // asked to load.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adr = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adr);

        // initVariables must come first, because initComponents parses color1 to color3 and uses
        // detector and loginPreference. setListeners must come last, because it attaches to views
        // that initComponents finds.
        initVariables();
        initComponents();
        setListeners();
    }

    /**
     * Back closes an open theme panel instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {

        // Colours picked but not confirmed stay in color1 to color3 after this close. Only the
        // panel-background tap reloads them from storage.
        if (cvColor.getVisibility() == View.VISIBLE) {

            // Scales Y from 1 to 0 about the view's bottom-right corner, so the panel collapses
            // downward over 300 ms.
            ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(300);
            cvColor.startAnimation(anim);
            cvColor.setVisibility(View.GONE);
            // Marks the panel as closed by back. tvCColor resets this to 0 when it reopens the
            // panel.
            vco = 1;
        } else
            super.onBackPressed();
    }

    // TO CONVERT IMAGE TO BASE64
    public String encodeTobase64(Bitmap image) {
        // Encodes the bitmap as PNG bytes, then as Base64 text.
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect here.
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, unlike base64Conversion, which strips
        // them.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        // The whole encoded image is written to the debug log.
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    // TO CONVERT Base64 to Image Display
    public Bitmap decodeBase64(String input) {
        Log.e("Image log d:", "--" + input);
        // A null input gives null. Flag 0 is Base64.DEFAULT, and decodeByteArray returns null when
        // the bytes are not a decodable image.
        if (input != null) {
            byte[] decodedByte = Base64.decode(input, 0);
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        } else
            return null;
    }

    /**
     * Loads stored ids and colours, then builds the fixed spinner data used later by editDetails.
     */
    private void initVariables() {
        detector = new ConnectionDetector(activity);
        desingPreference = new DesingPreference(activity);
        loginPreference = new LoginPreference(activity);
        // The stored login id becomes the first parameter of every updateProfile call.
        user_id = loginPreference.getId();
        semesterList = new ArrayList<>();
        streamList = new ArrayList<>();
        classList = new ArrayList<>();
        color1 = desingPreference.getColor1();
        color2 = desingPreference.getColor2();
        color3 = desingPreference.getColor3();
        // Index 0 is the placeholder "Select Class" with id "0", followed by 26 letter entries
        // with ids "1" to "26". The class listener stores the entry name, so saving is refused
        // while the name contains "Select".
        classList.clear();
        classList.add(new StreamBean("0", "Select Class"));
        classList.add(new StreamBean("1", "A"));

        classList.add(new StreamBean("2", "B"));
        classList.add(new StreamBean("3", "C"));
        classList.add(new StreamBean("4", "D"));
        classList.add(new StreamBean("5", "E"));

        classList.add(new StreamBean("6", "F"));
        classList.add(new StreamBean("7", "G"));
        classList.add(new StreamBean("8", "H"));

        classList.add(new StreamBean("9", "I"));
        classList.add(new StreamBean("10", "J"));
        classList.add(new StreamBean("11", "K"));

        classList.add(new StreamBean("12", "L"));
        classList.add(new StreamBean("13", "M"));
        classList.add(new StreamBean("14", "N"));

        classList.add(new StreamBean("15", "O"));
        classList.add(new StreamBean("16", "P"));
        classList.add(new StreamBean("17", "Q"));

        classList.add(new StreamBean("18", "R"));
        classList.add(new StreamBean("19", "S"));
        classList.add(new StreamBean("20", "T"));

        classList.add(new StreamBean("21", "U"));
        classList.add(new StreamBean("22", "V"));
        classList.add(new StreamBean("23", "W"));
        classList.add(new StreamBean("24", "X"));

        classList.add(new StreamBean("25", "Y"));
        classList.add(new StreamBean("26", "z"));

        // Index 0 is the placeholder "Select Semester". Entries 1 to 9 have the same id and name,
        // so editDetails can match a semester text like "5" against the id.
        semesterList.clear();
        semesterList.add(new StreamBean("0", "Select Semester"));
        semesterList.add(new StreamBean("1", "1"));
        semesterList.add(new StreamBean("2", "2"));
        semesterList.add(new StreamBean("3", "3"));
        semesterList.add(new StreamBean("4", "4"));
        semesterList.add(new StreamBean("5", "5"));
        semesterList.add(new StreamBean("6", "6"));
        semesterList.add(new StreamBean("7", "7"));
        semesterList.add(new StreamBean("8", "8"));
        semesterList.add(new StreamBean("9", "9"));
    }

    /**
     * Finds all views, paints the theme swatches and photo, and when online starts the two loading
     * tasks.
     */
    private void initComponents() {
        ivProcess = (ImageView) findViewById(R.id.ivProcess);
        lnrDmain = (LinearLayout) findViewById(R.id.lnrDmain);

        // region Theme Editing Componente
        lnrColor1 = (LinearLayout) findViewById(R.id.lnrColor1);
        lnrColor2 = (LinearLayout) findViewById(R.id.lnrColor2);
        lnrColor3 = (LinearLayout) findViewById(R.id.lnrColor3);

        tvColor1 = (TextView) findViewById(R.id.tvColor1);
        tvColor2 = (TextView) findViewById(R.id.tvColor2);
        tvColor3 = (TextView) findViewById(R.id.tvColor3);
        tvColor4 = (TextView) findViewById(R.id.tvColor4);

        // Color.parseColor throws IllegalArgumentException for text it cannot read, so the stored
        // colours must be in a form such as "#RRGGBB" or "#AARRGGBB".
        tvColor1.setBackgroundColor(Color.parseColor(color1));
        tvColor2.setBackgroundColor(Color.parseColor(color2));
        tvColor3.setBackgroundColor(Color.parseColor(color3));

        ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        // Loads the stored image with Picasso, fading in over 100 ms and showing default_user
        // while loading and on error.
        Picasso.with(activity)
                .load(loginPreference.getImage())
                .fade(100)
                .placeholder(R.drawable.default_user)
                .error(R.drawable.default_user)
                .into(ivProfile);
        ivColorDone = (TextView) findViewById(R.id.ivColorDone);

        // Needs ivColorDone and color1 to color3 set first, because it paints the gradient on that
        // view.
        setColor();
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
        lnrpEdit = (LinearLayout) findViewById(R.id.lnrpEdit);
        lnrLogout = (LinearLayout) findViewById(R.id.lnrLogout);

        lnrCpwd = (LinearLayout) findViewById(R.id.lnrCpwd);
        cvColor = (LinearLayout) findViewById(R.id.cvColor);

        tvDept = (TextView) findViewById(R.id.tvDept);
        tvBirthdate = (TextView) findViewById(R.id.tvBirthdate);
        tvSamester = (TextView) findViewById(R.id.tvSamester);
        tvFName = (TextView) findViewById(R.id.tvFName);
        tvCollage = (TextView) findViewById(R.id.tvCollage);
        tvEnr = (TextView) findViewById(R.id.tvEnr);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvGender = (TextView) findViewById(R.id.tvGender);

        tvName = (TextView) findViewById(R.id.tvName);
        tvMName = (TextView) findViewById(R.id.tvMName);
        tvLName = (TextView) findViewById(R.id.tvLName);
        tvDesignation = (TextView) findViewById(R.id.tvDesignation);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvCColor = (TextView) findViewById(R.id.tvCColor);
        progress = (ProgressBar) findViewById(R.id.progress);
        profileLoader = (ProgressBar) findViewById(R.id.profileLoader);

//----------- LOAD stream  ------------------------------------------------
        if (detector.isConnectingToInternet())
        {

            // Both tasks are started only when a connection is reported. Offline, the form is
            // never filled and etRollNo stays null, so the save path shows "Profile not loaded
            // yet". Where AsyncTask.execute runs tasks one at a time, loadStream's result is
            // delivered before displayProfile's, so streamList is filled when editDetails builds
            // the stream spinner.
            new loadStream().execute();
            new displayProfile().execute(loginPreference.getId());

        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the toolbar's title, back and settings views and sets the title text.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tvToolbarTitle);
        ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        ivSettings = (ImageView) toolbar.findViewById(R.id.ivSettings);
        tvToolbarTitle.setText("My Profile");
    }

    private void confirmDialogLogout() {
        // Builds a confirm dialog from the custom_exit layout. Because it is not cancelable, only
        // its two buttons close it.
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_exit, null);
        alert.setView(dialogView);
        final TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        final TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvNever);
        alert.setCancelable(false);
        tvTitle.setText("Are you sure you want to Logout from this App?");
        final AlertDialog dialog = alert.create();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.cancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Clears the stored login, opens the login screen and finishes this activity, so
                // back does not return to a signed-out profile.
                loginPreference.clear();
                Intent login = new Intent(activity, LoginSDPActivity.class);
                startActivity(login);
                activity.finish();
            }
        });
    }


    /**
     * Wires every click and selection handler on the main screen. The form's own handlers are
     * wired in editDetails.
     */
    private void setListeners() {

        // Each of these three shortcuts opens a different favourites screen.
        TextView tvFavorite = (TextView)findViewById(R.id.tvFavorite);
        TextView tvFavoriteSVideo = (TextView)findViewById(R.id.tvFavoriteSVideo);
        TextView tvFavoriteVideo = (TextView)findViewById(R.id.tvFavoriteVideo);

        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,FavoritePostActivity.class);
                startActivity(intent);
            }
        });
        tvFavoriteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,FavoriteVideoTActivity.class);
                startActivity(intent);
            }
        });
        tvFavoriteSVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,FavoriteVideoSActivity.class);
                startActivity(intent);
            }
        });


        ivColorDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the working colours, then reads them back, so the fields hold exactly
                // what the preference returns before the panel collapses.
                desingPreference.setSession(color1, color2, color3);
                color1 = desingPreference.getColor1();
                color2 = desingPreference.getColor2();
                color3 = desingPreference.getColor3();

                ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                cvColor.startAnimation(anim);
                cvColor.setVisibility(View.GONE);
            }
        });
        // Each row opens the picker with its slot number, 1 to 3, and that slot's current colour.
        lnrColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExitDialog(1, color1);
            }
        });
        lnrColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExitDialog(2, color2);
            }
        });
        lnrColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExitDialog(3, color3);
            }
        });



        lnrLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialogLogout();
            }
        });

        lnrCpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ChangePasswordActivity.class));
            }
        });

        // The first tap enters edit mode and offers the photo dialog. A tap while isEdit is true
        // saves. isEdit falls back to false when the dialog is closed, when a picker result is not
        // OK, and after a successful upload.
        lnrpEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {


                    // etRollNo is set by editDetails, and svClassId is set once the class spinner
                    // reports a selection. Before that, nothing is sent.
                    if (etRollNo == null || svClassId == null) {
                        Toast.makeText(activity, "Profile not loaded yet", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (detector.isConnectingToInternet()) {
                        // Values come from the display views, which hold the last server data,
                        // plus any pending photo in imageName and base64Img, and semE and
                        // svClassId from the spinners.
                        fnm = tvName.getText().toString();
                        svEmail = tvEmail.getText().toString();
                        svMobile = tvPhone.getText().toString();
                        svCollege = tvCollage.getText().toString();
                        svCity = tvCity.getText().toString();
                        svEdu = tvDesignation.getText().toString();
                        svEnr = tvEnr.getText().toString();
                        svDob = tvBirthdate.getText().toString();
                        svStream = tvDept.getText().toString();
                        String svRollNo = etRollNo.getText().toString();
                        String gender = "";

                        // Any text other than "Male" (case-insensitive), including empty text, is
                        // sent as "Female".
                        if (tvGender.getText().toString().equalsIgnoreCase("Male"))
                            gender = "Male";
                        else
                            gender = "Female";


                        // svClassId holds the class name, so the placeholder "Select Class" blocks
                        // the request and shows a prompt.
                        if (!svClassId.contains("Select"))
                            new updateProfile().execute(user_id, fnm, svStreamId, svEnr, gender, svEdu, svCity, svCollege, svEmail, svMobile, svDob, "", imageName, base64Img, semE, svClassId, svRollNo);
                        else
                            Toast.makeText(activity, "Select class", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    isEdit = true;
                    customAlertDialogWithBothBtn("Profile Photo", "");
                }
            }
        });

        tvCColor.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Grows the panel's Y scale from 0 to 1 about its bottom edge, so it opens upward
                // over 300 ms.
                ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                cvColor.startAnimation(anim);
                vco = 0;
                cvColor.setVisibility(View.VISIBLE);

            }
        });
        cvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel background drops unconfirmed picks by reloading the stored
                // colours. The swatches and gradient keep showing the picked colours until the
                // next pick or a new screen.
                color1 = desingPreference.getColor1();
                color2 = desingPreference.getColor2();
                color3 = desingPreference.getColor3();
                ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                cvColor.startAnimation(anim);
                cvColor.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a colour picker for slot index (1 to 3) seeded with col. OK updates that slot's
     * swatch, string and gradient preview, and Cancel changes nothing.
     */
    private void openExitDialog(final int index, String col) {

        // The dialog is not cancelable, so it closes only through tvCancel or tvOk.
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_color, null);
        alert.setView(dialogView);
        final TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        final TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        alert.setCancelable(false);
        final android.app.AlertDialog dialog = alert.create();

        final ColorPickerView picker = (ColorPickerView) dialogView.findViewById(R.id.colorPicker);
        // col must be a string Color.parseColor can read, or this throws before the dialog shows.
        picker.setColor(Color.parseColor(col));
        // A one-element array, so the inner click handler can store the picked colour in a final
        // local.
        final int[] color = new int[]{picker.getColor()};
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color[0] = picker.getColor();
                if (index == 1) {
                    tvColor1.setBackgroundColor(color[0]);
                    // Formatting as eight hex digits gives the ARGB value as AARRGGBB. For example, opaque
                    // red 0xFFFF0000 becomes "#ffff0000", a form Color.parseColor reads back in
                    // setColor.
                    color1 = String.format("#%08x", color[0]);
                    setColor();
                } else if (index == 2) {
                    tvColor2.setBackgroundColor(color[0]);
                    color2 = String.format("#%08x", color[0]);
                    setColor();
                } else if (index == 3) {
                    tvColor3.setBackgroundColor(color[0]);
                    color3 = String.format("#%08x", color[0]);
                    setColor();
                }
                dialog.cancel();
            }
        });
    }

    /**
     * Paints ivColorDone with a square-cornered gradient from color1 at the top to color3 at the
     * bottom, as a preview of the theme.
     */
    private void setColor() {

        // All three strings must be readable by Color.parseColor, and openExitDialog writes them
        // as "#aarrggbb".
        int color1int = Color.parseColor(color1);
        int color2int = Color.parseColor(color2);
        int color3int = Color.parseColor(color3);
        int[] colors = {color1int, color2int, color3int};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadius(0f);


        ivColorDone.setBackground(gradientDrawable);

    }

    //---------------------------------Custom  Camera Dialog------------------------------------------------------------
    protected void customAlertDialogWithBothBtn(String title, String tvHeading) {
        // Shows the photo chooser for edit mode, with camera, gallery and remove options, a title
        // and a body text. It is not cancelable, so only the close icon or an option dismisses it.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_browse_dialogbox, null);
        alert.setView(dialogView);
        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        final TextView tvBody = (TextView) dialogView.findViewById(R.id.tvBody);
        final LinearLayout ivgallery = (LinearLayout) dialogView.findViewById(R.id.ivgallery);
        final LinearLayout ivcemera = (LinearLayout) dialogView.findViewById(R.id.ivcemera);
        final LinearLayout ivRemove = (LinearLayout) dialogView.findViewById(R.id.ivremove);

        tvTitle.setText(title);
        tvBody.setText(tvHeading);

        alert.setCancelable(false);
        View view1 = dialogView.findViewById(R.id.v1);


        final AlertDialog dialog = alert.create();

        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Leaving through the close icon cancels edit mode, so the next lnrpEdit tap
                // reopens this dialog instead of saving.
                isEdit = false;
            }
        });

        dialog.show();
        ivcemera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no output URI, the camera app returns a small thumbnail in the "data"
                // extra, which onActivityResult reads.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
                dialog.cancel();
            }
        });
        ivgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for an image from external media. The result comes back under SELECT_FILE.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_FILE);
                dialog.cancel();
            }
        });
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                if (detector.isConnectingToInternet()) {

                    // Sends an empty image name with the current base64Img, which is empty unless
                    // a picked photo has not been uploaded yet.
                    new updateProfilePic().execute("", base64Img);
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }
    //---------------------END------------------------------------------------------------------


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result with a known request code is handled. Anything else leaves edit mode.
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST) {
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100, the least compression, is written to a new file in external
            // storage named by the current time in milliseconds.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            FileOutputStream fo = null;
            try {
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to save photo", Toast.LENGTH_SHORT).show();
                // On a write failure, edit mode stays on and nothing is uploaded.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to save photo", Toast.LENGTH_SHORT).show();
                return;
            } finally {
                if (fo != null) {
                    try {
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The raw thumbnail is shown while the compressed copy is prepared for upload.
            ivProfile.setImageBitmap(thumbnail);
            String imagepath = destination.getPath();
            String filePath = new CompressImage(activity).compressImage(imagepath);
            // The image name is the last path segment, so "/storage/x/123.jpg" gives "123.jpg".
            String img[] = filePath.split("/");
            imageName = img[img.length - 1];
            // Fills base64Img before the upload, which sends it straight away. A successful upload
            // then clears both fields.
            base64Conversion(filePath);
            if (detector.isConnectingToInternet()) {
                new updateProfilePic().execute(imageName, base64Img);
            } else {
                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == SELECT_FILE) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Looks up the file path of the picked image through the MediaStore DATA column. A
            // null cursor ends handling quietly.
            Cursor imageCursor = activity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (imageCursor == null) {
                return;
            }
            imageCursor.moveToFirst();
            int columnIndex = imageCursor.getColumnIndex(filePathColumn[0]);
            String picturePath = imageCursor.getString(columnIndex);
            String filePath = new CompressImage(activity).compressImage(picturePath);
            imageCursor.close();


            Bitmap bitmap_orignal = BitmapFactory.decodeFile(filePath);
            // A file that cannot be decoded ends handling without an upload. Edit mode stays on.
            if (bitmap_orignal == null) {
                return;
            }
            // Scales to 512 pixels wide and keeps the aspect ratio, so a 2048x1536 image becomes
            // 512x384.
            Bitmap bitmap_size = Bitmap.createScaledBitmap(bitmap_orignal, 512, (int) (bitmap_orignal.getHeight() * (512.0 / bitmap_orignal.getWidth())), true);
            ivProfile.setImageBitmap(bitmap_size);


            // The preview uses the scaled bitmap, while the upload uses the bytes of the
            // compressed file.
            String[] img = filePath.split("/");
            imageName = img[img.length - 1];
            base64Conversion(filePath);
            if (detector.isConnectingToInternet()) {
                new updateProfilePic().execute(imageName, base64Img);
            } else {
                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A cancelled or failed pick leaves edit mode and restores the camera icon.
            isEdit = false;
            ivCamera.setImageResource(R.drawable.camera);
        }

    }

    // Reads the file and stores its Base64 text without line breaks in base64Img
    private void base64Conversion(String filePath) {

        // If the file cannot be opened, base64Img keeps its previous value.
        File mFile = new
                File(filePath);
        try {
            InputStream inputStream = new FileInputStream(mFile.getAbsolutePath());
            // Reads in 8 KB chunks. A read error is logged, and the bytes read so far are still
            // encoded.
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            String base64File = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;

            // Removes the line breaks that Base64.DEFAULT inserts, plus any spaces, so the text
            // goes out as one unbroken string.
            base64File = base64File.replace("\n", "");
            base64File = base64File.replace(" ", "");
            base64Img = base64File;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }
    /**
     * Returns the first position whose item text equals myString, ignoring case. With no match it
     * returns 0, the same as a match at the first position.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Binds the inline edit form in this activity's layout: copies the display values into its
     * fields, selects the stream, class and semester spinners, and attaches their handlers. rn is
     * the roll number, clssName the class name and smstr the semester text. It runs again after
     * each successful profile load or update, replacing the adapters and handlers.
     */
    public void editDetails(String rn,String clssName,String smstr) {

        ImageView ivClose = (ImageView) findViewById(R.id.ivClosee);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        final TextView tvNoo = (TextView) findViewById(R.id.btnCancel);
        final TextInputEditText et_Fname = (TextInputEditText) findViewById(R.id.etFnamee);
        final TextInputEditText et_Mobile = (TextInputEditText) findViewById(R.id.etMobilee);
        final TextInputEditText et_Email = (TextInputEditText) findViewById(R.id.etEmaile);
        final TextInputEditText et_City = (TextInputEditText) findViewById(R.id.etCitye);


        // Assigning this field is what lets the lnrpEdit save path proceed.
        etRollNo = (TextInputEditText) findViewById(R.id.etRollNo);

        final EditText et_Education = (EditText) findViewById(R.id.etEdue);

        final TextInputEditText et_Enr = (TextInputEditText) findViewById(R.id.etEnre);
        final EditText et_Collage = (EditText) findViewById(R.id.etCollagee);
        final TextView tvNBode = (TextView) findViewById(R.id.tvNBode);
        final ImageView ivc1 = (ImageView) findViewById(R.id.ivc1);
        final ImageView ivc2 = (ImageView) findViewById(R.id.ivc2);
        final ImageView ivc3 = (ImageView) findViewById(R.id.ivc3);
        final ImageView ivc4 = (ImageView) findViewById(R.id.ivc4);
        final ImageView ivc5 = (ImageView) findViewById(R.id.ivc5);
        final ImageView ivc6 = (ImageView) findViewById(R.id.ivc6);
        final ImageView ivc7 = (ImageView) findViewById(R.id.ivc7);
        final ImageView ivc8 = (ImageView) findViewById(R.id.ivc8);
        final ImageView ivc9 = (ImageView) findViewById(R.id.ivc9);
        final ImageView ivc10 = (ImageView) findViewById(R.id.ivc10);

        final RadioButton rb_male = (RadioButton) findViewById(R.id.tvMalee);
        RadioButton rb_female = (RadioButton) findViewById(R.id.tvFeMalee);
        spsem = (Spinner) findViewById(R.id.spseme);
        etStream = (Spinner) findViewById(R.id.etStreame);
        etClass= (Spinner) findViewById(R.id.etClass);

        final TextView done = (TextView) findViewById(R.id.btnSave);
        String gadzt = tvSamester.getText().toString();
        List<String> categories = new ArrayList<String>();
        categories.add("1");
        categories.add("2");
        categories.add("3");
        categories.add("4");
        categories.add("5");
        categories.add("6");
        categories.add("7");
        categories.add("8");
        categories.add("9");
        categories.add("10");

        // The semester spinner lists semesterList, so position 0 is the placeholder.
        final DipSpinnerAdapterp dataAdapter = new DipSpinnerAdapterp(this, R.layout.activity_near_by_category, semesterList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spsem.setAdapter(dataAdapter);

        // The form starts from what the display views show, including the birth date in
        // month-day-year order.
        et_Fname.setText(tvName.getText().toString());
        et_Mobile.setText(tvPhone.getText().toString());
        et_Email.setText(tvEmail.getText().toString());
        et_City.setText(tvCity.getText().toString());
        et_Education.setText(tvDesignation.getText().toString());
        et_Enr.setText(tvEnr.getText().toString());
        et_Collage.setText(tvCollage.getText().toString());
        tvNBode.setText(tvBirthdate.getText().toString());
        etRollNo.setText(rn);


        // If streamList is still empty at this point, the stream spinner shows nothing and the
        // loop below selects nothing.
        adapter = new DipSpinnerAdapterp(activity, android.R.layout.simple_spinner_item, streamList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etStream.setAdapter(adapter);

        final DipSpinnerAdapterp dataAdapter2 = new DipSpinnerAdapterp(this, R.layout.activity_near_by_category, classList);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etClass.setAdapter(dataAdapter2);


        Object gadt = new StreamBean();
        Object gadt2 = new StreamBean();
        // Compares each stream id with the stored stream id. With no break, the last match wins.
        for (int i = 0; i < streamList.size(); i++) {
            if(streamList.get(i).getStreem_id().equals(loginPreference.getStream_id())){
                spS=i;
                etStream.setSelection(spS);
            }
        }
        // Matches the class name exactly, case-sensitive. No match leaves the placeholder at index
        // 0, which blocks saving.
        for (int i = 0; i < classList.size(); i++) {

            if (classList.get(i).getName().equals(clssName)) {


                etClass.setSelection(i);
            }
        }
        // smstr is compared with the ids "0" to "9", so a semester text of "5" selects position 5.
        // No match leaves the placeholder.
        for (int i = 0; i < semesterList.size(); i++) {
            if (semesterList.get(i).getStreem_id().equals(smstr)) {
                spsem.setSelection(i);

                break;
            }
        }
        // Any gender text other than "Male" checks the female button.
        if (tvGender.getText().toString().equalsIgnoreCase("Male")) {
            rb_male.setChecked(true);
        } else {
            rb_female.setChecked(true);
        }

        // Goes through onBackPressed, so it closes an open theme panel first, and otherwise leaves
        // the screen.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvNoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the edit form downward over 300 ms and hides it.
                ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                anim.setDuration(300);
                lnrDmain.startAnimation(anim);
                lnrDmain.setVisibility(View.GONE);
            }
        });
        // Spinners report their selection to these handlers once laid out. That is what first sets
        // svStreamId, semE and svClassId after the selections above.
        etStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions line up with streamList, because the stream adapter was built over
                // that list.
                svStreamId = streamList.get(position).getStreem_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spsem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public  void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Real entries give their name ("1" to "9"), and the placeholder gives its id "0".
                if (position>0){
                    semE = semesterList.get(position).getName();
                }
                else{
                    semE = semesterList.get(position).getStreem_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the class name, not its id. Position 0 gives "Select Class", which both
                // save paths refuse.
                svClassId = classList.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        tvNBode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();

                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                DecimalFormat mFormat = new DecimalFormat("00");
                                // monthOfYear counts from 0, so 5 March 2001 comes in as month 2
                                // and is shown as "03-05-2001". DecimalFormat "00" pads one-digit
                                // values.
                                tvNBode.setText(mFormat.format(Double.valueOf(monthOfYear + 1)) + "-" + mFormat.format(Double.valueOf(dayOfMonth)) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                // Formatting and parsing today as "MM-dd-yyyy" drops the time of day, giving
                // midnight at the start of today as the latest date allowed, so future dates
                // cannot be chosen.
                String dateFormat = "MM-dd-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                final Date startDate;
                try {
                    startDate = sdf.parse(sdf.format(c.getTime()));
                    datePickerDialog.getDatePicker().setMaxDate(startDate.getTime());
                    System.out.println(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePickerDialog.show();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from the form fields, unlike the lnrpEdit path, which reads the display
                // views.
                fnm = et_Fname.getText().toString();
                svEmail = et_Email.getText().toString();
                svMobile = et_Mobile.getText().toString();
                svCity = et_City.getText().toString();
                svCollege = et_Collage.getText().toString();
                svEdu = et_Education.getText().toString();
                svEnr = et_Enr.getText().toString();
                svDob = tvNBode.getText().toString();
                String svRollNo = etRollNo.getText().toString();
                svStream=svStreamId;
                String gender = "";

                if (rb_male.isChecked())
                    gender = "Male";
                else
                    gender = "Female";
                // The checks run in order (name, email present, email pattern, mobile present,
                // mobile length, enrollment number, birth date, connection, class), and only the
                // first failure is reported.
                if (fnm != null && !fnm.isEmpty()) {
                    if (svEmail != null && !svEmail.isEmpty()) {
                        if (!svEmail.matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {
                            et_Email.setError("invalid Email Id");
                        } else if (svMobile != null && !svMobile.isEmpty()) {
                            // Counts characters, not digits, so any 10-character text passes.
                            if (svMobile.length() != 10) {
                                et_Mobile.setError("Enter valid mobile");
                            } else if (svEnr != null && !svEnr.isEmpty()) {
                                if (svDob != null && !svDob.isEmpty()) {
                                    if (detector.isConnectingToInternet())
                                    {
                                        if (!svClassId.contains("Select"))
                                            new updateProfile().execute(user_id, fnm, svStreamId, svEnr, gender, svEdu, svCity, svCollege, svEmail, svMobile, svDob, "", "", "",  semE, svClassId, svRollNo);
                                        else
                                            Toast.makeText(activity, "Select class", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity, "Enter birth date", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                et_Enr.setError("Enter enr. no");
                            }
                        } else {
                            et_Mobile.setError("Enter mobile");
                        }
                    } else {
                        et_Email.setError("Enter email");
                    }

                } else {
                    et_Fname.setError("Enter name");
                }

            }
        });
    }




    /**
     * Sets semE from the selected item's text, unlike the spsem handler, which reads StreamBean
     * fields.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
         semE = parent.getItemAtPosition(position).toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    //---------------------------------------------------------------------------------------- display Profile-------------------------------------------------------------------------------------------------
    private class displayProfile extends AsyncTask<String, Void, String> {
        /**
         * Shows the animated loader from a raw resource through Glide while the profile is
         * fetched.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
        }

        /**
         * Sends a SOAP 1.1 display_profile request with the token and params[0] as user_id. It
         * returns the reply text, or null on a network, parse or fault error.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;

            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.display_profile);

            PropertyInfo sap = new PropertyInfo();
            sap.setName("token");
            sap.setValue(Webservice.Token);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("user_id");
            sap.setValue(params[0]);
            sap.setType(String.class);
            request.addProperty(sap);

            SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet is set so the envelope is encoded the way .NET SOAP services expect.
            envelop.dotNet = true;
            envelop.setOutputSoapObject(request);
            HttpTransportSE aht = new HttpTransportSE(Webservice.URL);

            try {
                aht.call(Webservice.NAMESPACE + Webservice.display_profile, envelop);

                aht.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                // A reply that is not a primitive throws ClassCastException, which the Exception
                // catch absorbs, leaving the response null.
                response = (SoapPrimitive) envelop.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception E) {
                E.printStackTrace();
            }
            if (response != null) {
                result = response.toString();
            }

            // Resets the transport and disconnects, so each call uses its own connection.
            aht.reset();
            try
            {
                aht.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (result);

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both loaders are hidden even when the reply is null or fails to parse.
            ivProcess.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Success value ending in "1" counts as success. Other values show
                    // nothing.
                    if (object.getString("Success").endsWith("1")) {

                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        UserBean me = new UserBean();
                        String rn="", clssName = "";
                        // Every row overwrites the same views, so with several rows the last one
                        // is shown and gives rn and clssName.
                        for (int j = 0; jsonArray.length() > j; j++)
                        {
                            me = gson.fromJson(jsonArray.get(j).toString(), UserBean.class);
                            String name = me.getName();
                            // A null name throws NullPointerException here, which the catch below
                            // reports.
                            tvFName.setText(name.trim().toUpperCase());
                            tvName.setText(name.trim());
                            tvPhone.setText(me.getMobile_no());
                            tvEmail.setText(me.getEmail());
                            tvCity.setText(me.getCity());
                            tvGender.setText(me.getGender());
                            tvDept.setText(me.getStreem());
                            tvDesignation.setText(me.getEducation());
                            tvSamester.setText(me.getSem());
                            tvEnr.setText(me.getEnr_no());
                            tvCollage.setText(me.getCollage_name());
                            String birthDate = me.getDob().toString();
                            // The server date is split on "-" and its first two parts are swapped
                            // for display, e.g. "25-12-2000" becomes "12-25-2000". With fewer than
                            // three parts this throws ArrayIndexOutOfBoundsException. The catch
                            // below reports it, so the later fields stay unset and editDetails is
                            // not called.
                            String[] splitDate = birthDate.split("-");
                            String date = splitDate[0];
                            String month = splitDate[1];
                            String year = splitDate[2];
                            tvBirthdate.setText(month + "-" + date + "-" + year);
                            svStreamId=me.getStreem_id();
                            rn=me.getRoll_no();
                            clssName=me.get_class();
                        }
                        // Reached only when every row parsed, so the form is filled only from a
                        // complete profile.
                        profileLoader.setVisibility(View.GONE);
                        editDetails(rn,clssName,tvSamester.getText().toString());

                    }
                } catch (Exception ex) {
                    // Any parse or field error is logged with its stack and reported as a toast.
                    Log.e(TAG, "Profile load failed", ex);
                    Toast.makeText(activity, "Unable to load profile", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //----------------------------------------- stream Display -------------------------------------
    private class loadStream extends AsyncTask<String, String, String> {
        /**
         * Shows the progress bar while the stream list loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        /**
         * Sends a display_streem request carrying only the token, and returns the reply text or
         * null.
         */
        @Override
        protected String doInBackground(String... params)

        {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.display_streem);
            PropertyInfo sap = new PropertyInfo();
            sap.setName("token");
            sap.setValue(Webservice.Token);
            sap.setType(String.class);
            request.addProperty(sap);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.display_streem, envelope);

                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception E) {
            }
            String result = null;
            if (response != null) {
                result = response.toString();
            }

            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (result);

        }

        @Override
        protected void onPostExecute(String result) {
            progress.setVisibility(View.GONE);
            if (result != null) {
                // A literal "[]" reply is taken as no streams, and the list is left as it is.
                if (!(result.equals("[]"))) {
                    try {
                        Gson gson = new Gson();

                        JSONObject jsonObject = new JSONObject(result);
                        // Success must equal "1" exactly here, while the other tasks accept any
                        // value ending in "1".
                        if (jsonObject.getString("Success").equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            Object streamBean = new StreamBean();
                            for (int j = 0; jsonArray.length() > j; j++) {
                                streamBean = gson.fromJson(jsonArray.get(j).toString(), StreamBean.class);
                                // Rows are appended and the list is never cleared, so a second run
                                // would add every stream again.
                                streamList.add((StreamBean) streamBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
//    ------------------------------------------------------------------ Update Profile -----------------------------------------------------------------------------------------

    private class updateProfile extends AsyncTask<String, Void, String> {
        /**
         * Sends the edited profile, then refreshes the screen and the stored session from the
         * server's reply.
         */
        private String em;
        private String desgn;
        private String dob;
        private String m_no;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
            progress.setVisibility(View.VISIBLE);
        }

        /**
         * Maps the positional params to request fields: 0 user_id, 1 name, 2 streem_id, 14 sem, 3
         * enr_no, 4 gender, 5 education, 6 city, 7 collage_name, 8 email, 9 mobile_no, 10 dob, 15
         * _class, 16 rolle_no. Params 11 to 13 are not placed in the request.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;




            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.update_profile);

            PropertyInfo sap = new PropertyInfo();
            sap.setName("token");
            sap.setValue(Webservice.Token);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("user_id");
            sap.setValue(params[0]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("name");
            sap.setValue(params[1]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("streem_id");
            sap.setValue(params[2]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("sem");
            sap.setValue(params[14]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("enr_no");
            sap.setValue(params[3]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("gender");
            sap.setValue(params[4]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("education");
            sap.setValue(params[5]);
            sap.setType(String.class);
            request.addProperty(sap);
            sap = new PropertyInfo();
            sap.setName("city");
            sap.setValue(params[6]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("collage_name");
            sap.setValue(params[7]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("email");
            sap.setValue(params[8]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("mobile_no");
            sap.setValue(params[9]);
            sap.setType(String.class);
            request.addProperty(sap);
            sap = new PropertyInfo();
            sap.setName("dob");
            sap.setValue(params[10]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("_class");
            sap.setValue(params[15]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("rolle_no");
            sap.setValue(params[16]);
            sap.setType(String.class);
            request.addProperty(sap);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                // Network and XML errors are only logged, and getResponse below then yields no
                // usable reply.
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.update_profile, envelope);

                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                result = response.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (result);

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Loaders are hidden before the reply is checked, so they close on failure too.
            ivProcess.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("Success").endsWith("1")) {
                        // Reports RESULT_OK to whichever screen started this one for a result.
                        setResult(RESULT_OK);
                        Toast.makeText(activity, "Profile updated", Toast.LENGTH_SHORT).show();
                        // A successful save leaves edit mode and restores the camera icon.
                        isEdit = false;
                        ivCamera.setImageResource(R.drawable.camera);
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        UserBean me = new UserBean();
                        String rn="", clssName = "";
                        // As in displayProfile, the last row wins. A malformed birth date or a
                        // null name throws into the empty catch below, leaving the views partly
                        // updated.
                        for (int j = 0; jsonArray.length() > j; j++) {
                            me = gson.fromJson(jsonArray.get(j).toString(), UserBean.class);
                            String name = me.getName();
                            tvFName.setText(name.trim().toUpperCase());
                            tvName.setText(name.trim());
                            tvPhone.setText(me.getMobile_no());
                            tvEmail.setText(me.getEmail());
                            tvCity.setText(me.getCity());
                            tvGender.setText(me.getGender());
                            tvDept.setText(me.getStreem());
                            tvDesignation.setText(me.getEducation());
                            tvEnr.setText(me.getEnr_no());
                            tvCollage.setText(me.getCollage_name());
                            String birthDate = me.getDob().toString();
                            String[] splitDate = birthDate.split("-");
                            String date = splitDate[0];
                            String month = splitDate[1];
                            String year = splitDate[2];
                            tvBirthdate.setText(month + "-" + date + "-" + year);
                            tvGender.setText(me.getGender());
                            svStreamId=me.getStreem_id();
                            tvSamester.setText(me.getSem());
                            String email = me.getEmail();
                            String password = loginPreference.getPassword();
                            String user_id = me.getUser_id();
                            String name1 = me.getName();
                            String mobile_no = me.getMobile_no();
                            String image = me.getImage();
                            String sem = me.getSem();
                            String type = me.getType();
                            String college_id = loginPreference.getCollege_id();
                            String education = me.getEducation();
                            String college_name = loginPreference.getCollege_name();
                            // Rewrites the session from the reply, but keeps the stored password,
                            // emp id, college id and college name from the preference.
                            loginPreference.setSession(user_id, email, password, name1, mobile_no, image, me.getStreem_id(), me.getStreem(), me.getEnr_no(),
                                    sem, loginPreference.getEmp_id(), college_id, college_name);
                            rn=me.getRoll_no();
                            clssName=me.get_class();

                        }

                        // Loads the image now stored in the session. In both cases default_user is
                        // used as the placeholder and the error image.
                        String userProfile=loginPreference.getImage().isEmpty()?"R.drawable.default_user":loginPreference.getImage();

                        Picasso.with(activity)
                                .load(userProfile)
                                .fade(100)
                                .placeholder(R.drawable.default_user)
                                .error(R.drawable.default_user)
                                .into(ivProfile);

                        // Clears the pending photo so a later save does not send it again.
                        base64Img = "";
                        imageName = "";
                        // Rebinds the form with the saved values and selections.
                        editDetails(rn,clssName,tvSamester.getText().toString());

                    } else {
                        // A reply whose Success does not end in "1" shows this toast, while a null
                        // reply shows nothing.
                        Toast.makeText(activity, "Not Update Profile", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                }


            }
        }
    }


    //------------------------------------------ updateProfilePic -----------------------------------------------------
    private class updateProfilePic extends AsyncTask<String, Void, String> {
        /**
         * Uploads or removes the profile photo. On success it refreshes the views and session as
         * updateProfile does, but sets no result and does not rebind the form.
         */
        private String em;
        private String desgn;
        private String dob;
        private String m_no;

        /**
         * Shows the animated loader and the progress bar during the upload.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivProcess);
            progress.setVisibility(View.VISIBLE);
        }

        /**
         * user_id comes from the stored login, not from the params. params[0] is the image name
         * (empty when removing), and params[1] is the Base64 text.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;




            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.updateUserProfilePic);

            PropertyInfo sap = new PropertyInfo();
            sap.setName("token");
            sap.setValue(Webservice.Token);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("user_id");
            sap.setValue(loginPreference.getId());
            sap.setType(String.class);
            request.addProperty(sap);


            sap = new PropertyInfo();
            sap.setName("image_name");
            sap.setValue(params[0]);
            sap.setType(String.class);
            request.addProperty(sap);

            sap = new PropertyInfo();
            sap.setName("base64");
            sap.setValue(params[1]);
            sap.setType(String.class);
            request.addProperty(sap);




            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.updateUserProfilePic, envelope);

                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try {
                // A fault or a non-primitive reply leaves the response null, so the task returns
                // null.
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                result = response.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (result);

        }


        @Override
        protected void onPostExecute(String result) {
            // Only a Success ending in "1" changes anything. Other replies and parse errors leave
            // the screen as it was.
            super.onPostExecute(result);

            ivProcess.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("Success").endsWith("1")) {
                        Toast.makeText(activity, "Profile updated", Toast.LENGTH_SHORT).show();
                        // Leaves edit mode, because the photo step of the edit is done.
                        isEdit = false;
                        ivCamera.setImageResource(R.drawable.camera);
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson gson = new Gson();
                        UserBean me = new UserBean();
                        for (int j = 0; jsonArray.length() > j; j++) {
                            me = gson.fromJson(jsonArray.get(j).toString(), UserBean.class);
                            String name = me.getName();
                            tvFName.setText(name.trim().toUpperCase());
                            tvName.setText(name.trim());
                            tvPhone.setText(me.getMobile_no());
                            tvEmail.setText(me.getEmail());
                            tvCity.setText(me.getCity());
                            tvGender.setText(me.getGender());
                            tvDept.setText(me.getStreem());
                            tvDesignation.setText(me.getEducation());
                            tvEnr.setText(me.getEnr_no());
                            tvCollage.setText(me.getCollage_name());
                            String birthDate = me.getDob().toString();
                            String[] splitDate = birthDate.split("-");
                            String date = splitDate[0];
                            String month = splitDate[1];
                            String year = splitDate[2];
                            tvBirthdate.setText(month + "-" + date + "-" + year);
                            tvGender.setText(me.getGender());
                            svStreamId=me.getStreem_id();
                            tvSamester.setText(me.getSem());
                            String email = me.getEmail();
                            String password = loginPreference.getPassword();
                            String user_id = me.getUser_id();
                            String name1 = me.getName();
                            String mobile_no = me.getMobile_no();
                            String image = me.getImage();
                            String sem = me.getSem();
                            String education = me.getEducation();
                            String type = me.getType();
                            String college_id = loginPreference.getCollege_id();
                            String college_name = loginPreference.getCollege_name();
                            // Stores the new image reference in the session, which the Picasso
                            // load below then reads.
                            loginPreference.setSession(user_id, email, password, name1, mobile_no, image, me.getStreem_id(), me.getStreem(), me.getEnr_no(),
                                    sem, loginPreference.getEmp_id(), college_id, college_name);
                        }

                        String userProfile=loginPreference.getImage().isEmpty()?"R.drawable.default_user":loginPreference.getImage();

                        Picasso.with(activity)
                                .load(userProfile)
                                .fade(100)
                                .placeholder(R.drawable.default_user)
                                .error(R.drawable.default_user)
                                .into(ivProfile);

                        // Clears the pending photo after a successful upload, so the lnrpEdit save
                        // path sends empty values next time.
                        base64Img = "";
                        imageName = "";
                    }

                } catch (Exception ex) {

                }


            }
        }
    }
}
