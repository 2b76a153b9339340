/*
 * Marker symbol drawn from an image supplied as a Drawable, a url or JSON, with an extra
 * constructor that takes a Context. The Drawable and copy constructors, copy, equality and
 * getDrawable are Java; the url, JSON and Context paths are native. getDensityDPI reads the display density factor from a Context, and writeImageJson embeds a
 * bitmap as PNG bytes in JSON output, in the same form as PictureFillSymbol.
 */
package com.esri.core.symbol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public class PictureMarkerSymbol extends MarkerSymbol {

	private static final long serialVersionUID = 1L;
	
	public static final String TYPE = "esriPMS";
	
	float height2;
	float width2;
	String url;
	/**
	 * Transient, so Java serialization skips it and this field is null in a deserialized symbol.
	 */
	transient Drawable drawable;

	static {
		fixHelper.fixfunc(new int[]{1759, 1760, 1761, 1762, 1763, 1764, 1765, 1766, 1767, 1768, 1769, 1770, 1771});
	}
	
	/**
	 * Returns DisplayMetrics.density for the default display, for example 2.0 where one dp is two
	 * pixels. A null context gives 1.0. The string window is the name of Android's window service.
	 */
	protected static float getDensityDPI(Context context) {
		float density = 1.0F;
		if (context != null) {
			WindowManager wm = (WindowManager) context.getSystemService("window");
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;
		}

		return density;
	}

	/**
	 * Writes nothing for a null drawable or a null bitmap. Otherwise it writes imageData with the
	 * PNG bytes, then contentType as image/png, in that order.
	 */
	static void writeImageJson(JsonGenerator gen, BitmapDrawable drawable) throws IOException, Exception {
		if (drawable != null) {
			Bitmap bitmap = drawable.getBitmap();
			if (bitmap != null) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
				outputStream.flush();
				JsonHelper.writeBinaryField(gen, "imageData", outputStream.toByteArray());
				JsonHelper.writeStringField(gen, "contentType", "image/png");
				outputStream.close();
			}
		}

	}
	
	public PictureMarkerSymbol(Context context, Drawable drawable) {
	}

	/** A marker of the drawable at its own size (pixels). */
	public PictureMarkerSymbol(Drawable drawable) {
		this.drawable = drawable;
		if (drawable != null) {
			width = Math.max(0, drawable.getIntrinsicWidth());
			height = Math.max(0, drawable.getIntrinsicHeight());
		}
	}

	public PictureMarkerSymbol(PictureMarkerSymbol symbol) {
		super(symbol);
		this.height2 = symbol.height2;
		this.width2 = symbol.width2;
		this.url = symbol.url;
		this.drawable = symbol.drawable;
	}

	public PictureMarkerSymbol(String url) throws MalformedURLException, IOException {
	}

	public PictureMarkerSymbol(JsonNode root) throws Exception {
	}

	private native void applyDensity(Context context);

	private final native BitmapDrawable toBitmapDrawable();

	private native void loadUrl(String url) throws MalformedURLException, IOException;

	@Override
	public Symbol copy() throws Exception {
		return new PictureMarkerSymbol(this);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && drawable == ((PictureMarkerSymbol) other).drawable
				&& (url == null ? ((PictureMarkerSymbol) other).url == null : url.equals(((PictureMarkerSymbol) other).url));
	}

	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + (drawable == null ? 0 : drawable.hashCode());
	}

	@Override
	public native String toJson() throws Exception;
}
