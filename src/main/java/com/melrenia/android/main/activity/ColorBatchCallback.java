/*
 * Receives a ResultMsg wrapping a list of ColorBatch values through the BaseService listener
 * interface, and holds the MinuteRainActivity it serves. onNetSuccess is native, and the static
 * initializer calls fixHelper.fixfunc.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;
import com.melrenia.android.gis.domain.ColorBatch;

import java.util.List;

class ColorBatchCallback implements BaseService.BaseServiceListener<List<ColorBatch>>{

	ColorBatchCallback(MinuteRainActivity activity){
		
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{4590, 4591});
	}
	
	MinuteRainActivity activity;

	@Override
	public native void onNetSuccess(ResultMsg<List<ColorBatch>> info);
	
}
