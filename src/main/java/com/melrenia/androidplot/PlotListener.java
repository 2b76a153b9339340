/*
 * Callbacks given the source Plot and its Canvas, one before drawing and one after.
 */
package com.melrenia.androidplot;

import android.graphics.Canvas;

import com.androidplot.Plot;

public interface PlotListener {
	public void onBeforeDraw(Plot source, Canvas canvas);

	public void onAfterDraw(Plot source, Canvas canvas);
}
