package com.esri.android.map.popup;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler callback of a media view.
 */
class MediaViewHandlerCallback implements Handler.Callback {
	/**
	 * Handler callback bound to the one media view given at construction.
	 */
	ArcGISMediaAdapter.MediaView mediaView;

	static {
		fixHelper.fixfunc(new int[]{18988, 18989});
	}

	/**
	* Construct a MediaViewHandlerCallback.
	*
	*/
	MediaViewHandlerCallback(ArcGISMediaAdapter.MediaView mediaView) {
	    this.mediaView = mediaView;
	}

	/*
	* (non-Javadoc)
	* @see android.os.Handler.Callback#handleMessage(android.os.Message)
	*/
	@Override
	public native boolean handleMessage(Message msg);

}
