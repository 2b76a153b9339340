package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/***
 * Attachment parameters.
 */
public class AttachmentParameters extends ActionInput {

	/**
	 * setFile and setStream each overwrite fileName, so the last of them called decides the name.
	 */
	private static final long serialVersionUID = 1L;
	long objectId;
	long[] objectIds;
	InputStream stream;
	String globalId;
	String contentType;
	File file;
	String fileName;

	static {
		fixHelper.fixfunc(new int[]{8882, 8883, 8884, 8885, 8886, 8887, 8888, 8889, 8890, 8891, 8892, 8893, 8894, 8895,
				8896, 8897, 8898, 8899});
	}
	
	/**
	 * Gets the object identifier
	 * @return The object identifier
	 */
	public long getObjectId() {
		return objectId;
	}

	/**
	 * Sets the object identifier.
	 * @param objectId The object identifier
	 */
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	/**
	 * Sets the file attachment.
	 * @param file The file attachment.
	 * @param fileName The name of the file attachement.
	 */
	public void setFile(File file, String fileName) {
		this.file = file;
		this.fileName = fileName;
	}

	/**
	 * Sets the attachment stream
	 * @param stream The stream
	 * @param contentType Content type.
	 * @param fileName File name.
	 */
	public void setStream(InputStream stream, String fileName, String contentType) {
		this.stream = stream;
		this.fileName = fileName;
		this.contentType = contentType;
	}

	/**
	 * Sets the content type.
	 * @param contentType The content type.
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
    /**
     * @param objectIds
     * Object ids for QueryAttachmentTask
     */
    public void setObjectIds(long[] objectIds) {
        this.objectIds = objectIds;
    }
    
    /**
     * Joins ids as a bracketed, comma-separated list. For example, {4, 9} gives "[4,9]" and an
     * empty array gives "[]". A null array throws.
     */
    String encodeObjectIds(long[] ids) throws Exception{
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for(int i=0;i<ids.length;i++)
        {
            if(0 < i)
            {
                sb.append(",");
            }
            sb.append(ids[i]);
        }
        
        sb.append("]");
        return sb.toString();
    }

	/**
	 * Sets the file name.
	 * @param fileName The file name.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Gets the object identifiers.
	 * @return The object identifier.
	 */
	public long[] getObjectIds() {
	    return objectIds;
	}

	/**
	 * Gets the file.
	 * @return The flie.
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Sets the global id.
	 * @param globalId Global Id.
	 */
	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}
	
	/**
	 * Gets the attachment content stream.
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
	 * @return Global Id.
	 */
	public String getGlobalId() {
		return globalId;
	}

	/**
	 * Constructor
	 */
	public AttachmentParameters(){
		// -1 marks objectId as unset. generateRequestParams leaves objectIds out while it holds
		// -1, so -1 can never be sent as an id.
		objectId = -1;
		globalId = null;
		contentType = null;
		fileName = null;
		file = null;
		stream = null;
	}
	
	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		// globalId takes precedence: while it is set, objectId is not written at all. The single
		// objectId is wrapped as a one-element list.
		if(globalId!=null)
			map.put("globalIds", globalId);
    	else if(objectId!=-1)
    		map.put("objectIds", encodeObjectIds(new long[]{objectId}));

		return map;
	}

}
