/*
 * Signs a user in with e-mail and password through a SOAP call on a background task, then opens
 * the main screen in a new task or shows why it failed. onCreate prepares the helpers, finds the
 * views and wires the three buttons in that order, because the listeners use both. The password
 * typed for the login is also held by the task, so that only its hash, and not the text itself,
 * goes into the stored session. The register and forgotten-password links replace this screen
 * instead of stacking on it.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.UserBean;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;

import java.io.IOException;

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
 * Login screen: sends e-mail and password to the SOAP login method; on success stores the session
 * (LoginPreference, UserPreference) and opens the main screen. Links to registration and to the
 * forgotten-password screen.
 */
public class LoginSDPActivity extends AppCompatActivity {

    /**
     * Held as a field so the inner listeners and the task can use it as their Context.
     */
    private Activity activity = this;
    private EditText etEmail, etPassword;
    private TextView tvLogin, tvForgot, tvRegister;
    private ImageView ivloader;
    private ConnectionDetector connectionDetector;
    private LoginPreference loginPreference;
    private UserPreference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sdp);
        // The helpers and views must exist before setListners, because its click handlers read
        // them.
        initVariables();
        initComponents();
        setListners();
    }

    /**
     * Back leaves the app: screens left below this one (a main screen after a password change)
     * belong to the ended session.
     */
    @Override
    public void onBackPressed() {
        ActivityCompat.finishAffinity(activity);
    }

    private void initVariables() {
        connectionDetector = new ConnectionDetector(activity);
        loginPreference = new LoginPreference(activity);
        userPreference = new UserPreference(activity);
    }

    private void initComponents() {
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvForgot = (TextView) findViewById(R.id.tvForgot);
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        ivloader = (ImageView) findViewById(R.id.ivloader);
    }

    private void setListners() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail is trimmed, but the password is sent as typed, spaces included.
                String email = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString();
                // Checks run in order and stop at the first failure: empty e-mail, empty password,
                // then no connection, so at most one error shows per tap.
                if (email.isEmpty()) {
                    etEmail.setError("Enter email");
                } else if (password.isEmpty()) {
                    etPassword.setError("Enter password");
                } else if (connectionDetector.isConnectingToInternet()) {
                    new Login().execute(email, password);
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() drops the login screen; the target screen has to reopen it for the user
                // to come back.
                startActivity(new Intent(activity, ForgotStudentActivity.class));
                finish();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, NewUserActivity.class));
                finish();
            }
        });
    }

    /**
     * params[0] e-mail, params[1] password. Returns the reply text, or null when the call or
     * reading the reply fails.
     */
    private class Login extends AsyncTask<String, String, String> {

        /**
         * Kept from doInBackground so that onPostExecute can hash it into the session.
         */
        private String password;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... params) {
            password = params[1];
            // The request carries the token, e-mail and password properties in that order, all as
            // strings.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.login);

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
            uInfo3.setName("password");
            uInfo3.setValue(params[1]);
            uInfo3.setType(String.class);
            request.addProperty(uInfo3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the request in the form .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAP action is the namespace followed by the method name.
                httpTransport.call(Webservice.NAMESPACE + Webservice.login, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            // If the call failed, getResponse gives nothing usable, and the reply stays null so
            // onPostExecute reports the server as not responding.
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            String result = response != null ? response.toString() : null;

            // The transport is reset and its connection closed whether or not the call succeeded.
            httpTransport.reset();
            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Success "1" with the user's row signs in; any other answer shows the server's message
         * (or "Invalid email or password").
         */
        @Override
        protected void onPostExecute(String s) {
            // The loader is hidden before any outcome is handled, so it never stays on.
            ivloader.setVisibility(View.GONE);
            // Both a missing reply and an empty JSON array count as no answer from the server.
            if (s == null || s.equals("[]")) {
                Toast.makeText(activity, "Server not responding, try again", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A reply without a result array throws JSONException, which is caught below: the
                // loader is gone and no toast shows.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // With no row, an empty UserBean stands in, so the failure branch can still ask it
                // for a message.
                UserBean user = jsonArray.length() > 0
                        ? new Gson().fromJson(jsonArray.get(0).toString(), UserBean.class) : new UserBean();
                // Both are needed: a Success flag of "1" with an empty result would otherwise sign
                // in a user with no data.
                if (jsonObject.getString("Success").equals("1") && jsonArray.length() > 0) {
                    // Only a hash of the password is kept: ChangePasswordActivity checks the old
                    // one against it.
                    loginPreference.setSession(user.getUser_id(), user.getEmail(), LoginPreference.hashPassword(password), user.getName(),
                            user.getMobile_no(), user.getImage(), user.getStreem_id(), user.getStreem(),
                            user.getEnr_no(), user.getSem(), user.getEmp_id(), user.getCollege_id(),
                            user.getCollage_name());
                    // The user's video and talk settings are stored separately from the login
                    // session.
                    userPreference.setSession(user.getVideo_master(), user.getTalk());
                    Intent intent = new Intent(activity, AllMainActivity.class);
                    // A fresh task: nothing of an earlier session stays below the main screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    String message = user.getMessage();
                    Toast.makeText(activity, message != null ? message : "Invalid email or password", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // An unreadable reply ends silently here, and the user stays on the login screen.
                e.printStackTrace();
            }
        }
    }
}
