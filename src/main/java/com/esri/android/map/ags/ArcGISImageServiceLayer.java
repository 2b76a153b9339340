/*
 * Dynamic map layer drawn from an image service and configured by an ImageServiceParameters
 * object, with optional UserCredentials. The constructors store the parameters, and all of them
 * also store the URL in the inherited mUrl. Everything else is native, including the
 * DynamicLayer hooks initLayer and getImage. Band, format, interpolation, mosaic and rendering
 * settings are read and changed through paired accessors. Of the private fields, no Java code here
 * assigns any but options.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.android.map.DynamicLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.MosaicRule;
import com.esri.core.map.RasterFunction;

public class ArcGISImageServiceLayer extends DynamicLayer {
	private ImageServiceParameters options;
	private String copyrightText;
	private double pixelSizeX;
	private double pixelSizeY;
	private ImageServiceParameters.PIXEL_TYPE pixelType;
	private int compressionQuality;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{24463, 24464, 24465, 24466, 24467, 24468, 24469, 24470, 24471, 24472, 24473, 24474,
				24475, 24476, 24477, 24478, 24479, 24480, 24481, 24482, 24483, 24484, 24485});
	}

	public ArcGISImageServiceLayer(String paramString, ImageServiceParameters paramImageServiceParameters) {
		this.mUrl = paramString;
		this.options = paramImageServiceParameters;
	}

	public ArcGISImageServiceLayer(String paramString, ImageServiceParameters paramImageServiceParameters, UserCredentials paramUserCredentials) {
		// Credentials go to DynamicLayer first, because a superclass constructor call must precede
		// any assignment; only then are the URL and parameters recorded.
		super(paramUserCredentials);

		this.mUrl = paramString;
		this.options = paramImageServiceParameters;
	}

	public ArcGISImageServiceLayer(String paramString, ImageServiceParameters paramImageServiceParameters, UserCredentials paramUserCredentials, boolean paramBoolean) {
		// The extra boolean is forwarded unchanged to the DynamicLayer constructor together with
		// the credentials.
		super(paramUserCredentials, paramBoolean);
		this.mUrl = paramString;
		this.options = paramImageServiceParameters;
	}

	public native int getBandCount();

	public native int[] getBandIds();

	public native int getCompressionQuality();

	public native String getCopyrightText();

	@Override
	protected native byte[] getImage(int paramInt1, int paramInt2, Envelope paramEnvelope) throws Exception;

	public native ImageServiceParameters.IMAGE_FORMAT getImageFormat();

	public native ImageServiceParameters.RSP getInterpolation();

	public native MosaicRule getMosaicRule();

	public native ImageServiceParameters getOptions();

	public native double getPixelSizeX();

	public native double getPixelSizeY();

	public native ImageServiceParameters.PIXEL_TYPE getPixelType();

	public native RasterFunction getRenderingRule();

	@Override
	protected native void initLayer();

	public native void setBandIds(int[] paramArrayOfInt);

	public native void setCompressionQuality(int paramInt);

	public native void setImageFormat(ImageServiceParameters.IMAGE_FORMAT paramIMAGE_FORMAT);

	public native void setInterpolation(ImageServiceParameters.RSP paramRSP);

	public native void setMosaicRule(MosaicRule paramMosaicRule);

	public native void setRenderingRule(RasterFunction paramRasterFunction);
}
