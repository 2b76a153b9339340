/*
 * A list adapter whose items are plain ImageViews, each loading its URL through a Volley
 * ImageLoader with the caller's disk cache. The ImageContainer of the running request is kept in
 * the view's tag. When a view is recycled, its earlier request is cancelled before the new one
 * starts, so a late response cannot overwrite the new image.
 */
package com.melrenia.android.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.DiskBitmapCache;

import java.util.List;

public class GIImgPagerAdapter extends BaseAdapter {

	private Context context;
	private List<String> urls;
	private ImageLoader imageLoader;

	public GIImgPagerAdapter(Context context, List<String> urls,
			DiskBitmapCache bitmapCache) {
		this.context = context;
		this.urls = urls;
		// All adapters share one request queue.
		imageLoader = new ImageLoader(RequestManager.getRequestQueue(), bitmapCache);
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * setAlpha(float) on a View needs API level 11.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null) {
			imageView = new ImageView(context);
		} else {
			imageView = (ImageView) convertView;
			Object tag = imageView.getTag();
			if (tag instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) tag).cancelRequest();
			}
		}

		ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
				R.drawable.tran, R.drawable.tran);
		// get returns the container at once, and storing it in the tag is what lets the recycle
		// branch above cancel it.
		imageView.setTag(imageLoader.get(urls.get(position), listener));
		// Every image is drawn at 60% opacity.
		imageView.setAlpha(0.6f);
		return imageView;
	}

	static class ViewHolder {
		ImageView imageView;
	}

}
