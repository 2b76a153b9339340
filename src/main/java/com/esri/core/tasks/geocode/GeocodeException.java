/*
 * Unchecked exception for geocoding failures. It carries either a Reason with a message that is
 * looked up natively, or a plain message text.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;

class GeocodeException extends RuntimeException {

	private static final String geocoder_creation = "Locator creation.";
	private static final String invalid_locator_properties = "Invalid locator properties.";
	private static final String uninitialized_geocode_task = "Uninitialized locator.";
	private static final String required_field_missing = "Required field missing.";
	private static final String cannot_read_address = "Cannot read address.";
	private static final String unsupported_projection_transformation = "Unsupported projection transformation.";
	private static final String intersections_not_supported = "Intersections not supported.";
	private static final String file_not_found = "File not found.";
	private static final String unsupported_file_format = "Unsupported file format.";
	private static final String unsupported_spatial_reference = "Unsupported spatial reference.";
	private static final String reverse_geocoding_not_supported = "Locator does not support reverse geocoding.";
	private static final String internal_error = "Internal error.";

	private static final long serialVersionUID = 1L;
	private String mMessage;
	private Reason mReason;

	static {
		fixHelper.fixfunc(new int[]{19829, 19830, 19831, 19832, 19833});
	}

	@Override
	public native String getMessage();

	private native String getErrorString(Reason reason);

	GeocodeException(Reason reason) {
		// getErrorString receives the reason as an argument because mReason is still null at this
		// point. The implicit super() gets no message, so the Throwable's own message stays null.
		mMessage = getErrorString(reason);
		mReason = reason;
	}

	GeocodeException(int reason) {
		// The int argument is not stored. The message is the fixed internal_error text, and
		// mMessage and mReason stay null.
		super(internal_error);
	}
	
	GeocodeException(String message)
	{
		super(message);
		// Sets the message both in Throwable and in mMessage. mReason stays null.
		this.mMessage = message;
	}
}
