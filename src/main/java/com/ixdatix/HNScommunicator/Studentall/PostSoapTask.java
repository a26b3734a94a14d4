package com.ixdatix.HNScommunicator.Studentall;

import android.os.AsyncTask;

import com.ixdatix.action.Webservice;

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

import java.io.IOException;

/**
 * One call of a SOAP method (posts, likes, comments, favourites, videos): the token, then the
 * named parameters with the values given to execute(); the answer's JSON object goes to onAnswer.
 */
public abstract class PostSoapTask extends AsyncTask<String, String, String> {

    private final String url;
    private final String method;
    private final String[] names;

    /**
     * @param url    Webservice.URL or Webservice.STUDENTURL
     * @param method the SOAP method
     * @param names  the parameter names after token, in the order of the values passed to execute()
     */
    public PostSoapTask(String url, String method, String... names) {
        this.url = url;
        this.method = method;
        this.names = names;
    }

    @Override
    protected String doInBackground(String... values) {
        SoapObject request = new SoapObject(Webservice.NAMESPACE, method);
        PropertyInfo token = new PropertyInfo();
        token.setName("token");
        token.setValue(Webservice.Token);
        token.setType(String.class);
        request.addProperty(token);
        for (int i = 0; i < names.length; i++) {
            PropertyInfo pi = new PropertyInfo();
            pi.setName(names[i]);
            pi.setValue(values[i]);
            pi.setType(String.class);
            request.addProperty(pi);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(url);
        try {
            httpTransport.call(Webservice.NAMESPACE + method, envelope);
            httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        SoapPrimitive sa = null;
        try {
            sa = (SoapPrimitive) envelope.getResponse();
        } catch (SoapFault soapFault) {
            soapFault.printStackTrace();
        } catch (Exception e) {
            // no usable answer
        }
        String response = sa != null ? sa.toString() : null;
        httpTransport.reset();
        try {
            httpTransport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        JSONObject answer = null;
        if (s != null && !s.equals("[]")) {
            try {
                answer = new JSONObject(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            onAnswer(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread with the parsed answer ({"Success":..,"result":[..]}), or null when
     * the call failed or the answer was not JSON.
     */
    protected abstract void onAnswer(JSONObject answer) throws JSONException;

    /**
     * True when the answer's Success is "1".
     */
    public static boolean ok(JSONObject answer) {
        return answer != null && "1".equals(answer.optString("Success"));
    }
}
