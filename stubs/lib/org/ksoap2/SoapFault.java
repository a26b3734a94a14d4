// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: the error for an answer that was a soap:Fault.
package org.ksoap2;

import java.io.IOException;

/**
 * A soap:Fault the server answered, thrown by SoapSerializationEnvelope.getResponse().
 */
public class SoapFault extends IOException {

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
