package com.esri.core.io;

import java.security.cert.X509Certificate;

/**
 * Listener to handle self signed certificates. Set it as default using
 * {@link SelfSignedCertificateHandler}
 * 
 */
public interface OnSelfSignedCertificateListener {
	
	/**
	 * Implement this method to decide about self signed certificate
	 * 
	 * @param chains
	 *            the server certificate chain
	 * @param authType
	 *            the authentication type
	 * @return true to accept, false to reject
	 */
	public boolean checkServerTrusted(X509Certificate[] chains, String authType);
}
