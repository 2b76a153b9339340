/*
 * Carries the input for syncing a local geodatabase with a feature service. Every property except
 * the upload id lives in the inner SyncGeodatabaseInfo, and the outer getters and setters only
 * forward to it. Instances come only from fromJson because the constructor is private, and any
 * field missing from the JSON keeps the SyncGeodatabaseInfo default. generateRequestParams sends
 * the info in its server form under syncGeodatabaseInfo. validate needs both an upload id and a
 * geodatabase id, and equality and hashing use only the upload id.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The parameters used to perform the sync operation from a feature service to a
 * local Geodatabase.
 */
public class SyncGeodatabaseParameters extends ActionInput {

	private static final long serialVersionUID = 1L;

	private static final String SYNC_GEODATABASE_INFO_FIELDNAME = "syncGeodatabaseInfo"; //$NON-NLS-1$

	private static final String REPLICA_ID_FIELDNAME = "replicaID"; //$NON-NLS-1$
	private static final String REPLICA_SERVER_GEN_FIELDNAME = "replicaServerGen"; //$NON-NLS-1$
	private static final String SYNC_DIRECTION_FIELDNAME = "syncDirection"; //$NON-NLS-1$
	private static final String SYNC_MODEL_FIELDNAME = "syncModel"; //$NON-NLS-1$
	private static final String EDITS_UPLOAD_ID_FIELDNAME = "editsUploadId"; //$NON-NLS-1$
	private static final String EDITS_UPLOAD_FORMAT_FIELDNAME = "editsUploadFormat"; //$NON-NLS-1$
	private static final String ASYNC_FIELDNAME = "async"; //$NON-NLS-1$
	private static final String SYNC_LAYERS_FIELDNAME = "syncLayers"; //$NON-NLS-1$
	private static final String DATA_FORMAT_FIELDNAME = "dataFormat"; //$NON-NLS-1$
	private static final String RETURN_ATTACHMENTS_DATA_BY_URL_FIELD = "returnAttachmentDatabyURL"; //$NON-NLS-1$
	private static final String RETURN_IDS_FOR_ADDS_FIELD = "returnIdsForAdds"; //$NON-NLS-1$

	/**
	 * Assigned only in the constructor, so the forwarding accessors call it without a null check.
	 */
	private SyncGeodatabaseInfo _syncInfo;
	/**
	 * Kept outside the sync info, so it appears in neither JSON form; it drives only validate,
	 * equals and hashCode.
	 */
	private String _uploadId;

	static {
		fixHelper.fixfunc(new int[]{5970, 5971, 5972, 5973, 5974, 5975, 5976, 5977, 5978, 5979, 5980, 5981, 5982, 5983,
				5984, 5985, 5986, 5987});
	}

	/**
	 * The id of the local geodatabase
	 * 
	 * @return String
	 */
	public String getGeodatabaseId() {
		return _syncInfo.getGeodatabaseId();
	}

	/**
	 * Sets the id of the local geodatabase
	 * 
	 * @param geodatabaseId
	 *            String
	 */
	public void setGeodatabaseId(String geodatabaseId) {
		_syncInfo.setGeodatabaseId(geodatabaseId);
	}

	/**
	 * The server gen of the local geodatabase
	 * 
	 * @return long
	 */
	public long getGeodatabaseServerGen() {
		// Returns -1 until a server generation is set or parsed, because the SyncGeodatabaseInfo
		// constructor starts it there.
		return _syncInfo.getGeodatabaseServerGen();
	}

	/**
	 * The server gen of the local geodatabase
	 * 
	 * @param serverGen
	 *            long
	 */
	void setGeodatabaseServerGen(long serverGen) {
		_syncInfo.setGeodatabaseServerGen(serverGen);
	}

	/**
	 * The direction of the synchronization (default is bidirectional)
	 * 
	 * @return SyncDirection
	 */
	public SyncDirection getSyncDirection() {
		return _syncInfo.getSyncDirection();
	}

	/**
	 * Sets the direction of the synchronization (default is bidirectional)
	 * 
	 * @param syncDirection
	 *            SyncDirection
	 */
	public void setSyncDirection(SyncDirection syncDirection) {
		_syncInfo.setSyncDirection(syncDirection);
	}

	/**
	 * The model of the synchronization (default is By Layer)
	 * 
	 * @return SyncModel
	 */
	public SyncModel getSyncModel() {
		return _syncInfo.getSyncModel();
	}

	/**
	 * The id that represents data uploaded by the client
	 * 
	 * @return String
	 */
	public String getUploadId() {
		return _uploadId;
	}

	/**
	 * Sets the id that represents data uploaded by the client
	 * 
	 * @param uploadId
	 *            String
	 */
	public void setUploadId(String uploadId) {
		_uploadId = uploadId;
	}

	/**
	 * The layers that will be synchronized
	 * 
	 * @return LayerSyncInfos
	 */
	public LayerSyncInfos getSyncLayers() {
		// Null until set or parsed from a syncLayers or refLayerServerGens field; no default list
		// is created.
		return _syncInfo.getSyncLayers();
	}

	/**
	 * Sets the layers that will be synchronized
	 * 
	 * @param syncLayers
	 *            LayerSyncInfos
	 */
	public void setSyncLayers(LayerSyncInfos syncLayers) {
		_syncInfo.setSyncLayers(syncLayers);
	}

	private SyncGeodatabaseParameters() {
		_syncInfo = new SyncGeodatabaseInfo();
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {

		Map<String, String> params = new HashMap<String, String>();

		// The server form always writes refLayerServerGens and drops layers with a negative id, so
		// the sync layers must be set before this call.
		String syncInfoJson = _syncInfo.toJson(true);
		params.put(SYNC_GEODATABASE_INFO_FIELDNAME, syncInfoJson);

		return params;
	}

	public String toJson(boolean forServer) throws IOException {
		// true gives the form sent to the server; false gives the form that writes syncLayers only
		// when the list is non-empty.
		return _syncInfo.toJson(forServer);
	}

	public static SyncGeodatabaseParameters fromJson(JsonParser jsonParser)
			throws Exception {
		if (!JsonHelper.hasValue(jsonParser)) {
			return null;
		}

		// The private constructor supplies the defaults: the layer sync model, bidirectional
		// direction and -1 for both generations.
		SyncGeodatabaseParameters result = new SyncGeodatabaseParameters();

		// Parse errors are passed on to the caller, so a partly read object is never returned.
		result._syncInfo.initFromJson(jsonParser);

		return result;
	}

	@Override
	public boolean validate() {

		// Only null fails this check, so an empty upload id still passes.
		if (null == _uploadId) {
			return false;
		}

		if (null == _syncInfo.getGeodatabaseId()) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the upload id feeds the hash, to match equals; a null id hashes to 31.
		result = prime * result + ((_uploadId == null) ? 0 : _uploadId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		
		SyncGeodatabaseParameters other = (SyncGeodatabaseParameters) obj;
		// Two parameter objects with the same upload id are equal even if their geodatabase ids or
		// layers differ, and two objects with no upload id are equal as well.
		if (_uploadId == null) {
			if (other._uploadId != null)
				return false;
		} else if (!_uploadId.equals(other._uploadId))
			return false;
		return true;
	}

	@Override
	public String toString() {

		// Gives the local JSON form, or null when no sync layers are set.
		return null == _syncInfo ? null : _syncInfo.toString();
	}

	/**
	 * Holds the replica id, generations, direction, model and layer list, and writes them in two
	 * JSON shapes. The server shape names the layer array refLayerServerGens and always writes it.
	 * The local shape names it syncLayers and writes it only when the list is non-empty.
	 * initFromJson accepts both names, so either shape reads back into the same fields.
	 */
	private class SyncGeodatabaseInfo {

		private static final String REF_REPLICA_ID_FIELDNAME = "refReplicaId"; //$NON-NLS-1$
		private static final String REF_REPLICA_SERVER_GEN_FIELDNAME = "refReplicaServerGen"; //$NON-NLS-1$
		private static final String REF_LAYER_SERVER_GENS_FIELDNAME = "refLayerServerGens"; //$NON-NLS-1$
		private static final String REPLICA_CLIENT_GEN_FIELDNAME = "replicaClientGen"; //$NON-NLS-1$

		private String _replicaId;
		private long _replicaServerGen;
		private long _replicaClientGen;
		private SyncDirection _syncDirection;
		private SyncModel _syncModel;
		private LayerSyncInfos _syncLayers;

		static {
			fixHelper.fixfunc(new int[]{8054, 8055, 8056, 8057, 8058, 8059, 8060, 8061, 8062, 8063, 8064, 8065, 8066,
					8067, 8068, 8069});
		}

		/**
		 * @return the replicaId
		 */
		public String getGeodatabaseId() {
			return _replicaId;
		}

		/**
		 * @param replicaId
		 *            the replicaId to set
		 */
		public void setGeodatabaseId(String replicaId) {
			_replicaId = replicaId;
		}

		/**
		 * @return the replicaServerGen
		 */
		public long getGeodatabaseServerGen() {
			return _replicaServerGen;
		}

		/**
		 * @param replicaServerGen
		 *            the replicaServerGen to set
		 */
		public void setGeodatabaseServerGen(long replicaServerGen) {
			_replicaServerGen = replicaServerGen;
		}

		/**
		 * @return the syncDirection
		 */
		public SyncDirection getSyncDirection() {
			return _syncDirection;
		}

		/**
		 * @param syncDirection
		 *            the syncDirection to set
		 */
		public void setSyncDirection(SyncDirection syncDirection) {
			this._syncDirection = syncDirection;
		}

		/**
		 * @return the syncModel
		 */
		public SyncModel getSyncModel() {
			return _syncModel;
		}

		/**
		 * @return the syncLayers
		 */
		public LayerSyncInfos getSyncLayers() {
			return _syncLayers;
		}

		/**
		 * @param syncLayers
		 *            the syncLayers to set
		 */
		public void setSyncLayers(LayerSyncInfos syncLayers) {
			this._syncLayers = syncLayers;
		}

		private SyncGeodatabaseInfo() {
			_syncModel = SyncModel.LAYER;
			_syncDirection = SyncDirection.Bidirectional;
			// -1 marks a generation as absent: toJson writes a generation only when it is above
			// -1, so 0 is written and -1 is left out.
			_replicaServerGen = _replicaClientGen = -1;
		}

		public String toJson(boolean forServer) throws IOException {

			StringWriter stringWriter = new StringWriter();
			JsonGenerator jsonGen = new JsonFactory().createJsonGenerator(stringWriter);

			jsonGen.setCodec(new ObjectMapper());
			jsonGen.writeStartObject();

			jsonGen.writeStringField(REF_REPLICA_ID_FIELDNAME, _replicaId);
			if (_replicaServerGen > -1) {
				jsonGen.writeNumberField(REF_REPLICA_SERVER_GEN_FIELDNAME,
						_replicaServerGen);
			}
			if (_replicaClientGen > -1) {
				jsonGen.writeNumberField(REPLICA_CLIENT_GEN_FIELDNAME,
						_replicaClientGen);
			}

			if (null != _syncDirection) {
				jsonGen.writeStringField(SYNC_DIRECTION_FIELDNAME,
						_syncDirection.getValue());
			}
			if (null != _syncModel) {
				jsonGen.writeStringField(SYNC_MODEL_FIELDNAME,
						_syncModel.getValue());
			}

			if (forServer) {
				jsonGen.writeFieldName(REF_LAYER_SERVER_GENS_FIELDNAME);
				// The array text is built separately and inserted with writeRawValue, so it goes
				// into the output as it is, without this generator checking it.
				String layersJson = _syncLayers.toJsonForRest();
				jsonGen.writeRawValue(layersJson);
			} else {
				// An empty layer list leaves the syncLayers field out of the local form entirely.
				if (_syncLayers.size() > 0) {
					jsonGen.writeFieldName(SYNC_LAYERS_FIELDNAME);
					String layersJson = _syncLayers.toJson();
					jsonGen.writeRawValue(layersJson);
				}
			}

			jsonGen.writeEndObject();
			jsonGen.flush();

			String json = stringWriter.toString();

			return json;
		}

		public void initFromJson(JsonParser jsonParser) throws Exception {

			// Expects the parser on the object's START_OBJECT; each pass reads a field name, steps
			// to its value and stores it, and the loop ends on END_OBJECT or END_ARRAY.
			JsonToken token = jsonParser.nextToken();
			while (token != JsonToken.END_OBJECT
					&& token != JsonToken.END_ARRAY) {

				String fieldName = jsonParser.getCurrentName();

				token = jsonParser.nextToken();

				if (REF_REPLICA_ID_FIELDNAME.equals(fieldName)) {
					_replicaId = jsonParser.getText();
				} else if (REF_REPLICA_SERVER_GEN_FIELDNAME.equals(fieldName)) {
					_replicaServerGen = jsonParser.getLongValue();
				} else if (REPLICA_CLIENT_GEN_FIELDNAME.equals(fieldName)) {
					_replicaClientGen = jsonParser.getLongValue();
				} else if (SYNC_DIRECTION_FIELDNAME.equals(fieldName)) {
					_syncDirection = SyncDirection.fromString(jsonParser
							.getText());
				} else if (SYNC_MODEL_FIELDNAME.equals(fieldName)) {
					_syncModel = SyncModel.fromString(jsonParser.getText());
				} else if (REF_LAYER_SERVER_GENS_FIELDNAME
						.equals(fieldName)
						|| SYNC_LAYERS_FIELDNAME.equals(fieldName)) {
					// LayerSyncInfos.fromJson consumes the whole array and leaves the parser on
					// its END_ARRAY, so the nextToken below moves on to the next field instead of
					// ending the loop.
					_syncLayers = LayerSyncInfos.fromJson(jsonParser);
				} else {
					jsonParser.skipChildren();
				}

				token = jsonParser.nextToken();
			}
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The replica id and the generations do not enter the hash, which matches equals.
			result = prime
					* result
					+ ((_syncDirection == null) ? 0 : _syncDirection.hashCode());
			result = prime * result
					+ ((_syncLayers == null) ? 0 : _syncLayers.hashCode());
			result = prime * result
					+ ((_syncModel == null) ? 0 : _syncModel.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (this.getClass() != obj.getClass())
				return false;
			// Layer lists compare element by element in order, and each LayerSyncInfo compares by
			// layer id. So lists for layers [1, 2] and [2, 1] differ, while two lists for [1, 2]
			// with different directions match.
			SyncGeodatabaseInfo other = (SyncGeodatabaseInfo) obj;
			if (_syncDirection == null) {
				if (other._syncDirection != null)
					return false;
			} else if (!_syncDirection.equals(other._syncDirection))
				return false;
			if (_syncLayers == null) {
				if (other._syncLayers != null)
					return false;
			} else if (!_syncLayers.equals(other._syncLayers))
				return false;
			if (_syncModel == null) {
				if (other._syncModel != null)
					return false;
			} else if (!_syncModel.equals(other._syncModel))
				return false;
			return true;
		}

		@Override
		public String toString() {

			try {
				// An IOException while writing becomes null, the same result as having no layers.
				return null == _syncLayers ? null : toJson(false);
			} catch (IOException e) {
				return null;
			}
		}
	}
}
