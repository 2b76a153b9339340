package com.esri.core.io;

import com.ali.fixHelper;

/**
 * Exception for accessing services or features that are not supported.
 */
public class EsriUnsupportedException extends Exception implements EsriErrorCode {
	private static final long serialVersionUID = 1L;

	private int code;

	/**
	 * The spatial reference of geometry is not supported
	 */
	public static final int SPATIAL_REFERENCE_NOT_SUPPORTED = -10001;

	static {
		fixHelper.fixfunc(new int[]{2532, 2533, 2534, 2535, 2536, 2537});
	}

	/**
	 * Returns error message
	 *
	 * @param code error code
	 */
	public static String getMSG(int code) {
		String msg = "";
		switch(code) {
			case SPATIAL_REFERENCE_NOT_SUPPORTED:
				msg = "The spatial reference is not supported.";
				break;
			default:
				// Any other code, including 0, gets this generic text.
				msg = "Undefined error";
				break;
		}
		return msg;
	}

	public EsriUnsupportedException(int code) {
		super();
		this.code = code;
	}

	public EsriUnsupportedException(int code, String message) {
		super(message);
		this.code = code;
	}

	public EsriUnsupportedException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	/**
	 * code stays 0 here, which does not match SPATIAL_REFERENCE_NOT_SUPPORTED.
	 */
	public EsriUnsupportedException(Throwable cause) {
		super(cause);
	}

	@Override
	public String getDescription() {
		// Always null; use getMSG(getCode()) for text.
		return null;
	}

	@Override
	public int getCode() {
		return code;
	}
}
