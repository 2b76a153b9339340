/*
 * Dialog button listener holding a NetConnectFailActivity; the native onClick gets the dialog and
 * the value which, and fixHelper.fixfunc runs at class initialization.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class FirstDialogClickListener implements DialogInterface.OnClickListener {

	FirstDialogClickListener(NetConnectFailActivity activity) {
		
		this.activity = activity;
	}
	
	 NetConnectFailActivity activity;
	
	static{
		fixHelper.fixfunc(new int[]{11756, 11757});
	}
	
	  @Override
	  public native void onClick(DialogInterface dialog, int which);
      
}
