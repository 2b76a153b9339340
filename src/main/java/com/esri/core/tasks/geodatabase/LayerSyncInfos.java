/*
 * Holds the layers of a sync as a list and writes them as a JSON array in two forms. toJson writes
 * every entry, while the package-private toJsonForRest, used for the server request, drops entries
 * with a negative layer id. fromJson builds the list back by handing each array element to
 * LayerSyncInfo.fromJson.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

public class LayerSyncInfos extends ArrayList<LayerSyncInfo> {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8985, 8986, 8987, 8988});
	}

	public LayerSyncInfos() {

	}

	public String toJson() throws IOException {
		return this.toJsonInternal(false);
	}

	String toJsonForRest() throws JsonGenerationException, IOException {
		return this.toJsonInternal(true);
	}

	private String toJsonInternal(boolean forRest)
			throws JsonGenerationException, IOException {

		StringWriter stringWriter = new StringWriter();
		// Each call uses a fresh writer, so it returns one complete array string; an empty list
		// gives "[]".
		JsonGenerator jsonGen = new JsonFactory().createJsonGenerator(stringWriter);

		jsonGen.setCodec(new ObjectMapper());
		jsonGen.writeStartArray();

		for (LayerSyncInfo syncInfo : this) {
			// The server form leaves out entries without a layer id (negative, as LayerSyncInfo.toJson
			// writes no id for them); layer 0 is a real layer. The plain form writes every entry.
			if (forRest && 0 > syncInfo.getLayerId()) {
				continue;
			}

			syncInfo.toJson(jsonGen);
		}
		jsonGen.writeEndArray();
		// Flushing pushes buffered output into the StringWriter; without it toString could return
		// a truncated array.
		jsonGen.flush();

		String json = stringWriter.toString();

		return json;
	}

	public static LayerSyncInfos fromJson(JsonParser jsonParser) throws Exception {
		LayerSyncInfos result = new LayerSyncInfos();

		// Expects the parser on the array's START_ARRAY, and each step moves to the next element
		// or to END_ARRAY. Whatever LayerSyncInfo.fromJson returns is added, null included, and
		// the parser is left on END_ARRAY.
		JsonToken token = jsonParser.nextToken();
		while (token != JsonToken.END_ARRAY) {
			result.add(LayerSyncInfo.fromJson(jsonParser));
			token = jsonParser.nextToken();
		}
		return result;
	}
}
