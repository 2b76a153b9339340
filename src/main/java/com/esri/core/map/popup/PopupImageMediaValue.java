/*
 * Image media value for a popup: a source URL, a link URL and a flag for scaling the image, all
 * added to the inherited equality, hashing and text form.
 */
package com.esri.core.map.popup;

import com.ali.fixHelper;

public class PopupImageMediaValue extends PopupMediaValue {
	String sourceURL;

	String linkURL;

	boolean scaleImage = false;

	static {
		fixHelper.fixfunc(new int[]{13004, 13005, 13006, 13007, 13008, 13009, 13010, 13011, 13012, 13013, 13014});
	}

	@Override
	public boolean equals(Object im) {
		if (!super.equals(im)) {
			return false;
		}

		// The cast relies on super.equals having accepted im. Both URLs are compared with
		// String.equals (two nulls are equal), and scaleImage is compared by value.
		PopupImageMediaValue _image = (PopupImageMediaValue) im;
		return (this.sourceURL == null ? _image.sourceURL == null : this.sourceURL.equals(_image.sourceURL))
				&& (this.linkURL == null ? _image.linkURL == null : this.linkURL.equals(_image.linkURL))
				&& this.scaleImage == _image.scaleImage;
	}

	public String getLinkURL() {
		return linkURL;
	}

	public String getSourceURL() {
		return sourceURL;
	}

	@Override
	public VALUE_TYPE getType() {
		return VALUE_TYPE.IMAGE;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		// Adds the hash of the inherited type (0 if null), both URL hashes (0 if null) and 1 for a scaled
		// image, then multiplies the sum by 31. Example: type 0, URL hashes 10 and 20, scaled,
		// gives 31 * 31 = 961.
		int hash = prime
				* ((super.type == null ? 0 : super.type.hashCode())
						+ (sourceURL == null ? 0 : sourceURL.hashCode())
						+ (linkURL == null ? 0 : linkURL.hashCode())
						+ (this.scaleImage ? 1 : 0));
		return hash;
	}

	public boolean isScaleImage() {
		return scaleImage;
	}

	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	/**
	 * Sets whether the image is scaled to the height and width of this media.
	 * 
	 * @param scaleImage
	 */
	public void setScaleImage(boolean scaleImage) {
		this.scaleImage = scaleImage;
	}

	public void setSourceURL(String sourceURL) {
		this.sourceURL = sourceURL;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());
		builder.append(", scaled Image:").append(this.scaleImage);
		builder.append(", src:").append(this.sourceURL);
		builder.append(", link:").append(this.linkURL);
		return builder.toString();
	}

}
