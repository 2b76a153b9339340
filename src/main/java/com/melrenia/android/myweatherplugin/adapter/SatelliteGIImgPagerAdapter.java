/*
 * Feeds a Gallery with satellite images fetched through Volley. PathManager turns each filename
 * into a URL, and an ImageLoader built on the app's request queue and the supplied DiskBitmapCache
 * fetches it. The returned ImageContainer is stored in the view's tag, so a recycled view can
 * cancel its pending request before being bound to another filename.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.common.DiskBitmapCache;
import com.melrenia.android.myweatherplugin.common.PathManager;

import java.util.List;

/**
 * 卫星云图画廊：每项按文件名从卫星图片地址加载（经磁盘缓存），铺满画廊的一格。
 */
public class SatelliteGIImgPagerAdapter extends BaseAdapter {

	private Context context;
	private List<String> filenames;
	/**
	 * Built once per adapter, so every item shares one request queue and one cache.
	 */
	private ImageLoader imageLoader;

	public SatelliteGIImgPagerAdapter(Context context, List<String> filenames, DiskBitmapCache imageCache) {
		this.context = context;
		this.filenames = filenames;
		imageLoader = new ImageLoader(RequestManager.getRequestQueue(), imageCache);
	}

	@Override
	public int getCount() {
		return filenames == null ? 0 : filenames.size();
	}

	@Override
	public Object getItem(int position) {
		return filenames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
			// Cancelling the old request stops a late response for the previous position from
			// overwriting the image now bound to a different filename.
			if (imageView.getTag() instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) imageView.getTag()).cancelRequest();
			}
		} else {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		// The same transparent drawable is used while loading and on error, so a failed load
		// leaves the cell empty instead of showing an error image.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.tran,
				R.drawable.tran);
		// If the bitmap is already cached, the listener sets it at once. Otherwise it is set when
		// the response arrives on the main thread.
		imageView.setTag(imageLoader.get(PathManager.getSatelliteUrl(filenames.get(position)), listener));
		return imageView;
	}
}
