/*
 * Lets a student pick an exam from a list fetched from a SOAP service, fetch that exam's marks,
 * and show them with a total and a pass/fail verdict. It can also render the result area to a JPEG
 * and either open or share the image. onCreateView runs initVariables, then initComponents (which
 * starts loadTypeResult when online), then setListeners. Picking an exam stores res_id. The search
 * button runs loadResult with that id and the stored enrolment number. Its onPostExecute fills
 * resultList, total and resultDone on the UI thread, and updateData reads those fields to redraw
 * the marks list, footer and visibility of the result views.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UniversityResultFragment extends Fragment {
    private View view;
    private Activity activity;
    private DesingPreference desingPreference;
    private ConnectionDetector connectionDetector;
    private LoginPreference loginPreference;
    /**
     * typeList is appended by loadTypeResult and backs the exam suggestion adapter. resultList
     * holds only the marks rows kept by loadResult and backs DisplayResultAdapter.
     */
    private ArrayList<ResultBean> typeList, resultList;
    private ResultTypeSuggAdapter adapter;
    /**
     * res_id stays null until an exam is picked, and the search button refuses to run while it is
     * null or empty. resultDone holds the verdict text from the Pass_Fail row and stays null until
     * a response carries one.
     */
    private String res_id, resultDone;
    /**
     * Running sum of the kept marks, reset to 0 at the start of each parsed result.
     */
    private float total = 0;
    private ImageView ivEvent, ivloader, ivDropdown, ivDownload;
    private AutoCompleteTextView etTypeRes;
    private TextView tvName, tvExam, tvEnr, tvStream, tvTSrNo, tvTResult, tvTTotal, tvTTotalM, tvTSrResult, tvSearch;
    private RecyclerView rvResult;
    private DisplayResultAdapter dispAdapter;
    private NestedScrollView svMain;
    private Toolbar toolbar;
    private FrameLayout FrResult;
    private LinearLayout lnrImage,lnrSearch,lnrHeader,lnrFooter;
    private TextView tvToolbarTitle;
    /**
     * The result label's colors are saved in initComponents before any red override, so a later
     * "Pass" can restore them.
     */
    private ColorStateList resultTextColors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated first, because each init method below looks its widgets up on
        // this field.
        view = inflater.inflate(R.layout.fragment_university_result, container, false);
        activity = getActivity();
        // The order matters: initVariables creates connectionDetector and loginPreference, which
        // initComponents uses to start the exam-type fetch, and initComponents assigns the widgets
        // that setListeners attaches to.
        initVariables();
        initComponents();
        setListeners();
        return view;
    }


    /**
     * Builds a top-to-bottom gradient from three stored color strings with square corners and sets
     * it as the toolbar background. Color.parseColor throws IllegalArgumentException if a stored
     * string cannot be parsed.
     */
    private void setColor() {
        int headerColor[] = new int[3];
        headerColor[0] = Color.parseColor(desingPreference.getColor1());
        headerColor[1] = Color.parseColor(desingPreference.getColor2());
        headerColor[2] = Color.parseColor(desingPreference.getColor3());
        final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, headerColor);
        gd.setCornerRadius(0);
        final Toolbar toolbar = view.findViewById(R.id.mToolbar);
        toolbar.setBackground(gd);
    }

    /**
     * Both lists start empty rather than null, so the add and clear calls in the tasks work before
     * any fetch has finished.
     */
    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        loginPreference = new LoginPreference(activity);
        desingPreference = new DesingPreference(activity);
        typeList = new ArrayList<>();
        resultList = new ArrayList<>();
    }

    /**
     * Binds every widget and configures the marks list, then starts loading the exam types for the
     * student's stream.
     */
    private void initComponents() {
        ivEvent = view.findViewById(R.id.ivEvent);
        etTypeRes = view.findViewById(R.id.etTypeRes);
        lnrHeader = view.findViewById(R.id.lnrHeader);
        lnrFooter = view.findViewById(R.id.lnrFooter);
        lnrSearch = view.findViewById(R.id.lnrSearch);
        lnrImage = view.findViewById(R.id.lnrImage);
        svMain = view.findViewById(R.id.svMain);
        tvSearch = view.findViewById(R.id.tvSearch);
        tvTTotal = view.findViewById(R.id.tvTTotal);
        FrResult = view.findViewById(R.id.FrResult);
        tvTTotalM = view.findViewById(R.id.tvTTotalM);
        tvTResult = view.findViewById(R.id.tvTResult);
        // Captured here, before updateData can set red, so it holds the layout's own colors.
        resultTextColors = tvTResult.getTextColors();
        tvName = view.findViewById(R.id.tvName);
        tvExam = view.findViewById(R.id.tvExam);
        tvEnr = view.findViewById(R.id.tvEnr);
        ivloader = view.findViewById(R.id.ivloader);
        tvStream = view.findViewById(R.id.tvStream);
        ivDropdown = view.findViewById(R.id.ivDropdown);
        ivDownload = view.findViewById(R.id.ivDownload);

        rvResult = view.findViewById(R.id.rvResult);
        // A vertical, non-reversed list, so marks rows appear in response order.
        rvResult.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvResult.setItemAnimator(new DefaultItemAnimator());

        // The exam-type fetch starts only when a connection is detected. Otherwise the user gets a
        // toast, the dropdown stays without an adapter, and nothing in this class retries the
        // fetch.
        if (connectionDetector.isConnectingToInternet()) {
            new loadTypeResult().execute(loginPreference.getStream_id());
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void setListeners() {
        // Shows the full suggestion list as soon as the field gains focus, so an exam can be
        // chosen without typing.
        etTypeRes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etTypeRes.showDropDown();
                }
            }
        });

        // The arrow icon opens the same dropdown as focusing the field.
        ivDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTypeRes.showDropDown();
            }
        });

        etTypeRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // The clicked item comes from ResultTypeSuggAdapter, so it is a ResultBean from
                // typeList. Its id is kept for the search and its title fills the exam header.
                ResultBean resultBean = (ResultBean) parent.getItemAtPosition(position);
                res_id = resultBean.getResult_id();
                tvExam.setText(resultBean.getTitle());
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against both a null id (nothing picked yet) and an empty id before any
                // network call is made.
                if (res_id != null && res_id.length() > 0) {
                    if (connectionDetector.isConnectingToInternet()) {
                        // The argument order must match loadResult.doInBackground, which reads
                        // params[0] as result_id and params[1] as enr_no.
                        new loadResult().execute(res_id, loginPreference.getEnr_id());
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Select exam", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Captures the header block and the whole scroll content as one image, saves it as a JPEG
        // and opens it in a viewer.
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lnrSearch.setDrawingCacheEnabled(true);
                // Measuring with UNSPECIFIED asks each view for its full content size instead of
                // the on-screen size, so the scroll view's off-screen rows are included in the
                // capture.
                lnrSearch.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                svMain.setDrawingCacheEnabled(true);
                svMain.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // Lay out both views at their full measured size
                svMain.layout(0, 0, svMain.getMeasuredWidth(), svMain.getMeasuredHeight());
                // The header is laid out at the scroll view's width so both captures share one
                // width; the merged bitmap takes its width from b1.
                lnrSearch.layout(0, 0, svMain.getMeasuredWidth(), lnrSearch.getMeasuredHeight());


                lnrSearch.buildDrawingCache(true);
                // The cache is copied before caching is switched off, because disabling the
                // drawing cache discards the cached bitmap.
                Bitmap b1 = Bitmap.createBitmap(lnrSearch.getDrawingCache());
                lnrSearch.setDrawingCacheEnabled(false); // clear drawing cache

                svMain.buildDrawingCache(true);
                Bitmap b2 = Bitmap.createBitmap(svMain.getDrawingCache());
                svMain.setDrawingCacheEnabled(false); // clear drawing cache


                // Bitmap tall enough to hold both captures stacked
                Bitmap b = Bitmap.createBitmap(b1.getWidth(), b1.getHeight()+b2.getHeight(),Bitmap.Config.ARGB_8888);

                // Worked case: a header 200 px tall and scroll content 1500 px tall give a 1700 px
                // canvas, with b1 drawn at y 0 and b2 at y 200.
                Bitmap[] bitmaps = new Bitmap[2];
                bitmaps[0] = b1;
                bitmaps[1] = b2;

                // Merging the two Bitmaps
                Canvas c = new Canvas(b);
                Paint paint = new Paint();
                // Index 0 goes at the top. Each later bitmap is offset by the height of the one
                // before it, which for these two is the header height.
                for (int i = 0; i < bitmaps.length; i++) {
                    if (i == 0) {
                        c.drawBitmap(bitmaps[i], 0f, 0f, paint);
                    } else {
                        c.drawBitmap(bitmaps[i], 0f, bitmaps[i-1].getHeight(), paint);
                    }
                }

                // The name uses whole seconds since the epoch. Two saves within the same second
                // produce the same name, and FileOutputStream replaces the earlier file.
                String currTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                File dir = Webservice.createFolders(activity, "r");
                String path = "College_RES_" + currTime;
                File file = new File(dir, path+".jpg");
                OutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                    // A false return from compress is turned into an exception so it takes the
                    // same path as a write failure. JPEG quality 100 is the maximum.
                    if (!b.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                        throw new IOException("compress failed");
                    }
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    // The catch closes any stream that was opened, tells the user, and returns so
                    // that a partial file is never opened.
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException ignored) {
                        }
                    }
                    Toast.makeText(activity, "Result could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(activity, "Result downloaded", Toast.LENGTH_SHORT).show();
                // Reached only after a successful write and close.
                openFile(file);
            }
        });

        // Same capture and save as the download button, with a University_RES_ prefix, but the
        // saved file is handed to a share chooser instead of a viewer.
        ivEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lnrSearch.setDrawingCacheEnabled(true);
                lnrSearch.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                svMain.setDrawingCacheEnabled(true);
                svMain.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // Lay out both views at their full measured size
                svMain.layout(0, 0, svMain.getMeasuredWidth(), svMain.getMeasuredHeight());
                lnrSearch.layout(0, 0, svMain.getMeasuredWidth(), lnrSearch.getMeasuredHeight());


                lnrSearch.buildDrawingCache(true);
                Bitmap b1 = Bitmap.createBitmap(lnrSearch.getDrawingCache());
                lnrSearch.setDrawingCacheEnabled(false); // clear drawing cache

                svMain.buildDrawingCache(true);
                Bitmap b2 = Bitmap.createBitmap(svMain.getDrawingCache());
                svMain.setDrawingCacheEnabled(false); // clear drawing cache


                // Bitmap tall enough to hold both captures stacked
                Bitmap b = Bitmap.createBitmap(b1.getWidth(), b1.getHeight()+b2.getHeight(),Bitmap.Config.ARGB_8888);

                Bitmap[] bitmaps = new Bitmap[2];
                bitmaps[0] = b1;
                bitmaps[1] = b2;

                // Merging the two Bitmaps
                Canvas c = new Canvas(b);
                Paint paint = new Paint();
                for (int i = 0; i < bitmaps.length; i++) {
                    if (i == 0) {
                        c.drawBitmap(bitmaps[i], 0f, 0f, paint);
                    } else {
                        c.drawBitmap(bitmaps[i], 0f, bitmaps[i-1].getHeight(), paint);
                    }
                }

                // Seconds-based name, so a repeated share within one second reuses and rewrites
                // the same file.
                String currTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                File dir = Webservice.createFolders(activity, "r");
                String path = "University_RES_" + currTime;
                File file = new File(dir, path+".jpg");

                OutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                    if (!b.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                        throw new IOException("compress failed");
                    }
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException ignored) {
                        }
                    }
                    Toast.makeText(activity, "Result could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sharing happens only when the write succeeded; every failure returns from the
                // catch above.
                shareImage(file);
            }
        });
    }
    /**
     * Picks a MIME type from the file's extension and starts a chooser to view the file. For the
     * .jpg files saved here, MimeTypeMap yields image/jpeg, so the else branches run.
     */
    private void openFile(File url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(url).toString());
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // From Android N on, a content URI is built through FileProvider with the authority
        // package name plus ".provider", which must match the provider declared in the manifest.
        // Earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(extension.equalsIgnoreCase("") || mimetype == null){
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", url), "text*//*");
            } else {
                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", url), mimetype);
            }
        } else {
            if(extension.equalsIgnoreCase("") || mimetype == null){
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(Uri.fromFile(url), "text*//*");
            } else {
                intent.setDataAndType(Uri.fromFile(url), mimetype);
            }
        }
        // The grant flags let the chosen app open the content URI without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent,"Choose an Application:"));
    }

    /**
     * Builds the same kind of URI as openFile (content URI from N on, file URI before) and offers
     * the image to any app that accepts image sends.
     */
    private void shareImage(File file){
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } else {
            uri=Uri.fromFile(file);
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // Only read access is granted, which is all a share target needs to load the image.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));
    }

    /**
     * Rebuilds the marks list from resultList, writes the total and verdict, and shows or hides
     * the whole result area depending on whether any marks rows were kept.
     */
    private void updateData() {
        // A new adapter is created on every call, so the list always reflects the current contents
        // of resultList.
        dispAdapter = new DisplayResultAdapter(activity, resultList);
        rvResult.setAdapter(dispAdapter);
        // The float is printed through string concatenation, so a total of 105 shows as "105.0".
        tvTTotalM.setText("" + total);
        // resultDone must be set before this runs. Any verdict other than exactly "Pass"
        // (case-sensitive) is shown in red.
        if (!resultDone.equals("Pass")) {
            tvTResult.setTextColor(Color.parseColor("#FF0000"));
            tvTResult.setText("" + resultDone);
        } else {
            // Restoring the saved colors keeps a Pass from staying red after an earlier Fail.
            tvTResult.setTextColor(resultTextColors);
            tvTResult.setText("" + resultDone);
        }
        // The second branch hides the result views when a later search kept no marks rows.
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

    }

    /**
     * Fetches one exam's marks and the student's details for a result id and enrolment number,
     * then parses them into the shared fields on the UI thread.
     */
    private class loadResult extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is brought in front of the other views and shows the animated raw
            // resource through Glide until onPostExecute hides it.
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);

        }

        @Override
        protected String doInBackground(String... params) {
            String MethodName = Webservice.display_result;
            // Request properties go out in this order: token, result_id, enr_no.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, MethodName);
            PropertyInfo info0 = new PropertyInfo();
            info0.setName("token");
            info0.setValue(Webservice.Token);
            info0.setType(String.class);
            request.addProperty(info0);
            PropertyInfo info = new PropertyInfo();
            info.setName("result_id");
            info.setValue(params[0]);
            info.setType(String.class);
            request.addProperty(info);
            PropertyInfo info1 = new PropertyInfo();
            info1.setName("enr_no");
            info1.setValue(params[1]);
            info1.setType(String.class);
            request.addProperty(info1);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // Sets the envelope to the .NET style of encoding that the service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            final HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAPAction is the namespace joined directly to the method name. Network and
                // parse errors are only logged here, so getResponse below then fails and data
                // stays null.
                httpTransport.call(Webservice.NAMESPACE + MethodName, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            String data = null;
            SoapPrimitive result = null;
            try {
                // The response is expected to be a SoapPrimitive holding JSON text. A fault or any
                // other failure leaves result null.
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {

            }
            if (result != null)
                data = result.toString();
            // The transport is reset and its connection closed whether or not the call succeeded.
            httpTransport.reset();
            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null return makes onPostExecute only hide the loader.
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            ivloader.setVisibility(View.GONE);
            // A literal "[]" body is treated the same as no response: nothing is parsed and the
            // screen is left unchanged.
            if (data != null && !data.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(data);
                    // getString throws JSONException if "Success" is missing; that is caught
                    // below, where it is only logged and the screen is left untouched.
                    if (json.getString("Success").equals("1")) {
                        // "result2" carries the marks rows and "result" carries the student
                        // details; both must be present or a JSONException is thrown.
                        JSONArray jsonArray1 = json.getJSONArray("result2");
                        JSONArray jsonArray2 = json.getJSONArray("result");
                        Gson gson = new Gson();
                        ResultBean resultBean = new ResultBean();
                        // The previous search's rows and total are dropped before the new rows are
                        // counted.
                        if (resultList.size() > 0) {
                            resultList.clear();
                        }
                        total = 0;
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            resultBean = gson.fromJson(jsonArray1.get(i).toString(), ResultBean.class);
                            // Rows with blank marks are skipped. The Pass_Fail row carries the
                            // overall verdict in its marks field and is neither summed nor listed.
                            // For example, marks "45", "60", "" plus Pass_Fail "Pass" give total
                            // 105.0, two list rows and resultDone "Pass". Non-numeric marks make
                            // parseFloat throw; that is caught below, where the list is emptied
                            // and the user is told.
                            if (!resultBean.getMarks().equals("")) {
                                if (!resultBean.getSubject().equals("Pass_Fail")) {
                                    total += Float.parseFloat(resultBean.getMarks());
                                    resultList.add(resultBean);
                                } else {
                                    resultDone = resultBean.getMarks();
                                }
                            }
                        }
                        UserBean userBean = new UserBean();
                        // Each student row overwrites the header texts, so with several rows the
                        // last one is shown. A null name makes toUpperCase throw, which the
                        // generic catch handles.
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            userBean = gson.fromJson(jsonArray2.get(j).toString(), UserBean.class);
                            tvName.setText(userBean.getName().toUpperCase());
                            tvEnr.setText(userBean.getEnr_no());
                            tvStream.setText(userBean.getStreem());
                        }
                        // The views are refreshed when at least one marks row was kept, and
                        // hidden when an earlier result is still shown.
                        if (resultList.size() > 0 || dispAdapter != null) {
                            updateData();
                        }
                    } else {
                        // Any Success value other than "1" clears the list. If results were shown
                        // before, updateData then hides them.
                        Toast.makeText(activity, "No result found", Toast.LENGTH_SHORT).show();
                        if (resultList.size() > 0) {
                            resultList.clear();
                        }
                        if (dispAdapter != null) {
                            updateData();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, so resultList and the views keep whatever
                    // they held before.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The half-filled list is emptied. updateData reads the verdict, so it runs
                    // only after an earlier result set one.
                    resultList.clear();
                    if (dispAdapter != null && resultDone != null) {
                        updateData();
                    }
                    Toast.makeText(activity, "Result could not be read", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs for every response, including null and "[]".
            super.onPostExecute(data);
        }
    }


    /**
     * Fetches the list of exams available for the student's stream and college and attaches it to
     * the suggestion field.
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
        protected String doInBackground(String... params) {
            // Built the same way as loadResult's request, but with streem_id from params[0] and
            // college_id read from LoginPreference on the background thread.
            String MethodName = Webservice.display_result_types;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, MethodName);
            PropertyInfo info0 = new PropertyInfo();
            info0.setName("token");
            info0.setValue(Webservice.Token);
            info0.setType(String.class);
            request.addProperty(info0);
            PropertyInfo info = new PropertyInfo();
            info.setName("streem_id");
            info.setValue(params[0]);
            info.setType(String.class);
            request.addProperty(info);
            PropertyInfo info1 = new PropertyInfo();
            info1.setName("college_id");
            info1.setValue(loginPreference.getCollege_id());
            info1.setType(String.class);
            request.addProperty(info1);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            final HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + MethodName, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            String data = null;
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {

            }
            // As in loadResult, any network or SOAP failure ends with data null, and onPostExecute
            // then only hides the loader.
            if (result != null)
                data = result.toString();
            httpTransport.reset();
            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            ivloader.setVisibility(View.GONE);
            if (data != null && !data.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Rows are added only when Success is "1". Otherwise no adapter is set, the
                    // dropdown stays empty, and the search button keeps answering "Select exam".
                    if (json.getString("Success").equals("1")) {
                        JSONArray jsonArray = json.getJSONArray("result2");
                        Gson gson = new Gson();
                        ResultBean resultBean = new ResultBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            resultBean = gson.fromJson(jsonArray.get(i).toString(), ResultBean.class);
                            // typeList is appended without clearing. initVariables creates a fresh
                            // list each time the view is created, so the single fetch started from
                            // initComponents fills it once.
                            typeList.add(resultBean);
                        }
                        // The adapter is built only after all rows are added, so the dropdown
                        // never shows a partial list.
                        adapter = new ResultTypeSuggAdapter(activity, R.layout.custom_automcomplete, typeList);
                        etTypeRes.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Parse errors are only logged; the field then has no adapter and no exam can
                    // be picked.
                    e.printStackTrace();
                }
            }
            super.onPostExecute(data);
        }
    }

}
