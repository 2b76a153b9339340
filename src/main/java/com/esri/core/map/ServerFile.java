package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents a file on a server.
 */
public class ServerFile {

	private String name;
	private ServerFolder parent;
	private UserCredentials credentials;
	private String url;
	/**
	 * Path on the server, kept apart from url. fromJson does not set it.
	 */
	private String path;

	static {
		fixHelper.fixfunc(new int[]{9325, 9326, 9327, 9328, 9329, 9330, 9331, 9332, 9333, 9334});
	}

	/**
	 * Reads one file entry and returns null unless the parser is on START_OBJECT. Only "name" and
	 * "url" come from the JSON. The parent and the credentials come from the caller, and other
	 * keys are skipped with their nested content.
	 */
	public static ServerFile fromJson(JsonParser parser, ServerFolder parent, UserCredentials credentials)
			throws JsonParseException, IOException
	{
		if (parser.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		ServerFile file = new ServerFile(parent);
		// Set before parsing, so the file carries the credentials handed down by its parent
		// folder.
		file.setCredentials(credentials);
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if (name.equals("name")) {
				file.name = parser.getText();
			} else if (name.equals("url")) {
				file.url = parser.getText();
			}
			else {
				parser.skipChildren();
			}
		}

		return file;
	}

	public ServerFile(ServerFolder parent) {
	}

	/**
	 * Creates a ServerFile from the given url.
	 * @param url The full path to the file.
	 */
	public ServerFile(String url) throws MalformedURLException {
	}
	
	/**
	 * Downloads this file from the server.
	 * @param path The path to write the file to.
	 * @return A File handle on the downloaded file.
	 */
	public native File download(File path) throws EsriSecurityException, Exception;

	/**
	 * Downloads this file from the server.
	 * @param path The path to write the file to.
	 * @param overwrite True if an existing file should be overwritten.
	 * @return A File handle on the downloaded file.
	 */
	public native File download(File path, boolean overwrite) throws EsriSecurityException, Exception;

	/**
	 * Gets the name of this file.
	 * @return The name of this file.
	 */
	public native String getName();

	/**
	 * Gets the path to this file on the server.
	 * @return The path to this file.
	 */
	public native String getPath();

	/**
	 * Gets the parent folder on the server.
	 * @return The parent folder.
	 */
	public native ServerFolder getParent();

    /**
     * Gets the URL of this server item.
     */
    public native String getUrl();

    /**
     * @param credentials credentials set by the parent ServerFolder.
     */
    public native void setCredentials(UserCredentials credentials);

	/**
	 * Returns a string representation of the ServerFile object.
	 */
	@Override
	public native String toString();

}
