/*
 * Holds a record set parameter as a list of graphics plus a flag for a server transfer limit.
 * Reading and writing its JSON value are done in fromJson and generateValueParams. Through
 * generateRequestParams it adds requests for Z and M values.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class GPRecordSet extends GPParameter{
    /**
     * JSON field name of the transfer-limit flag.
     */
    private static final String EXCEEDED_TRANSFER_LIMIT = "exceededTransferLimit";
    private static final long serialVersionUID = 1L;
    private boolean exceededTransferLimit;
    private ArrayList<Graphic> graphics;

    public GPRecordSet(){
        this.dataType = DATATYPE_GPRECORDSET;
    }

    public GPRecordSet(String paramName){
        this.dataType = DATATYPE_GPRECORDSET;
        this.setParamName(paramName);
    }


    @Override
    public Map<String, String> generateRequestParams() {
        // A new map is built on every call, so a caller may change it freely; both entries always
        // hold the string "true".
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("returnZ", "true");
        requestParams.put("returnM", "true");
        return requestParams;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Compares only the graphics lists, so two record sets with equal lists are equal whatever
        // their flag or name.
        GPRecordSet other = (GPRecordSet) obj;
        if (graphics == null) {
            if (other.graphics != null)
                return false;
        } else if (!graphics.equals(other.graphics))
            return false;
        return true;
    }

    @Override
    public native void fromJson(JsonParser jp)  throws Exception;


    public void setGraphics(ArrayList<Graphic> graphics){
        // Keeps the given list itself, so the caller's later changes show up here.
        this.graphics = graphics;
    }

    public ArrayList<Graphic> getGraphics(){
        return graphics;
    }

    public void addGraphic(Graphic graphic){
        // The list is created on the first add, so getGraphics returns null until a graphic is
        // added or a list is set.
        if(this.graphics == null){
            this.graphics = new ArrayList<Graphic>();
        }
        this.graphics.add(graphic);
    }

    @Override
    public native String generateValueParams() throws Exception;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((graphics == null) ? 0 : graphics.hashCode());
        return result;
    }

    static {
        int [] array = {22178,22179,22180,22181,22182,22183,22184,22185,22186,22187};

        fixHelper.fixfunc(array);
    }
}
