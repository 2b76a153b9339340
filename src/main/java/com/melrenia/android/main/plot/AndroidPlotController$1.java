/*
 * A java.text.Format that keeps its AndroidPlotController; format and parseObject are declared
 * native, so their work runs outside Java.
 */
package com.melrenia.android.main.plot;

import com.ali.fixHelper;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

class  AndroidPlotController$1 extends Format
{
	AndroidPlotController controller;

	static {
		// Runs once at class load, before any construction.
		fixHelper.fixfunc(new int[]{25270, 25271, 25272});
	}

	AndroidPlotController$1(
			AndroidPlotController controller)
	{
		this.controller=controller;
	}

	@Override
	public native StringBuffer format(Object object,
			StringBuffer buffer, FieldPosition field);
	 

	@Override
	public native Object parseObject(String string,
			ParsePosition position);

}
