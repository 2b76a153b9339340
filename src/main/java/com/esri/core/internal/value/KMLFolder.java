/*
 * Parses a KML folder description from one JSON object into private fields that the getter
 * declarations expose. Each featureInfos array element is handed to KMLFeatureInfo.fromJson, while
 * the subfolder and network link id arrays are first gathered into Integer lists and then copied
 * into int arrays. Keys that are not recognized are skipped with skipChildren, and a non-object
 * start makes fromJson return null.
 */
package com.esri.core.internal.value;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class KMLFolder {

	private String description;

	private List<KMLFeatureInfo> featureInfos;

	/**
	 * id and parentFolderId stay 0 when their keys are absent.
	 */
	private int id;

	private String name;

	private int parentFolderId;

	private String snippet;

	/**
	 * subFolderIds and networkLinkIds stay null when the key is absent, the value is not an array,
	 * or the array is empty, so neither is ever a zero-length array.
	 */
	private int[] subFolderIds;

	private int[] networkLinkIds;

	private boolean visibility;

	static {
		fixHelper.fixfunc(new int[] { 18515, 18516, 18517, 18518, 18519,
				18520, 18521, 18522, 18523, 18524 });
	}

	public static KMLFolder fromJson(JsonParser jsonParser) throws Exception {
		if (!JsonHelper.isObjectStart(jsonParser))
			return null;

		KMLFolder kmlFolder = new KMLFolder();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("description".equals(attributeName)) {
				kmlFolder.description = jsonParser.getText();
			} else if ("featureInfos".equals(attributeName)) {
				// The list is created as soon as the key is seen, so a non-array value gives an
				// empty list, while a missing key leaves featureInfos null.
				kmlFolder.featureInfos = new ArrayList<KMLFeatureInfo>();
				if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
					jsonParser.skipChildren();
				} else {
					// The result for every element is appended in array order.
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						KMLFeatureInfo featureInfo = KMLFeatureInfo
								.fromJson(jsonParser);
						kmlFolder.featureInfos.add(featureInfo);
					}
				}
			} else if ("id".equals(attributeName)) {
				kmlFolder.id = jsonParser.getIntValue();
			} else if ("parentFolderId".equals(attributeName)) {
				kmlFolder.parentFolderId = jsonParser.getIntValue();
			} else if ("snippet".equals(attributeName)) {
				kmlFolder.snippet = jsonParser.getText();
			} else if ("subFolderIds".equals(attributeName)) {
				if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
					jsonParser.skipChildren();
				} else {
					ArrayList<Integer> subFolderId = new ArrayList<Integer>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						subFolderId.add(jsonParser.getIntValue());
					}
					// An array such as [4, 7] becomes int[]{4, 7}, while [] leaves the field null.
					if (subFolderId.size() > 0) {
						kmlFolder.subFolderIds = new int[subFolderId.size()];
						for (int i = 0; i < subFolderId.size(); i++) {
							kmlFolder.subFolderIds[i] = subFolderId.get(i);
						}
					}
				}
			} else if ("networklLinkIds".equals(attributeName)) {
				if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
					jsonParser.skipChildren();
				} else {
					ArrayList<Integer> networkLinkId = new ArrayList<Integer>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						networkLinkId.add(jsonParser.getIntValue());
					}
					if (networkLinkId.size() > 0) {
						kmlFolder.networkLinkIds = new int[networkLinkId.size()];
						for (int i = 0; i < networkLinkId.size(); i++) {
							kmlFolder.networkLinkIds[i] = networkLinkId.get(i);
						}
					}
				}
			} else if ("name".equals(attributeName)) {
				kmlFolder.name = jsonParser.getText();
			} else if ("visibility".equals(attributeName)) {
				// Only a positive integer counts as visible: 1 gives true, while 0 or -1 gives
				// false.
				kmlFolder.visibility = jsonParser.getIntValue() > 0;
			} else {
				jsonParser.skipChildren();
			}
		}
		return kmlFolder;
	}

	KMLFolder() {
	}

	public native String getDescription();

	public native List<KMLFeatureInfo> getFeatureInfos();

	public native int getId();

	public native String getName();

	public native int getParentFolderId();

	public native String getSnippet();

	public native int[] getSubFolderIds();

	public native boolean isVisible();
	
	/**
	 * Lets visibility change after parsing; it is the only mutator on this class.
	 */
	public native void setVisibility(boolean visibility);
}
