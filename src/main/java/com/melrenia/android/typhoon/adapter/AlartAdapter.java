/*
 * Binds a list of AlarmInfo records to alert_item rows that show the unit name, the content text
 * and an icon fetched through a Volley ImageLoader. Rows are recycled through a ViewHolder stored
 * as the view's tag. Each bind attaches a fresh click listener to the content text. All those
 * listeners share the adapter-level currentIndex, so the line limit a click applies depends on
 * which row was clicked last.
 */
package com.melrenia.android.typhoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.common.AssetBitmapCache;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.typhoon.domain.AlarmInfo;

import java.util.List;

/**
 * 功能:预警列表
 */
public class AlartAdapter extends BaseAdapter {

    private Context context;
    private ImageLoader imageLoader;
    private List<AlarmInfo> alarmInfos;

    public AlartAdapter(Context context, List<AlarmInfo> alarmInfos) {
        super();
        this.context = context;
        this.alarmInfos = alarmInfos;
        // One Volley request queue serves every adapter; each gets an ImageLoader backed by
        // AssetBitmapCache, used only for the row icons.
        imageLoader = new ImageLoader(RequestManager.getRequestQueue(),
                new AssetBitmapCache(context));
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of throwing.
        return alarmInfos == null ? 0 : alarmInfos.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // Only a fresh inflation creates a holder and runs the three lookups; recycled rows
            // reuse the holder kept in their tag.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.alert_item, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView
                    .findViewById(R.id.alert_unit_id);
            holder.detailTv = (TextView) convertView
                    .findViewById(R.id.alert_detail_id);
            holder.iconIv = (ImageView) convertView
                    .findViewById(R.id.alert_icon_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlarmInfo info = alarmInfos.get(position);
        holder.titleTv.setText(info.getUnitName());
        holder.detailTv.setText(info.getContent());
        // The transparent drawable is both the placeholder and the error image, and a request is
        // issued only when the record names an image.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.iconIv,
                R.drawable.tran, R.drawable.tran);
        if (!AppMothod.isEmpty(info.getImgName()))
            imageLoader.get(info.getImgName(), listener);
        // A new listener per bind captures the current position, so a recycled row reports the row
        // it now shows.
        holder.detailTv.setOnClickListener(new SelectClickListener(position));
        return convertView;
    }

    /**
     * Index of the last clicked content row, or -1 until the first click.
     */
    private int currentIndex = -1;

    private class SelectClickListener implements View.OnClickListener {
        int index;

        public SelectClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {

            TextView tv = (TextView) v;
            // Trace: with currentIndex at -1, a click on row 2 limits it to 3 lines and records 2;
            // a second click on row 2 matches and widens it to 10 lines.
            if (currentIndex == index) {
                tv.setMaxLines(10);
            } else {
                tv.setMaxLines(3);
            }
            currentIndex = index;
        }
    }

    static class ViewHolder {
        TextView titleTv;
        TextView detailTv;
        ImageView iconIv;
    }
}
