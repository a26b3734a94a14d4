// Stand-in for the ksoap2 library (not served by any registry): a small SOAP 1.1 client over
// java.net.HttpURLConnection. This file: the method call a request carries.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A SOAP method call: the method's namespace and name and its parameters in order.
 */
public class SoapObject {

    private final String namespace;

    private final String name;

    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    /**
     * Writes the call as .NET expects it (dotNet): {@code <name xmlns="namespace">} with one child
     * element per parameter; otherwise the method element is prefixed and its children unqualified.
     * A null value is written as an empty element.
     */
    void write(StringBuilder out, boolean dotNet) {
        String tag = dotNet ? name : "n0:" + name;
        out.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(namespace)).append("\">");
        for (PropertyInfo property : properties) {
            out.append('<').append(property.name).append('>');
            if (property.value != null) {
                out.append(escape(String.valueOf(property.value)));
            }
            out.append("</").append(property.name).append('>');
        }
        out.append("</").append(tag).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
