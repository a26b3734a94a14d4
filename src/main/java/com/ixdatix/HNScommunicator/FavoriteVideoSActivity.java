package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.StudyAdapterNew;
import com.ixdatix.bean.StudyBean;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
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
 * The user's favourite StudyTube videos (dislpay_favourite_study_video), in StudyTube's rows: a
 * tap plays a video, the mark takes it out of (or back into) the favourites.
 */
public class FavoriteVideoSActivity extends AppCompatActivity {

    private Activity activity = this;
    private RecyclerView rvVideos;
    private TextView tvNodata;
    private ImageView ivProcess;
    private ArrayList<StudyBean> vdList;
    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_video);
        vdList = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Favourite StudyTube");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNodata = (TextView) findViewById(R.id.tvNodata);
        ivProcess = (ImageView) findViewById(R.id.ivProcess);
        rvVideos = (RecyclerView) findViewById(R.id.rvVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        if (connectionDetector.isConnectingToInternet()) {
            new AsyncFavouriteList().execute();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * dislpay_favourite_study_video (token, user_id): Success "1" with result[] of StudyBean rows.
     */
    private class AsyncFavouriteList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProcess.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.dislpayFavouriteStudyVideo);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("user_id");
            propertyInfo1.setValue(loginPreference.getId());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.dislpayFavouriteStudyVideo, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                // no usable response; result stays null
            }
            String result = null;
            if (soapPrimitive != null) {
                result = soapPrimitive.toString();
            }
            httpTransport.reset();
            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            ivProcess.setVisibility(View.GONE);
            vdList.clear();
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        JSONArray jArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        for (int i = 0; i < jArray.length(); i++) {
                            vdList.add(gson.fromJson(jArray.get(i).toString(), StudyBean.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rvVideos.setAdapter(new StudyAdapterNew(rvVideos, activity, vdList));
            tvNodata.setVisibility(vdList.isEmpty() ? View.VISIBLE : View.GONE);
            super.onPostExecute(result);
        }
    }
}
