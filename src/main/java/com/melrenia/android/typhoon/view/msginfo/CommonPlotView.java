/*
 * Hands a list of plot items to a chart controller bound to an XYPlot. The code "rain" gets a rain
 * chart, and any other code gets a temperature-style chart drawn with colour batches.
 */
package com.melrenia.android.typhoon.view.msginfo;

import android.app.Activity;
import android.location.Location;

import com.androidplot.xy.XYPlot;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.typhoon.domain.PlotItem;
import com.melrenia.android.typhoon.plot.AndroidPlotController;

import java.util.List;

public class CommonPlotView {
    private XYPlot xyPlot;
    private List<ColorBatch> colorBatchs;
    
    private AndroidPlotController androidPlotController;
    private Activity context;
    public CommonPlotView(Activity context, XYPlot xyPlot) {
        this.context = context;
        this.xyPlot = xyPlot;
    }

    public void initData(Location location, String productCode, String type) {

    }

    /**
     * The controller is created and initialised on the first call only, then reused. code must not
     * be null because equals is called on it.
     */
    public void showPlotItemList(List<PlotItem> list, String code,List<ColorBatch> colorBatchs) {
    	if(androidPlotController==null){
    		androidPlotController = new AndroidPlotController(xyPlot);
    		androidPlotController.initPlotView();
    	}
    	if(code.equals("rain")){
    		androidPlotController.initRainPlot(list, AppMothod.getLineTitleByCode(code),"now");
    	}else{
    		androidPlotController.initTempPlot(list, AppMothod.getLineTitleByCode(code), code,colorBatchs);
    	}
    }
    

}
