// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: the envelope that writes the request and reads the answer.
package org.ksoap2;

import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A SOAP 1.1 envelope: writes the request body as XML and keeps what the answer's Body held.
 */
public class SoapEnvelope {

    /** SOAP 1.1, the only version spoken here (callers also pass the literal 110). */
    public static final int VER11 = 110;

    /** Namespace of the SOAP 1.1 Envelope, Body and Fault elements. */
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** What the answer's Body held: a SoapFault, the first result as a SoapPrimitive, or null. */
    public Object bodyIn;

    /** Only SOAP 1.1 (VER11) is spoken, whatever the version given. */
    public SoapEnvelope(int version) {
    }

    /** The request as SOAP 1.1 XML: Envelope/Body around what writeBody writes. */
    public String toXml() {
        StringBuilder out = new StringBuilder();
        out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        out.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        writeBody(out);
        out.append("</soap:Body></soap:Envelope>");
        return out.toString();
    }

    /** Writes the content of the request's Body; envelopes that carry a request override it. */
    protected void writeBody(StringBuilder out) {
    }

    /**
     * Reads an answer into bodyIn: a soap:Fault becomes a SoapFault; otherwise the Body's first
     * element (the method response) gives its first child element's text (the method result).
     */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        bodyIn = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);

        int type = parser.next();
        while (!(type == XmlPullParser.START_TAG && isEnv(parser, "Body"))) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Body in the answer");
            }
            type = parser.next();
        }
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return; // empty Body
        }
        if (isEnv(parser, "Fault")) {
            bodyIn = readFault(parser);
        } else if (parser.nextTag() == XmlPullParser.START_TAG) {
            bodyIn = new SoapPrimitive(parser.nextText());
        }
    }

    private static boolean isEnv(XmlPullParser parser, String name) {
        return ENV.equals(parser.getNamespace()) && name.equals(parser.getName());
    }

    /** Reads faultcode and faultstring from the Fault element the parser stands on. */
    private static SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String string = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("faultcode".equals(parser.getName())) {
                code = parser.nextText();
            } else if ("faultstring".equals(parser.getName())) {
                string = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return new SoapFault(code, string);
    }

    /** Skips the element the parser stands on, with all it contains. */
    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
