/*
 * Lets a student pick an exam from a list fetched for their stream, fetches their marks for it
 * from a SOAP service, and shows the rows with a total. Two images can be made from the shown
 * result as a JPEG: one is opened in a viewer and the other is shared. onCreateView starts
 * loadTypeResult, which fills typeList and the autocomplete picker. Picking an exam sets res_id,
 * and the search button passes it with the stored enrollment number to loadResult. loadResult's
 * onPostExecute parses the JSON into resultList and total, then calls updateData. The two image
 * buttons stitch the lnrSearch panel above the svMain scroll content before writing the file.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DisplayResultAdapter;
import com.ixdatix.adapter.ResultTypeSuggAdapter;
import com.ixdatix.bean.ResultBean;
import com.ixdatix.bean.UserBean;
import com.ixdatix.preference.DesingPreference;
import com.ixdatix.preference.LoginPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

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

/**
 * Holds view references and the state shared by the picker listener, the two background tasks and
 * updateData; the tasks change these fields only in onPreExecute and onPostExecute, which run on
 * the UI thread.
 */
public class CollegeResultFragment extends Fragment {

    /**
     * Root inflated in onCreateView; every findViewById in this class searches it, so it must be
     * set before initComponents and setListeners run.
     */
    private View view;
    /**
     * Host activity captured once and used as the Context for preferences, toasts, Glide, adapters
     * and FileProvider; it is assigned before initVariables because the helper constructors there
     * receive it.
     */
    private Activity activity;

    private ConnectionDetector connectionDetector;
    private DesingPreference desingPreference;
    private LoginPreference loginPreference;

    private ImageView ivEvent,ivloader,ivDropdown,ivDownload;
    private LinearLayout lnrHeader, lnrImage, lnrFooter,lnrSearch;

    //Setting toolbar
    private Toolbar toolbar;
    private TextView tvToolbarTitle;

    private AutoCompleteTextView etTypeRes;

    /**
     * res_id is the id of the exam picked from the suggestion list; it stays null until the first
     * pick, and the search click refuses to run while it is null or empty.
     */
    private String resultDone, res_id;

    private TextView tvExam, tvName, tvEnr,tvStream,tvSearch, tvTTotal, tvTTotalM, tvTResult;
    private TextView tvTSrNo, tvTSrResult;
    /**
     * Exam choices parsed from the result-type service and shown by the suggestion adapter;
     * loadTypeResult appends to it.
     */
    private ArrayList<ResultBean> typeList ;
    private ResultTypeSuggAdapter adapter;

    /**
     * Subject rows shown in the list; filled by loadResult and passed by reference to each new
     * DisplayResultAdapter, so it is cleared in place rather than replaced.
     */
    private ArrayList<ResultBean> resultList;
    private DisplayResultAdapter dispAdapter;

    private RecyclerView rvResult;
    private FrameLayout FrResult;
    private NestedScrollView svMain;

    /**
     * Sum of the marks in resultList; reset to 0 before each parse and written to tvTTotalM by
     * updateData, which shows it as a float such as 143.0.
     */
    private float total = 0;

    //Advertising section
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to the
        // container.
        view = inflater.inflate(R.layout.fragment_college_result,container,false);



        //To display advertisement on banner
        MobileAds.initialize(getActivity(), getString(R.string.app_advertise_id));
        adView = view.findViewById(R.id.ad_view);
        // Builds the ad request with one test device id and loads it into the banner found just
        // above, after the ads SDK has been initialised with the app id resource.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        activity = getActivity();

        // Order matters: initVariables creates the helpers and lists that initComponents uses to
        // start the exam-type request, and setListeners attaches to the views that initComponents
        // has found.
        initVariables();
        initComponents();
        setListeners();

        return view;
    }

    /**
     * Paints the toolbar with a top-to-bottom gradient of the three colours stored in the design
     * preferences; Color.parseColor throws IllegalArgumentException if a stored value is not a
     * colour string such as #RRGGBB.
     */
    private void setColor() {

        int []colors = {Color.parseColor(desingPreference.getColor1()),
                Color.parseColor(desingPreference.getColor2()),
                Color.parseColor(desingPreference.getColor3())};

        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,colors);
        gradient.setCornerRadius(0f);
        Toolbar tb = (Toolbar) view.findViewById(R.id.mToolbar);

        tb.setBackground(gradient);

    }

    /**
     * Creates the helpers bound to the activity and the two empty lists; the lists must exist
     * before the adapters and tasks that use them.
     */
    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        loginPreference = new LoginPreference(activity);
        desingPreference = new DesingPreference(activity);
        typeList = new ArrayList<>();
        resultList = new ArrayList<>();
    }

    /**
     * Looks up the views used later and gives the result list a vertical layout. When a connection
     * is available it starts loading the exam types for the logged-in user's stream; without one
     * only a toast is shown and the picker stays empty.
     */
    private void initComponents() {
        ivEvent = view.findViewById(R.id.ivEvent);
        etTypeRes = view.findViewById(R.id.etTypeRes);
        lnrHeader = view.findViewById(R.id.lnrHeader);
        lnrFooter = view.findViewById(R.id.lnrFooter);
        lnrSearch = view.findViewById(R.id.lnrSearch);
        lnrImage = view.findViewById(R.id.lnrImage);
        svMain=view.findViewById(R.id.svMain);
        tvSearch = view.findViewById(R.id.tvSearch);

        tvTTotal = view.findViewById(R.id.tvTTotal);
        FrResult = view.findViewById(R.id.FrResult);

        tvTTotalM = view.findViewById(R.id.tvTTotalM);
        tvTResult = view.findViewById(R.id.tvTResult);

        tvName = view.findViewById(R.id.tvName);
        tvExam = view.findViewById(R.id.tvExam);
        tvEnr = view.findViewById(R.id.tvEnr);
        ivloader = view.findViewById(R.id.ivloader);
        tvStream = view.findViewById(R.id.tvStream);

        ivDropdown = view.findViewById(R.id.ivDropdown);
        ivDownload = view.findViewById(R.id.ivDownload);
        rvResult= view.findViewById(R.id.rvResult);
        ImageView ivResult = view.findViewById(R.id.ivResult);

        rvResult.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvResult.setItemAnimator(new DefaultItemAnimator());

        if (connectionDetector.isConnectingToInternet()) {
            new loadTypeResult().execute(loginPreference.getStream_id());
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the exam picker, the search button and the two image actions; these handlers share
     * res_id and the two captured containers, lnrSearch and svMain.
     */
    private void setListeners() {

        etTypeRes.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opening the drop-down on focus lists the loaded exams without the user having to
                // type a filter first.
                if (hasFocus) {
                    etTypeRes.showDropDown();
                }
            }
        });

        ivDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTypeRes.showDropDown();
            }
        });

        etTypeRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item for the tapped row, so the stored
                // id and the shown title come from the same ResultBean.
                ResultBean bean = (ResultBean) parent.getItemAtPosition(position);
                res_id = bean.getResult_id();
                tvExam.setText(bean.getTitle());
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // res_id is null before any pick, so a tap without a selection lands in the Select
                // exam branch; the request sends the picked exam id and the enrollment id saved at
                // login.
                if (res_id != null && res_id.length() > 0) {
                    if (connectionDetector.isConnectingToInternet()) {
                        new loadResult().execute(res_id, loginPreference.getEnr_id());
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Select exam", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one tall JPEG from the search panel on top and the scroll content below,
                // saves it and opens it in a viewer.
                Bitmap cs[] = new Bitmap[2];

                //To concatenate two different screen's view
                lnrSearch.setDrawingCacheEnabled(true);
                // Measuring with UNSPECIFIED specs lets each view report the size its content
                // wants instead of its on-screen bounds, so the whole scroll content is captured,
                // not only the visible part.
                lnrSearch.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


                svMain.setDrawingCacheEnabled(true);
                svMain.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                svMain.layout(0, 0, svMain.getMeasuredWidth(), svMain.getMeasuredHeight());
                // lnrSearch is laid out with svMain's width, so both captures share one width; the
                // combined bitmap takes its width from cs[0].
                lnrSearch.layout(0, 0, svMain.getMeasuredWidth(), lnrSearch.getMeasuredHeight());

                lnrSearch.buildDrawingCache(true);
                // A copy is taken before the cache is disabled, because disabling the drawing
                // cache destroys the cached bitmap.
                cs[0] = Bitmap.createBitmap(lnrSearch.getDrawingCache());
                lnrSearch.setDrawingCacheEnabled(false);

                svMain.buildDrawingCache(true);
                cs[1] = Bitmap.createBitmap(svMain.getDrawingCache());
                svMain.setDrawingCacheEnabled(false);
                //Create a canvas with the specified bitmap to draw into
                Bitmap bmOverlay = Bitmap.createBitmap(cs[0].getWidth(), cs[0].getHeight() + cs[1].getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmOverlay);
                //Draw the captured views one below the other
                Paint paint = new Paint();
                // The first capture is drawn at y 0 and the second starts at the first one's
                // height. For example, a 1080x200 panel and a 1080x1500 scroll view give a
                // 1080x1700 image, with the scroll content drawn from y 200.
                for (int i = 0; i < cs.length; i++) {
                    if (i == 0) {
                        canvas.drawBitmap(cs[i], 0, 0f, paint);
                    } else {
                        canvas.drawBitmap(cs[i], 0, cs[i - 1].getHeight(), paint);
                    }
                }

                // Integer division gives whole seconds, so 5,432,100 ms becomes
                // College_RES_5432.jpg. Two saves within the same second use one name, and the
                // later write replaces the earlier file because FileOutputStream truncates.
                Long l = System.currentTimeMillis() / 1000;
                String timeStamp = l.toString();

                File storePath = Webservice.createFolders(activity, "r");

                String filename = "College_RES_" + timeStamp +".jpg";

                File outPutFile = new File(storePath, filename);

                // On a write error the user is told, and the toast and openFile below are skipped.
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(outPutFile);
                    // compress returns false instead of throwing when encoding fails, so that case
                    // is turned into an IOException to reach the same catch as a write error; 100
                    // is the highest JPEG quality.
                    if (!bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("compress failed");
                    }
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    // The stream is still null when the FileOutputStream constructor itself
                    // failed, for example when the folder cannot be written, so only a stream that
                    // was opened is closed here.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    Toast.makeText(activity, "Result could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(activity, "Result downloaded", Toast.LENGTH_SHORT).show();

                // Reached only after compress, flush and close have all succeeded, so the viewer
                // gets the complete file.
                openFile (outPutFile);
            }
        });

        ivEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures and saves the same stitched image as the download button, with the same
                // naming rule, then offers it to share targets instead of opening it.
                Bitmap cs[] = new Bitmap[2];

                //To concatenate two different screen's view
                lnrSearch.setDrawingCacheEnabled(true);
                lnrSearch.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


                svMain.setDrawingCacheEnabled(true);
                svMain.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                svMain.layout(0, 0, svMain.getMeasuredWidth(), svMain.getMeasuredHeight());
                lnrSearch.layout(0, 0, svMain.getMeasuredWidth(), lnrSearch.getMeasuredHeight());

                lnrSearch.buildDrawingCache(true);
                cs[0] = Bitmap.createBitmap(lnrSearch.getDrawingCache());
                lnrSearch.setDrawingCacheEnabled(false);

                svMain.buildDrawingCache(true);
                cs[1] = Bitmap.createBitmap(svMain.getDrawingCache());
                svMain.setDrawingCacheEnabled(false);
                //Create a canvas with the specified bitmap to draw into
                Bitmap bmOverlay = Bitmap.createBitmap(cs[0].getWidth(), cs[0].getHeight() + cs[1].getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmOverlay);
                //Draw the captured views one below the other
                Paint paint = new Paint();
                for (int i = 0; i < cs.length; i++) {
                    if (i == 0) {
                        canvas.drawBitmap(cs[i], 0, 0f, paint);
                    } else {
                        canvas.drawBitmap(cs[i], 0, cs[i - 1].getHeight(), paint);
                    }
                }

                Long l = System.currentTimeMillis() / 1000;
                String timeStamp = l.toString();

                File storePath = Webservice.createFolders(activity, "r");

                String filename = "College_RES_" + timeStamp +".jpg";

                File outPutFile = new File(storePath, filename);

                // On a write or encode failure the user is told and sharing is skipped, as in the
                // download handler.
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(outPutFile);
                    if (!bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("compress failed");
                    }
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    Toast.makeText(activity, "Result could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }


                shareImage(outPutFile);
            }
        });
    }

    /**
     * Opens the saved file through a chooser. The MIME type comes from the file's extension, so
     * jpg gives image/jpeg, and a fallback type string is used when the extension or its type is
     * unknown.
     */
    private void openFile(File url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri imageUri = Uri.fromFile(url);
        String fileExt = MimeTypeMap.getFileExtensionFromUrl(imageUri.toString());

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!fileExt.equalsIgnoreCase("") && mimeType != null)
                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()+".provider", url), mimeType);
            else
                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()+".provider", url), "text*//*");

        } else {
            if (!fileExt.equalsIgnoreCase("") && mimeType != null)
                intent.setDataAndType(Uri.fromFile(url), mimeType);
            else
                intent.setDataAndType(Uri.fromFile(url), "text*//*");

        }
        // The grant flags let the chosen app open the content Uri without holding a storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Choose an Application:"));
    }

    /**
     * Shares the saved image through the system chooser, choosing the Uri the same way as
     * openFile; the read grant lets the receiving app open the content Uri.
     */
    private void shareImage(File file){

        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName()+".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, "Share image File"));
    }

    /**
     * Rebinds the list to a fresh adapter over resultList and shows the total. The header, footer,
     * list, frame, search panel and both image actions are shown only when at least one row is
     * present; with an empty list all of them are hidden, so download and share cannot be tapped
     * without a result.
     */
    private void updateData() {

        dispAdapter = new DisplayResultAdapter(activity, resultList);
        rvResult.setAdapter(dispAdapter);

        tvTTotalM.setText(total+"");

        if (resultList.size() > 0) {
            lnrFooter.setVisibility(View.VISIBLE);
            lnrHeader.setVisibility(View.VISIBLE);
            rvResult.setVisibility(View.VISIBLE);
            FrResult.setVisibility(View.VISIBLE);
            lnrSearch.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.VISIBLE);
            ivEvent.setVisibility(View.VISIBLE);
        } else {
            lnrFooter.setVisibility(View.GONE);
            lnrHeader.setVisibility(View.GONE);
            FrResult.setVisibility(View.GONE);
            rvResult.setVisibility(View.GONE);
            lnrSearch.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
            ivEvent.setVisibility(View.GONE);
        }
    }//updateData()

    /**
     * Fetches the marks for one exam and student: data[0] is the result id and data[1] the
     * enrollment number. doInBackground runs off the UI thread and touches no views, while the pre
     * and post steps run on the UI thread and drive the loader and the shown result.
     */
    private class loadResult extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The animated loader is shown and raised above its siblings while the request runs;
            // onPostExecute hides it first on every outcome.
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... data) {
            // Builds the SOAP request with the token, the result id and the enrollment number as
            // string properties.
            SoapObject request = new SoapObject(Webservice.NAMESPACE,Webservice.display_result);

            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("result_id");
            propertyInfo1.setValue(data[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("enr_no");
            propertyInfo2.setValue(data[1]);
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Setting dotNet makes ksoap2 serialise the body in the form a .NET web service
            // expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            SoapPrimitive response = null;
            // Network and XML errors are only logged, and the task goes on to read whatever
            // response the envelope holds.
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.display_result, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            // The answer is expected as one primitive string. A SOAP fault is logged, and any
            // other failure, such as a ClassCastException when the body is a complex object, is
            // ignored; in both cases response stays null.
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }


            // A null result makes onPostExecute do nothing but hide the loader.
            String result=null;
            if (response!= null) {
                result = response.toString();
            }
            // The transport is reset and its connection closed after the call, whatever its
            // outcome; an IOException while closing is only logged.
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            ivloader.setVisibility(View.GONE);
            // Null and an empty JSON array both count as no answer: the previous result stays on
            // screen and no toast is shown.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The body is expected to be an object with Success, result2 holding the
                    // subject rows and result holding the student; getString and getJSONArray
                    // throw JSONException when a key is missing.
                    if (jsonObject.getString("Success").equals("1")) {
                        JSONArray result2 = jsonObject.getJSONArray("result2");
                        JSONArray result1 = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        ResultBean bean;
                        UserBean user;
                        if (resultList.size() > 0) {
                            resultList.clear();
                        }
                        total = 0;

                        for (int i = 0; i < result2.length(); i++) {
                            bean = gson.fromJson(result2.get(i).toString(), ResultBean.class);
                            // Rows with empty marks and the "Pass_Fail" row are left out of both
                            // the list and the total. For example, marks 78 and 65 plus a
                            // Pass_Fail row give a total of 143.0. Marks that are not numeric
                            // throw NumberFormatException, which ends the loop through the catch
                            // below, where the list is emptied and the user is told.
                            if (!bean.getMarks().equals("") && !bean.getSubject().equals("Pass_Fail")) {
                                total = total + Float.parseFloat(bean.getMarks());
                                resultList.add(bean);
                            }
                        }
                        // Each student entry overwrites the same three text views, so the last
                        // entry's name, enrollment number and stream are shown; the name is
                        // upper-cased.
                        for (int i = 0; i < result1.length(); i++) {
                            user = gson.fromJson(result1.get(i).toString(), UserBean.class);
                            tvName.setText(user.getName().toUpperCase());
                            tvEnr.setText(user.getEnr_no());
                            tvStream.setText(user.getStreem());
                        }

                        // The view is refreshed whether or not any row passes the filter.
                        updateData();
                    } else {
                        Toast.makeText(activity, "Result not found", Toast.LENGTH_SHORT).show();
                        // On a non-"1" status the list and total are cleared and the view refreshed.
                        if (resultList.size() > 0) {
                            resultList.clear();
                        }
                        total = 0;
                        updateData();
                    }
                } catch (JSONException e) {
                    // A JSONException, for example a missing key or a body that is not JSON, is
                    // only logged; the earlier result stays on screen and no toast is shown.
                    e.printStackTrace();

                } catch (Exception je) {
                    je.printStackTrace();
                    // Any other failure, such as a row Gson cannot map or a row with no marks
                    // field, empties the list and the total and refreshes the view, so no partial
                    // result remains.
                    resultList.clear();
                    total = 0;
                    updateData();
                    Toast.makeText(activity, "Result could not be read", Toast.LENGTH_SHORT).show();
                }


            }

            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the exam types for one stream, with data[0] as the stream id, and binds them to the
     * autocomplete picker. It uses the same request, transport and null-handling steps as
     * loadResult, against the result-types method.
     */
    private class loadTypeResult extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... data) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE,Webservice.display_result_types);

            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("streem_id");
            propertyInfo1.setValue(data[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            SoapPrimitive response = null;
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.display_result_types, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
            }


            String result=null;
            if (response!= null) {
                result = response.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            ivloader.setVisibility(View.GONE);
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a Success of 1 fills the picker; any other status leaves it unchanged
                    // with no message.
                    if (jsonObject.getString("Success").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        ResultBean bean;
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            bean = gson.fromJson(jsonArray.get(i).toString(), ResultBean.class);
                            typeList.add(bean);
                        }

                        // The adapter is built only after every row has been parsed, and a new one
                        // over typeList is set on each successful load, using the
                        // custom_automcomplete row layout.
                        adapter = new ResultTypeSuggAdapter(activity, R.layout.custom_automcomplete, typeList);
                        etTypeRes.setAdapter(adapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception je) {
                    // Parse and Gson errors are only logged; rows appended before the failure stay
                    // in typeList, but no adapter is set for them in this call.
                    je.printStackTrace();
                }

            }
            super.onPostExecute(result);
        }
    }

}
