/*
 * Shows a list of City items in a list view, one row per city with its area name. Rows are
 * recycled, and the views found in a new row are kept in a ViewHolder stored as its tag. A null
 * list gives a count of zero, and item ids are positions.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.City;

import java.util.List;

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
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows are reordered.
        return position;
    }

    /**
     * One city_text_item row per city: its name in textView1 and the drag_handle that the
     * DragSortListView drags by.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for new rows; a recycled row brings its holder
        // along in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.city_text_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.dragView = convertView.findViewById(R.id.drag_handle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        City city = cities.get(position);
        // The name is reset on every call, since a recycled row still shows the city it last
        // displayed.
        viewHolder.titleTv.setText(city.getAreaName());
        return convertView;
    }

    /**
     * Static nested holder, so it keeps no reference to its adapter. It holds the
     * title and a drag view.
     */
    static class ViewHolder {
        TextView titleTv;
        View dragView;

        static {
            fixHelper.fixfunc(new int[]{8637, 1});
        }

        ViewHolder() {
        }
    }
}
