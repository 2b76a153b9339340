package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GPMessage {
	private String type;
	private String description;

	static {
		fixHelper.fixfunc(new int[]{3007, 3008, 3009, 3010, 3011});
	}

	public GPMessage() {
	}

	/**
	 * 
	 * @return Type of returned messages
	 */
	native public String getType();

	/**
	 * 
	 * @param type
	 *            the type being returned
	 */
	native public void setType(String type);

	/**
	 * 
	 * @return the message description
	 */
	native public String getDescription();

	/**
	 * 
	 * @param description
	 *            the message description
	 */
	native public void setDescription(String description);

	/**
	 * 
	 * @param jp
	 *            the json parser
	 * @return a gp message
	 * @throws Exception
	 *             the exception
	 */
	public static GPMessage fromJson(JsonParser jp) throws Exception {
		// The parser must sit on the opening brace of an object, or an EsriServiceException is
		// thrown.
		if (!JsonHelper.isObjectStart(jp)) {
			throw new EsriServiceException("Unable to parse the Response for this GPJobParameter.");
		}
		GPMessage message = new GPMessage();
		// A missing type or description stays null. A repeated key keeps the last value read.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String currentName = jp.getCurrentName();
			// Move from the key to its value before reading text.
			jp.nextToken();
			if ("type".equals(currentName)) {
				message.type = jp.getText();
			} else if ("description".equals(currentName)) {
				message.description = jp.getText();
			} else {
				// Unknown keys are skipped with any nested object or array, so the loop resumes at
				// the next key.
				jp.skipChildren();
			}
		}
		return message;
	}

}
