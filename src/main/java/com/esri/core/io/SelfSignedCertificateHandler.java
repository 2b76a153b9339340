package com.esri.core.io;

import com.ali.fixHelper;
import com.esri.core.internal.io.handler.SelfSignedTrustManager;

/**
 * Handler for self-signed certificate settings.
 * 
 * This class provides a global switch and method to control the behavior of
 * your application when a self-signed certificate is received from the server.
 */
public final class SelfSignedCertificateHandler {

	static {
		fixHelper.fixfunc(new int[]{22689, 1});
	}

	/**
	 * @return the certificateListener
	 */
	public final static OnSelfSignedCertificateListener getOnSelfSignedCertificateListener() {
		// These accessors read and write static fields of SelfSignedTrustManager, so every setting
		// is shared by all callers in the process.
		return SelfSignedTrustManager.certificateListener;
	}

	/**
	 * @param certificateListener
	 *            the certificateListener to set
	 */
	public final static void setOnSelfSignedCertificateListener(
			OnSelfSignedCertificateListener certificateListener) {
		SelfSignedTrustManager.certificateListener = certificateListener;
	}

	/**
	 * @return the trustAllSigner
	 */
	public final static boolean isTrustAllSigners() {
		return SelfSignedTrustManager.allowSelfSigned;
	}

	/**
	 * @param trustAllSigner
	 *            the trustAllSigner to set
	 */
	public final static void setTrustAllSigners(boolean trustAllSigner) {
		SelfSignedTrustManager.allowSelfSigned = trustAllSigner;
	}

	/**
	 * Clear all trusted certificates.
	 */
	public final static void clearTrustedCertificates() {
		// Only the trusted certificate collection is emptied; the listener and the trust-all flag
		// keep their values.
		SelfSignedTrustManager.trustedCertificates.clear();
	}

	/**
	 * Public constructor, although every member is static.
	 */
	public SelfSignedCertificateHandler() {
	}

}
