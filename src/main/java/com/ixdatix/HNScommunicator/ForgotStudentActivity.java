/*
 * Password-reset screen. The user types an email, and tapping tvFForgot checks that the field is
 * not empty and the device is online before running ForgetPassword. ForgetPassword sends a SOAP
 * forgotPassword call carrying the shared token and the email on a background thread, and returns
 * the reply text. onPostExecute parses that text as JSON: a "Success" value of "1" goes back to
 * LoginSDPActivity, and any other value reports an unknown email. The sign-in link and the back
 * button both return to LoginSDPActivity and finish this screen.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;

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

public class ForgotStudentActivity extends AppCompatActivity
{
    private String TAG = "LoginSDPActivity";
    private Activity activity = this;
    private TextView tvFForgot, tvSignin;
    private EditText etForget;
    private ImageView ivloader;
    private ConnectionDetector connectionDetector;
    Spinner spsem;
    String semE;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_student);
        // The order matters. initVariables creates connectionDetector, initComponents finds the
        // views, and setListners then uses both.
        initVariables();
        initComponents();
        setListners();
    }

    private void setListners()
    {
        tvSignin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent in1 = new Intent(activity, LoginSDPActivity.class);
                startActivity(in1);
                finish();
            }
        });
        tvFForgot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text is not trimmed, so a field holding only spaces passes the empty check
                // and is sent.
                String email = etForget.getText().toString();
                if (!email.isEmpty())
                {
                    if (connectionDetector.isConnectingToInternet())
                    {
                        ForgetPassword login = new ForgetPassword();
                        // execute hands the email to doInBackground as strings[0], which runs off
                        // the UI thread; its return value then reaches onPostExecute on the UI
                        // thread.
                        login.execute(email);
                    } else
                    {
                        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    // Shows an inline error on the field; no request is sent.
                    etForget.setError("Enter email");
                }
            }

        });
    }

    @Override
    public void onBackPressed()
    {
        // Back does not pop the stack: it reopens the login screen and finishes this one.
        startActivity(new Intent(activity, LoginSDPActivity.class));
        finish();
    }

    private void initComponents()
    {
        tvFForgot = findViewById(R.id.tvFForgot);
        tvSignin = findViewById(R.id.tvSignin);
        etForget = findViewById(R.id.etForget);
        ivloader = findViewById(R.id.ivloader);
    }

    private void initVariables()
    {
        connectionDetector = new ConnectionDetector(activity);
    }

    /**
     * Takes the email as its single input and returns the raw reply text, or null when no reply
     * could be read.
     */
    private class ForgetPassword extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            ivloader.setVisibility(View.VISIBLE);
            ivloader.bringToFront();
            // Glide plays the raw splash_loader resource in ivloader. bringToFront keeps the
            // loader above its sibling views while the request runs.
            Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        }

        @Override
        protected String doInBackground(String... strings)
        {
            // The SOAP method name comes from Webservice.forgotPassword in Webservice.NAMESPACE.
            // Its parameters are added in order, "token" first and then "email".
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.forgotPassword);
            PropertyInfo propertyInfoParam = new PropertyInfo();
            propertyInfoParam.setName("token");
            propertyInfoParam.setValue(Webservice.Token);
            propertyInfoParam.setType(String.class);
            request.addProperty(propertyInfoParam);

            propertyInfoParam = new PropertyInfo();
            propertyInfoParam.setName("email");
            propertyInfoParam.setValue(strings[0]);
            propertyInfoParam.setType(String.class);
            request.addProperty(propertyInfoParam);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 formats the envelope the way a .NET web service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Webservice.URL);
            try
            {
                // The SOAPAction is the namespace and method name joined together. IO and XML
                // errors are only printed, so execution still reaches getResponse, and the reply
                // then ends up null.
                transportSE.call(Webservice.NAMESPACE + Webservice.forgotPassword, envelope);
                transportSE.getServiceConnection().setRequestProperty("Connection", "close");
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (XmlPullParserException e)
            {
                e.printStackTrace();
            }

            SoapPrimitive response = null;
            try
            {
                // A SoapFault from the server, or any other failure to read the reply, leaves
                // response null, which makes this method return null.
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (SoapFault e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
            }
            // toString on the SoapPrimitive gives its text content, which onPostExecute treats as
            // a JSON object.
            String jsonString = response != null ? response.toString() : null;

            // The connection is reset and closed only after the reply has been read into
            // jsonString.
            transportSE.reset();
            try
            {
                transportSE.getServiceConnection().disconnect();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return jsonString;
        }

        @Override
        protected void onPostExecute(String s)
        {
            JSONObject jsonObject = null;
            ivloader.setVisibility(View.GONE);
            // A "[]" reply counts as no answer: the loader is hidden and no message is shown. A null
            // reply means the request failed and a toast says so.
            if (s != null && !s.equals("[]"))
            {
                try
                {
                    jsonObject = new JSONObject(s);
                    // For {"Success":"1"} the user returns to login; for {"Success":"0"} the
                    // unknown-email toast shows. A reply without "Success", or one that is not a
                    // JSON object, throws JSONException, which is only printed, so no toast
                    // appears.
                    if (jsonObject.getString("Success").equals("1"))
                    {
                        Intent in1 = new Intent(activity, LoginSDPActivity.class);
                        startActivity(in1);
                        finish();
                        Toast.makeText(activity, "Please check your email", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(activity, "Your email does not exist", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (s == null)
            {
                Toast.makeText(activity, "Password reset failed, please try again", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(s);
        }
    }
}
