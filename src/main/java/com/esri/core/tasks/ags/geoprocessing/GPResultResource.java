/*
 * Parses a synchronous geoprocessing result from JSON into an array of output parameters and an
 * array of messages. Each entry of results goes to GPParameter.createFromJson and each entry of
 * messages to GPMessage.fromJson. Those readers decide how a single item is consumed, and this
 * loop relies on each one stopping on its item's last token.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This class holds the result of the Geoprocessing task. It is composed of an
 * array of GPParameters corresponding to the output parameters from executing
 * the Geoprocessing task, as well as, an optional array of GPMessage objects.
 */
public class GPResultResource {

    private GPParameter[] outputParameters;
    private GPMessage[] messages;

    /**
     * Walks the top-level object field by field. A results or messages field that is not an array
     * is skipped, and a missing field leaves its array null instead of empty.
     */
    public static GPResultResource fromJson(JsonParser parser) throws Exception {
        if (!c.c(parser)) {
            throw new EsriServiceException(
                    "Unable to parse the Response for this GPJobResource.");
        }


        GPResultResource result = new GPResultResource();

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            //READ THE PROPERTY NAME
            String propertyName = parser.getCurrentName();
            parser.nextToken();

            if ("results".equals(propertyName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    ArrayList<GPParameter> params = new ArrayList<GPParameter>();

                    // Advances to each element's opening token before createFromJson, which reads
                    // to that element's closing brace; a null returned for an entry is kept in the
                    // array.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        params.add(GPParameter.createFromJson(parser));
                    }
                    // An empty JSON array yields an empty array, not null.
                    result.outputParameters = params.toArray(new GPParameter[0]);
                }
                else{
                    parser.skipChildren();
                }
            }
            else if ("messages".equals(propertyName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    ArrayList<GPMessage> messages = new ArrayList<GPMessage>();

                    //Begin reading the array.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        GPMessage msg = GPMessage.fromJson(parser);
                        messages.add(msg);
                    }
                    result.messages = messages.toArray(new GPMessage[0]);
                }
                else{
                    parser.skipChildren();
                }
            }
            else {
                // Other fields are skipped with their children so the next token is again a field
                // name.
                parser.skipChildren();
            }

        }

        return result;
    }

    /**
     * Returns the array of GPParameters corresponding to the output parameters
     * from executing the Geoprocessing task.
     *
     * @return the array of GPParameters corresponding to the output parameters
     *         from executing the Geoprocessing task.
     */
    public GPParameter[] getOutputParameters() {
        return outputParameters;
    }

    /**
     * Returns the array of GPMessage objects.
     *
     * @return the array of GPMessage objects.
     */
    public GPMessage[] getMessages() {
        return messages;
    }

    static {
        int [] array = {23283,23284,23285};
        fixHelper.fixfunc(array);
    }
}
