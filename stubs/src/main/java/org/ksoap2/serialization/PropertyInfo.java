// Stands in for the SOAP client's named parameter.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Every value is sent as its text, so the type is not kept. */
    public void setType(Object type) {
    }
}
