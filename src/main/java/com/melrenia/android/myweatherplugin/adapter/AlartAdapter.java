/*
 * Binds alarm records to rows that show a unit name, a content text and an icon, reusing row views
 * through a ViewHolder kept in the view tag. Each bind resets the icon to a transparent
 * placeholder and then starts an asynchronous Volley load for the record's picture path. Each
 * content text gets its own click listener, and all the listeners share currentIndex, so a tap on
 * one row changes what the next tap on any row does.
 */
package com.melrenia.android.myweatherplugin.adapter;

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
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;

import java.util.List;

/**
 * 预警信息列表适配器
 */

public class AlartAdapter extends BaseAdapter {

    private Context context;
    private List<AlarmInfo> alarmInfos;
    private ImageLoader imageLoader;

    //记录当前选择项的位置，在点击后设置该值
    private int currentIndex = -1;

    /**
     * One Volley request queue serves every adapter, and icons are cached through an
     * AssetBitmapCache on the same context.
     */
    public AlartAdapter(Context context, List<AlarmInfo> alarmInfos) {
        this.context = context;
        this.alarmInfos = alarmInfos;
        imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new AssetBitmapCache(context));
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView, which reads the list without a check, is never
        // asked for a row.
        return alarmInfos == null ? 0: alarmInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder vh = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.alert_item, null);
            vh = new ViewHolder();
            vh.titleTv = (TextView) view.findViewById(R.id.alert_unit_id);
            vh.detailTv = (TextView) view.findViewById(R.id.alert_detail_id);
            vh.iconIv = (ImageView) view.findViewById(R.id.alert_icon_id);
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        AlarmInfo item = alarmInfos.get(i);
        vh.titleTv.setText(item.getUnitName());
        vh.detailTv.setText(item.getContent());
        // Every bind resets the text to three lines, so a recycled row does not keep the expanded
        // height of the record it showed before.
        vh.detailTv.setMaxLines(3);
        // The placeholder goes in first so that a reused row does not show the previous record's
        // icon while the new one loads.
        vh.iconIv.setImageResource(R.drawable.tran);

        ImageLoader.ImageListener listener = ImageLoader.getImageListener(vh.iconIv, R.drawable.tran, R.drawable.tran);
        // Any exception while starting the load is discarded, and the placeholder stays.
        try {
            if (!AppMothod.isEmpty(item.getPic())){
                String pic = item.getPic();
                // The first character of the path is dropped before the request, so a value "xabc"
                // is fetched as "abc".
                String substring = pic.substring(1, pic.length());
                imageLoader.get(substring,listener);
            }
        }catch (Exception e){

        }

        //点击后展开缩回
        vh.detailTv.setOnClickListener(new SelectClickListener(i));

        return view;
    }

    static class ViewHolder{
        TextView titleTv;
        TextView detailTv;
        ImageView iconIv;
    }

    //点击事件监听，收缩展开
    private class SelectClickListener implements View.OnClickListener {
        /**
         * Position of the row whose content text this listener is attached to.
         */
        int index;

        public SelectClickListener(int i){
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            //如果点的是当前项，展开
            if (currentIndex == index){
                tv.setMaxLines(10);
            }else {
                //点别的项，缩回去
                tv.setMaxLines(3);
            }
            //记录当前项
            currentIndex = index;
        }
    }
}
