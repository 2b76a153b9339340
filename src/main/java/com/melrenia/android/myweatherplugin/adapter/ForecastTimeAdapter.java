package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.ArrayList;
import java.util.List;

public class ForecastTimeAdapter extends RecyclerView.Adapter<ForecastTimeAdapter.viewhold> {
    Context context;
    LayoutInflater inflater;
    List<FileItem> list;
    /**
     * One highlight flag per item, sized to the list only here, so its indexes match list
     * positions only while the list keeps that size.
     */
    List<Boolean> isclick=new ArrayList<>();
    public ForecastTimeAdapter(Context context, List<FileItem> list) {
        this.context = context;
        this.list = list;
        Log.e("winddd",new Gson().toJson(list));
        inflater=LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            isclick.add(false);
        }
    }
    @NonNull
    @Override
    public viewhold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new viewhold(inflater.inflate(R.layout.item_forecast,null));
    }

    @Override
    public void onBindViewHolder(@NonNull viewhold viewhold, final int position) {
        String substring;
        // 截取到"分"为止，没有"分"时截取到"时"为止
        int i1;
        // Keeps the title up to and including 分, or up to 时 when 分 is absent, so "08时30分xx" gives
        // "08时30分". If neither appears, indexOf yields -1, the end index is 0 and the label is
        // empty.
        if (list.get(position).getTitle().contains("分")){
            i1 = list.get(position).getTitle().indexOf("分") + 1;
        }else {
            i1=list.get(position).getTitle().indexOf("时")+1;
        }
        substring=list.get(position).getTitle().substring(0,i1);

        viewhold.tv.setText(substring);
        // The colour is set in both branches because recycled holders would otherwise keep the
        // last colour they were given.
        if (isclick.get(position)){
            viewhold.tv.setTextColor(context.getResources().getColor(R.color.apple_blue));
        }else {
            viewhold.tv.setTextColor(context.getResources().getColor(R.color.white));
        }
        viewhold.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<isclick.size();i++){
                    isclick.set(i, false);
                }
                isclick.set(position, true);
                // The rebind of every item turns the previously highlighted label white again.
                notifyDataSetChanged();
                // A listener must be set through setonclicklistener before the first tap. With
                // none set, this call throws after the highlight has already changed.
                listener.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class viewhold extends RecyclerView.ViewHolder{
        TextView tv;
        public viewhold(@NonNull View itemView) {
            super(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv_forecast);
        }
    }
    onclickListener listener;
    public void setonclicklistener(onclickListener listener){
        this.listener=listener;
    }
    public interface onclickListener{
        void onclick(int i);
    }
}
