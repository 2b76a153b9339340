/*
 * Draws a line chart of PlotItem values on an XYPlot through AndroidPlotController and picks the
 * chart type by menu code.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.app.Activity;
import android.location.Location;

import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.PlotItem;
import com.melrenia.android.myweatherplugin.plot.AndroidPlotController;
import com.androidplot.xy.XYPlot;

import java.util.List;

/**
 * 多要素极值显示View
 */

public class CommonPlotView {
    private AndroidPlotController androidPlotController;
    private Activity context;
    private XYPlot xyPlot;
    private List<ColorBatch> colorBatchs;

    public CommonPlotView(Activity context, XYPlot xyPlot) {
        this.context = context;
        this.xyPlot = xyPlot;
    }

     /**
     * 根据PlotItem列表绘制曲线
     *
     */
    public void showPlotItemList(List<PlotItem> list,String selectMenusCode,List<ColorBatch> colorBatchs) {
        // The controller is created and initialised on the first call only and reused afterwards,
        // so the plot is set up once per view.
        if (null == androidPlotController) {
            androidPlotController = new AndroidPlotController(xyPlot);
            androidPlotController.initPlotView();
        }
        // Rain uses the ten-minute rain chart in "now" mode. Any other code, null included, uses
        // the temperature-style chart coloured by the passed batches.
        if(selectMenusCode != null && selectMenusCode.equals("rain")){
            androidPlotController.initRainPlotTenMinute(list,AppMothod.getLineTitleByCode(selectMenusCode),"now");
        }else {
            androidPlotController.initTempPlot(list, AppMothod.getLineTitleByCode(selectMenusCode),selectMenusCode, colorBatchs);
        }
    }

    public void initData(Location location,String selectMenusCode,String level) {
    }
}
