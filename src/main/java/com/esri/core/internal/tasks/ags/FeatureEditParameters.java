package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Task parameters for feature edit operations.
 *
 */
public class FeatureEditParameters extends ActionInput {
	/**
	 * Holds either a file or a stream with its metadata. The file constructor nulls the stream and
	 * content type, and the stream constructor nulls the file.
	 */
	private static final long serialVersionUID = 1L;
	long id;
	long objectId;
	String globalId;
	InputStream stream;
	String contentType;
	File file;
	String fileName;

	static {
		fixHelper.fixfunc(new int[]{8476, 8477, 8478, 8479, 8480, 8481, 8482, 8483, 8484, 8485, 8486, 8487, 8488, 8489});
	}
	
	/**
	 * Constructor with parameters.
	 * @param id Id.
	 * @param objectId Object identifier.
	 * @param file A file attachment.
	 * @param fileName A file name.
	 */
	public FeatureEditParameters(long id, long objectId, File file, String fileName) {
		super();
		this.id = id;
		this.objectId = objectId;
		this.contentType = null;
		this.file = file;
		this.fileName = fileName;
		this.stream = null;
	}

	/**
	 * Constructor with parameters.
	 * @param id Id.
	 * @param objectId Object identifier.
	 * @param stream Content stream.
	 * @param contentType Content type.
	 * @param fileName  A file name.
	 */
	public FeatureEditParameters(long id, long objectId, InputStream stream, String contentType, String fileName) {
		super();
		this.id = id;
		this.objectId = objectId;
		this.fileName = fileName;
		this.file = null;
		this.stream = stream;
		this.contentType = contentType;
	}
	
	/**
	 * Constructor with parameters.
	 * @param id Id.
	 * @param objectId Object identifier.
	 * @param globalId Global Id.
	 */
	private FeatureEditParameters(long id, long objectId, String globalId) {
		// The only constructor that sets globalId. The public ones leave it null, so their request
		// map stays empty.
		super();
		this.id = id;
		this.objectId = objectId;
		this.globalId = globalId;
		stream = null;
		contentType = null;
		file = null;
		fileName = null;
	}
	
	/**
	 * Gets the id.
	 * @return The id.
	 */
	public long getId() {
		return id;
	}

	/**
	 * Sets the content type.
	 * @param contentType Content type.
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	/**
	 * Gets the object identifier.
	 * @return The object identifier.
	 */
	public long getObjectId() {
		return objectId;
	}
	
	/**
	 * Sets the file name.
	 * @param fileName The file name.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Gets the file.
	 * @return The file.
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Gets the stream.
	 * @return The stream.
	 */
	public InputStream getStream() {
		return stream;
	}
	
	/**
	 * Gets the content type.
	 * @return The content type.
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * Gets the file name.
	 * @return The file name.
	 */
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * Gets the global id.
	 * @return The global id.
	 */
	public String getGlobalId() {
		return globalId;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> map = new HashMap<String,String>();
		// globalId is sent under the gdbVersion key. id, objectId and the attachment data are not
		// part of this map.
		if(globalId!=null)
			map.put("gdbVersion", globalId);
		return map;
	}

}
