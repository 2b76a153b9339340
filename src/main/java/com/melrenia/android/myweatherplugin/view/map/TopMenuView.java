/*
 * Looks up the map screen's six header buttons in a given root view and gives all of them one
 * shared click listener, which has to tell them apart by view id.
 */
package com.melrenia.android.myweatherplugin.view.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.melrenia.android.main.R;

public class TopMenuView {
    private View view;
    private Button monitorBt;
    private Button warningBt;
    private Button forcastBt;
    private ImageButton rightMenuBt;
    private ImageButton backBt;
    private Button searchBt;

    public TopMenuView(View view) {
        this.view = view;
        initView();
    }

    /**
     * Each id must be present in the passed root, since findViewById returns null for absent
     * views.
     */
    private void initView() {
        searchBt = (Button) view.findViewById(R.id.search_id);
        monitorBt = (Button) view.findViewById(R.id.monitor_id);
        warningBt = (Button) view.findViewById(R.id.alert_id);
        forcastBt = (Button) view.findViewById(R.id.forecast_id);
        backBt = (ImageButton) view.findViewById(R.id.back_id);
        rightMenuBt = (ImageButton) view.findViewById(R.id.menu_id);
    }

    /**
     * Call after construction; each setOnClickListener call replaces any listener already set on
     * that button.
     */
    public void initClickListener(View.OnClickListener onClickListener) {
        rightMenuBt.setOnClickListener(onClickListener);
        backBt.setOnClickListener(onClickListener);
        searchBt.setOnClickListener(onClickListener);
        monitorBt.setOnClickListener(onClickListener);
        warningBt.setOnClickListener(onClickListener);
        forcastBt.setOnClickListener(onClickListener);
    }
}
