/*
 * Unchecked exception whose code and message are filled either by walking a Jackson token stream
 * or by scanning a geotrigger response string for quoted messages. getMessage returns this class's
 * own message field, so the Throwable message is never consulted.
 */
package com.esri.core.io;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This exception is returned by an exception/code design used by some REST
 * services. For example, a service may return errors such as the following
 * {"error" : { "code":400, "message": <message>,"details":[<detail1>,...
 * <detailN> ] } }
 * 
 */
public class EsriServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	int code;
	String message;

	static {
		fixHelper.fixfunc(new int[]{24594, 24595, 24596, 24597, 24598});
	}

	public static EsriServiceException fromJson(JsonParser jsonParser) {
		try {
			// The parser must sit on the object's START_OBJECT; any other token returns null
			// without consuming input.
			if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
				return null;
			}

			EsriServiceException serviceException = new EsriServiceException();
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String name = jsonParser.getCurrentName();
				// Moves from the field name to its value, so the branches below read the value
				// token.
				jsonParser.nextToken();
				if ("code".equals(name)) {
					serviceException.code = jsonParser.getIntValue();
				}
				else if ("message".equals(name)) {
					serviceException.message = jsonParser.getText();
				} else if ("details".equals(name)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						// Details are appended line by line: message "Bad" with details ["a","b"]
						// becomes "Bad\na\nb\n".
						serviceException.message += "\n";
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							serviceException.message += jsonParser.getText() + "\n";
						}
					}
				}

			}

			return serviceException;

		} catch (Exception ex) {
			// Any failure, including Jackson I/O errors, is rethrown unchecked with the original
			// as cause.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Parse geotrigger service exceptions.
	 * @param responseStr the response string
	 * @return the parsed service exception
	 */
	public static EsriServiceException fromGeotriggerJson(String responseStr) {
		EsriServiceException serviceException = new EsriServiceException();
		// Only the exact text "code":498 with no space gives 498; everything else becomes 400.
		if (responseStr.contains("\"code\":498")) {
			serviceException.code = 498;
		} else {
			serviceException.code = 400;
		}
		String exceptionMsg = "";
		int index = responseStr.indexOf("\"message\":");
		// The test is index > 0, so a match at index 0 ends the loop.
		while (index > 0) {
			// From "message":"Bad input", index+10 is the opening quote and the next quote after
			// index+11 closes the value, so the substring minus quotes appends "Bad input; ".
			exceptionMsg += responseStr.substring(index + 10,
					responseStr.indexOf("\"", index + 11))
					.replaceAll("\"", "") + "; ";
			// Stepping past the current key lets indexOf find the next message.
			index += 11;
			index = responseStr.indexOf("\"message\":", index);
		}
		serviceException.message = exceptionMsg;
		return serviceException;
	}

	/**
	 * Leaves code 0 and message null for the factories to fill.
	 */
	EsriServiceException() {
	}

	public EsriServiceException(int code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public EsriServiceException(String msg) {
		this.message = msg;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
