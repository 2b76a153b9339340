/*
 * Describes one layer or table taking part in a sync and converts it to and from a JSON object.
 * fromJson reads id, serverGen, clientGen, syncDirection, name and isAttachment from a parser
 * placed on the object's opening token, and stops on its closing token. toJson writes id,
 * syncDirection, name and isAttachment into a generator that the caller owns. Equality and hashing
 * use only the layer id, so list lookups treat two entries for the same layer as one entry.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains information on a `Sync` enabled layer or table.
 */
public class LayerSyncInfo {

	private static final String ID_FIELDNAME = "id"; //$NON-NLS-1$
	private static final String SERVER_GEN_FIELDNAME = "serverGen"; //$NON-NLS-1$
	private static final String CLIENT_GEN_FIELDNAME = "clientGen"; //$NON-NLS-1$
	private static final String SYNC_DIRECTION_FIELDNAME = "syncDirection"; //$NON-NLS-1$
	private static final String NAME_FIELDNAME = "name"; //$NON-NLS-1$
	private static final String IS_ATTACHMENT_FIELDNAME = "isAttachment"; //$NON-NLS-1$

	private int _layerId;
	private long _serverGen;
	private long _clientGen;
	private SyncDirection _syncDirection;
	private String _name;
	private boolean _isAttachment;

	static {
		fixHelper.fixfunc(new int[]{5017, 5018, 5019, 5020, 5021, 5022, 5023, 5024, 5025, 5026, 5027, 5028});
	}

	public int getLayerId() {
		return _layerId;
	}

	public SyncDirection getSyncDirection() {
		return _syncDirection;
	}

	public void setSyncDirection(SyncDirection syncDirection) {
		_syncDirection = syncDirection;
	}

	public void setLayerId(int id) {
		_layerId = id;
	}

	public long getServerGen() {
		return _serverGen;
	}

	public void setServerGen(long serverGen) {
		_serverGen = serverGen;
	}

	public long getClientGen() {
		return _clientGen;
	}

	public void setClientGen(long clientGen) {
		_clientGen = clientGen;
	}

	/**
	 * Hashes only the layer id, to stay consistent with equals; layer 3 gives 31 * 1 + 3 = 34.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + _layerId;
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

		LayerSyncInfo other = (LayerSyncInfo) obj;
		// Direction, name, generations and the attachment flag are ignored, so two entries for the
		// same layer compare equal even when everything else differs.
		return _layerId == other._layerId;
	}

	/**
	 * Both generations start at -1 and keep that value when the parsed JSON has no serverGen or
	 * clientGen field.
	 */
	public LayerSyncInfo() {
		_clientGen = -1;
		_serverGen = -1;
	}

	void toJson(JsonGenerator jsonGen)
			throws JsonGenerationException, IOException {

		jsonGen.writeStartObject();
		// The id defaults to 0, and layer 0 is written as a real id; only a negative id is left
		// out of the output.
		if (_layerId > -1) {
			jsonGen.writeNumberField(ID_FIELDNAME, _layerId);
		}

		if (null != _syncDirection) {
			jsonGen.writeStringField(SYNC_DIRECTION_FIELDNAME,
					_syncDirection.getValue());
		}
		if (_name != null && _name.length() > 0) {
			jsonGen.writeStringField(NAME_FIELDNAME, _name);
		}

		// The flag is written as the string "true" or "false", not as a JSON boolean. fromJson
		// accepts either form because it compares the token text.
		jsonGen.writeStringField(IS_ATTACHMENT_FIELDNAME,String.valueOf(_isAttachment));

		jsonGen.writeEndObject();
	}

	public static LayerSyncInfo fromJson(JsonParser jsonParser) throws Exception {

		// When there is no value, the caller gets null instead of an object.
		if (!JsonHelper.hasValue(jsonParser)) {
			return null;
		}

		LayerSyncInfo result = new LayerSyncInfo();
		JsonToken token = jsonParser.nextToken();
		// Each pass reads a field name, steps to its value and stores it, then steps to the next
		// field name or to the closing END_OBJECT. The parser must start on the object's
		// START_OBJECT.
		while (token != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();

			token = jsonParser.nextToken();
			if (ID_FIELDNAME.equals(fieldName)) {
				result._layerId = jsonParser.getIntValue();
			} else if (SERVER_GEN_FIELDNAME.equals(fieldName)) {
				result._serverGen = jsonParser.getLongValue();
			} else if (CLIENT_GEN_FIELDNAME.equals(fieldName)) {
				result._clientGen = jsonParser.getLongValue();
			} else if (SYNC_DIRECTION_FIELDNAME.equals(fieldName)) {
				result._syncDirection = SyncDirection.fromString(jsonParser
						.getText());
			} else if (NAME_FIELDNAME.equals(fieldName)) {
				result._name = jsonParser.getText();
			} else if (IS_ATTACHMENT_FIELDNAME.equals(fieldName)) {
				result._isAttachment = jsonParser.getText().equals("true");
			} else {
				// Unknown fields are skipped whole, including nested objects or arrays, so the
				// next nextToken lands on the following field.
				jsonParser.skipChildren();
			}
			token = jsonParser.nextToken();
		}
		return result;
	}
}
