// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: one named parameter of a request.
package org.ksoap2.serialization;

/**
 * One parameter of a SOAP request: written as an element with this name and the value as text.
 */
public class PropertyInfo {

    String name;

    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The value's type (callers pass String.class); unused, as every value is written as its text. */
    public void setType(Object type) {
    }
}
