/*
 * A RecyclerView adapter that shows a list of AlarmInfo entries, each as an image decoded from the
 * app's assets, and passes taps on an image to an optional listener. addData replaces the held
 * entries and refreshes the list. onCreateViewHolder stores the parent's Context, and
 * onBindViewHolder later uses it to reach the AssetManager, so binding depends on a holder having
 * been created first. Each bound ImageView carries its AlarmInfo as its tag.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AlarmInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HfpAdapter extends RecyclerView.Adapter<HfpAdapter.Viewhold>{
    List<AlarmInfo> list;
    HfpClickListener listener;

    public HfpAdapter() {
        // The list starts empty, so getItemCount returns 0 until addData is called.
        list=new ArrayList<AlarmInfo>();
    }

    Context context;

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen until addData is called again.
     */
    public void addData(List<AlarmInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public HfpAdapter.Viewhold onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for onBindViewHolder, which needs it to open assets.
        context=viewGroup.getContext();
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alarm, viewGroup,false);
        return new Viewhold(view);
    }

    @Override
    public void onBindViewHolder(Viewhold holder, int position) {
        final AlarmInfo alarm=list.get(position);
        AssetManager assetManager=context.getAssets();
        // pic must be non-null and at least one character long, or the substring below throws; for
        // "/img/a.png" the asset path becomes "img/a.png".
        String pic=list.get(position).getPic();

        // drop the leading character so the path is relative to the assets folder
        String pic1=pic.substring(1,alarm.getPic().length());
        // If the asset can't be opened, the exception is only printed and the tag and bitmap are
        // not set, so a recycled holder keeps whatever it showed before.
        try {
            InputStream open = assetManager.open(pic1);
            Bitmap bitmap= BitmapFactory.decodeStream(open);
            holder.imageView.setTag(alarm);
            holder.imageView.setImageBitmap(bitmap);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A new listener is attached on every bind so it captures this row's alarm; the listener
        // field is read at click time, so setListener called after binding still takes effect.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View view) {
                    if(listener!=null){
                        listener.click(alarm);
                    }
                }
            });


    }

    public void setListener(HfpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class Viewhold extends RecyclerView.ViewHolder{
        ImageView imageView;

        public Viewhold(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.alert_img_id);
        }
    }

    public interface HfpClickListener{
        void click(AlarmInfo alarmInfo);
    }


}
