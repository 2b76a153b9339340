/*
 * Backs an ExpandableListView of cities from a list of AreaName: each group is a city shown by
 * name in a title row. Each group's one child is a grid holding the city itself followed by its
 * districts. getChildView builds that list through getChild and hands it, with the city name and
 * the shared click listener, to a fresh CityGridViewAdapter, so clicks in the grid reach the
 * listener passed in. Expanding a group collapses the other expanded groups in the stored
 * ExpandableListView.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AreaName;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseExpandableListAdapter {

    private List<AreaName> areaNames;
    private Context context;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onClickListener;
    /**
     * The list this adapter serves. onGroupExpanded queries and collapses its groups, so it must
     * be the same view the adapter is set on.
     */
    private ExpandableListView expandListView;

    static {
        // Runs once when the class loads, passing a fixed set of ints to fixHelper.fixfunc.
        fixHelper.fixfunc(new int[]{19911, 19912, 19913, 19914, 19915, 19916, 19917, 19918, 19919, 19920, 19921, 19922});
    }

    public CityAdapter(ExpandableListView expandListView, Context context,
                       List<AreaName> areaNames,
                       View.OnClickListener onClickListener) {
        this.expandListView = expandListView;
        this.context = context;
        this.areaNames = areaNames;
        this.onClickListener = onClickListener;
        // Created once from the context and reused for both group and child rows.
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Each group (a city) has one child: the grid of the city itself followed by its districts.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AreaName city = areaNames.get(groupPosition);
        // A new list is built on each call and childPosition is ignored. A city with districts A
        // and B gives [city, A, B]; a city whose district list is null gives just [city].
        List<AreaName> areas = new ArrayList<AreaName>();
        areas.add(city);
        if (city.getArea() != null) {
            for (AreaName area : city.getArea()) {
                areas.add(area);
            }
        }
        return areas;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getChildView(int groupPosition, int childPosition,
                                    boolean isLastChild, View convertView, ViewGroup parent) {
        ChildrenViewHolder viewHolder;
        // Inflate and look up the grid only for a new row; a recycled row already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.city_grid_layout, parent, false);
            viewHolder = new ChildrenViewHolder();
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.gridView1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildrenViewHolder) convertView.getTag();
        }
        // Unchecked cast; getChild always returns a List<AreaName>.
        List<AreaName> areas = (List<AreaName>) getChild(groupPosition, childPosition);
        // A new grid adapter is made on every bind, recycled rows included, so the grid shows the
        // current group's areas and not those of the row's previous group.
        viewHolder.cityGridViewAdapter = new CityGridViewAdapter(context, areas, onClickListener,
                areaNames.get(groupPosition).getName());
        viewHolder.gridView.setAdapter(viewHolder.cityGridViewAdapter);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, the whole grid, so childPosition is only ever 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areaNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return areaNames == null ? 0 : areaNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                                    View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.city_title_layout, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The text is set on every bind because a recycled title row still shows the previous
        // city's name.
        viewHolder.title.setText(areaNames.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, which change when the list data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * callback when a group is expanded: the other groups close, so one city is open at a time.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Each group other than the one just opened is checked, and any that is expanded is
        // collapsed. With group 1 open, expanding group 4 collapses group 1 and leaves only group
        // 4 open.
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition && expandListView.isGroupExpanded(i)) {
                expandListView.collapseGroup(i);
            }
        }
    }


    /**
     * Holder for a group row's title, stored as the row's tag.
     */
    static class GroupViewHolder {
        TextView title;

        static {
            fixHelper.fixfunc(new int[]{4228, 1});
        }

        GroupViewHolder() {
        }
    }

    /**
     * Holder for the child row's grid and the grid adapter last set on it, which is replaced on
     * each bind.
     */
    static class ChildrenViewHolder {
        GridView gridView;
        CityGridViewAdapter cityGridViewAdapter;

        static {
            fixHelper.fixfunc(new int[]{5290, 1});
        }

        ChildrenViewHolder() {
        }
    }

}
