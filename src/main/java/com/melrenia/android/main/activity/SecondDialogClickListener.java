/*
 * Second dialog button listener holding a NetConnectFailActivity; the native onClick receives the
 * dialog and which button was pressed, and fixHelper.fixfunc runs at class initialization.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SecondDialogClickListener implements DialogInterface.OnClickListener {

	SecondDialogClickListener(NetConnectFailActivity activity) {
		
		this.activity = activity;
	}

     NetConnectFailActivity activity;

     static{
 		fixHelper.fixfunc(new int[]{11687, 11688});
 	}
 	
 	 @Override
 	 public native void onClick(DialogInterface dialog, int which);
         
}
