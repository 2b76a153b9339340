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
import com.melrenia.android.main.domain.AreaName;

import java.util.List;

/**
 * Expandable list of areas. Each child row holds a GridView driven by its own CityGridViewAdapter.
 */
public class CityAdapter extends BaseExpandableListAdapter {

    private List<AreaName> areaNames;
    private Context context;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onClickListener;
    private ExpandableListView expandListView;

    static {
        fixHelper.fixfunc(new int[]{19911, 19912, 19913, 19914, 19915, 19916, 19917, 19918, 19919, 19920, 19921, 19922});
    }

    public CityAdapter(ExpandableListView expandListView, Context context,
                       List<AreaName> areaNames,
                       View.OnClickListener onClickListener) {
        this.expandListView = expandListView;
        this.context = context;
        this.areaNames = areaNames;
        this.onClickListener = onClickListener;
        // The inflater is taken once from the constructor's context and reused for every group and
        // child view, so that context must outlive the adapter.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public native Object getChild(int groupPosition, int childPosition) ;

    @Override
    public native long getChildId(int groupPosition, int childPosition) ;

    @SuppressWarnings("deprecation")
    @Override
    public native View getChildView(int groupPosition, int childPosition,
                                    boolean isLastChild, View convertView, ViewGroup parent) ;

    @Override
    public native int getChildrenCount(int groupPosition) ;

    @Override
    public native Object getGroup(int groupPosition) ;

    @Override
    public native int getGroupCount() ;

    @Override
    public native long getGroupId(int groupPosition) ;

    @Override
    public native View getGroupView(int groupPosition, boolean isExpanded,
                                    View convertView, ViewGroup parent) ;

    @Override
    public native boolean hasStableIds() ;

    @Override
    public native boolean isChildSelectable(int groupPosition, int childPosition) ;

    /**
     * callback when a group is expanded
     */
    @Override
    public native void onGroupExpanded(int groupPosition) ;


    /**
     * Holder for a recycled group row's title view.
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
     * Keeps a child row's grid and its adapter together, so a recycled child row carries both.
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
