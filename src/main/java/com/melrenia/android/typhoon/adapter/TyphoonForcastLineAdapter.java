/*
 * Drives an expandable list of typhoon forecast entries: each group is one key of the map given to
 * the constructor, and its children are that key's list of TyphoonForcast entries. Group keys are
 * copied once into a list at construction, which fixes the group order to the map's iteration
 * order at that moment. Every position lookup goes through that list into the map. Group headers
 * add the first entry's forecast time. Child rows show interval, distance, centre position, wind
 * level, wind speed and pressure, with empty or 9999 values shown as a dash via getText.
 */
package com.melrenia.android.typhoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.TyphoonForcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TyphoonForcastLineAdapter extends BaseExpandableListAdapter {

    /**
     * Snapshot of the map's keys; it stays null when the map is null, which makes both the group
     * and child counts 0.
     */
    private List<String> groupKeys;
    private Map<String, List<TyphoonForcast>> forcastMap;
    private Context context;

    public TyphoonForcastLineAdapter(Context context, Map<String, List<TyphoonForcast>> forcastMap) {
        super();
        this.context = context;
        this.forcastMap = forcastMap;
        if (forcastMap != null) {
            groupKeys = new ArrayList<String>(forcastMap.keySet());
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // A position past the snapshot, a null snapshot or a key with no list all give 0 children.
        if (groupKeys != null && groupPosition < groupKeys.size()) {
            String groupKey = groupKeys.get(groupPosition);
            List<TyphoonForcast> forcastList = forcastMap.get(groupKey);
            return forcastList == null ? count : forcastList.size();
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.typhoon_forcast_msg_line_item, null);
            viewHolder = new ViewHolder();
            viewHolder.forcastStationTv = (TextView) convertView.findViewById(R.id.forcast_station_id);
            viewHolder.distanceTv = (TextView) convertView.findViewById(R.id.distance_id);
            viewHolder.positionTv = (TextView) convertView.findViewById(R.id.postion_id);
            viewHolder.pressureTv = (TextView) convertView.findViewById(R.id.pussure_id);
            viewHolder.windSpeedTv = (TextView) convertView.findViewById(R.id.wind_speed_id);
            viewHolder.windVTv = (TextView) convertView.findViewById(R.id.wind_v_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Looks up the group's key, then the child in that key's list; both positions come from
        // the counts above.
        TyphoonForcast forcast = forcastMap.get(groupKeys.get(groupPosition)).get(childPosition);
        // The interval is shown in hours, so "24" becomes "24小时".
        viewHolder.forcastStationTv.setText(getText(forcast.getInterval()) + "小时");
        viewHolder.distanceTv.setText(getText(forcast.getDistance()));
        // Commas in the centre location become line breaks, so a comma-separated pair is shown on
        // two lines.
        viewHolder.positionTv.setText(forcast.getCenterLocation().replace(",", "\n"));
        viewHolder.windVTv.setText(getText(forcast.getCenterWindLevel()));
        viewHolder.windSpeedTv.setText(getText(forcast.getCenterWindVelocity()));
        viewHolder.pressureTv.setText(getText(forcast.getCenterPressure()));
        return convertView;
    }

    /**
     * Maps an empty string or any value containing 9999 to "-": "9999" and "19999" both become
     * "-", "25" is returned as is, and null passes through unchanged.
     */
    public String getText(String text) {
        if (text != null && (text.equals("") || text.contains("9999"))) {
            return "-";
        }
        return text;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupKeys == null ? 0 : groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ranking_group_title, null);
            holder = new GroupViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.group_title_txt);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String text = groupKeys.get(groupPosition);
        List<TyphoonForcast> forcasts = forcastMap.get(text);
        // The header reads key(first forecast time) when the group has entries, and just the key
        // otherwise.
        text = (forcasts != null && forcasts.size() > 0) ? (text + "(" + forcasts.get(0).getForcastTimeDateStr() + ")") : text;
        holder.textView.setText(text);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {
        TextView forcastStationTv;
        TextView distanceTv;
        TextView positionTv;
        TextView pressureTv;
        TextView windSpeedTv;
        TextView windVTv;
    }

    static class GroupViewHolder {
        TextView textView;
    }
}
