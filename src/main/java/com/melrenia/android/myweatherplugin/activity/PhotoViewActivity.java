/*
 * Full-screen image viewer: it loads a bitmap from the file path passed as the "path" intent
 * extra. It shows the bitmap in a `PhotoView` sized to the display's pixel width and height, then
 * applies an initial zoom. The back view closes the activity.
 */
package com.melrenia.android.myweatherplugin.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.view.photo.PhotoView;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.common.AppMothod;

public class PhotoViewActivity extends Activity {
	PhotoView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede `setContentView`, or requesting the window feature fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_view_layout);
		photoView = findViewById(R.id.photo_view_id);
		String path = getIntent().getStringExtra("path");
		Bitmap bitmap = FileUtil.getBitmap(path);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		photoView.setImageBitmap(bitmap);
		// Sets the view's layout size to the full display dimensions, for example 1080 by 1920
		// pixels.
		AppMothod
				.setLayoutHeightAndWidth(dm.widthPixels, dm.heightPixels, photoView);
		// Runs after the bitmap and size are set.
		photoView.zoomTo(3, 500, 0);
		findViewById(R.id.photo_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

}
