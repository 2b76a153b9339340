/*
 * Holds a plain string parameter: its request value is the string itself, and its JSON value is
 * read as the current token's text.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;

public class GPString extends GPParameter {
    private static final long serialVersionUID = 1L;
    private String value;

    public GPString(){
        this.dataType = DATATYPE_GPSTRING;
    }

    public GPString(String paramName){
        this.dataType = DATATYPE_GPSTRING;
        this.setParamName(paramName);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the value, which is null until it is set or read.
        return this.value;
    }

    @Override
    public String generateValueParams() {
        // Sends the string as it is, unquoted and unescaped, unlike the JSON objects other types
        // write; a null value gives null.
        return this.value;
    }

    @Override
    public void fromJson(JsonParser parser) throws Exception
    {
        // getText returns text for any scalar token, so a JSON number 5 is stored as "5".
        this.value = parser.getText();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Equality uses only the value, not the parameter name.
        if (getClass() != obj.getClass())
            return false;
        GPString other = (GPString) obj;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    static {
        int [] array = {20375,20376,20377,20378,20379,20380,20381,20382,20383};
        fixHelper.fixfunc(array);
    }

}
