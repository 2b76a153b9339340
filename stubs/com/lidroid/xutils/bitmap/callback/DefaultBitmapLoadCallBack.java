// Stand-in for xUtils' default image callback (com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack):
// BitmapUtils calls it on the main thread; it puts the loaded image into the view (the image of an
// ImageView, the background of any other view).
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class DefaultBitmapLoadCallBack<T extends View> {

	public void onLoadCompleted(T container, String uri, Bitmap bitmap) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
		}
	}

	/** failedDrawable is null when no failure image was set: the view keeps what it shows. */
	public void onLoadFailed(T container, String uri, Drawable failedDrawable) {
		if (failedDrawable == null) {
			return;
		}
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(failedDrawable);
		} else {
			container.setBackground(failedDrawable);
		}
	}
}
