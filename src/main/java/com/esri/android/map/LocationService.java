package com.esri.android.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.Symbol;

/**
 * Deprecated location display for a {@link MapView}. Do not use.
 */
@Deprecated
public class LocationService {

	/**
	 * Both colors are assigned in the static block below. They share the same RGB and differ only
	 * in alpha.
	 */
	static final int ACCURACY_FILL_COLOR;
	static final int ACCURACY_STROKE_COLOR;

	/** Color of the debug views messages */
	static final int DEBUG_COLOR = Color.RED;

	LocationLayer layer;

	static {
		fixHelper.fixfunc(new int[]{2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010, 2011, 2012, 2013, 2014, 2015, 2016,
				2017, 2018, 2019, 2020, 2021, 2022, 2023, 2024, 2025, 2026, 2027, 2028, 2029});
		// Alpha 0x58 is 88 of 255, about 35% opaque, so the map shows through the fill. The stroke
		// below uses alpha 0xff and is fully opaque.
		ACCURACY_FILL_COLOR = Color.argb(0x58, 0x8b, 0xc3, 0xe2);
		ACCURACY_STROKE_COLOR = Color.argb(0xff, 0x8b, 0xc3, 0xe2);
	}

	LocationService(MapView mapView) {
	}

	/**
	 * Draws the location as a graphics layer and also implements SensorEventListener, so one
	 * object handles both drawing and sensor events.
	 */
	class LocationLayer extends GraphicsLayer implements SensorEventListener {
		private static final int MODE_DEFAULT = 0;
		private static final int MODE_FILTERED = 1;

		private static final String FILTER_TAG = "GpsFiltering";
		private static final int INITIAL_SAMPLES = 0;

		/**
		 * These two factors are reciprocals: 2.23694 × 0.44704 ≈ 1.0000. Converting a speed there
		 * and back returns it to about five significant digits.
		 */
		private static final double MPS_TO_MPH = 2.23694;
		private static final double MPH_TO_MPS = 0.44704;

		/**
		 * Equals 5 × MPS_TO_MPH (5 × 2.23694 = 11.1847), which is 5 m/s expressed in mph. If the
		 * factor changes, this value must change with it.
		 */
		private static final double SPEED_THRESHOLD = 11.184700000000001;

		private static final float DEFAULT_GAIN = 1;
		private static final float ACCURACY_THRESHOLD = 20;

		// two minutes in milliseconds
		private static final float MAX_FIX_AGE_MS = 2 * 60 * 1000;

		LocationListener locationListener;

		SimpleLocationListener internalListener;

		long lastUpdateTime;

		int updateCount;

		/** Parent MapView to keep reference for creating a symbol */
		MapView mapView;

		LowPassFilter filter;

		double lastAccuracy;
		double lastSpeed;
		double lastDistance;

		StringBuilder debugText;

		TextView debugView;

		LocationService owner;

		private int minTime;
		private int minDistance;

		private LocationManager locationManager;

		/**
		 * System wide Sensor Manager to allow access to the sensors.
		 */
		private SensorManager sensorManager;

		/**
		 * Both sensors report through the single onSensorChanged below, so each event has to be
		 * told apart by its sensor.
		 */
		private Sensor accelerometer;
		private Sensor magnetometer;

		/**
		 * Bearing is a separate switch from the sensors themselves. Holding accelerometer and
		 * magnetometer does not by itself mean bearing is on.
		 */
		private boolean bearingOn;

		private int rotationX, rotationY, rotationZ;

		/** Symbol for glyph displayed on main locator */
		Symbol symbol;

		private double bearingAngle;

		/**
		 * Stores the values set from the accelerometer.
		 */
		private float[] gravity;
		/**
		 * Stores the values set from the magnetometer.
		 */
		private float[] geomagnetic;

		Symbol foundSymbol;

		boolean autoPan;

		Location location;

		Point point;

		float maxAccuracyCircleSize;

		float opacity;

		boolean started;

		boolean accuracyCircleOn;

		boolean allowNetworkLocation;

		boolean hasFix;

		boolean paused;

		Geometry accuracyCircle;

		static {
			fixHelper.fixfunc(new int[]{5804, 5805, 5806, 5807, 5808, 5809, 5810, 5811, 5812, 5813, 5814, 5815, 5816,
					5817, 5818, 5819, 5820, 5821, 5822, 5823, 5824, 5825, 5826, 5827, 5828, 5829, 5830, 5831, 5832,
					5833, 5834, 5835, 5836, 5837, 5838, 5839, 5840, 5841, 5842, 5843, 5844, 5845, 5846, 5847, 5848,
					5849, 5850, 5851});
		}

		/**
		 * Creates the layer for the given map view.
		 * 
		 * @param mapView
		 *            the mapView to show the location on.
		 */
		public LocationLayer(MapView mapView) {
		}

		private final native double a(double value);

		private native Bitmap a(Drawable drawable);

		private native PictureMarkerSymbol a(int[] data);

		private native int g(int value);

		private native void g(boolean enabled);

		private native Symbol w();

		private native Symbol x();

		native void a(Location newLocation);

		public native void a(LocationListener listener);

		public native void a(TextView view);

		public native void a(Symbol newSymbol);

		native void a(boolean enabled, boolean restart);

		native boolean a(float screenX, float screenY, int tolerance);

		native void b(Location newLocation);

		public native void b(String text);

		public native void c();

		native void c(int value);

		public native void c(boolean enabled);

		native boolean c(Location newLocation);

		public native void d();

		public native void d(int value);

		public native void d(boolean enabled);

		public native void e();

		public native void e(int value);

		public native void e(boolean enabled);

		public native void f();

		public native void f(int value);

		public native void f(boolean enabled);

		public native Location g();

		public native Point h();

		public native boolean i();

		public native Symbol j();

		public native boolean k();

		public native boolean l();

		public native boolean m();

		public native GpsStatus n();

		public native LocationListener o();

		@Override
		public native void onAccuracyChanged(Sensor sensor, int accuracy);

		/**
		 * Android may reuse an event's values array after this returns. Any readings kept in
		 * gravity or geomagnetic must be copied, not referenced.
		 */
		@Override
		public native void onSensorChanged(SensorEvent event);

		public native int p();

		public native int q();

		public native boolean r();

		/**
		 * Clean up resources.
		 */
		@Override
		public native void recycle();

		native boolean s();

		public native int t();

		native void u();

		native void v();

		/**
		 * Receives the platform's provider callbacks. owner points back at the enclosing layer
		 * that the callbacks act on.
		 */
		class SimpleLocationListener implements LocationListener {

			LocationLayer owner;

			static {
				fixHelper.fixfunc(new int[]{8689, 8690, 8691, 8692, 8693});
			}

			SimpleLocationListener() {
			}

			@Override
			public native void onLocationChanged(Location newLocation);

			@Override
			public native void onProviderDisabled(String provider);

			@Override
			public native void onProviderEnabled(String provider);

			@Override
			public native void onStatusChanged(String provider, int status,
					Bundle extras);
		}

		/**
		 * Keeps one FilterState for x and one for y, so the two coordinates are smoothed
		 * independently. The gain is held here and shared, not kept per axis.
		 */
		private class LowPassFilter {

			LocationLayer owner;
			private FilterState x, y;
			private double gain;

			static {
				fixHelper.fixfunc(new int[]{8789, 8790, 8791, 8792});
			}

			/**
			 * The two noise values are taken once at construction.
			 */
			public LowPassFilter(double processNoise, double measurementNoise) {
			}

			public native double a();

			public native void a(double measurement);

			public native double b();
		}

		/**
		 * Per-axis filter state. Each instance holds its own process and measurement noise, so x
		 * and y can carry different settings.
		 */
		private class FilterState {

			LocationLayer owner;
			private double estimate;
			private double variance;
			private double processNoise;
			private double measurementNoise;
			private boolean initialized;

			static {
				fixHelper.fixfunc(new int[]{8747, 8748, 8749});
			}

			public FilterState(double initialProcessNoise,
					double initialMeasurementNoise) {
			}

			public native double a();

			public native double a(double measurement);
		}
	}

	native void a();

	/** Tells if autopan is on or off */
	public native boolean isAutoPan();

	/**
	 * Returns whether the location symbol is found at the given screen
	 * position.
	 * 
	 * @param screenX
	 *            x on the screen
	 * @param screenY
	 *            y on the screen
	 * @param tolerance
	 *            tolerance in screen pixels
	 */
	public native boolean isSymbolFound(float screenX, float screenY,
			int tolerance);

	/**
	 * Registers a textView as a debug information holder.
	 */
	public native void registerDebugView(TextView debugView);

	/**
	 * Sets a graphic symbol that is to be shown at the location.
	 * 
	 * @param symbol
	 *            the graphic symbol that is to be shown at the location.
	 */
	public native void setSymbol(Symbol symbol);

	/**
	 * Gets graphic symbol to be used as the location display.
	 * 
	 * @return symbol the symbol to be used as the location display
	 */
	public native Symbol getSymbol();

	/**
	 * Sets the listener for location changes.
	 */
	public native void setLocationListener(LocationListener locationListener);

	/**
	 * Returns the registered location listener.
	 */
	public native LocationListener getLocationListener();

	/**
	 * Gets the current location.
	 */
	public native Location getLocation();

	/**
	 * Gets the point of the current location.
	 */
	public native Point getPoint();

	/**
	 * Starts the location service.
	 */
	public native void start();

	/**
	 * Stops the location service.
	 */
	public native void stop();

	/**
	 * Pauses the location update.
	 */
	public native void pause();

	/**
	 * Resume the location update.
	 */
	public native void resume();

	/**
	 * Check the location service status.
	 * 
	 * @return {@code true} if the location service is started. Otherwise
	 *         {@code false}.
	 */
	public native boolean isStarted();

	/**
	 * Sets whether the map pans to the location.
	 * 
	 * @param on
	 *            - whether autopan should be activated
	 */
	public native void setAutoPan(boolean on);

	/**
	 * Set accuracy circle drawn.
	 * 
	 * @param on
	 *            - whether accuracy circle should be drawn
	 */
	public native void setAccuracyCircleOn(boolean on);

	/**
	 * Tells whether accuracy circle is drawn around the location.
	 * 
	 * @return {@code true} if on, {@code false} otherwise.
	 */
	public native boolean isAccuracyCircleOn();

	/**
	 * Set max accuracy circle size.
	 * 
	 * @param newSize
	 *            - new location circle size
	 */
	public native void setMaxAccuracyCircleSize(int newSize);

	/**
	 * Get max accuracy circle size.
	 */
	public native int getMaxAccuracyCircleSize();

	/**
	 * Tells whether the network location provider can be used
	 */
	public native boolean isAllowNetworkLocation();

	/**
	 * Set the use of the network location provider
	 * 
	 * @param on
	 *            - allow the use of the network location provider
	 */
	public native void setAllowNetworkLocation(boolean on);

	/**
	 * Turns the bearing on or off.
	 */
	public native void setBearing(boolean on);

	/**
	 * Tells whether the bearing is on.
	 */
	public native boolean isBearingOn();

	/**
	 * Gets the current opacity of the location display
	 */
	public native float getOpacity();

	/**
	 * Sets the new opacity for the location display
	 */
	public native void setOpacity(float newOpacity);

}
