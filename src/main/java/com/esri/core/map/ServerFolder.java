package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The ServerFolder class is used to access the contents of a folder on a server.
 */
public class ServerFolder {

	private ArrayList<ServerFolder> childFolders;
	private ArrayList<ServerFile> files;
	private String name;
	private String url;
	
	private int folderLevel;
	private ServerFolder parent;
	private String path;
	private UserCredentials credentials;
	
	private boolean folderLoaded;

	static {
		fixHelper.fixfunc(new int[]{9503, 9504, 9505, 9506, 9507, 9508, 9509, 9510, 9511, 9512, 9513, 9514, 9515, 9516,
				9517, 9518, 9519, 9520});
	}

	/**
	 * The parser must be positioned on the folder's START_OBJECT. Otherwise parseFolder returns
	 * null and setting the name throws a NullPointerException. The name argument is assigned after
	 * parsing, so it overrides any "name" field read from the JSON.
	 */
	public static ServerFolder fromJson(JsonParser json, String name, UserCredentials credentials)
			throws JsonParseException, IOException {
		ServerFolder folder = parseFolder(json, null, credentials);
		folder.name = name;
		return folder;
	}

	public native void setCredentials(UserCredentials cred);
	
	
    /**
     * Returns null unless the current token is START_OBJECT. On return, the parser sits on that
     * object's END_OBJECT, which lets the caller continue with the next sibling token.
     */
    private static ServerFolder parseFolder(JsonParser json,ServerFolder parent, UserCredentials cred) throws JsonParseException, IOException {
    	JsonToken currentToken = json.getCurrentToken();
    	if (currentToken != JsonToken.START_OBJECT) {
    		return null;
    	}
    	
    	// Each folder keeps the folder it was parsed under. The root has a null parent.
    	ServerFolder file=new ServerFolder(parent);
    	file.setCredentials(cred);
    	parseFolderFields(json,file,cred);
    	return file;
    }
    
    private static void parseFolderFields(JsonParser json,ServerFolder file,UserCredentials cred) throws IOException,
	JsonParseException {
        // Unknown fields are skipped whole, nested objects and arrays included. A nested
        // END_OBJECT therefore never ends this loop early.
        while (json.nextToken() != JsonToken.END_OBJECT) {
        	String fieldName = json.getCurrentName();
        	json.nextToken(); // move to value, or START_OBJECT/START_ARRAY
        	if(fieldName.equals("folders")) {
        		parseChildFolders(json,file,cred);
        	}
        	else if(fieldName.equals("files")) {
        		parseFiles(json,file,cred);
        	}
        	else if(fieldName.equals("name"))
        		file.name=json.getText();
        	else if(fieldName.equals("url"))
        		file.url=json.getText();
        	else {
        		json.skipChildren();
        	}
        }
    }
    
    /**
     * Expects the parser on the START_ARRAY of "folders". Results are appended to the list
     * returned by getChildFolders. A non-object element adds a null entry, because parseFolder
     * returns null for it.
     */
    private static void parseChildFolders(JsonParser json,ServerFolder parent,UserCredentials cred) throws JsonParseException, IOException  {
    	ArrayList<ServerFolder> result=parent.getChildFolders();
        while (json.nextToken() != JsonToken.END_ARRAY) {
        	ServerFolder file=parseFolder(json,parent,cred);
        	result.add(file);        	
        }
        return ;
    }
    
    private static void parseFiles(JsonParser json,ServerFolder parent,UserCredentials cred) throws JsonParseException, IOException  {
    	ArrayList<ServerFile> result=parent.getFiles();
        while (json.nextToken() != JsonToken.END_ARRAY) {
        	ServerFile file=ServerFile.fromJson(json,parent,cred);
        	// Every file gets the same credentials as the folder it was read under.
        	file.setCredentials(cred);
        	result.add(file);        	
        }
        return ;
    }

	/**
	 * Both lists start empty, so a folder without "folders" or "files" in its JSON has empty lists
	 * rather than null ones.
	 */
	private ServerFolder(ServerFolder parent) {
		this.parent = parent;
		childFolders = new ArrayList<ServerFolder>();
		files = new ArrayList<ServerFile>();
	}

	/**
	 * Delete a folder on the server.
	 * 
	 * @param toDelete
	 *            The folder to be deleted
	 * @return True on success, false otherwise
	 */
	public native boolean deleteFolder(ServerFolder toDelete);

	/**
	 * Move a folder on the server to a new location.
	 * 
	 * @param toMove
	 *            The folder to be moved
	 * @param destination
	 *            The new location of the folder
	 * @return True on success, false otherwise
	 */
	public native boolean moveFolder(ServerFolder toMove, ServerFolder destination);

	/**
	 * Gets the list of files in the folder.
	 * 
	 * @return List of files
	 */
	public native ArrayList<ServerFile> getFiles();

	/**
	 * Gets the list of child folders.
	 * 
	 * @return List of child folders
	 */
	public native ArrayList<ServerFolder> getChildFolders();

	public native ServerFolder getParent();

	public native String getPath();

	public native int getFolderLevel();

	public native String getName();

	/**
	 * Find a file in a folder
	 * 
	 * @param name
	 *            The name of the file
	 * @return The {@link ServerFile} found
	 */
	public native ServerFile findFile(String name) throws EsriSecurityException,
			Exception;

	/**
	 * Find a subfolder in a folder
	 * 
	 * @param name
	 *            The name of the folder
	 * @return The {@link ServerFolder} found
	 */
	public native ServerFolder findFolder(String name) throws EsriSecurityException,
			Exception;

	public native String getUrl();

	private native void loadContents(boolean folders, boolean files, String token) throws EsriSecurityException, Exception;

	public native void open(boolean update) throws EsriSecurityException, Exception;
	
	/**
	 * Download to a local path
	 * 
	 * @param localfile
	 *            The local path to store the download
	 */
	public native void download(String localfile) throws EsriSecurityException, Exception;
	
	public native boolean hasFiles();
	
	@Override
	public native String toString();
	
}
