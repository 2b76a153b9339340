/*
 * Callback for AsyncImageLoader that remembers the ImageView a request was made for, so a later
 * imageLoaded call with the bitmap and its URL has that view at hand; imageLoaded is native.
 */
package com.melrenia.android.main.view.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.melrenia.android.core.common.AsyncImageLoader;

class HomeSecondPageView$4 implements AsyncImageLoader.ImageCallback {
	HomeSecondPageView this$0;
	private ImageView val$imageView;

	static {
		fixHelper.fixfunc(new int[]{13292, 13293});
	}

	HomeSecondPageView$4(HomeSecondPageView parent, ImageView imageView) {
		this.this$0 = parent;
		this.val$imageView = imageView;
	}

	@Override
	public native void imageLoaded(Bitmap imageBitmap, String imageUrl);
}
