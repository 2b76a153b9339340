/*
 * Defines the common base for geoprocessing parameters and builds a concrete parameter from a JSON
 * object read by a streaming parser. Each subclass fixes its dataType in its constructors. Each
 * subclass also supplies fromJson to read its value and generateValueParams to write it for a
 * request, and generateRequestParams lets a subtype add extra request entries. createFromJson
 * walks the object's fields in any order and picks the subclass from the dataType string. It then
 * hands the value to that instance's fromJson, buffering the value first if it arrived before
 * dataType.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * The base class for Geoprocessing Parameters.
 *
 */

abstract public class GPParameter implements Serializable {
    /**
     * Type names compared with the dataType field in createFromJson and assigned by subclasses to
     * their own dataType; GPMultiValue has no branch in createFromJson.
     */
    protected static final String DATATYPE_GPMULTIVALUE = "GPMultiValue";
    protected static final String DATATYPE_GPBOOLEAN ="GPBoolean";
    protected static final String DATATYPE_GPLONG ="GPLong";
    protected static final String DATATYPE_GPDOUBLE ="GPDouble";
    protected static final String DATATYPE_GPSTRING ="GPString";
    protected static final String DATATYPE_GPDATAFILE ="GPDataFile";
    protected static final String DATATYPE_GPRASTERDATALAYER ="GPRasterDataLayer";
    protected static final String DATATYPE_GPRASTERDATA ="GPRasterData";
    protected static final String DATATYPE_GPFEATURERECORDSETLAYER ="GPFeatureRecordSetLayer";
    protected static final String DATATYPE_GPRECORDSET="GPRecordSet";
    protected static final String DATATYPE_GPDATE="GPDate";
    protected static final String DATATYPE_GPLINEARUNIT="GPLinearUnit";

    private final static String PARAM_NAME = "paramName";
    private final static String DATA_TYPE = "dataType";
    private final static String VALUE = "value";

    /**
     * Set by each subclass constructor to one of the DATATYPE constants.
     */
    protected String dataType;
    private String paramName;

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public String getParamName() {
        return paramName;
    }

    /**
     * Returns this parameter's value as the text sent in a request; each subclass decides the
     * form, for example a plain string or a JSON object.
     */
    public abstract String generateValueParams() throws Exception;

    /**
     * Default of no extra request entries, so callers must accept null; GPRecordSet overrides it
     * to add returnZ and returnM.
     */
    public Map<String, String> generateRequestParams() {
        return null;
    }

    @JsonIgnore
    public String getDataType() {
        return dataType;
    }


    /**
     * Reads one parameter object and returns the matching subclass, or null when the value is JSON
     * null or no dataType was seen. For example
     * {"value":"abc","paramName":"p","dataType":"GPString"} buffers the value, keeps "p" in the
     * local name, builds GPString("p") and then replays "abc" into its fromJson.
     */
    public static GPParameter createFromJson(JsonParser jp) throws Exception {
        // holds a value that arrives before its dataType
        JsonNode delayedNode = null;
        // Placeholder name given to the parameter if dataType arrives before paramName; a later
        // paramName field overwrites it on the built object.
        String paramName = "#temp#";

        // When c.c returns false, parsing stops with an EsriServiceException instead of returning
        // a partial parameter.
        if (!c.c(jp)) {
            throw new EsriServiceException(
                    "Unable to parse the Response for this GPParameter.");
        }


        GPParameter param =null;

        // Each pass reads one field name and then advances to its value; the loop ends on the
        // object's closing brace, where the parser is left for the caller.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            //READ THE PROPERTY NAME
            String propertyName = jp.getCurrentName();
            jp.nextToken();

            // Before dataType is known the name goes into the local variable the constructor will
            // use; afterwards it is written straight into the built parameter.
            if(PARAM_NAME.equals(propertyName)){
                if(param==null){
                    paramName = jp.getText();
                }
                else{
                    param.paramName = jp.getText();
                }
            }
            else if(DATA_TYPE.equals(propertyName)){
                // Each branch compares the dataType text with one constant and builds that
                // subclass with the name seen so far; an unmatched string builds nothing, so param
                // keeps its prior value.
                if(DATATYPE_GPLONG.equals(jp.getText())){
                    param = new GPLong(paramName);
                }
                else if(DATATYPE_GPBOOLEAN.equals(jp.getText())){
                    param = new GPBoolean(paramName);
                }
                else if(DATATYPE_GPDOUBLE.equals(jp.getText())){
                    param = new GPDouble(paramName);
                }
                else if(DATATYPE_GPSTRING.equals(jp.getText())){
                    param = new GPString(paramName);
                }
                else if(DATATYPE_GPDATAFILE.equals(jp.getText())){
                    param = new GPDataFile(paramName);
                }
                else if(DATATYPE_GPDATE.equals(jp.getText())){
                    param = new GPDate(paramName);
                }
                else if(DATATYPE_GPFEATURERECORDSETLAYER.equals(jp.getText())){
                    param = new GPFeatureRecordSetLayer(paramName);
                }
                else if(DATATYPE_GPLINEARUNIT.equals(jp.getText())){
                    param = new GPLinearUnit(paramName);
                }
                else if(DATATYPE_GPRASTERDATA.equals(jp.getText())){
                    param = new GPRasterData(paramName);
                }
                else if(DATATYPE_GPRASTERDATALAYER.equals(jp.getText())){
                    param = new GPRasterDataLayer(paramName);
                }
                else if(DATATYPE_GPRECORDSET.equals(jp.getText())){
                    param = new GPRecordSet(paramName);
                }



                // A value read before dataType is applied now: a JSON null discards the parameter,
                // otherwise the buffered tree is replayed through a fresh parser into fromJson.
                if(delayedNode!=null){
                    if(delayedNode.isNull()){
                        param =null;
                    }
                    else if(param!=null){
                        JsonParser temp = delayedNode.traverse();
                        param.fromJson(temp);
                    }
                    // Cleared so a later dataType field does not apply the same value twice.
                    delayedNode = null;
                }

            }
            else if(VALUE.equals(propertyName)){
                if(param==null){
                    // No subclass exists yet, so the value is kept as the JsonNode c.b returns and
                    // replayed once dataType arrives.
                    delayedNode = c.b(jp);
                }
                else{
                    // A JSON null value drops the parameter; otherwise the subclass reads from the
                    // parser's current value token.
                    if(jp.getCurrentToken()==JsonToken.VALUE_NULL){
                        param = null;
                    }
                    else{
                        param.fromJson(jp);
                    }
                }
            }
            else{
                // Unknown fields are skipped together with any nested object or array, so the loop
                // stays aligned on field names.
                jp.skipChildren();
            }
        }

        return param;
    }

    @JsonIgnore
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    /**
     * Called with the parser on the value token, either on the live parser or on a replay of a
     * buffered value.
     */
    public abstract void fromJson(JsonParser parser) throws Exception ;

    static {
        int [] array = {25129,25130,25131,25132,25133};
        fixHelper.fixfunc(array);
    }
}
