/*
 * Caches up to five string-keyed PortalInfo2 values and drops the earliest-inserted entry when a
 * sixth is added.
 */
package com.esri.core.portal;

import com.esri.core.internal.value.PortalInfo2;

import java.util.LinkedHashMap;
import java.util.Map;

final class WebMapLayer$1 extends LinkedHashMap<String, PortalInfo2> {
	private static final long serialVersionUID = 1L;
	private static final int MAX_ENTRIES = 5;

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, PortalInfo2> eldest) {
		// Checked after each insert, so a sixth entry makes this true and the map shrinks back to
		// five.
		return size() > MAX_ENTRIES;
	}
}
