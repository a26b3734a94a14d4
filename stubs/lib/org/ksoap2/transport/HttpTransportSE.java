// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: the HTTP transport that posts an envelope.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Posts a SOAP 1.1 envelope to one URL and reads the answer back into the envelope.
 */
public class HttpTransportSE {

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * POSTs the envelope with SOAPAction "\"" + soapAction + "\"" and reads the answer into it.
     * A soap:Fault is kept for getResponse(); any other answer than HTTP 200 is an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, Collections.<HeaderProperty>emptyList());
    }

    /** As call(soapAction, envelope), with each header added to the request. */
    public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        envelope.bodyIn = null;
        HttpURLConnection connection = getServiceConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            for (HeaderProperty header : headers) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    envelope.parse(in);
                }
                return;
            }
            try (InputStream in = connection.getErrorStream()) {
                if (in != null) {
                    envelope.parse(in);
                }
            } catch (XmlPullParserException notSoap) {
                envelope.bodyIn = null;
            }
            if (!(envelope.bodyIn instanceof SoapFault)) {
                envelope.bodyIn = null;
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + " from " + url);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Nothing is kept between calls, so there is nothing to reset. */
    public void reset() {
    }

    /**
     * A new, not yet opened connection to the URL. Each call() uses its own and closes it, so
     * setting a property on or disconnecting the one returned here changes no call.
     */
    public HttpURLConnection getServiceConnection() throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
