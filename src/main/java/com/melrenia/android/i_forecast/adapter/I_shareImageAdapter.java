/*
 * Gives a Gallery one ImageView per image path, each as wide as the screen and showing a bitmap
 * decoded down toward that width. getCount treats a null list as empty, while getItem and getView
 * index the list directly.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/**
 * 分享页截图画廊：每项显示一张本地截图（按路径读取并缩小）
 */
public class I_shareImageAdapter extends BaseAdapter {
	protected Context context;
	protected List<String> imgPaths;

	public I_shareImageAdapter(Context context, List<String> imgPaths) {
		this.context = context;
		this.imgPaths = imgPaths;
	}

	@Override
	public int getCount() {
		if (imgPaths != null)
			return imgPaths.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return imgPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled ImageView is reused, but a bitmap is still decoded on every call because the
		// position may differ.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setAdjustViewBounds(true);
			imageView.setLayoutParams(new Gallery.LayoutParams(getItemWidth(),
					Gallery.LayoutParams.MATCH_PARENT));
		}
		imageView.setImageBitmap(decodeFile(imgPaths.get(position),
				getItemWidth()));
		return imageView;
	}

	/**
	 * 每项宽度：屏幕宽度
	 */
	protected int getItemWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 按目标宽度缩小读取图片，读取失败时为null
	 */
	protected static Bitmap decodeFile(String path, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the image size into options.outWidth, without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		if (reqWidth > 0) {
			// The sample size doubles while the halved width stays at least reqWidth, so the
			// decoded image is not narrower than requested. For example, a 4000-pixel image with
			// reqWidth 1080 gets sample size 2 (2000 pixels), because 4000/4 = 1000 is below 1080.
			while (options.outWidth / (sampleSize * 2) >= reqWidth) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
