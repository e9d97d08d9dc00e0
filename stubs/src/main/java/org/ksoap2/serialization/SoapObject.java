// Stands in for the SOAP client's element: a request with its parameters, or a reply with
// its result.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    public final String namespace;
    public final String name;
    public final ArrayList<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Only this PropertyInfo form exists; the ksoap2 SoapObject also takes a name and a value.
     */
    public void addProperty(PropertyInfo property) {
        properties.add(property);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }
}
