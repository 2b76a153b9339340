/*
 * Stand-in for the mapping SDK's geodatabase sync direction, read from the JSON string form ("download", "upload", "bidirectional", "none").
 */
package com.esri.core.tasks.geodatabase;

public enum SyncDirection {
	Download("download"),
	Upload("upload"),
	Bidirectional("bidirectional"),
	None("none");

	private final String value;

	SyncDirection(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The constant with that JSON form (case ignored), or null. */
	public static SyncDirection fromString(String value) {
		for (SyncDirection v : values()) {
			if (v.value.equalsIgnoreCase(value)) {
				return v;
			}
		}
		return null;
	}
}
