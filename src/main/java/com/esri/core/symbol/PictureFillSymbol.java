/*
 * Fill symbol that paints with an image, held as a Drawable or a url, with its own height, width
 * and x/y offsets. Everything is native except writeImageJson, which embeds a bitmap in JSON
 * output as PNG bytes. FillSymbol.fromJson and SymbolHelper.parseSymbol build it for type esriPFS,
 * while SymbolHelper.createSymbol does not recognise that type.
 */
package com.esri.core.symbol;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public final class PictureFillSymbol extends FillSymbol {

	/**
	 * Type tag that FillSymbol.fromJson looks for in the raw JSON text and that parseSymbol
	 * compares with the type field.
	 */
	public static final String TYPE = "esriPFS";
	private static final String URL_KEY = "url";
	private static final String HEIGHT_KEY = "height";
	private static final String WIDTH_KEY = "width";
	private static final String X_OFFSET_KEY = "xoffset";
	private static final String Y_OFFSET_KEY = "yoffset";
	private static final String CONTENT_TYPE_KEY = "contentType";
	private static final String IMAGE_DATA_KEY = "imageData";
	private static final long serialVersionUID = 1L;
	private String url;
	private Drawable drawable;
	private String contentType;
	private float height;
	private float width;
	private float offsetX;
	private float offsetY;

	static {
		fixHelper.fixfunc(new int[]{15304, 15305, 15306, 15307, 15308, 15309, 15310, 15311, 15312, 15313, 15314, 15315,
				15316, 15317, 15318, 15319, 15320, 15321});
	}

	/**
	 * Writes nothing when the drawable or its bitmap is null. Otherwise it compresses the bitmap
	 * to PNG in memory, then writes an imageData binary field followed by a contentType field set
	 * to image/png. PNG is lossless, so Android ignores the quality value 70.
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

	public PictureFillSymbol(Drawable drawable) {
	}

	public PictureFillSymbol(Drawable drawable, SimpleLineSymbol outline) {
	}

	public PictureFillSymbol(PictureFillSymbol symbol) throws Exception {
	}

	public PictureFillSymbol(JsonNode root) throws Exception {
	}

	private final native BitmapDrawable toBitmapDrawable();

	private native void loadImage(String url) throws MalformedURLException, IOException;

	@Override
	public native Symbol copy() throws Exception;

	/**
	 * Package-private and void, so only code in this package can set one dimension on its own;
	 * other callers use setSize.
	 */
	native void setHeight(float height);

	native void setWidth(float width);

	public native Drawable getDrawable();

	public native float getHeight();

	public native float getOffsetX();

	public native float getOffsetY();

	public native float getWidth();

	public native PictureFillSymbol setOffsetX(float offsetX);

	public native PictureFillSymbol setOffsetY(float offsetY);

	/**
	 * Takes whole numbers, although width and height are stored and returned as float.
	 */
	public native PictureFillSymbol setSize(int width, int height);

	@Override
	public native String toJson() throws Exception;
}
