package com.esri.core.io;

import com.ali.fixHelper;
import com.esri.core.internal.io.handler.RequestFactory;

/**
 * Use this class for setting up the proxy for all Internet connections.
 */
public class ProxySetup {
	static {
		fixHelper.fixfunc(new int[]{7422, 1});
	}

	/**
	 * Setup a proxy with the given host name and port.
	 * <p>
	 * This will setup the proxy for http protocol.
	 * 
	 * @param host
	 *            the proxy host.
	 * @param port
	 *            the proxy port.
	 */
	public static void setupProxy(String host, int port) {
		// When no scheme is given, "http" is used.
		setupProxy(host, port, "http");
	}

	/**
	 * Setup a proxy with the given host name and port.
	 * 
	 * @param host
	 *            the proxy host.
	 * @param port
	 *            the proxy port.
	 * @param scheme
	 *            the proxy scheme.
	 */
	public static void setupProxy(String host, int port, String scheme) {
		RequestFactory.setProxy(host, port,
				scheme);
	}


	/**
	 * Setup a proxy with the given host name, port and user credentials. This
	 * will use the protocol "http".
	 * 
	 * @param host
	 *            the proxy host.
	 * @param port
	 *            the proxy port.
	 * @param userCredentials
	 *            the user credentials to access the proxy.
	 */
	public static void setupProxy(String host, int port,
			UserCredentials userCredentials) throws EsriSecurityException {
		setupProxy(host, port, "http", userCredentials);
	}

	/**
	 * Setup a proxy with the given host name, port and user credentials.
	 * 
	 * @param host
	 *            the proxy host.
	 * @param port
	 *            the proxy port.
	 * @param scheme
	 *            the proxy scheme.
	 * @param userCredentials
	 *            the user credentials to access the proxy.
	 */
	public static void setupProxy(String host, int port, String scheme,
			UserCredentials userCredentials) throws EsriSecurityException {
		RequestFactory.setProxy(host, port,
				scheme);
		RequestFactory.setProxyCredentials(
				scheme + "://" + host + ":" + port, userCredentials);
	}

	/**
	 * Setup a proxy with the proxy URL and user credentials. URL should be of
	 * the format {protocol}://{host}:{port}, for example
	 * http://proxy.example:8080 .
	 * 
	 * @param proxyUrl
	 *            the proxy URL.
	 * @param userCredentials
	 *            the user credentials to access the proxy.
	 * @throws EsriSecurityException
	 *             if the credentials cannot be set
	 */
	public static void setupProxy(String proxyUrl,
			final UserCredentials userCredentials) throws EsriSecurityException {

		try {
			// parsing proxy URL
			int indexOfFirstColon = proxyUrl.indexOf("://");
			String scheme = proxyUrl.substring(0, indexOfFirstColon);
			int indexOfSecondColon = proxyUrl.indexOf(':',
					indexOfFirstColon + 3);

			String host = proxyUrl.substring(indexOfFirstColon + 3,
					indexOfSecondColon);
			// Everything after the port colon must parse as an integer, so a trailing "/" or path
			// makes the call fail.
			int port = Integer.parseInt(proxyUrl.substring(indexOfSecondColon
					+ 1));

			RequestFactory.setProxy(host,
					port, scheme);
			RequestFactory
					.setProxyCredentials(proxyUrl, userCredentials);
		} catch (Exception e) {
			// Every failure, including a missing "://", a missing port or a failing credential
			// call, arrives as this RuntimeException rather than EsriSecurityException.
			throw new RuntimeException("Please verify the format of the proxy "
					+ "URL. " + e.getLocalizedMessage());
		}

	}

	/**
	 * All members are static; an instance holds no state.
	 */
	public ProxySetup() {
	}
}
