/*
 * Binds TyphoonBean records to select_typhoon_item rows, each showing the typhoon's Chinese and
 * English names and its number. Views are recycled through a ViewHolder kept in the row's tag, and
 * a null list yields zero rows.
 */
package com.melrenia.android.typhoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.TyphoonBean;

import java.util.List;

/**
 * 功能:台风列表
 */
public class TyphoonBeanAdapter extends BaseAdapter {

    private Context context;
    private List<TyphoonBean> typhoonBeans;

    public TyphoonBeanAdapter(Context context, List<TyphoonBean> typhoonBeans) {
        super();
        this.context = context;
        this.typhoonBeans = typhoonBeans;
    }

    @Override
    public int getCount() {
        return typhoonBeans == null ? 0 : typhoonBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither items nor ids are exposed: every position yields null here and 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflation creates a holder and looks up the two text views; recycled rows
        // reuse the tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_typhoon_item, null);
            holder.typhoonNameTv = (TextView) convertView
                    .findViewById(R.id.typhoon_name);
            holder.typhoonNoTv = (TextView) convertView
                    .findViewById(R.id.typhoon_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TyphoonBean typhoonBean = typhoonBeans.get(position);
        // The name cell reads as the Chinese name followed by the English name in parentheses, so
        // nameCn "A" and nameEn "B" give "A(B)".
        holder.typhoonNameTv.setText(typhoonBean.getNameCn() + "("
                + typhoonBean.getNameEn() + ")");
        holder.typhoonNoTv.setText(typhoonBean.getNo());
        return convertView;
    }

    static class ViewHolder {
        TextView typhoonNoTv;
        TextView typhoonNameTv;
    }
}
