// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: the envelope callers fill with a SoapObject.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Envelope carrying one SoapObject out and giving the answer's result back.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Write the request as .NET web services expect it (see SoapObject). */
    public boolean dotNet;

    private SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /**
     * The answer's first result element as a SoapPrimitive (null if there was none or no answer).
     *
     * @throws SoapFault if the server answered with a soap:Fault
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        return bodyIn;
    }

    @Override
    protected void writeBody(StringBuilder out) {
        if (bodyOut != null) {
            bodyOut.write(out, dotNet);
        }
    }
}
