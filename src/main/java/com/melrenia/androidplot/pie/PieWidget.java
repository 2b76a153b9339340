/*
 * Widget that draws a PieChart: the constructor hands layout and sizing to the Widget base, and
 * doOnDraw passes the canvas and widget rectangle to the chart's PieRenderer.
 */
package com.melrenia.androidplot.pie;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.ali.fixHelper;
import com.androidplot.pie.PieChart;
import com.androidplot.pie.PieRenderer;
import com.androidplot.exception.PlotRenderException;
import com.androidplot.ui.LayoutManager;
import com.androidplot.ui.SizeMetrics;
import com.androidplot.ui.widget.Widget;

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
     * Failures surface as the com.androidplot PlotRenderException, not this package's class of
     * that name.
     */
    @Override
    protected void doOnDraw(Canvas canvas, RectF widgetRect) throws PlotRenderException {
        // androidplot 0.6.1's PieChart draws through its renderer.
        pieChart.getRenderer(PieRenderer.class).render(canvas, widgetRect);
    }
}
