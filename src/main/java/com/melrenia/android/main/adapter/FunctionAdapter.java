/*
 * Adapter over a list of FunctionBean items whose count, item, id and row-building methods are all
 * declared native. The Java code only stores the list and context and defines a holder for a row's
 * title and image. The static block passes fixed ints to fixHelper.fixfunc when the class loads.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FunctionBean;

import java.util.List;

public class FunctionAdapter extends BaseAdapter {

    private List<FunctionBean> list;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{24560, 24561, 24562, 24563, 24564});
    }

    public FunctionAdapter(List<FunctionBean> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public native int getCount() ;

    @Override
    public native Object getItem(int position) ;

    @Override
    public native long getItemId(int position) ;

    /**
     * Holder for one row's title TextView and ImageView.
     */
    static class ViewHolder {
        TextView titleTv;
        ImageView imageView;

        static {
            fixHelper.fixfunc(new int[]{16601, 1});
        }

        ViewHolder() {
        }
    }

    @Override
    public native View getView(int position, View convertView, ViewGroup parent) ;

}
