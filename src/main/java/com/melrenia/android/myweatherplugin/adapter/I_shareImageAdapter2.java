/*
 * Feeds a Gallery from a list of local image file paths. Each item is an ImageView half the screen
 * wide, filled by decoding its file at reduced resolution every time it is bound, and reused views
 * keep the size they were given when created.
 */
package com.melrenia.android.myweatherplugin.adapter;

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
 * 分享对话框的截图画廊：每项是一张本地截图的缩略图，宽为屏幕的一半。
 */
public class I_shareImageAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * Held as given; a null list makes getCount report zero.
	 */
	private List<String> imgPaths;

	public I_shareImageAdapter2(Context context, List<String> imgPaths) {
		this.context = context;
		this.imgPaths = imgPaths;
	}

	@Override
	public int getCount() {
		return imgPaths == null ? 0 : imgPaths.size();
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
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			// Half the screen width, e.g. a 1080 px screen gives 540 px per item.
			int width = context.getResources().getDisplayMetrics().widthPixels / 2;
			imageView.setLayoutParams(new Gallery.LayoutParams(width, Gallery.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		// Nothing is cached, so scrolling back to an item decodes its file again. A file that
		// BitmapFactory cannot decode yields null, and the view then shows nothing.
		imageView.setImageBitmap(decodeThumbnail(imgPaths.get(position)));
		return imageView;
	}

	/**
	 * 按 1/4 采样解码，截图较大时避免占用过多内存
	 */
	private Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each side is divided by 4, so a 1080×1920 screenshot decodes to 270×480, which is one
		// sixteenth of the pixels.
		options.inSampleSize = 4;
		return BitmapFactory.decodeFile(path, options);
	}
}
