/*
 * Searches a SOAP web service for the typed text and lists the matches. The search icon and the
 * four category labels share one flow: check connectivity and non-empty text, then start
 * displaySearch with the text and the current SType. The labels first highlight themselves and set
 * SType. displaySearch shows an animated loader, sends the token, text and type to the
 * globalSearch operation off the main thread, and returns the raw reply or null. onPostExecute
 * parses the JSON reply into the shared SearchList and rebuilds the adapter through updateData1.
 * onCreate must find the views in initComponents and create the detector in initVariables before
 * setCommponet attaches listeners that use them.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.SearchAdapter;
import com.ixdatix.bean.SearchBean;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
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

public class SearchActivity extends AppCompatActivity {



    private Activity activity = this;
    private ImageView iviBack,ivPSearch,ivClose;
    private List<SearchBean> SearchList;
    private SearchAdapter adapterSearch;
    private RecyclerView RvSearch;
    private LinearLayoutManager linearLayoutManager1;
    private EditText etSearch;
    private ConnectionDetector detector;
    private TextView tvEvent,tvLive,tvVideo,tvPost;
    /**
     * This is the category code sent as the search type: "p", "v", "c" or "e" once a label is
     * tapped. Until then it is empty, so the search icon sends an empty type.
     */
    private String SType="";
    private LoginPreference loginPreference;
    private ImageView ivloader;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        // Created once. Each successful search clears and refills this same list rather than
        // replacing it.
        SearchList = new ArrayList<>();

        initComponents();
        initVariables();
        setCommponet();
    }

    private void initComponents() {
        iviBack=(ImageView)findViewById(R.id.iviBack);
        ivPSearch=(ImageView)findViewById(R.id.ivPSearch);
        etSearch=(EditText)findViewById(R.id.etSearch);
        ivloader=(ImageView)findViewById(R.id.ivloader);
        ivClose=(ImageView)findViewById(R.id.ivClose);
        tvPost=(TextView)findViewById(R.id.tvPost);
        tvVideo=(TextView)findViewById(R.id.tvVideo);
        tvEvent=(TextView)findViewById(R.id.tvEvent);
        tvLive=(TextView)findViewById(R.id.tvLive);
        RvSearch=(RecyclerView)findViewById(R.id.RvSearch);
        linearLayoutManager1 = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        RvSearch.setLayoutManager(linearLayoutManager1);
        // adapterSearch is still null here, so the list shows no rows until the first search
        // result reaches updateData1.
        RvSearch.setAdapter(adapterSearch);
        RvSearch.setFocusable(false);

    }

    /**
     * Builds a fresh adapter from SearchList using the text and SType as they are when the results
     * arrive, not as they were when the request started. Editing the box during a request
     * therefore changes what the adapter is given.
     */
    private void updateData1(){
        String Search=etSearch.getText().toString();
        adapterSearch = new SearchAdapter(activity,SearchList,Search,SType);
        RvSearch.setAdapter(adapterSearch);
    }
    private void initVariables(){
        loginPreference=new LoginPreference(activity);
        detector=new ConnectionDetector(activity);
    }

    private void setCommponet() {

        ivPSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txtSearch = etSearch.getText().toString();
                if (detector.isConnectingToInternet()) {
                    // isEmpty does not trim, so text made only of spaces passes this check and is
                    // sent.
                    if (!txtSearch.isEmpty()) {
                        new displaySearch().execute(txtSearch,SType);
                    } else {
                        etSearch.setError("Enter someting...");
                    }
                } else {

                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        iviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Marks Post as the selected label, resets the other three, and sets SType to "p" before
        // validating. The choice therefore sticks even when the text is empty or the device is
        // offline.
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEvent.setBackgroundResource(R.drawable.inter_rectangle4);
                tvVideo.setBackgroundResource(R.drawable.inter_rectangle4);
                tvLive.setBackgroundResource(R.drawable.inter_rectangle4);
                tvPost.setBackgroundResource(R.drawable.inter_rectangle);
                SType = "p";
                String txtSearch = etSearch.getText().toString();
                if (detector.isConnectingToInternet()) {
                    if (!txtSearch.isEmpty()) {
                        new displaySearch().execute(txtSearch, SType);
                    } else {
                        etSearch.setError("Enter someting...");
                    }
                } else {

                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Same flow as Post, selecting Video with type "v".
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPost.setBackgroundResource(R.drawable.inter_rectangle4);
                tvEvent.setBackgroundResource(R.drawable.inter_rectangle4);
                tvLive.setBackgroundResource(R.drawable.inter_rectangle4);
                tvVideo.setBackgroundResource(R.drawable.inter_rectangle);
                SType="v";
                String txtSearch = etSearch.getText().toString();
                if (detector.isConnectingToInternet()) {
                    if (!txtSearch.isEmpty()) {
                        new displaySearch().execute(txtSearch,SType);
                    } else {
                        etSearch.setError("Enter someting...");
                    }
                } else {

                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Same flow as Post, selecting Live with type "c".
        tvLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPost.setBackgroundResource(R.drawable.inter_rectangle4);
                tvEvent.setBackgroundResource(R.drawable.inter_rectangle4);
                tvVideo.setBackgroundResource(R.drawable.inter_rectangle4);
                tvLive.setBackgroundResource(R.drawable.inter_rectangle);
                SType="c";
                String txtSearch = etSearch.getText().toString();
                if (detector.isConnectingToInternet()) {
                    if (!txtSearch.isEmpty()) {
                        new displaySearch().execute(txtSearch,SType);
                    } else {
                        etSearch.setError("Enter someting...");
                    }
                } else {

                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });


        // Same flow as Post, selecting Event with type "e".
        tvEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPost.setBackgroundResource(R.drawable.inter_rectangle4);
                tvVideo.setBackgroundResource(R.drawable.inter_rectangle4);
                tvLive.setBackgroundResource(R.drawable.inter_rectangle4);
                tvEvent.setBackgroundResource(R.drawable.inter_rectangle);
                SType="e";
                String txtSearch = etSearch.getText().toString();
                if (detector.isConnectingToInternet()) {
                    if (!txtSearch.isEmpty()) {
                        new displaySearch().execute(txtSearch,SType);
                    } else {
                        etSearch.setError("Enter someting...");
                    }
                } else {

                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });




        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is cleared; the current results stay on screen.
                etSearch.setText("");
            }
        });


    }


    /**
     * Takes the search text as the first argument and the type code as the second. It yields the
     * reply as a String, or null when no reply could be read.
     */
    private class displaySearch extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is raised above the list so it stays visible while the request runs.
            // Glide plays the animated raw resource into it.
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();

            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... args) {

            // The request targets the globalSearch operation in the service namespace. Three
            // String properties are added in this order: token, search text, type code.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.globalSearch);

                PropertyInfo l1 = new PropertyInfo();
                l1.setName("token");
                l1.setValue(Webservice.Token);
                l1.setType(String.class);
                request.addProperty(l1);

                PropertyInfo l2 = new PropertyInfo();
                l2.setName("search");
                l2.setValue(args[0]);
                l2.setType(String.class);
                request.addProperty(l2);

                PropertyInfo l3 = new PropertyInfo();
                l3.setName("type");
                l3.setValue(args[1]);
                l3.setType(String.class);
                request.addProperty(l3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet mode makes ksoap2 encode the request in the style expected by .NET services.
            // The envelope uses SOAP 1.1.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(Webservice.URL);

            try {
                // The SOAP action is the namespace and the operation name joined directly. Network
                // and XML parse errors are only printed. The envelope then holds no usable
                // response, and the next step turns that into a null result.
                androidHttpTransport.call(Webservice.NAMESPACE +Webservice.globalSearch, envelope);
                androidHttpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();

            }

            SoapPrimitive response = null;
            try {
                // Three cases end in these catches and leave response null, so the task returns
                // null: a reply that is not a SoapPrimitive, a SOAP fault, and a missing reply.
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            String responseString = null;
            if (response != null)
                responseString = response.toString();
            // The transport is reset and its connection closed after every call, whether or not a
            // reply arrived. A failed disconnect is only printed.
            androidHttpTransport.reset();
            try {
                androidHttpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // The loader is hidden first, on every path.
            ivloader.setVisibility(View.GONE);

            // A null result hides the loader and shows an error message; the literal "[]" only
            // hides the loader. The previous results stay in both cases.
            if (result != null && !result.equals("[]")) {
                    JSONObject Obj = null;
                    try {
                        Log.e("Search Act", "--" + result);

                        // A usable reply is a JSON object with a "Success" string and a "result"
                        // array. If "Success" is missing, the JSONException is only printed, and
                        // no message is shown.
                        Obj = new JSONObject(result);
                        JSONArray resultarry;

                        String success = Obj.getString("Success");
                        // Only the string "1" counts as success. Any other value shows "No data
                        // found" and keeps the previous results.
                        if (success.equals("1")) {
                            // Old results are cleared before filling, so a new search replaces
                            // them instead of appending to them.
                            if (SearchList.size() > 0) {
                                SearchList.clear();
                            }
                            resultarry = Obj.getJSONArray("result");
                            Gson gson = new Gson();
                            SearchBean searchBean = new SearchBean();
                            for (int i = 0; i < resultarry.length(); i++) {
                                // Each array element is turned back into JSON text and mapped by
                                // Gson onto SearchBean, field by field name.
                                SearchBean item = gson.fromJson(resultarry.get(i).toString(),SearchBean.class);
                                SearchList.add(item);
                            }
                            if (SearchList.size() > 0) {
                                updateData1();
                            } else {
                                // A successful reply with an empty array, such as
                                // {"Success":"1","result":[]}, still rebuilds the adapter over the
                                // emptied list and then shows "No data found". A bare "[]" reply
                                // never reaches this point.
                                SearchList.clear();
                                updateData1();
                                Toast.makeText(activity,"No data found",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(activity,"No data found",Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

            } else if (result == null) {
                Toast.makeText(activity, "Search failed, please try again", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }
}
