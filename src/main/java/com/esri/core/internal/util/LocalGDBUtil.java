/*
 * Native queries on a geodatabase handle and layer id: one returns ids as longs, two return text.
 */
package com.esri.core.internal.util;

public class LocalGDBUtil
{
	public static native long[] nativeQueryIds(long gdbHandle, int layerId, String query);

	public static native String nativeRelatedQueryIds(long gdbHandle, int layerId, String query);

	public static native String nativeQueryAggregate(long gdbHandle, int layerId, String query);
}
