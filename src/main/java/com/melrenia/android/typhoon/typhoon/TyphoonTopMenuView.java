/*
 * Finds the seven top-menu buttons of the typhoon screen and attaches them all to the single click
 * listener passed in. That listener has to tell the buttons apart by their view ids. The getters
 * let callers read or change each button's state, and dismissCheck clears the three layer toggles.
 */
package com.melrenia.android.typhoon.typhoon;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.melrenia.android.main.R;

public class TyphoonTopMenuView {
    private View view;
    private CheckBox cloudBt;
    private CheckBox rainBt;
    private CheckBox windBt;
    private CheckBox tyLineBt;
    private CheckBox reportBt;
    private ImageButton homeBt;
    private ImageButton menuBt;
    private OnClickListener onClickListener;


    public TyphoonTopMenuView(View view, OnClickListener onClickListener) {
        this.view = view;
        this.onClickListener = onClickListener;
        initView();
        initListener();
    }

    private void initView() {
        cloudBt = (CheckBox) view.findViewById(R.id.could_id);
        rainBt = (CheckBox) view.findViewById(R.id.rain_id);
        windBt = (CheckBox) view.findViewById(R.id.wind_id);
        tyLineBt = (CheckBox) view.findViewById(R.id.route_id);
        reportBt = (CheckBox) view.findViewById(R.id.report_id);
        homeBt = (ImageButton) view.findViewById(R.id.back_id);
        menuBt = (ImageButton) view.findViewById(R.id.menu_id);
    }

    /**
     * Only the cloud, rain and wind toggles are cleared; the route and report boxes keep their
     * state.
     */
    public void dismissCheck() {
        cloudBt.setChecked(false);
        rainBt.setChecked(false);
        windBt.setChecked(false);
    }

    /**
     * The constructor already calls this; each call sets the same listener on every button again.
     */
    public void initListener() {
        cloudBt.setOnClickListener(onClickListener);
        rainBt.setOnClickListener(onClickListener);
        windBt.setOnClickListener(onClickListener);
        tyLineBt.setOnClickListener(onClickListener);
        reportBt.setOnClickListener(onClickListener);
        homeBt.setOnClickListener(onClickListener);
        menuBt.setOnClickListener(onClickListener);
    }

    public View getView() {
        return view;
    }

    public CheckBox getCloudBt() {
        return cloudBt;
    }

    public CheckBox getRainBt() {
        return rainBt;
    }

    public CheckBox getWindBt() {
        return windBt;
    }

    public CheckBox getTyLineBt() {
        return tyLineBt;
    }

    /**
     * Returns the report checkbox (R.id.report_id).
     */
    public CheckBox getVedioBt() {
        return reportBt;
    }

    public ImageButton getHomeBt() {
        return homeBt;
    }

    public ImageButton getMenuBt() {
        return menuBt;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
