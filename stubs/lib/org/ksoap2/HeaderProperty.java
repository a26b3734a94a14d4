// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: one extra HTTP request header for a call.
package org.ksoap2;

/**
 * A request header name and value that HttpTransportSE.call sends with the envelope.
 */
public class HeaderProperty {

    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
