/*
 * Item-click listener for a list in SelectCityActivity that captures both the activity and a list
 * of cities when it is built. The native onItemClick receives the clicked position and row id.
 */
package com.melrenia.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import java.util.List;

class SelectCityActivity$6 implements
        AdapterView.OnItemClickListener {
    SelectCityActivity this$0;
    /**
     * Holds the list reference passed in, so a different list needs a new listener, while changes
     * to this same list object stay visible.
     */
    private List val$cities;

    static {
        fixHelper.fixfunc(new int[]{17589, 17590});
    }

    SelectCityActivity$6(SelectCityActivity selectcityactivity, List list) {
        this.this$0 = selectcityactivity;
        this.val$cities = list;
    }

    @Override
    public native void onItemClick(
                AdapterView<?> adapterview, View clickView, int position,
                long l);
}
