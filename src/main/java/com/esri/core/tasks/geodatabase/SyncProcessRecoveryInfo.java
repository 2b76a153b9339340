/*
 * Records how far a sync has got and stores it as a JSON file, so that a later instance built on
 * the same file can see which steps were done. The constructor loads an existing file. Each setter
 * changes the in-memory state and then rewrites the whole file through updateFile, and
 * cleanupRecoveryInfo deletes the file. The tracked steps are creating the client delta, uploading
 * it, having the upload acknowledged and finishing the sync. The delta path, status URL and upload
 * id recorded at those steps are stored with them.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Tracks state allowing to recover from exceptions that occur during sync
 * requests.
 */
class SyncProcessRecoveryInfo {
	
	private static final String SYNC_COMPLETE_FIELD = "syncComplete"; //$NON-NLS-1$
	private static final String CREATED_CLIENT_DELTA_FIELD = "createdClientDelta"; //$NON-NLS-1$
	private static final String UPLOADED_CLIENT_DELTA_FIELD = "uploadedClientDelta"; //$NON-NLS-1$
	private static final String ACKNOWLEDGED_UPLOAD_FIELD = "acknowledgedUpload"; //$NON-NLS-1$
	private static final String CLIENT_DELTA_PATH_FIELD = "clientDeltaPath"; //$NON-NLS-1$
	private static final String SYNC_STATUS_URL_FIELD = "syncStatusUrl"; //$NON-NLS-1$
	private static final String UPLOAD_ID_FIELD = "uploadId"; //$NON-NLS-1$

	/**
	 * The file is read only in the constructor and is rewritten after each state change.
	 */
	private File _recoveredStatusFile;
	private boolean _syncComplete;
	private boolean _createdClientDelta;
	private boolean _uploadedClientDelta;
	private boolean _acknowledgedUpload;
	private String _clientDeltaPath;
	private String _syncStatusUrl;
	private String _uploadId;

	static {
		fixHelper.fixfunc(new int[]{14565, 14566, 14567, 14568, 14569, 14570, 14571, 14572, 14573, 14574, 14575, 14576,
				14577, 14578, 14579, 14580, 14581});
	}

	public SyncProcessRecoveryInfo(File recoveredStatusFile)
			throws Exception {

		_recoveredStatusFile = recoveredStatusFile;

		// check for existing state file
		if (recoveredStatusFile.exists()) {
			// load from file
			try {
				JsonFactory jsonFactory = new JsonFactory();
				JsonParser jsonParser = jsonFactory
						.createJsonParser(recoveredStatusFile);

				try {
					// fromJson writes straight into this object's fields. A file that fails
					// partway therefore leaves the fields read before the failure set and the rest
					// at their defaults.
					this.fromJson(jsonParser);
				} finally {
					jsonParser.close();
				}
			} catch (Exception e) {
				// could be corrupted or empty file
			}
		}
	}

	private void fromJson(JsonParser jsonParser) throws Exception {

		// The first token is the object's START_OBJECT; the second is the first field name, or
		// END_OBJECT for an empty object such as {}, which skips the loop.
		jsonParser.nextToken();
		JsonToken token = jsonParser.nextToken();
		while (token != JsonToken.END_OBJECT && token != JsonToken.END_ARRAY) {

			String fieldName = jsonParser.getCurrentName();

			token = jsonParser.nextToken();

			if (SYNC_COMPLETE_FIELD.equals(fieldName)) {
				_syncComplete = jsonParser.getBooleanValue();
			} else if (CREATED_CLIENT_DELTA_FIELD.equals(fieldName)) {
				_createdClientDelta = jsonParser.getBooleanValue();
			} else if (UPLOADED_CLIENT_DELTA_FIELD.equals(fieldName)) {
				_uploadedClientDelta = jsonParser.getBooleanValue();
			} else if (ACKNOWLEDGED_UPLOAD_FIELD.equals(fieldName)) {
				_acknowledgedUpload = jsonParser.getBooleanValue();
			} else if (CLIENT_DELTA_PATH_FIELD.equals(fieldName)) {
				_clientDeltaPath = jsonParser.getText();
			} else if (SYNC_STATUS_URL_FIELD.equals(fieldName)) {
				_syncStatusUrl = jsonParser.getText();
			} else if (UPLOAD_ID_FIELD.equals(fieldName)) {
				_uploadId = jsonParser.getText();
			} else {
				jsonParser.skipChildren();
			}

			token = jsonParser.nextToken();
		}
	}

	private String toJson() throws IOException {
		StringWriter stringWriter = new StringWriter();
		JsonGenerator jsonGen = new JsonFactory().createJsonGenerator(stringWriter);

		jsonGen.setCodec(new ObjectMapper());
		jsonGen.writeStartObject();

		// The four flags are written on every save, but each string only when non-null, so a
		// missing string field reads back as null.
		jsonGen.writeBooleanField(SYNC_COMPLETE_FIELD, _syncComplete);
		jsonGen.writeBooleanField(CREATED_CLIENT_DELTA_FIELD, _createdClientDelta);
		jsonGen.writeBooleanField(UPLOADED_CLIENT_DELTA_FIELD, _uploadedClientDelta);
		jsonGen.writeBooleanField(ACKNOWLEDGED_UPLOAD_FIELD, _acknowledgedUpload);

		if (null != _clientDeltaPath) {
			jsonGen.writeStringField(CLIENT_DELTA_PATH_FIELD, _clientDeltaPath);
		}
		if (null != _syncStatusUrl) {
			jsonGen.writeStringField(SYNC_STATUS_URL_FIELD, _syncStatusUrl);
		}
		if (null != _uploadId) {
			jsonGen.writeStringField(UPLOAD_ID_FIELD, _uploadId);
		}

		jsonGen.writeEndObject();
		jsonGen.flush();

		String json = stringWriter.toString();

		return json;
	}

	public boolean syncComplete() {
		return _syncComplete;
	}

	/**
	 * Completion records the upload id together with the flag and saves at once.
	 */
	public void setSyncComplete(String uploadId) {
		_syncComplete = true;

		_uploadId = uploadId;

		updateFile();
	}

	public void setSyncFailed() {
		// if we've generated the delta file
		if (createdClientDelta()) {
			// if we've uploaded it to the server
			if (uploadClientDeltaDone()) {
				// but not known if we received the upload id
				if (!acknowledgedUpload()) {
					// clear the "uploaded" flag since we now have lost the
					// session
					_uploadedClientDelta = false;
				}
			}
		}

		// The file is rewritten even when no flag changed, and the delta path, status URL and
		// upload id are left as they were.
		updateFile();
	}

	public void setAcknowledgedUpdload() {
		_acknowledgedUpload = true;

		updateFile();
	}

	public boolean acknowledgedUpload() {
		return _acknowledgedUpload;
	}

	public void cleanupRecoveryInfo() {
		if (_recoveredStatusFile.exists()) {
			// Only the file is removed; the flags in this object keep their values.
			_recoveredStatusFile.delete();
		}
	}

	public boolean uploadClientDeltaDone() {
		return _uploadedClientDelta;
	}

	public void setUploadClientDeltaDone(String syncStatusUrl) {
		_uploadedClientDelta = true;

		_syncStatusUrl = syncStatusUrl;

		updateFile();
	}

	public boolean createdClientDelta() {
		return _createdClientDelta;
	}

	public void setCreatedClientDelta(String clientDeltaFilename) {
		_createdClientDelta = true;

		_clientDeltaPath = clientDeltaFilename;

		updateFile();
	}

	public String getClientDeltaPath() {
		return _clientDeltaPath;
	}

	public String getSyncStatusUrl() {
		return _syncStatusUrl;
	}

	public String getUploadId() {
		return _uploadId;
	}

	private void updateFile() {

		try {
			// Missing parent directories and a missing file are created, then the file is
			// overwritten, not appended, with the full JSON. A failed save is silent, so the file
			// can lag behind the in-memory state.
			File parent = _recoveredStatusFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}

			if (!_recoveredStatusFile.exists()) {
				_recoveredStatusFile.createNewFile();
			}

			String json = toJson();

			FileWriter fileWriter = new FileWriter(_recoveredStatusFile, false);
			try {
				fileWriter.write(json);
			} finally {
				fileWriter.close();
			}
		} catch (Exception e) {
			// nothing we can do, so ignore
		}
	}
}
