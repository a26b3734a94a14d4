/*
 * Lets an admin list, add and edit feed posts (title, description, optional image) through SOAP
 * calls, shown in a RecyclerView with a fold-out form above it. onCreateView wires preferences,
 * views and listeners, reads '~'-separated permission flags and starts displayFeed. The OK button
 * runs displayNew for a new post, or AsyncUpdateCat once filterData has put the form into edit
 * mode. On success both write tasks reset the shared form state (fStatus, f_id, imageName,
 * base64Img) and call Webservice.updateLoader with the same action string and flag that the
 * receiver registered in onResume answers by rerunning displayFeed. Picking an image goes through
 * onActivityResult, which compresses and previews it and stores its name and Base64 text for the
 * next submit.
 */
package com.ixdatix.HNScommunicator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.CompressImage;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.NoticeNotiAdapterAdmin;
import com.ixdatix.bean.TFeedBean;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

public class AdminFeedFragment extends Fragment {
    private ConnectionDetector connectionDetector;
    private LoginPreference loginPreference;
    private RecyclerView rvData;
    private LinearLayout lnrFeed;
    private TextView ivImage,tvTitle,tvNodata;
    private ImageView ivAdd,ivVClear,ivloader;
    private UserPreference userPreference;
    private LinearLayoutManager linearLayoutManager,linearLayoutManager1;
    private RecyclerView rvEmpList;
    private EditText etFeed,etTitel;
    /**
     * Request code passed to startActivityForResult by the image picker and matched again in
     * onActivityResult.
     */
    private static final int SELECT_FILE = 2;
    /**
     * Base64 text of the chosen image file; empty means the next add or update sends no image
     * bytes.
     */
    private String base64Img = "";
    private String imageName = "";
    private String part1, part2, part3,part4;
    private ProgressBar progress;
    /**
     * Either "add" or "edit"; the OK button uses it to choose between displayNew and
     * AsyncUpdateCat.
     */
    private String fStatus = "add";
    private int vco;
    /**
     * "0" while adding; holds the id of the post being edited, which AsyncUpdateCat sends as f_id.
     */
    private String f_id = "0";
    private NoticeNotiAdapterAdmin noticeNotiAdapter;
    /**
     * Filled by displayFeed and handed to each new adapter in updateData, so the adapter and this
     * fragment share one list instance.
     */
    private List<TFeedBean> tFeedBeanList;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;

    private View view;
    private Activity activity;


    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is built and registered on every resume, and onPause unregisters it, so
        // at most one is live while the fragment is in the foreground.
        registerReceiver();
    }

    /**
     * Listens for the refresh action that the write tasks pass to Webservice.updateLoader and
     * reloads the feed under the same internet and permission checks that initComponents applies
     * on first load.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter("com.ixdatix.HNScommunicator.REFRESH_SELECT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Both the matching action and a true "flag" extra are required; an intent without
                // the extra defaults to false and is ignored.
                if ((intent.getAction().equals("com.ixdatix.HNScommunicator.REFRESH_SELECT")
                ) && intent.getBooleanExtra("flag", false)) {
                    if (connectionDetector.isConnectingToInternet()) {
                        if(part4.equals("true")) {
                            new displayFeed().execute();
                        } else {
                            Toast.makeText(activity, "You're not eligible to view feed ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Registered on the host activity rather than the fragment, so onPause must unregister it
        // from that same activity.
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the field holds the receiver created on the
        // latest resume.
        activity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_admin_feed, container, false);


        // Order matters: activity must be set before initVariables builds its helpers,
        // initVariables must run before initComponents reads userPreference and
        // connectionDetector, and initComponents must find ivAdd and ivVClear before setListners
        // attaches listeners to them.
        activity = getActivity();
        progress = (ProgressBar) view.findViewById(R.id.progress);
        loginPreference = new LoginPreference(activity);
        initVariables();
        initComponents();
        setListners();
        return view;
    }

    private void initComponents() {

        rvData = (RecyclerView) view.findViewById(R.id.rvData);
        lnrFeed = (LinearLayout) view.findViewById(R.id.lnrFeed);
        tvNodata = (TextView) view.findViewById(R.id.tvNodata);
        ivVClear = (ImageView) view.findViewById(R.id.ivVClear);
        ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        // noticeNotiAdapter is still null at this point, so the list stays empty until updateData
        // installs an adapter built from the fetched posts.
        rvData.setAdapter(noticeNotiAdapter);
        ivloader = (ImageView) view.findViewById(R.id.ivloader);
        // permission flags separated by '~': part1 allows adding, part4 allows viewing the feed
        String perm=userPreference.getTalk();
        // For a value such as "true~false~false~true" the add button shows and the feed loads. The
        // string must hold at least four '~'-separated fields, or the indexing below throws.
        String[] parts = perm.split("~");
        part1 = parts[0];
        part2 = parts[1];
        part3 = parts[2];
        part4 = parts[3];
        if (part1.equals("true")) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }

        // First load of the feed; the same checks and messages repeat in the refresh receiver.
        if (connectionDetector.isConnectingToInternet()) {
            if(part4.equals("true")) {
                new displayFeed().execute();
            } else {
                Toast.makeText(activity, "You're not eligible to view feed ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void setListners() {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ivImage = (TextView) view.findViewById(R.id.ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery; the chosen image's content Uri comes back in onActivityResult
                // under SELECT_FILE.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(intent, SELECT_FILE);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the width, grows the height from 0 to full, pivoting on the bottom-right
                // corner, so the form unfolds over 300 ms; the close animations run the same scale
                // from 1 back to 0.
                ScaleAnimation s = new ScaleAnimation(1, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                s.setDuration(300);
                lnrFeed.startAnimation(s);
                vco=0;
                lnrFeed.setVisibility(View.VISIBLE);
            }
        });

        ivVClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgets the chosen image, so the next submit sends empty name and Base64
                // strings.
                ivImage.setText("");
                ivImage.setHint("Select Image");
                imageName = "";
                base64Img = "";
                ivVClear.setVisibility(View.GONE);
            }
        });

        etFeed = (EditText) view.findViewById(R.id.etFeed);
        etTitel = (EditText) view.findViewById(R.id.etTitel);

        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel leaves edit mode, so a later OK adds a new post instead of updating the
                // one loaded by filterData. The chosen image fields are not cleared here.
                fStatus = "add";
                f_id = "0";
                etFeed.setText("");
                etTitel.setText("");
                ScaleAnimation s = new ScaleAnimation(1, 1, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                s.setDuration(300);
                lnrFeed.startAnimation(s);
                lnrFeed.setVisibility(View.GONE);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title_str = etTitel.getText().toString();
                String feed_str =etFeed.getText().toString();

                if (connectionDetector.isConnectingToInternet()) {
                    // Both fields must be non-empty; when both are empty only the title gets an
                    // error, because the title is checked first.
                    if(!feed_str.isEmpty() && !title_str.isEmpty()) {

                        if (fStatus.equals("edit")){
                            // The form is cleared and closed right away, before the server
                            // answers; fStatus and f_id stay in edit mode until AsyncUpdateCat
                            // reports success.
                            new AsyncUpdateCat().execute(title_str,feed_str,base64Img,imageName);
                            ivImage.setHint("Select Image");
                            etFeed.setText("");
                            etTitel.setText("");
                            ScaleAnimation s = new ScaleAnimation(1, 1, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                            s.setDuration(300);
                            lnrFeed.startAnimation(s);
                            lnrFeed.setVisibility(View.GONE);
                        }else {
                            // Argument order differs from the update call: here the image name
                            // comes third and the Base64 text fourth, matching how displayNew
                            // reads params[2] and params[3].
                            new displayNew().execute(title_str,feed_str,imageName,base64Img);
                            ivImage.setHint("Select Image");
                            etFeed.setText("");
                            etTitel.setText("");
                            ScaleAnimation s = new ScaleAnimation(1, 1, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
                            s.setDuration(300);
                            lnrFeed.startAnimation(s);
                            lnrFeed.setVisibility(View.GONE);
                        }
                    }else {
                        if (title_str.isEmpty()){
                            etTitel.setError("Enter title");
                        }else {
                            etFeed.setError("Enter feedback");
                        }

                    }
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a result other than RESULT_OK and changes nothing.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == SELECT_FILE) {
                ImageView img = (ImageView) view.findViewById(R.id.ivProfile);

                Uri photoUri = data.getData();
                String filePath = "";
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Resolves the picked Uri to a file path through the MediaStore DATA column; with
                // no cursor the pick is dropped silently.
                Cursor cursor = activity.getContentResolver().query(photoUri, filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
                CompressImage compressImage = new CompressImage(activity);
                // From here on filePath names the file returned by CompressImage, and that file is
                // both previewed and Base64-encoded.
                filePath = compressImage.compressImage(filePath);
                cursor.close();
                Bitmap bmp;
                bmp = BitmapFactory.decodeFile(filePath);
                if (bmp == null) {
                    return;
                }

                // Scales the preview to 512 px wide, keeping the proportions: a 1000 × 750 bitmap
                // gives a ratio of 0.75 and a 512 × 384 preview. Only the preview is scaled; the
                // upload comes from the file.
                double aspectRatio = bmp.getHeight()
                        / (double) bmp.getWidth();
                int height = (int) (512 * aspectRatio);
                bmp = Bitmap.createScaledBitmap(bmp, 512, height, true);

                img.setImageBitmap(bmp);
                // The name is the last path segment; for "/storage/emulated/0/Pictures/a.jpg" it
                // is "a.jpg".
                String[] parts = filePath.split("/");
                imageName = parts[parts.length - 1];
                ivImage.setText(imageName);
                ivVClear.setVisibility(View.VISIBLE);
                // Reads the same file again from disk to fill base64Img for the next submit.
                base64Conversion(filePath);
            }
    }

    /**
     * Reads the whole file in 8192-byte chunks into memory and stores its Base64 text in
     * base64Img. If a read fails partway, the bytes read so far are still encoded; if the file
     * cannot be opened, base64Img keeps its previous value.
     */
    private void base64Conversion(String filePath) {
        String base64 = "";

        File file = new File(filePath);
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file.getAbsolutePath());

            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Base64.DEFAULT wraps its output into lines, so the newlines are removed below to
            // send one continuous string.
            base64 = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            base64 = base64.replace("\n", "");
            base64 = base64.replace(" ", "");

            base64Img = base64;
        } catch (FileNotFoundException e) {
            // Opening failed, so base64Img was never assigned and keeps its previous value.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Must run before initComponents, which uses connectionDetector and userPreference straight
     * away.
     */
    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        userPreference = new UserPreference(activity);
        tFeedBeanList = new ArrayList<>();

    }

    /**
     * Switches the form to edit mode for post f_id. Only the image name is stored; base64Img is
     * emptied, and the passed data (the image's URL) only decides whether the clear button shows.
     * Updating without picking a new image therefore sends no image data and keeps the post's image.
     */
    public void filterData(String title, String feed, String f_id, String imageName, String base64Img) {
        ScaleAnimation s = new ScaleAnimation(1, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        s.setDuration(300);
        lnrFeed.startAnimation(s);
        vco=0;
        this.f_id = f_id;
        lnrFeed.setVisibility(View.VISIBLE);
        etFeed.setText(feed);
        etTitel.setText(title);
        ivImage.setText(imageName);
        // From now on OK runs AsyncUpdateCat with the f_id stored above, until Cancel or a
        // successful update switches back to "add".
        fStatus = "edit";
        this.imageName = imageName;
        this.base64Img = "";
        if (!base64Img.isEmpty()) {
            ivVClear.setVisibility(View.VISIBLE);
        } else {
            ivVClear.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the edited title, description and optional image for post f_id to the
     * updateTrusteeFeedback SOAP method, showing the progress bar while it runs. Params are title,
     * description, Base64 text and image name, in that order.
     */
    private class AsyncUpdateCat extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String strResult = null;
            // Each property is added in turn with a name and a String type; the server receives
            // the token, the form values, the post id and the current employee id as modify_by.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.updateTrusteeFeedback);

            PropertyInfo pInfo = new PropertyInfo();

            pInfo.setName("token");
            pInfo.setValue(Webservice.Token);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("title");
            pInfo.setValue(params[0]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("desc");
            pInfo.setValue(params[1]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("base64");
            pInfo.setValue(params[2]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("image_name");
            pInfo.setValue(params[3]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("f_id");
            // Read from the field on the background thread rather than passed in, so it is the
            // value at the time the request is built.
            pInfo.setValue(f_id);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("modify_by");
            pInfo.setValue(loginPreference.getEmp_id());
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 encode the request the way .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAP action is the namespace followed by the method name. Network and parse
                // errors are printed and the task goes on, so getResponse below then gives no
                // usable result.
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.updateTrusteeFeedback, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive resultString = null;
            try {
                // The reply is expected to be a single primitive holding JSON text; a fault or any
                // other reply type is caught, leaving resultString null.
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A null result reaches onPostExecute as null, which then only hides the progress bar.
            if (resultString != null) {
                strResult = resultString.toString();
            }

            // Releases the HTTP connection whether or not the call succeeded.
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.setVisibility(View.INVISIBLE);
            // Expects JSON such as {"Success":"1"}; any parse error is swallowed with no message.
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("Success");
                    // Any status ending in "1" counts as success here, whereas displayFeed and
                    // displayNew compare with equals("1").
                    if (status.endsWith("1")) {
                        base64Img = "";
                        imageName = "";
                        fStatus = "add";
                        f_id = "0";
                        etFeed.setText("");
                        etTitel.setText("");
                        ivImage.setText("");
                        ivVClear.setVisibility(View.GONE);
                        Toast.makeText(activity, "Feedback updated", Toast.LENGTH_SHORT).show();
                        // Passes the refresh action and true, the pair the receiver from
                        // registerReceiver checks before reloading the feed.
                        Webservice.updateLoader(activity,"com.ixdatix.HNScommunicator.REFRESH_SELECT",true);
                    } else {
                        Toast.makeText(activity, "Feedback not updated", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Fetches every post for the logged-in employee from displayTrusteeFeedbackByUser while an
     * animated loader covers the list, then rebuilds tFeedBeanList and the adapter from the reply.
     */
    private class displayFeed extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            // Glide plays the raw splash_loader resource in ivloader until onPostExecute hides it.
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... params) {
            String strResult = null;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.displayTrusteeFeedbackByUser);


            PropertyInfo pInfo = new PropertyInfo();

            pInfo.setName("token");
            pInfo.setValue(Webservice.Token);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("user_id");
            // The only filter sent besides the token is the employee id from LoginPreference.
            pInfo.setValue(loginPreference.getEmp_id());
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.displayTrusteeFeedbackByUser, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive resultString = null;

            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            if (resultString != null) {
                strResult = resultString.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            ivloader.setVisibility(View.GONE);
            // A null reply and the literal "[]" are both treated as nothing to show, and the list
            // keeps its current contents.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("Success");
                    if (status.equals("1")) {
                        // The old posts are dropped only after a successful reply, so a failed
                        // reload keeps the previous list on screen.
                        if (tFeedBeanList.size() > 0) {
                            tFeedBeanList.clear();
                        }
                        JSONArray jsonArray = object.getJSONArray("result");
                        Gson nGson = new Gson();
                        TFeedBean itemDetails = new TFeedBean();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element of the "result" array is mapped by Gson onto a new
                            // TFeedBean; the instance created before the loop is replaced on the
                            // first pass.
                            itemDetails = nGson.fromJson(jsonArray.get(i).toString(), TFeedBean.class);
                            tFeedBeanList.add(itemDetails);
                        }
                        updateData();
                    }else {
                        // Any status other than exactly "1" shows this message and leaves the list
                        // as it was.
                        Toast.makeText(activity, "Not more post", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Builds a fresh adapter over the shared list instead of notifying the existing one, and hands
     * it this fragment as well.
     */
    private void updateData() {
        noticeNotiAdapter = new NoticeNotiAdapterAdmin(activity, tFeedBeanList,AdminFeedFragment.this);
        rvData.setAdapter(noticeNotiAdapter);
    }

    /**
     * Creates a post through insertTrusteeFeedback with the current employee as create_by. Params
     * are title, description, image name and Base64 text, the reverse of AsyncUpdateCat for the
     * last two.
     */
    private class displayNew extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... params) {
            String strResult = null;
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.insertTrusteeFeedback);
            PropertyInfo pInfo = new PropertyInfo();

            pInfo.setName("token");
            pInfo.setValue(Webservice.Token);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("title");
            pInfo.setValue(params[0]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("desc");
            pInfo.setValue(params[1]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("base64");
            // params[3] is the Base64 text and params[2] the image name, matching the argument
            // order in the OK listener.
            pInfo.setValue(params[3]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("image_name");
            pInfo.setValue(params[2]);
            pInfo.setType(String.class);
            request.addProperty(pInfo);

            pInfo = new PropertyInfo();
            pInfo.setName("create_by");
            pInfo.setValue(loginPreference.getEmp_id());
            pInfo.setType(String.class);
            request.addProperty(pInfo);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);
            try {
                androidHttpTransport.call(Webservice.NAMESPACE + Webservice.insertTrusteeFeedback, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive resultString = null;

            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            if (resultString != null) {
                strResult = resultString.toString();
            }
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            ivloader.setVisibility(View.GONE);
            // Same "[]" and null handling as displayFeed: in those cases the loader hides and
            // nothing else changes.
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("Success");
                    if (status.equals("1")) {
                        // Unlike AsyncUpdateCat, the refresh is requested before the form state is
                        // reset; both then leave the form in add mode with no image chosen.
                        Webservice.updateLoader(activity,"com.ixdatix.HNScommunicator.REFRESH_SELECT",true);
                        base64Img = "";
                        imageName = "";
                        fStatus = "add";
                        f_id = "0";
                        etFeed.setText("");
                        etTitel.setText("");
                        ivImage.setText("");
                        ivVClear.setVisibility(View.GONE);
                        Toast.makeText(activity, "Feedback sent", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Feedback not sent", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }

}
