/*
 * A java.text.NumberFormat built from an AndroidPlotController and a start time; both format
 * overloads and parse are declared native, so the text they produce is decided outside Java.
 */
package com.melrenia.android.main.plot;

import com.ali.fixHelper;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

class  AndroidPlotController$2 extends NumberFormat
{
	private long beginTime;

	AndroidPlotController controller;

	static {
		// Runs once when the class loads, before any constructor call.
		fixHelper.fixfunc(new int[]{25345, 25346, 25347, 25348});
	}

	AndroidPlotController$2(
			AndroidPlotController controller, long beginTime)
	{
		this.controller=controller;
			this.beginTime = beginTime;
	}

	 
	@Override
	public native StringBuffer format(double value, StringBuffer buffer,
			FieldPosition field);

	 

	@Override
	public native StringBuffer format(long value, StringBuffer buffer,
			FieldPosition field);

	 

	@Override
	public native Number parse(String string, ParsePosition position);

}
