package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Ownership based access control settings for features: whether users other
 * than the creator of a feature may update or delete it.
 */
public class OwnershipBasedAccessControlForFeatures {

	private boolean allowOthersToUpdate;
	private boolean allowOthersToDelete;

	static {
		fixHelper.fixfunc(new int[]{23795, 23796, 23797});
	}

	/**
	 * Reads the ownership settings object. It returns null unless at an object start. Only the two
	 * allow keys are read and the rest are skipped with their nested content. A key that is absent
	 * stays false, which means others may not update or delete.
	 */
	public static OwnershipBasedAccessControlForFeatures fromJson(
			JsonParser parser) throws Exception {
	  	if (!JsonHelper.isStartObject(parser))
	      return null;
	  
		OwnershipBasedAccessControlForFeatures ownershipbasedaccesscontrolfeatures = new OwnershipBasedAccessControlForFeatures();
	  
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			// getBooleanValue throws when the value token is not true or false.
			if (name.equals("allowOthersToDelete"))
			  ownershipbasedaccesscontrolfeatures.allowOthersToDelete = parser.getBooleanValue();
			else if (name.equals("allowOthersToUpdate"))
			  ownershipbasedaccesscontrolfeatures.allowOthersToUpdate = parser.getBooleanValue();
			else parser.skipChildren();
		}
			
		return ownershipbasedaccesscontrolfeatures;
	}

	public OwnershipBasedAccessControlForFeatures() {
	}

	/**
	 * Gets if other users will be allowed to delete a given feature created
	 * by a specific user.
	 * 
	 * @return true if others can delete the user's feature; otherwise, false.
	 */
	public native boolean isAllowOthersToDelete();

	/**
	 * Gets if other users will be allowed to update a given feature created
	 * by a specific user.
	 * 
	 * @return true if others can update the user's feature; otherwise, false.
	 */
	public native boolean isAllowOthersToUpdate();

}
