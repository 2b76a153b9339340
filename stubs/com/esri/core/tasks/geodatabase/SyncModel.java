/*
 * Stand-in for the mapping SDK's geodatabase sync model, read from the JSON string form ("perLayer", "perReplica", "none").
 */
package com.esri.core.tasks.geodatabase;

public enum SyncModel {
	LAYER("perLayer"),
	GEODATABASE("perReplica"),
	NONE("none");

	private final String value;

	SyncModel(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The constant with that JSON form (case ignored), or null. */
	public static SyncModel fromString(String value) {
		for (SyncModel v : values()) {
			if (v.value.equalsIgnoreCase(value)) {
				return v;
			}
		}
		return null;
	}
}
