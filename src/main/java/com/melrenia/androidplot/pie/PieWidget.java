package com.melrenia.androidplot.pie;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.ali.fixHelper;
import com.melrenia.androidplot.exception.PlotRenderException;
import com.melrenia.androidplot.ui.LayoutManager;
import com.melrenia.androidplot.ui.SizeMetrics;
import com.melrenia.androidplot.ui.widget.Widget;

public class PieWidget extends Widget {

    private PieChart pieChart;

    static {
        fixHelper.fixfunc(new int[]{4594, 4595});
    }

    public PieWidget(LayoutManager layoutManager, PieChart pieChart, SizeMetrics sizeMetrics) {
        super(layoutManager, sizeMetrics);
        this.pieChart = pieChart;
    }

    /**
     * Draws the whole chart into the rectangle given to this widget. A null pieChart from the
     * constructor throws here on the first draw.
     */
    @Override
    protected void doOnDraw(Canvas canvas, RectF widgetRect) throws PlotRenderException {
        pieChart.draw(canvas, widgetRect);
    }
}
