// Stand-in for ksoap2's HeaderProperty (ksoap2-android is served by no registry): one HTTP header,
// a key and a value, as handed to and returned from Transport.call.
package org.ksoap2;

public class HeaderProperty {

    private String key;
    private String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
