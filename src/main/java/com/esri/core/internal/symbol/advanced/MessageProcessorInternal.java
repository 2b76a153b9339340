/*
 * Java side of a message processor that lives in native code. The static native functions take a
 * long handle and pass messages, geometries and graphics as JSON strings or string arrays, while
 * the instance methods work with SpatialReference, Message and Graphic objects. The constructor
 * takes the same arguments as nativeCreateMessageProcessor.
 */
package com.esri.core.internal.symbol.advanced;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.advanced.Message;

public class MessageProcessorInternal {
	private static final String d = "_ID";
	private static final String f = "_WKT";
	private static final String e = "_WKID";
	protected long a;
	String b;
	private long g;
	private long i;
	protected String c;
	private String[] h;
	private SpatialReference j;

	static {
		fixHelper.fixfunc(new int[] { 6390, 6391, 6392, 6393, 6394, 6395, 6396, 6397, 6398 });
	}

	public MessageProcessorInternal(String messageTypesSuffix, long processorId,
			long lookupWkid, String lookupWkt, double tolerance) {
	}

	/**
	 * Returns a long, the type the other native functions take as their handle.
	 */
	private static native long nativeCreateMessageProcessor(
			String messageTypesSuffix, long processorId, long lookupWkid,
			String lookupWkt, double tolerance);

	/**
	 * The default spatial reference is given both as an int wkid and as a JSON string.
	 */
	private static native void nativeSetDefaultSpatialReference(long handle,
			int wkid, String jsonSpatialRef);

	private static native String[] nativeGetDefaultSpatialReference(long handle);

	private static native boolean nativeProcessMessage(long handle, String messageName,
			String messageJson);

	private static native String[] nativeGetMessageTypes(long handle);

	private static native String nativeCreateMessageFrom(long handle, String jsonGeometry);

	private static native String nativeCreateMessageFromGraphicID(long handle, int graphicId);

	/**
	 * Returns a string array, not a Graphic, so building the Graphic is left to the Java side.
	 */
	private static native String[] nativeGetGraphic(long handle, String jsonMessage);

	/**
	 * Its int result is the same kind of id that nativeCreateMessageFromGraphicID accepts.
	 */
	private static native int nativeGetGraphicID(long handle, String jsonMessage);

	public native SpatialReference a();

	public native long b();

	public native String[] c();

	public native void a(SpatialReference sr);

	public native boolean a(Message message);

	public native Message a(Graphic graphic);

	public native Message a(String message);

	public native Graphic b(String message);
}
