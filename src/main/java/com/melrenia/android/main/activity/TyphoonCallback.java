/*
 * Receives TyphoonService results for a MinuteRainActivity. These are grid-line Graphic arrays, a
 * list of FileItem, typhoon summary and bulletin objects, and a list of TyphoonLineItem. All five
 * methods it declares are native, and fixHelper.fixfunc runs when the class initializes, before
 * any of them can be called.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.esri.core.map.Graphic;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.main.service.TyphoonService;

import java.util.List;

class TyphoonCallback implements	TyphoonService.TyphoonServiceListener{
	TyphoonCallback(MinuteRainActivity activity){
		
		this.activity = activity;
	}
	

	static{
		fixHelper.fixfunc(new int[]{4565, 4566, 4567, 4568, 4569, 4570});
	}
	
	MinuteRainActivity activity;

	@Override
	public native void onShowGridLine(Graphic[] gName);

	@Override
	public native void onSalliteCloudSuccess(List<FileItem> fileItems);

	/**
	 * 台风简要信息接口
	 */
	@Override
	public native void onTyphoonMsgInfoSuccess(TyphoonMsgInfo typhoonMsgInfo);

	/**
	 * 台风公报接口回调信息
	 */
	@Override
	public native void onTyphoonResport(TyphoonResport typhoonResport);

	@Override
	public native void onTyphoonLineSuccess(List<TyphoonLineItem> lineItems);
}
