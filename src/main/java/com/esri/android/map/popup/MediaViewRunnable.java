/*
 * Runnable bound to one ArcGISMediaAdapter.MediaView; run takes no arguments, so that stored view
 * is the only instance field it has to act on.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;

class MediaViewRunnable implements Runnable {
	ArcGISMediaAdapter.MediaView mediaView;

	static {
		fixHelper.fixfunc(new int[]{19102, 19103});
	}

	/**
	* Construct a MediaViewRunnable.
	*
	*/
	MediaViewRunnable(ArcGISMediaAdapter.MediaView mediaView) {
	    this.mediaView = mediaView;
	}

	/*
	* (non-Javadoc)
	* @see java.lang.Runnable#run()
	*/
	@Override
	public native void run();

}
