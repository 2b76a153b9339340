/*
 * Fills a grid with area names, one text cell per entry, reusing cells through a ViewHolder kept
 * in the view tag. Every cell root gets the same click listener from the caller, and each text
 * view after the first entry carries a tag built from the city name and the area name.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AreaName;

import java.util.List;

public class CityGridViewAdapter extends BaseAdapter{

    private Context context;
    private List<AreaName> areaNames;
    private View.OnClickListener onClickListener;
    private String cityName;

    public CityGridViewAdapter(Context context, List<AreaName> areaNames, View.OnClickListener listener, String cityName) {
        this.context = context;
        this.areaNames = areaNames;
        this.cityName = cityName;
        this.onClickListener = listener;
    }

    @Override
    public int getCount() {
        return areaNames == null ? 0 : areaNames.size();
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
        if (view == null){
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.city_item_layout, null);
            vh.cityTv = (TextView) view.findViewById(R.id.city_id);
            // The listener is attached only when a cell is inflated, and recycled cells keep it,
            // since one listener serves every cell.
            view.setOnClickListener(onClickListener);
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }
        AreaName item = areaNames.get(i);
        // Position 0 gets a null tag, and any other position gets cityName, an underscore and the
        // area name, so city "A" with area "B" gives "A_B". The explicit null clears a tag that a
        // cell recycled from another position would still carry.
        if (i == 0){
            vh.cityTv.setTag(null);
        }else {
            vh.cityTv.setTag(cityName+"_"+item.getName());
        }

        vh.cityTv.setText(item.getName());

        return view;
    }

    static class ViewHolder{
        TextView cityTv;
    }
}
