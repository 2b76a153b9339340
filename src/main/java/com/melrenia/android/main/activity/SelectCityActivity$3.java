/*
 * Group-click listener for an ExpandableListView in SelectCityActivity; the activity is stored at
 * construction and onGroupClick is native.
 */
package com.melrenia.android.main.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;

class SelectCityActivity$3 implements
        ExpandableListView.OnGroupClickListener {
    SelectCityActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{17281, 17282});
    }

    SelectCityActivity$3(SelectCityActivity selectcityactivity) {
        this.this$0 = selectcityactivity;
    }

    /**
     * Under Android's contract, returning true marks the click as handled, so the list skips its
     * default expand or collapse of the group.
     */
    @Override
    public native boolean onGroupClick(
                ExpandableListView expandableListView, View view, int i, long l);
}
