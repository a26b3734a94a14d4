/*
 * Collects a new user's registration details, validates them, and sends them with an optional
 * profile photo to a SOAP web service, then opens the login screen on success. On creation the
 * activity binds its views, fills the semester spinner from a fixed list, starts an AsyncTask that
 * fetches streams from the service, wires click and selection listeners, and reads a Firebase
 * instance token. Listeners write shared state into fields: gender, the selected stream and
 * semester ids, the chosen birth date, and the photo's file name and Base64 text. The Sign button
 * reads the form, checks each field in order, asks for confirmation, and then runs AsyncNewUser,
 * whose background step builds the request from the form values plus the photo fields.
 */
package com.ixdatix.HNScommunicator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.ixdatix.action.CompressImage;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DipSpinnerAdapterR;
import com.ixdatix.bean.StreamBean;
import com.ixdatix.bean.UserBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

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

public class NewUserActivity extends AppCompatActivity {

    private String TAG = "NewUserActivity";
    private Activity activity = NewUserActivity.this;
    /**
     * Request code passed to startActivityForResult for the gallery picker; onActivityResult
     * handles a result only when it carries this same code.
     */
    private int PICK_IMAGE_REQUEST = 123;
    /**
     * The text "Null" marks that no gender is chosen yet. The Male and Female labels replace it,
     * and the Sign button refuses to submit while the field still holds this value.
     */
    private String gender = "Null";
    /**
     * Base64 text of the chosen photo with line breaks and spaces removed. It stays empty when no
     * photo was picked and is sent as the base64 property.
     */
    String uploadImage = "";
    /**
     * File name of the compressed photo, its last path segment, sent as image_name. It is empty
     * until a photo is picked.
     */
    String imgnames = "";

    /**
     * Selected stream id. "0" is the placeholder entry's id and means no stream has been chosen,
     * which blocks submission.
     */
    private String st_id = "0";
    private String ct_id = "0";
    /**
     * Selected semester id, where "0" again means the placeholder is selected.
     */
    String semE = "0";
    private ConnectionDetector connectionDetector;

    private ImageView user_profile;
    private ImageView user_profileC;
    private TextView tvMale;
    private TextView tvFeMale;
    private TextInputEditText etNname;
    private TextInputEditText etNMobi;
    private TextInputEditText etCity;
    private TextInputEditText etNEmail;
    private TextInputEditText etNPass;
    private TextInputEditText etDob;
    private TextInputEditText etCollage;
    private TextInputEditText etEdue;
    private TextInputEditText etNo;
    private TextView tvSign;
    private TextView tvSignin;
    private ImageView ivloader;
    Spinner spsem;
    private ProgressDialog dialog;

    private Spinner etStream;

    private DipSpinnerAdapterR dataAdapter;
    private DipSpinnerAdapterR adapter;

    private String token;

    /**
     * Last date picked in the birth-date dialog, formatted MM/dd/yyyy.
     */
    private String dd;
    /**
     * Spinner backing lists. Index 0 of each holds a placeholder with id "0", and the selection
     * listeners look items up by spinner position, so each list must stay in the same order as its
     * adapter.
     */
    private ArrayList<StreamBean> semList;
    private ArrayList<StreamBean> streamList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_page);
        // Views must be bound before initVariables attaches the semester adapter and setListners
        // registers callbacks, or those calls would act on null fields.
        initComponents();
        initVariables();
        setListners();
        tokenGenerate();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the login screen, and finish removes this screen so it is not left on the
        // stack.
        Intent intent = new Intent(activity, LoginSDPActivity.class);
        startActivity(intent);
        finish();
    }

    private void setListners() {
        tvSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginSDPActivity.class);
                startActivity(intent);
                finish();

            }
        });


        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read at click time. The values are final so the dialog callback
                // below can pass them to the task.
                final String nm = etNname.getText().toString();
                final String mobi = etNMobi.getText().toString();
                final String city = etCity.getText().toString();
                final String nemail = etNEmail.getText().toString();
                final String pass = etNPass.getText().toString();
                final String bod = etDob.getText().toString();
                final String edu = etEdue.getText().toString();
                final String enrno = etNo.getText().toString();

                // Submission needs all of these: a chosen gender, no empty field, a mobile number
                // of exactly ten digits, and an email made of allowed local-part characters, one
                // @, and a domain of letters, digits, dots and hyphens. The college value is the
                // fixed text "HNS FB", not the etCollage field.
                if (!gender.equals("Null") && !nm.isEmpty() && !mobi.isEmpty() && mobi.matches("[0-9]{10}") && !city.isEmpty() && !nemail.isEmpty() && nemail.matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$") && !pass.isEmpty() && !bod.isEmpty()
                        && !"HNS FB".isEmpty() && !edu.isEmpty() && !enrno.isEmpty() ) {

                    // Stream and semester are checked only after the text fields pass; "0" is the
                    // placeholder id in both lists.
                    if (!st_id.equals("0") && !semE.equals("0")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirm Message!");
                        builder.setMessage("Are you sure you want to register?");
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Arguments follow the order of InsertNewUser's
                                        // parameters, because doInBackground maps params[0] to
                                        // params[11] by position. Reordering either side would
                                        // send values under the wrong SOAP names.
                                        AsyncNewUser insertNewUser = new AsyncNewUser();
                                        insertNewUser.execute(gender, nm, mobi, city, nemail, pass, bod,
                                                "HNS FB", edu, enrno, st_id, semE);
                                    }
                                });

                        builder.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Toast.makeText(activity, "You've changed your mind", Toast.LENGTH_SHORT).show();
                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    } else {
                        // When both are missing, the stream is reported first.
                        if (st_id.equals("0")) {
                            Toast.makeText(activity, "Select stream", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Select semester", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Mirrors the combined condition above in the same order, so only the first
                    // failing check produces a toast. For example, an empty name together with a
                    // nine-digit mobile number reports only "Enter name".
                    if (gender.equals("Null")) {
                        Toast.makeText(activity, "Select gender", Toast.LENGTH_SHORT).show();
                    } else if (nm.isEmpty()) {
                        Toast.makeText(activity, "Enter name", Toast.LENGTH_SHORT).show();
                    } else if (mobi.isEmpty()) {
                        Toast.makeText(activity, "Enter mobile no", Toast.LENGTH_SHORT).show();
                    } else if (!mobi.matches("[0-9]{10}")) {
                        Toast.makeText(activity, "Invalid mobile no", Toast.LENGTH_SHORT).show();
                    } else if (city.isEmpty()) {
                        Toast.makeText(activity, "Enter city", Toast.LENGTH_SHORT).show();
                    } else if (nemail.isEmpty()) {
                        Toast.makeText(activity, "Enter email-id", Toast.LENGTH_SHORT).show();
                    } else if (!nemail.matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {
                        Toast.makeText(activity, "Invalid email-id", Toast.LENGTH_SHORT).show();
                    } else if (pass.isEmpty()) {
                        Toast.makeText(activity, "Enter password", Toast.LENGTH_SHORT).show();
                    } else if (bod.isEmpty()) {
                        Toast.makeText(activity, "Enter birthdate", Toast.LENGTH_SHORT).show();
                    } else if ("HNS FB".isEmpty()) {
                        Toast.makeText(activity, "Enter college", Toast.LENGTH_SHORT).show();
                    } else if (edu.isEmpty()) {
                        Toast.makeText(activity, "Enter education", Toast.LENGTH_SHORT).show();
                    } else if (enrno.isEmpty()) {
                        Toast.makeText(activity, "Enter enrollment no", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male and female toggle: the chosen label gets inter_rectangle and the other gets
                // inter_rectangle4, so the chosen one is shown as selected.
                gender = "Male";
                tvMale.setBackgroundResource(R.drawable.inter_rectangle);
                tvFeMale.setBackgroundResource(R.drawable.inter_rectangle4);
            }
        });


        tvFeMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "Female";
                tvMale.setBackgroundResource(R.drawable.inter_rectangle4);
                tvFeMale.setBackgroundResource(R.drawable.inter_rectangle);
            }
        });

        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at today's date.
                Calendar calander = Calendar.getInstance();
                int yy = calander.get(Calendar.YEAR);
                int mm = calander.get(Calendar.MONTH);
                int dd = calander.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker datePckr, int i, int i1, int i2) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            // Formatting today and parsing it back drops the time of day, so dt is
                            // today at midnight and a date picked for today compares equal rather
                            // than later.
                            Date dt = sdf.parse(sdf.format(new Date()));
                            // DatePicker months are zero-based, hence i1 + 1. Picking 5 March 2001
                            // gives i=2001, i1=2, i2=5 and the string "03/05/2001".
                            NewUserActivity.this.dd = String.format("%02d", (i1 + 1)) + "/" + String.format("%02d",
                                    (i2)) + "/" + i;
                            // only accept dates up to today
                            if ((dt.compareTo(sdf.parse(NewUserActivity.this.dd)) >= 0)) {
                                // Reached when dt is on or after the picked date, so today and
                                // past dates are accepted. A future date only shows a toast and
                                // leaves the field unchanged.
                                etDob.setText(NewUserActivity.this.dd);
                                etDob.setError(null);
                            } else {
                                Toast.makeText(activity, "Date is not bigger than current date", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, yy, mm, dd);
                datePicker.show();
            }
        });


        user_profileC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gallery pick intent; the result arrives in onActivityResult under
                // PICK_IMAGE_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        etStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(activity, R.color.white));
                // Position i indexes streamList directly, which works because the adapter is built
                // from this list. Selecting the placeholder at 0 sets st_id back to "0".
                st_id = streamList.get(i).getStreem_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spsem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(activity, R.color.white));
                // Same position lookup for semesters; choosing the placeholder resets semE to "0".
                semE = semList.get(i).getStreem_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initComponents() {
        user_profile = (ImageView) findViewById(R.id.user_profile);
        user_profileC = (ImageView) findViewById(R.id.user_profileC);
        tvMale = (TextView) findViewById(R.id.tvMale);
        tvFeMale = (TextView) findViewById(R.id.tvFeMale);
        etNname = (TextInputEditText) findViewById(R.id.etNname);
        etNMobi = (TextInputEditText) findViewById(R.id.etNMobi);
        etCity = (TextInputEditText) findViewById(R.id.etCity);
        etNEmail = (TextInputEditText) findViewById(R.id.etNEmail);
        etNPass = (TextInputEditText) findViewById(R.id.etNPass);
        etDob = (TextInputEditText) findViewById(R.id.etDob);
        etCollage = (TextInputEditText) findViewById(R.id.etCollage);
        etEdue = (TextInputEditText) findViewById(R.id.etEdue);
        etNo = (TextInputEditText) findViewById(R.id.etNo);
        tvSign = (TextView) findViewById(R.id.tvSign);
        tvSignin = (TextView) findViewById(R.id.tvSignin);
        ivloader = (ImageView) findViewById(R.id.ivloader);

        etStream = (Spinner) findViewById(R.id.etStream);
        spsem = (Spinner) findViewById(R.id.spsem);
    }

    private void tokenGenerate() {
        // Asks Firebase for the instance token and asks once more if the first call yields null.
        // If both calls return null, the field ends as an empty string instead of null.
        token = FirebaseInstanceId.getInstance().getToken();
        if (token == null) {
            token = "";
            token = FirebaseInstanceId.getInstance().getToken();
            if (token == null) {
                token = "";
            }
        }
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        semList = new ArrayList<>();
        streamList = new ArrayList<>();
        // Semester choices are fixed: a placeholder with id "0", then ids "1" to "8", each
        // labelled with its own number.
        semList.add(new StreamBean("0", "Select Semester"));
        semList.add(new StreamBean("1", "1"));
        semList.add(new StreamBean("2", "2"));
        semList.add(new StreamBean("3", "3"));
        semList.add(new StreamBean("4", "4"));
        semList.add(new StreamBean("5", "5"));
        semList.add(new StreamBean("6", "6"));
        semList.add(new StreamBean("7", "7"));
        semList.add(new StreamBean("8", "8"));
        dataAdapter = new DipSpinnerAdapterR(activity, android.R.layout.simple_spinner_item, semList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spsem.setAdapter(dataAdapter);


        // loading stream in spinner
        if (connectionDetector.isConnectingToInternet()) {
            // Streams are requested only when a connection is detected. Otherwise the stream
            // spinner gets no adapter and st_id stays "0", so registration cannot be submitted.
            loadStream loadStream = new loadStream();
            loadStream.execute();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with this activity's request code is handled. Each early return
        // below leaves the previous photo fields as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST) {
                Uri filePath = data.getData();
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Get the cursor
                Cursor cursor = activity.getContentResolver().query(filePath, filePathColumn, null, null, null);
                // No cursor, no row, or a null path ends the handling, and the cursor is closed on
                // each of those paths that opened one.
                if (cursor == null) {
                    return;
                }
                // Move to first row
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                String imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                if (imagePath == null) {
                    cursor.close();
                    return;
                }

                CompressImage compressImage = new CompressImage(activity);
                // The image is read back from the path CompressImage returns, and that same file
                // supplies the upload name and bytes.
                String filePathComp = compressImage.compressImage(imagePath);

                cursor.close();
                Bitmap photo = (BitmapFactory.decodeFile((filePathComp)));
                if (photo == null) {
                    return;
                }
                final int MAX_IMAGE_SIZE = 512;
                // Scales to a fixed width of 512 while keeping the aspect ratio: a 1024x768 photo
                // gives a ratio of 0.5 and a 512x384 preview, and narrower photos are enlarged the
                // same way. Only the preview uses this bitmap; the upload uses the file at
                // filePathComp.
                double ratio = MAX_IMAGE_SIZE / (double) photo.getWidth();
                int targetWidth = MAX_IMAGE_SIZE;
                int targetHeigh = (int) (photo.getHeight() * ratio);
                Bitmap bitmap = Bitmap.createScaledBitmap(photo, targetWidth, targetHeigh, true);
                user_profile.setImageBitmap(bitmap);

                // The name is the last path segment, so /storage/pics/img1.jpg yields img1.jpg.
                String[] arr = (filePathComp.split("/"));
                imgnames = arr[arr.length - 1];
                base64Conversion((filePathComp));
            }
        }
    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and stores it as Base64 in uploadImage.
     * Base64.DEFAULT wraps lines, so newlines and spaces are removed to send one continuous
     * string. A missing file leaves uploadImage unchanged, and a read error partway still encodes
     * the bytes read so far.
     */
    private void base64Conversion(String profileUrl) {

        String image_path = profileUrl;
        File file = new File(image_path);
        try {
            InputStream ims = new FileInputStream(file.getAbsolutePath());
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                while ((bytesRead = ims.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closed in finally so the stream is released whether or not reading failed.
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String oldString = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            uploadImage = oldString.replace("\n", "");
            uploadImage = uploadImage.replace(" ", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on AsyncNewUser's background thread and makes a blocking SOAP 1.1 call to
     * Webservice.userRegistration. Each value is sent as a string property in this order, followed
     * by imgnames and uploadImage read from the fields, so the photo must be processed before this
     * call. Returns the response text, or null if the call failed or the reply was not a
     * primitive.
     */
    private String InsertNewUser(String gender, String name, String mobile_no, String city,
                                 String email, String password, String dob, String collage_name,
                                 String education, String enr_no, String streem_id, String sem) {
        SoapObject request = new SoapObject(Webservice.NAMESPACE,
                Webservice.userRegistration);


        // The token property carries Webservice.Token.
        PropertyInfo proToken = new PropertyInfo();
        proToken.setName("token");
        proToken.setValue(Webservice.Token);
        proToken.setType(String.class);
        request.addProperty(proToken);

        PropertyInfo proGender = new PropertyInfo();
        proGender.setName("gender");
        proGender.setValue(gender);
        proGender.setType(String.class);
        request.addProperty(proGender);

        PropertyInfo proName = new PropertyInfo();
        proName.setName("name");
        proName.setValue(name);
        proName.setType(String.class);
        request.addProperty(proName);

        PropertyInfo proMobNo = new PropertyInfo();
        proMobNo.setName("mobile_no");
        proMobNo.setValue(mobile_no);
        proMobNo.setType(String.class);
        request.addProperty(proMobNo);

        PropertyInfo proCity = new PropertyInfo();
        proCity.setName("city");
        proCity.setValue(city);
        proCity.setType(String.class);
        request.addProperty(proCity);

        PropertyInfo proEmail = new PropertyInfo();
        proEmail.setName("email");
        proEmail.setValue(email);
        proEmail.setType(String.class);
        request.addProperty(proEmail);

        PropertyInfo proPass = new PropertyInfo();
        proPass.setName("password");
        proPass.setValue(password);
        proPass.setType(String.class);
        request.addProperty(proPass);

        PropertyInfo proDob = new PropertyInfo();
        proDob.setName("dob");
        proDob.setValue(dob);
        proDob.setType(String.class);
        request.addProperty(proDob);

        PropertyInfo proCollage = new PropertyInfo();
        proCollage.setName("collage_name");
        proCollage.setValue(collage_name);
        proCollage.setType(String.class);
        request.addProperty(proCollage);

        PropertyInfo proEdu = new PropertyInfo();
        proEdu.setName("education");
        proEdu.setValue(education);
        proEdu.setType(String.class);
        request.addProperty(proEdu);

        PropertyInfo proEnr = new PropertyInfo();
        proEnr.setName("enr_no");
        proEnr.setValue(enr_no);
        proEnr.setType(String.class);
        request.addProperty(proEnr);

        PropertyInfo proStream = new PropertyInfo();
        proStream.setName("streem_id");
        proStream.setValue(streem_id);
        proStream.setType(String.class);
        request.addProperty(proStream);

        PropertyInfo semIn = new PropertyInfo();
        semIn.setName("sem");
        semIn.setValue(sem);
        semIn.setType(String.class);
        request.addProperty(semIn);

        // The photo fields come from activity state; with no photo picked, both are empty strings.
        PropertyInfo proImgName = new PropertyInfo();
        proImgName.setName("image_name");
        proImgName.setValue(imgnames);
        proImgName.setType(String.class);
        request.addProperty(proImgName);

        PropertyInfo proImage = new PropertyInfo();
        proImage.setName("base64");
        proImage.setValue(uploadImage);
        proImage.setType(String.class);
        request.addProperty(proImage);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet makes ksoap2 serialize the parameters in the style a .NET service expects.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
        String response_data = null;
        try {
            // The SOAP action is the namespace followed by the method name. A network or parse
            // failure is only logged, and the code goes on to read whatever response the envelope
            // holds.
            transportSE.call(Webservice.NAMESPACE + Webservice.userRegistration,
                    soapEnvelope);
            transportSE.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        SoapPrimitive response = null;
        try {
            // The cast throws when the reply is not a SoapPrimitive; the generic catch absorbs
            // that, and response stays null.
            response = (SoapPrimitive) soapEnvelope.getResponse();
        } catch (SoapFault e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        if (response != null) {
            response_data = response.toString();
        }
        // The transport is reset and its connection disconnected whether or not the call
        // succeeded.
        transportSE.reset();
        try {
            transportSE.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response_data;
    }

    /**
     * Submits the form off the UI thread. It shows an animated loader, calls InsertNewUser with
     * the twelve strings passed to execute, and then interprets the JSON reply back on the UI
     * thread.
     */
    private class AsyncNewUser extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... params) {
            // Expects exactly twelve params; fewer would throw ArrayIndexOutOfBoundsException on
            // the background thread.
            return InsertNewUser(params[0], params[1], params[2], params[3], params[4], params[5],
                    params[6], params[7], params[8], params[9], params[10], params[11]);
        }

        @Override
        protected void onPostExecute(String s) {
            ivloader.setVisibility(View.GONE);
            // A null reply means the request failed and shows a retry message. An empty "[]" reply
            // passes without any message.
            if (s != null && !s.equals("[]")) {
                Log.e("result", "-->" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success "1" means the account was created and the user moves to login. Any
                    // other value reads messages from the result array instead.
                    String success = jsonObject.getString("Success");
                    if (success.equals("1")) {
                        Toast.makeText(activity, "Registration successfully done", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(activity, LoginSDPActivity.class);
                        startActivity(intent);
                        finish();


                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        String Msg = null;
                        Gson gson = new Gson();
                        UserBean userBean = null;
                        // Each element is parsed, but only the last one's message is kept for the
                        // toast.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            userBean = gson.fromJson(jsonArray.get(i).toString(), UserBean.class);
                            Msg = userBean.getMessage();
                        }
                        Toast.makeText(activity, "" + Msg, Toast.LENGTH_LONG).show();
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (s == null) {
                Toast.makeText(activity, "Registration failed, please try again", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches the stream list for the spinner and holds a non-cancelable progress dialog while the
     * SOAP call runs.
     */
    private class loadStream extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Please Wait..");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            // Same SOAP pattern as InsertNewUser, with the token as the only property. null is
            // returned on failure or on a non-primitive reply.
            SoapObject request = new SoapObject(Webservice.NAMESPACE,
                    Webservice.display_streem);

            PropertyInfo proToken = new PropertyInfo();
            proToken.setName("token");
            proToken.setValue(Webservice.Token);
            proToken.setType(String.class);
            request.addProperty(proToken);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
            String response_data = null;
            try {
                transportSE.call(Webservice.NAMESPACE + Webservice.display_streem,
                        soapEnvelope);
                transportSE.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) soapEnvelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            if (response != null) {
                response_data = response.toString();
            }
            transportSE.reset();
            try {
                transportSE.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response_data;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is cancelled first so it is dismissed on every outcome.
            dialog.cancel();
            if (s != null && !s.equals("[]")) {
                Log.e(TAG, "--" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String success = jsonObject.getString("Success");
                    // With any Success value other than "1", nothing is shown and the stream
                    // spinner stays without entries.
                    if (success.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        StreamBean streamBean = new StreamBean();
                        // The placeholder is added before the service entries, so index 0 is
                        // "Select stream" with id "0", which matches the check on st_id.
                        streamList.add(new StreamBean("0", "Select stream"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Gson builds each StreamBean from the element's JSON text.
                            streamBean = gson.fromJson(jsonArray.get(i).toString(), StreamBean.class);
                            streamList.add(streamBean);
                        }
                        // The adapter is built only after the list is complete, so spinner
                        // positions match streamList indexes.
                        adapter = new DipSpinnerAdapterR(activity, android.R.layout.simple_spinner_item, streamList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etStream.setAdapter(adapter);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dialog.cancel();
                // A null or "[]" reply offers a retry, and each retry runs a fresh loadStream
                // because an AsyncTask instance can be executed only once. Cancel leaves the
                // spinner without streams, so st_id stays "0".
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Unable to load streams. Retry?");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        loadStream loadStream = new loadStream();
                        loadStream.execute();
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
            super.onPostExecute(s);
        }
    }

}
