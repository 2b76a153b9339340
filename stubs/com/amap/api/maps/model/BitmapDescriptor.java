// Stand-in for the AMap maps SDK's image handle (com.amap.api.maps.model.BitmapDescriptor): an icon given
// as a drawable resource or a bitmap. The map is a renderer, so the stand-in only keeps it.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	final int resourceId;
	final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}
}
