/*
 * Lays out station rankings in an expandable list where each title in groupTitles is a key into
 * stationMap, and each child row shows two neighbouring rankings from that key's list side by
 * side. getGroupCount and getChildrenCount size the list from these two structures. getGroupView
 * and getChildView fill recycled views through holder objects kept in each view's tag. A tap on
 * either half of a row goes to the listener set with setOnChildItemOnClick, together with that
 * item's index in its group's list and the Ranking itself.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.List;
import java.util.Map;

public class RainkingRainStationAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Keyed by group title; within each list, index i is shown with the number i+1.
     */
    private Map<String, List<Ranking>> stationMap;
    /**
     * Group positions index this array, so its order is the on-screen group order. A title only
     * gets children if it is also a key of stationMap with a non-null list.
     */
    private String[] groupTitles;
    private int showType = 0;

    public RainkingRainStationAdapter(Context context, Map<String, List<Ranking>> stationMap, String[] groupTitles) {
        this.context = context;
        this.stationMap = stationMap;
        this.groupTitles = groupTitles;
    }

    @Override
    public int getGroupCount() {
        return (groupTitles == null) ? 0 : groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (stationMap == null || groupTitles == null) {
            return 0;
        }
        // A title with no list in the map gives an empty group, so getChildView is never called
        // for it. Each row holds two items, so the rows are half the list, rounded up.
        if (stationMap.get(groupTitles[groupPosition]) == null) {
            return 0;
        } else {
            return (stationMap.get(groupTitles[groupPosition]).size() + 1) / 2;
        }
    }

    /**
     * Groups and children are never handed out as objects or looked up by id. The views read
     * stationMap and groupTitles directly, every id is 0, and hasStableIds reports false to match.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            // The holder is stored in the tag so that a recycled view skips the findViewById
            // lookups on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.ranking_group_title, null);
            holder.textView = (TextView) convertView.findViewById(R.id.group_title_txt);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The title is set on every call because a recycled view still shows the title it was last
        // bound to.
        holder.textView.setText(groupTitles[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ranking_station_rain_list, null);
            convertView.setTag(holder);
            holder.rankingLl = (LinearLayout) convertView.findViewById(R.id.ranking_ll);
            holder.rankingLl2 = (LinearLayout) convertView.findViewById(R.id.ranking_ll1);
            holder.no = (TextView) convertView.findViewById(R.id.ranking_no);
            holder.stationName = (TextView) convertView.findViewById(R.id.ranking_station);
            holder.value = (TextView) convertView.findViewById(R.id.ranking_value);
            holder.no2 = (TextView) convertView.findViewById(R.id.ranking_no1);
            holder.stationName2 = (TextView) convertView.findViewById(R.id.ranking_station1);
            holder.value2 = (TextView) convertView.findViewById(R.id.ranking_value1);
            holder.belong = (TextView) convertView.findViewById(R.id.ranking_belong);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Only reached for groups that getChildrenCount counted, so this lookup finds the same
        // non-null list.
        final List<Ranking> rankings = stationMap.get(groupTitles[groupPosition]);
        // The left cell shows rankings[2*position], numbered 2*position+1.
        final Ranking ranking = rankings.get(position*2);

        // The county line of a row shows only the left item's county.
        holder.belong.setText(ranking.getCountyName());

        // Both listeners are set again on every bind so that a recycled row reports the indices of
        // the row it now shows. The size check on the right half makes a tap on an empty right
        // cell do nothing.
        holder.rankingLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemOnClick != null && position*2 < rankings.size()){
                    // The id passed is the index in the group's list, not the row. For example,
                    // the left half of row 2 passes 4.
                    onItemOnClick.onChildItemClick(position*2,rankings.get(position*2));
                }
            }
        });
        holder.rankingLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemOnClick != null && (position*2 +1) < rankings.size()){
                    onItemOnClick.onChildItemClick((position*2 +1),rankings.get(position*2 +1));
                }
            }
        });


        holder.no.setText(String.valueOf(position*2 + 1));
        // Both branches set only the station name, so the city name does not change what is shown.
        if (ranking.getCityName() != null && ranking.getCityName().length() >= 1) {
            holder.stationName.setText(ranking.getStationName());
        } else {
            holder.stationName.setText(ranking.getStationName());
        }
        holder.value.setText(ranking.getValue());


        int left = position*2;
        int right = position*2 + 1;
        // For an odd-length list the last row has no right item. With 5 items, row 2 has left
        // index 4 (no. 5) and right index 5, which is not below 5, so the right cells are cleared.
        // Clearing also wipes text that a recycled row still holds.
        if(right < rankings.size()){
            Ranking rankingRight = rankings.get(position*2 + 1);
            // left + 2 equals right + 1, the right item's one-based number.
            holder.no2.setText(String.valueOf(left + 2));
            if (rankingRight.getCityName() != null && rankingRight.getCityName().length() >= 1) {
                holder.stationName2.setText(rankingRight.getStationName());
            } else {
                holder.stationName2.setText(rankingRight.getStationName());
            }
            holder.value2.setText(rankingRight.getValue());
        } else {
            holder.no2.setText("");
            holder.stationName2.setText("");
            holder.value2.setText("");
        }
        // position counts rows, so the first three rows (items numbered 1 to 6) get the highlight
        // colour. Every other row is set back to white, because a recycled row keeps whatever
        // colour it had last.
        if (position < 3) {
            holder.no.setTextColor(Color.rgb(252, 221, 66));
            holder.stationName.setTextColor(Color.rgb(252, 221, 66));
            holder.value.setTextColor(Color.rgb(252, 221, 66));

            holder.no2.setTextColor(Color.rgb(252, 221, 66));
            holder.stationName2.setTextColor(Color.rgb(252, 221, 66));
            holder.value2.setTextColor(Color.rgb(252, 221, 66));

            holder.belong.setTextColor(Color.rgb(252, 221, 66));
        } else {
            holder.no.setTextColor(Color.WHITE);
            holder.stationName.setTextColor(Color.WHITE);
            holder.value.setTextColor(Color.WHITE);

            holder.no2.setTextColor(Color.WHITE);
            holder.stationName2.setTextColor(Color.WHITE);
            holder.value2.setTextColor(Color.WHITE);

            holder.belong.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat child rows as selectable. The per-half listeners
        // handle the item dispatch.
        return true;
    }

    /**
     * Fields ending in 2 belong to the right half of the row and the rest to the left half; belong
     * is the single county line.
     */
    static class ViewHolder {
        public TextView no;
        public TextView stationName;
        public TextView no2;
        public TextView stationName2;
        public TextView value;
        public TextView value2;
        public TextView belong;
        public LinearLayout rankingLl;
        public LinearLayout rankingLl2;
    }

    static class GroupViewHolder {
        TextView textView;
    }

    //设置Item点击监听
    private OnChildItemOnClick onItemOnClick;

    /**
     * The group is not passed, so the receiver tells groups apart only through the Ranking it
     * gets.
     */
    public interface OnChildItemOnClick {
        public void onChildItemClick(int id,Ranking ranking);
    }

    public void setOnChildItemOnClick(OnChildItemOnClick onItemClick){
        this.onItemOnClick = onItemClick;
    }
}
