package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.City;

import java.util.List;

/**
 * Adapter over cities, held by reference. After changing the list, notify the adapter.
 */
public class CityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> cities;

    static {
        fixHelper.fixfunc(new int[]{18224, 18225, 18226, 18227, 18228});
    }

    public CityListAdapter(Context context,List<City> cities) {
        this.mContext = context;
        this.cities = cities;
    }

    @Override
    public native int getCount() ;

    @Override
    public native Object getItem(int position) ;

    @Override
    public native long getItemId(int position) ;

    @Override
    public native View getView(int position, View convertView, ViewGroup parent) ;

    /**
     * Non-static inner holder, so each instance keeps a reference to its adapter. It holds the
     * title and a drag view.
     */
    class ViewHolder {
        TextView titleTv;
        View dragView;

        static {
            fixHelper.fixfunc(new int[]{8637, 1});
        }

        ViewHolder() {
        }
    }
}
