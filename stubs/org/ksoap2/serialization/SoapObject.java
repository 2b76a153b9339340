// Stand-in for ksoap2's SoapObject (ksoap2-android is served by no registry): a SOAP element with
// named, ordered properties. Requests are built with addProperty; responses come back as a tree of
// SoapObjects (elements with child elements, or empty elements) and SoapPrimitives (text elements).
// toString() gives "name{prop=value; ...}", so an empty element reads "anyType{}", which the app
// treats as "no value".
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    protected String namespace;
    protected String name;
    private final List<String> propertyNames = new ArrayList<String>();
    private final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    /** Appends a property; a name may occur more than once (a list of elements). */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    /** The name of the property at index. */
    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    /** The first property with this name; throws RuntimeException when there is none. */
    public Object getProperty(String name) {
        int i = indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(i);
    }

    public boolean hasProperty(String name) {
        return indexOf(name) >= 0;
    }

    /** The property with this name, or "" when there is none. */
    public Object getPropertySafely(String name) {
        int i = indexOf(name);
        return i < 0 ? "" : propertyValues.get(i);
    }

    /** The text of the property with this name, or "" when there is none or it is nil. */
    public String getPropertySafelyAsString(String name) {
        int i = indexOf(name);
        if (i < 0) {
            return "";
        }
        Object value = propertyValues.get(i);
        return value == null ? "" : value.toString();
    }

    /** The text of the property with this name; throws RuntimeException when there is none. */
    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    public String getPropertyAsString(int index) {
        Object value = propertyValues.get(index);
        return value == null ? null : value.toString();
    }

    private int indexOf(String name) {
        for (int i = 0; i < propertyNames.size(); i++) {
            if (propertyNames.get(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SoapObject)) {
            return false;
        }
        SoapObject s = (SoapObject) o;
        return eq(name, s.name) && eq(namespace, s.namespace) && propertyNames.equals(s.propertyNames)
                && propertyValues.equals(s.propertyValues);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + propertyValues.hashCode();
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('{');
        for (int i = 0; i < propertyValues.size(); i++) {
            sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        sb.append('}');
        return sb.toString();
    }
}
