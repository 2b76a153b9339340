/*
 * Supplies one semi-transparent ImageView per URL, loading each image through Volley's ImageLoader
 * backed by the given disk bitmap cache. Each view keeps its in-flight request as its tag, so a
 * recycled view can cancel that request before it is reused.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.i_forecast.common.DiskBitmapCache;
import com.melrenia.android.main.R;

import java.util.List;

public class GIImgPagerAdapter extends BaseAdapter {
	private List<String>urls;
	private Context context;
	private ImageLoader imageLoader;
	public GIImgPagerAdapter(Context context,List<String> urls,DiskBitmapCache dBit) {
		this.context = context;
		this.urls = urls;
		imageLoader = new ImageLoader(RequestManager.getRequestQueue(), dBit);
	}

	@Override
	public int getCount() {
		return urls==null?0:urls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView==null?new ImageView(context):(ImageView)convertView;
		// The same drawable serves as both the placeholder and the error image.
		ImageListener imageListener = ImageLoader.getImageListener(view, 
				R.drawable.tran, R.drawable.tran);
		// Cancelling the earlier request stops an old image from landing in a view that now shows
		// another position.
		Object previous = view.getTag();
		if (previous instanceof ImageContainer) {
			((ImageContainer) previous).cancelRequest();
		}
		// The returned container becomes the tag that is read back on the next recycle.
		view.setTag(imageLoader.get(urls.get(position), imageListener));
		view.setAlpha(0.6f);
		return view;
	}
	static class ViewHolder {
		ImageView imageView;
	}
}
