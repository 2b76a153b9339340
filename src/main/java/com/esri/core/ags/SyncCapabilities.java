package com.esri.core.ags;

import com.ali.fixHelper;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Synchronization capabilities of a service.
 */
public class SyncCapabilities {
	private boolean async; 
	private boolean registeringExistingData;
	private boolean syncDirectionControl;
	private boolean perLayerSync;
	private boolean perReplicaSync;
	private boolean rollbackOnFailure;

	static {
		fixHelper.fixfunc(new int[]{20149, 20150, 20151, 20152, 20153, 20154, 20155});
	}

	/**
	 * Creates a sync capabilities object from a JSON value structure.
	 * 
	 * @param jp
	 *            Parser object.
	 * @return SyncCapabilities object or null
	 * @throws JsonParseException
	 *             the JSON get exception
	 * @throws IOException
	 *             the IO Exception
	 */
	public static SyncCapabilities fromJson(JsonParser jp)
			throws JsonParseException, IOException {
		String propName;

		// The parser must already be on START_OBJECT; otherwise null is returned and nothing is
		// consumed.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		SyncCapabilities o = new SyncCapabilities();
		// Flags whose keys are absent stay false. Unknown keys are skipped, nested values
		// included, so the loop ends on this object's own END_OBJECT.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			propName = jp.getCurrentName();
			jp.nextToken();

			if ("supportsAsync".equals(propName)) {
				o.async = jp.getBooleanValue();
				continue;
			}
			if ("supportsRegisteringExistingData".equals(propName)) {
				o.registeringExistingData = jp.getBooleanValue();
				continue;
			}
			if ("supportsSyncDirectionControl".equals(propName)) {
				o.syncDirectionControl = jp.getBooleanValue();
				continue;
			}
			if ("supportsPerLayerSync".equals(propName)) {
				o.perLayerSync = jp.getBooleanValue();
				continue;
			}
			if ("supportsPerReplicaSync".equals(propName)) {
				o.perReplicaSync = jp.getBooleanValue();
				continue;
			}
			if ("supportsRollbackOnFailure".equals(propName)) {
				o.rollbackOnFailure = jp.getBooleanValue();
				continue;
			}

			// always end
			jp.skipChildren();
		}

		return o;
	}

	/**
	 * Instantiates a new sync capabilities object.
	 */
	public SyncCapabilities() {
	}

	public native boolean isAsyncSupported();

	public native boolean isPerGeodatabaseSyncSupported();

	public native boolean isPerLayerSyncSupported();

	/** Whether or not there is support for registering existing data. */
	public native boolean isRegisteringExistingDataSupported();

	public native boolean isSyncDirectionControlSupported();

	public native boolean isRollbackOnFailureSupported();
}
