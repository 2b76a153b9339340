/*
 * Receives long presses on an Esri ArcGIS map for a MinuteRainActivity; the native onLongPress
 * gets the press position x and y and returns a boolean.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.esri.android.map.event.OnLongPressListener;

/** 
 * 地图长按监听 
 */
class MapLongPressListener implements OnLongPressListener
{
	MapLongPressListener(MinuteRainActivity activity)
	{
		this.activity = activity;
	}
	
	
	static{
		fixHelper.fixfunc(new int[]{4968, 4969});
	}
	
	MinuteRainActivity activity;
	
	@Override
	public native boolean onLongPress(float x, float y);
	
	
}
