/*
 * Checked exception that carries an int error code for authentication and certificate failures,
 * and getMSG turns a known code into a fixed message. The constructors that take a code store it,
 * while the Throwable-only constructor leaves it at 0.
 */
package com.esri.core.io;

import com.ali.fixHelper;

/**
 * Exception for security and authentication failures, identified by an error
 * code.
 */
public class EsriSecurityException extends Exception implements EsriErrorCode {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when built from a cause alone; 0 matches no constant, so getMSG(0) returns the
	 * undefined-error text.
	 */
	int code;

	/**
	 * User credentials were invalid. Please supply a valid username and
	 * password in order to access the secure service.
	 */
	static public final int AUTHENTICATION_FAILED = -10001;

	/**
	 * Codes run from -10001 to -10006; -10001 is also the value of
	 * EsriUnsupportedException.SPATIAL_REFERENCE_NOT_SUPPORTED, so a code alone does not identify
	 * the exception type.
	 */
	static public final int TOKEN_INVALID = -10002;

	static public final int TOKEN_SERVICE_NOT_FOUND = -10003;

	static public final int UNTRUSTED_SERVER_CERTIFICATE = -10004;

	static public final int NTLM_NULL_DOMAIN = -10005;

	static public final int MISSING_CLIENT_CERTIFICATE = -10006;

	static {
		fixHelper.fixfunc(new int[]{8902, 8903, 8904, 8905, 8906, 8907});
	}

	/**
	 * Returns error message
	 * 
	 * @param code error code
	 */
	public static String getMSG(int code) {
		// Each known code yields a prefix with the code followed by fixed text, e.g.
		// getMSG(-10004) returns "EsriSecurityException[code = -10004 msg = Untrusted server
		// certificate."
		String msg = "";
		switch (code) {
		case AUTHENTICATION_FAILED:
			msg = "EsriSecurityException[code = " + code
					+ " msg = User credentials were invalid. Please supply a valid username and "
					+ "password in order to access the secure service.";
			break;
		case TOKEN_INVALID:
			msg = "EsriSecurityException[code = " + code
					+ " msg = User supplied a token that was invalid or the "
					+ "validity of the token has expired.";
			break;
		case TOKEN_SERVICE_NOT_FOUND:
			msg = "EsriSecurityException[code = "
					+ code
					+ " msg = Unable to find a token service to generate a security token. "
					+ "A valid token service URL must be specified.";
			break;
		case UNTRUSTED_SERVER_CERTIFICATE:
			msg = "EsriSecurityException[code = " + code
					+ " msg = Untrusted server certificate.";
			break;
		case NTLM_NULL_DOMAIN:
			msg = "EsriSecurityException[code = " + code
					+ " msg = NTLM authentication attempted with a null domain.";
			break;
		case MISSING_CLIENT_CERTIFICATE:
			msg = "EsriSecurityException[code = "
					+ code
					+ " msg = Client certificate is required but has not been set in the trust store.";
			break;
		default:
			// Unknown codes, including 0, get a message that omits the number.
			msg = "EsriSecurityException[Undefined error";
			break;
		}
		return msg;
	}

	/**
	 * Message for a failed access to a token secured service.
	 */
	static public final String TOKEN_AUTHENTICATION_FAIL_MESSAGE = "Unauthorized access to a secure service";

	/**
	 * Message for invalid or missing user credentials.
	 */
	static public final String HTTP_AUTHENTICATION_FAIL_MESSAGE = "Invalid or missing user credentials";

	public EsriSecurityException(int code) {
		super();
		this.code = code;
	}

	public EsriSecurityException(int code, String message) {
		super(message);
		this.code = code;
	}

	public EsriSecurityException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public EsriSecurityException(Throwable cause) {
		super(cause);
	}

	@Override
	public String getDescription() {
		// Always null; use getMSG(getCode()) or getMessage for text.
		return null;
	}

	@Override
	public int getCode() {
		return code;
	}
}
