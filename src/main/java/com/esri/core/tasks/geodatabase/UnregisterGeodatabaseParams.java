/*
 * Supplies the replica id of a geodatabase to unregister as the single request parameter
 * replicaID.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

class UnregisterGeodatabaseParams extends ActionInput {
	
	private static final long serialVersionUID = 1L;
	private String _replicaID;

	static {
		fixHelper.fixfunc(new int[]{11973, 11974, 11975});
	}
	
	public UnregisterGeodatabaseParams(String replicaId) {
		_replicaID = replicaId;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> result = new HashMap<String,String>();

		result.put("replicaID", _replicaID);
		
		return result;
	}

	@Override
	public boolean validate() {
		// Both null and empty ids fail, so a request is valid only with a non-empty replica id.
		if(null == _replicaID || _replicaID.isEmpty()) {
			return false;
		}
		
		return true;
	}

}
