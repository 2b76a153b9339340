package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Provides information about the success or failure of a feature update request.
 */
public class FeatureEditResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unique object ID of the feature.
     */
    long objectId;
    /**
     * Unique global id of the feature.
     */
    String globalId;
    /**
     * True if the edit attempt was successful, and false if the edit attempt
     * was not successful.
     */
    boolean success;
    /**
     * Description of the error if the edit attempt is not successful.
     */
    FeatureEditError error;

    /**
     * Returns the unique object ID of the feature.
     *
     * @return The unique object ID of the feature.
     */
    public long getObjectId() {
        return objectId;
    }

    /**
     * Returns the unique globalId of the feature.
     *
     * @return The unique globalId of the feature.
     */
    public String getGlobalId() {
        return globalId;
    }

    /**
     * Return the boolean that indicates the edit attempt was successful.
     *
     * @return True if the edit attempt was successful.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Return the error description if the edit attempt was not successful.
     *
     * @return The error description if the edit attempt was not successful.
     */
    public FeatureEditError getError() {
        return error;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ObjectId: ");
        builder.append(objectId);
        builder.append("\n");
        builder.append("UID: ");
        builder.append(globalId);
        builder.append("\n");
        builder.append("Success: ");
        builder.append(success);
        // The error line is added only when an error was parsed or set.
        if(error != null) {
            builder.append("\n");
            builder.append("Error: ");
            builder.append(error.toString());
        }
        return builder.toString();
    }

    /**
     * Returns null unless the parser is on START_OBJECT. Absent keys give objectId 0, globalId
     * null, success false and error null.
     */
    public static FeatureEditResult fromJson(JsonParser jp) throws Exception {
        JsonToken curToken = jp.getCurrentToken();
        if (curToken != JsonToken.START_OBJECT) {
            return null;
        }
        FeatureEditResult fEditResult = new FeatureEditResult();

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String attr = jp.getCurrentName();
            curToken = jp.nextToken();
            if ("objectId".equals(attr)) {
                fEditResult.objectId = jp.getLongValue();
            }
            else if ("globalId".equals(attr)) {
                fEditResult.globalId = curToken == JsonToken.VALUE_NULL ? null : jp.getText();
            }
            else if ("success".equals(attr)) {
                fEditResult.success = jp.getBooleanValue();
            }
            else if ("error".equals(attr)) {
                // FeatureEditError.fromJson consumes the nested object through its END_OBJECT, so
                // the loop resumes at the next key. A null error value yields a null error.
                fEditResult.error = FeatureEditError.fromJson(jp);
            }
            else {
                // Unknown keys, including nested objects or arrays, are skipped whole.
                jp.skipChildren();
            }
        }

        return fEditResult;
    }
}
