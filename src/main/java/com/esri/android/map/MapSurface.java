/*
 * Hosts a map drawn through OpenGL: the view is its own GLSurfaceView.Renderer, so GLSurfaceView's
 * render thread calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on it. Map and drawing
 * state sit behind two long handles, mapHandle and deviceHandle, which the nativeMap* and native*
 * methods take as their first argument. The Renderer callbacks run on a thread apart from the UI
 * thread, and the shared handles, counters and flags are volatile or atomic to match. Nested
 * helpers choose the EGL config, create and destroy the EGL context, pair layers with sublayer
 * indexes, hold rendered bitmaps and run work against the surface.
 */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import com.ali.fixHelper;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.c_2;
import com.esri.core.symbol.Symbol;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

class MapSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
	/**
	 * Created and filled once in the static block with two device model strings. It stays null
	 * until that block runs.
	 */
	private static HashSet<String> supportedDevices = null;
	/**
	 * Named for the EGL client-version attribute. A literal is used because EGL10 defines no
	 * constant for it; 0x3098 equals 12440.
	 */
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	/**
	 * Volatile, so a handle written on one thread is seen at once by the render thread and by
	 * other threads. The nativeMap* methods take mapHandle, most device-level native* methods take
	 * deviceHandle, and nativeMapPause and nativeMapUnPause take both.
	 */
	volatile long mapHandle;
	volatile long deviceHandle;
	/**
	 * A weak reference does not keep its target alive, so get() can return null once the target is
	 * collected, and each use must check for that.
	 */
	WeakReference<com.esri.android.map.b> mapRef;
	String mapName;
	/** This view's parent handler */
	transient Handler handler;
	private float scale;
	SpatialReference spatialReference;
	private AtomicBoolean isPaused;
	private Envelope extent;
	private MapAnimationListener animationListener;
	BitmapTask renderResult;
	transient c_2 taskRunner;
	List<Layer> layers;
	/**
	 * Atomic counters, so increments from different threads are not lost the way an unsynchronized
	 * ++ on a plain int could be.
	 */
	AtomicInteger pendingCount, frameCount;
	AtomicBoolean isRendering;
	boolean isMapReady;
	SizeChangedListener sizeChangedListener;
	Runnable pendingAction;
	/**
	 * Volatile, so the render thread sees a factory instance that was assigned on another thread.
	 */
	volatile ContextFactory eglContextFactory;

	static {
		fixHelper.fixfunc(new int[]{2183, 2184, 2185, 2186, 2187, 2188, 2189, 2190, 2191, 2192, 2193, 2194, 2195, 2196,
				2197, 2198, 2199, 2200, 2201, 2202, 2203, 2204, 2205, 2206, 2207, 2208, 2209, 2210, 2211, 2212, 2213,
				2214, 2215, 2216, 2217, 2218, 2219, 2220, 2221, 2222, 2223, 2224, 2225, 2226, 2227, 2228, 2229, 2230,
				2231, 2232, 2233, 2234, 2235, 2236, 2237, 2238, 2239, 2240, 2241, 2242, 2243, 2244, 2245, 2246, 2247,
				2248, 2249, 2250, 2251, 2252});
		// RuntimeHelper.initialize() runs after the fixHelper call and before the device set is
		// built. Static initialization finishes before any constructor, so it always precedes
		// instance setup.
		RuntimeHelper.initialize();
		supportedDevices = new HashSet<String>();
		supportedDevices.add("PC36100");
		supportedDevices.add("Nexus One");
	}

	/**
	 * Java requires super(context) to come first; a(context) then finishes setup on the
	 * constructed view.
	 */
	public MapSurface(Context context, Handler handler) {
		super(context);
		a(context);
	}

	/**
	 * Only forwards the folder to Geodatabase.setTempFolder; this class keeps no copy of it.
	 */
	private static void setTempFolder(String tempFolder) {
		Geodatabase.setTempFolder(tempFolder);
	}

	/** Logs every pending EGL error until the error queue is empty. */
	static void checkEglError(String prompt, EGL10 egl) {
		int error;
		// eglGetError returns the last error and resets it to EGL_SUCCESS, so the loop ends once
		// nothing is pending. For example, with prompt "init" and error 12301 it logs "init: EGL
		// error: 0x300d" at error level under tag ArcGIS; %x gives lowercase hex.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e("ArcGIS", String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}

	private native void a(Context context);

	private native void a(GroupLayer layer);

	private native void a(Layer layer, float opacity);

	private native long nativeDeviceCreate();

	private native long nativeMapCreate(String name, int width, int height,
			float density, boolean option);

	private native double nativeMapGetResolution(long mapHandle);

	private native double nativeMapGetScale(long mapHandle);

	private native void nativeMapPan(long mapHandle, float deltaX,
			float deltaY, boolean animate);

	private native void nativeMapPause(long mapHandle, boolean pause,
			long deviceHandle);

	private native void nativeMapRelease(long mapHandle);

	private native void nativeMapRender(long mapHandle, long memDeviceHandle);

	private native boolean nativeMapRenderToFile(long mapHandle, float width,
			float height, Bitmap canvas, long memDeviceHandle);

	private native void nativeMapSetResolution(long mapHandle,
			double mapResolution, boolean animate);

	private native void nativeMapSetResolutionAt(long handle, double newRes,
			float x, float y, boolean animated);

	private native void nativeMapSetScale(long mapHandle, double mapScale,
			boolean animate);

	private native void nativeMapSetScaleAt(long mapHandle, double mapScale,
			double x, double y);

	private native void nativeMapSetup(long mapHandle, int width, int height);

	private native void nativeMapUnPause(long mapHandle, long deviceHandle);

	private native void nativeMapZoom(long handle, double factor);

	private native void nativeMapZoomAt(long mapHandle, double factor,
			float anchorX, float anchorY, boolean animate);

	/**
	 * Takes a boolean, so it is a separate private overload. It does not override
	 * GLSurfaceView.requestRender(), which remains callable unchanged.
	 */
	private native void requestRender(boolean regionChanged);

	private native void spatialReferenceInitialized();

	private native Envelope u();

	private native void v();

	native int a(Layer layer, int index);

	native Bitmap a(float left, float top, int width, int height);

	native Bitmap a(Symbol symbol, Geometry geometry, int width, int height,
			int ppi);

	native Point a(float x, float y);

	native Point a(Point mapPoint);

	public native void a();

	public native void a(double value);

	public native void a(double factor, float anchorX, float anchorY,
			boolean animate);

	native void a(double factor, Point point);

	native void a(double value, boolean animate);

	native void a(float deltaX, float deltaY, boolean animate);

	public native void a(int color);

	native void a(int color, int width, float scrWidth, float scrHeight);

	native void a(long handle);

	public native void a(Bitmap magnifierBitmap, Bitmap maskBitmap);

	native void a(MapAnimationListener listener);

	native void a(OnStatusChangedListener.STATUS status);

	native void a(Envelope newExtent);

	public native void a(Geometry geometry, int onScreenPadding,
			boolean animated);

	native void a(Point point, double newScale, boolean animated);

	native void a(Point point, boolean animate);

	public native void a(boolean enabled);

	native void a(boolean pause, long deviceHandle);

	native boolean a(SpatialReference newSR, Envelope newExtent);

	native Bitmap[] a(Symbol[] symbols, Geometry[] geometries, int width,
			int height, int ppi);

	native Point b(Point mapPoint);

	native void b(double value);

	native void b(double value, float x, float y, boolean animate);

	native void b(double value, boolean animate);

	public native void b(float x, float y);

	public native void b(int value);

	public native void b(boolean enabled);

	native boolean b();

	native double c();

	native void c(double value);

	native void c(double value, float x, float y, boolean animate);

	native void c(double value, boolean animate);

	public native void c(boolean enabled);

	public native void d();

	public native void d(double value);

	public native void d(boolean enabled);

	public native double e();

	public native void e(double value);

	native Point f();

	/**
	 * Overrides Object.finalize and widens it to public. The garbage collector calls it on its
	 * finalizer thread at an unspecified time, if at all, so it gives no timing guarantee.
	 */
	@Override
	public native void finalize();

	native Envelope g();

	public native Polygon h();

	public native SpatialReference i();

	native void j();

	native Layer[] k();

	native double l();

	native double m();

	native double n();

	native void nativeCreateGraphicImage(long deviceHandle, String key,
			int color, Bitmap bitmap, byte[] bitmapBytes);

	native void nativeCreateGraphicImages(long deviceHandle, int count,
			String[] keys, Object[] bitmapOrColor, int startIndex, int endIndex,
			int ppi, Bitmap[] bitmaps);

	native void nativeDisableWrapAround(long deviceHandle);

	native void nativeDisplayMagnifierAt(long deviceHandle, float x, float y);

	native void nativeEnableWrapAround(long deviceHandle);

	native void nativeForceRedraw(long deviceHandle);

	native long nativeGetGPSLayer(long deviceHandle);

	native double nativeGetMaxResolution(long deviceHandle);

	native double nativeGetMaxScale(long deviceHandle);

	native double nativeGetMinResolution(long deviceHandle);

	native double nativeGetMinScale(long deviceHandle);

	native void nativeInitMagnifier(long deviceHandle,
			Bitmap magnifierBitmap, Bitmap maskBitmap);

	native boolean nativeIsWrapAroundEnabled(long deviceHandle);

	native long nativeLock(long deviceHandle);

	native int nativeMapAddLayer(long mapHandle, long layerHandle, int index);

	native int nativeMapGetLayerCount(long mapHandle);

	native double[] nativeMapGetMapAnchor(long mapHandle);

	native double[] nativeMapGetMaxExtent(long mapHandle);

	native double nativeMapGetOrientation(long handle);

	native String[] nativeMapGetSpatialReference(long mapHandle);

	native void nativeMapRemoveLayerAtIndex(long mapHandle, long layerHandle,
			int index);

	native void nativeMapSetExtent(long mapHandle, double minX, double minY,
			double maxX, double maxY);

	native void nativeMapSetMapAnchor(long mapHandle, double anchorX,
			double anchorY, boolean regionChanged);

	native void nativeMapSetMaxExtent(long mapHandle, double minX,
			double minY, double maxX, double maxY);

	native void nativeMapSetOrientation(long handle, double degree,
			boolean regionChanged);

	native void nativeMapSetOrientationAt(long handle, double degree,
			float x, float y, boolean regionChanged);

	native double[] nativeMapToMapPoint(long mapHandle, float x, float y);

	native float[] nativeMapToScreenPoint(long mapHandle, double x, double y);

	native double[] nativeQueryExtent(long handle);

	native void nativeSetAnimating(long deviceHandle, boolean animating);

	native void nativeSetBackground(long deviceHandle, int[] colors,
			int[] positions, float width, float height);

	native void nativeSetInteracting(long deviceHandle, boolean interacting);

	native void nativeSetMaxResolution(long deviceHandle,
			double maxResolution);

	native void nativeSetMaxScale(long deviceHandle, double maxScale);

	native void nativeSetMinResolution(long deviceHandle,
			double minResolution);

	native void nativeSetMinScale(long deviceHandle, double minScale);

	native void nativeSetSelectionColorWidth(long deviceHandle, int width);

	native boolean nativeSetSpatialReference(long mapHandle, int wkid,
			String wkt, double xmin, double ymin, double xmax, double ymax);

	native void nativeToggleMagnifier(long deviceHandle, boolean magnifierOn);

	native long nativeUnlock(long deviceHandle);

	native float o();

	/**
	 * GLSurfaceView calls these Renderer methods on its render thread. onSurfaceCreated runs when
	 * a surface is created or the EGL context is recreated, onSurfaceChanged runs on each size
	 * change, and onDrawFrame runs once per frame.
	 */
	@Override
	public native void onDrawFrame(GL10 gl);

	@Override
	public native void onSurfaceChanged(GL10 gl, int width, int height);

	@Override
	public native void onSurfaceCreated(GL10 gl, EGLConfig config);

	native long p();

	protected native long q();

	public native boolean r();

	public native double s();

	public native double t();

	/**
	 * Single-method interface for size-change notices; the surface keeps one instance in
	 * sizeChangedListener.
	 */
	interface SizeChangedListener {
		void onMapSurfaceSizeChanged();
	}

	/**
	 * Static nested, so it holds no reference to a MapSurface. GLSurfaceView calls chooseConfig
	 * when it sets up EGL on its render thread.
	 */
	private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
		private static int renderableType;
		private static int[] configAttributes;

		int redSize;
		int greenSize;
		int blueSize;
		int alphaSize;
		int depthSize;
		int stencilSize;
		private int[] value;

		static {
			fixHelper.fixfunc(new int[]{15760, 15761, 15762, 15763});
			// Assigned before configAttributes, so the array copies the value 4 into its eighth
			// slot. Later changes to renderableType do not reach the array.
			renderableType = 4;
			configAttributes = new int[]{12324, 4, 12323, 4, 12322, 4, 12352, renderableType, 12344};
		}

		public ConfigChooser(int redSize, int greenSize, int blueSize,
				int alphaSize, int depthSize, int stencilSize) {
		}

		private native int a(EGL10 egl, EGLDisplay display, EGLConfig config,
				int attribute, int defaultValue);

		public native EGLConfig a(EGL10 egl, EGLDisplay display,
				EGLConfig[] configs);

		@Override
		public native EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
	}

	/**
	 * Inner class, so each instance carries an implicit link to the MapSurface that created it,
	 * besides the surface field. GLSurfaceView calls createContext when it needs an EGL context
	 * and destroyContext when it tears one down, both on its render thread.
	 */
	class ContextFactory implements GLSurfaceView.EGLContextFactory {

		MapSurface surface;

		static {
			fixHelper.fixfunc(new int[]{15627, 15628, 15629});
		}

		ContextFactory() {
		}

		@Override
		public native EGLContext createContext(EGL10 egl, EGLDisplay display,
				EGLConfig config);

		@Override
		public native void destroyContext(EGL10 egl, EGLDisplay display,
				EGLContext context);
	}

	/**
	 * Pairs a layer with a sublayer index. The constructor stores both exactly as given, with no
	 * null or range check.
	 */
	static final class LayerEntry {
		Layer layer;
		int index;

		static {
			fixHelper.fixfunc(new int[]{15444, 1});
		}

		public LayerEntry(Layer layer, int sublayerIndex) {
			this.layer = layer;
			index = sublayerIndex;
		}
	}

	static class BitmapTask {

		/**
		 * One static Options object is shared by every BitmapTask. Settings made for one decode
		 * therefore remain for the next, and concurrent decodes share the same object.
		 */
		private static BitmapFactory.Options decodeOptions = null;

		Bitmap bitmap;
		AtomicBoolean isLoaded;
		/**
		 * A CountDownLatch cannot be reset. Once it has been counted down to zero, every later
		 * await returns at once, so waiting for another load needs a new latch.
		 */
		CountDownLatch loadedLatch;
		short sampleSize;
		float x, y;
		int width, height;

		static {
			fixHelper.fixfunc(new int[]{15532, 15533, 15534, 15535});
			decodeOptions = new BitmapFactory.Options();
		}

		BitmapTask() {
		}

		native void a(float left, float top, int width, int height);

		public native boolean a();

		public native Bitmap b();
	}

	/**
	 * Static nested with an explicit surface field. The task keeps its MapSurface reachable for as
	 * long as the Runnable itself is held, for example while it is queued on a Handler.
	 */
	static class SurfaceRunnable implements Runnable {
		MapSurface surface;

		static {
			fixHelper.fixfunc(new int[]{6578, 6579});
		}

		SurfaceRunnable(MapSurface surface) {
			this.surface = surface;
		}

		@Override
		public native void run();
	}
}
