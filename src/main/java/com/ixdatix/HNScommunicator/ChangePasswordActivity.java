/*
 * Lets a signed-in user change their password through a SOAP web service. onCreate loads a banner
 * ad, then builds the form with the stored email prefilled and keeps the stored password in
 * oldPass. The reset button checks the three password fields locally: the typed old password must
 * match oldPass and the new one must equal its confirmation. Only when those checks pass and a
 * connection is reported does it start the ChangePassword task with email, old and new password. A
 * reply whose Success field is "1" clears the stored login and sends the user to LoginSDPActivity.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;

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

public class ChangePasswordActivity extends AppCompatActivity {
    //Design Initilization
    private Toolbar toolbar;
    private ImageView ivBack, ivLogo,ivEvent,ivprogress;
    private TextView tvToolbarTitle,btnReset;
    private EditText etOPassword,etNPassword,etCPassword,etEmail;

    //Object declaration
    private ConnectionDetector detector;
    private LoginPreference loginPreference;

    private Activity activity = ChangePasswordActivity.this;
    private String TAG = "MainActivity";
    /**
     * Stored password, read from LoginPreference in initComponents. The reset handler checks the
     * typed old password against it before any network call, so it must be loaded before the
     * button can be used.
     */
    private String oldPass = null;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Initializes the Mobile Ads SDK with the app id string before the banner below requests
        // an ad.
        MobileAds.initialize(activity, getString(R.string.app_advertise_id));
        adView = (AdView)findViewById(R.id.ad_view);
        // Devices added with addTestDevice receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("00AF5BB21DC8540E54E2A4C282EDC385")
                .build();

        adView.loadAd(adRequest);
        // loginPreference must exist before initComponents, which reads the stored email and
        // password from it.
        loginPreference = new LoginPreference(activity);
        initVariables();
        initComponents();
        setListners();
    }

    private void initComponents() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        ivLogo = (ImageView) toolbar.findViewById(R.id.ivLogo);
        ivEvent = (ImageView) toolbar.findViewById(R.id.ivEvent);

        etEmail = (EditText) findViewById(R.id.etEmail);
        etOPassword = (EditText) findViewById(R.id.etOPassword);
        etNPassword = (EditText) findViewById(R.id.etNPassword);
        etCPassword = (EditText) findViewById(R.id.etCPassword);
        btnReset = (TextView) findViewById(R.id.btnReset);
        ivprogress = (ImageView) findViewById(R.id.ivprogress);
        // The email field is prefilled from the stored login. The reset handler sends whatever it
        // holds at click time and does not check it for emptiness.
        etEmail.setText(loginPreference.getEmail());
        oldPass = loginPreference.getPassword();
        // The toolbar's event icon is hidden on this screen.
        ivEvent.setVisibility(View.GONE);

        tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Change Password");
    }

    private void initVariables() {
        detector = new ConnectionDetector(activity);
    }

    private void setListners() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString();
                String oPass = etOPassword.getText().toString();
                String nPass = etNPassword.getText().toString();
                String cPass = etCPassword.getText().toString();

                // All three password fields must be non-empty. The checks then run in order:
                // old-password match, new equals confirm, connectivity. The first one that fails
                // shows its toast and stops. The equals check is case sensitive, so "Abc1" and
                // "abc1" are reported as not matching.
                if (!oPass.isEmpty() && !cPass.isEmpty() && !nPass.isEmpty()) {
                    if (LoginPreference.matchesPassword(oldPass, oPass)) {
                        if (nPass.equals(cPass)) {
                            if (detector.isConnectingToInternet()) {
                                // Parameter order is email, old, new, and doInBackground reads
                                // them as params[0], params[1] and params[2].
                                new ChangePassword().execute(email, oPass, nPass);
                            }else {
                                Toast.makeText(activity,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(activity,"New password not match",Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(activity,"Old password not match",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Only the first empty field, in the order old, new, confirm, gets an error.
                    // For example, with old and confirm both empty, only the old-password field is
                    // flagged until it is filled and the button pressed again.
                    if (oPass.isEmpty()) {
                        etOPassword.setError("Enter old password");
                    }else if (nPass.isEmpty()) {
                        etNPassword.setError("Enter new password");
                    }else if (cPass.isEmpty()) {
                        etCPassword.setError("Enter confirm password");
                    }
                }
            }
        });

    }

    /**
     * Sends the change request off the main thread and reacts to the JSON reply. onPreExecute and
     * onPostExecute run on the main thread, so they may touch ivprogress and start activities.
     */
    private class ChangePassword extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the animated loader from the raw resource while the request runs;
            // onPostExecute hides it again in every outcome.
            ivprogress.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(R.raw.splash_loader)
                    .into(ivprogress);

        }

        @Override
        protected String doInBackground(String... params) {
            // Builds the changePassword SOAP call with four string properties: the shared token,
            // then email, old_password and new_password.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.changePassword);

            PropertyInfo uInfo1 = new PropertyInfo();
            uInfo1.setName("token");
            uInfo1.setValue(Webservice.Token);
            uInfo1.setType(String.class);
            request.addProperty(uInfo1);

            PropertyInfo uInfo2 = new PropertyInfo();
            uInfo2.setName("email");
            uInfo2.setValue(params[0]);
            uInfo2.setType(String.class);
            request.addProperty(uInfo2);

            PropertyInfo uInfo3 = new PropertyInfo();
            uInfo3.setName("old_password");
            uInfo3.setValue(params[1]);
            uInfo3.setType(String.class);
            request.addProperty(uInfo3);

            PropertyInfo uInfo4 = new PropertyInfo();
            uInfo4.setName("new_password");
            uInfo4.setValue(params[2]);
            uInfo4.setType(String.class);
            request.addProperty(uInfo4);

            // Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the request the way .NET-style services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Create HTTP call object
            org.ksoap2.transport.HttpTransportSE httpTransport =new HttpTransportSE(Webservice.URL);
            try {
                // The SOAP action is the namespace joined with the method name. Network or parse
                // failures are only logged, and the code carries on to read the envelope, which
                // then yields no usable response.
                httpTransport.call( Webservice.NAMESPACE + Webservice.changePassword, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");


            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // Get the response
            SoapPrimitive sa;
            String response = null;
            try {
                // Any failure here, including a SoapFault or a response that is not a
                // SoapPrimitive, leaves sa null, so the task returns null.
                sa = (SoapPrimitive)envelope.getResponse();
            } catch (SoapFault soapFault) {
                sa = null;
                soapFault.printStackTrace();
            } catch (Exception e) {
                sa = null;
            }

            if(sa != null)
                response = sa.toString();

            // Reset and disconnect run whether or not the call succeeded.
            httpTransport.reset();

            try
            {
                httpTransport.getServiceConnection().disconnect();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // Either the raw response text or null.
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            ivprogress.setVisibility(View.GONE);
            // null and the literal "[]" both count as no result and show the retry toast.
            // Otherwise the text must be a JSON object. If it cannot be parsed or lacks Success,
            // the exception is only logged and no toast appears.
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success must be the string "1". For example, {"Success":"1"} calls
                    // loginPreference.clear(), opens the login screen and closes this one.
                    // {"Success":"0"} keeps the user here with a failure toast.
                    if (jsonObject.getString("Success").equals("1")) {
                        loginPreference.clear();
                        Intent intent = new Intent(activity, LoginSDPActivity.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(activity,"Password updated",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(activity,"Password not updated",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity,"Password not updated, please try again",Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(s);
        }
    }
}
