/*
 * Supplies one ImageView per URL, loaded through Volley's ImageLoader with a disk cache from the
 * caller and drawn at 60% opacity. The pending load for each view is kept in its tag, so it can be
 * cancelled when the view is reused for another position.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.common.DiskBitmapCache;

import java.util.List;

/**
 * 默认图片轮播
 */

public class GIImgPagerAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;
    private ImageLoader imageLoader;

    /**
     * The caller supplies the disk cache, while all adapters share one request queue.
     */
    public GIImgPagerAdapter(Context context, List<String> urls, DiskBitmapCache imageCache) {
        this.context = context;
        this.urls = urls;
        imageLoader = new ImageLoader(RequestManager.getRequestQueue(), imageCache);
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageView imageView = null;
        if (view == null){
            imageView = new ImageView(context);
        }else {
            imageView = (ImageView) view;
            // A recycled view may still have a load in flight for its old URL. Cancelling it stops
            // that image from landing after the new one.
            if (imageView.getTag() instanceof ImageLoader.ImageContainer) {
                ((ImageLoader.ImageContainer) imageView.getTag()).cancelRequest();
            }
        }

        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,R.drawable.tran,R.drawable.tran);
        // get returns an ImageContainer, which is stored as the tag so the check above can cancel
        // it next time. The transparent drawable shows while loading and on error.
        imageView.setTag(imageLoader.get(urls.get(i), listener));
        imageView.setAlpha(0.6f);
        return imageView;
    }

    static class ViewHolder{
        ImageView imageView;
    }
}
