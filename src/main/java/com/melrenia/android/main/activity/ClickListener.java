/*
 * View click handler bound to a NetConnectFailActivity; onClick has no Java body, being native,
 * and fixHelper.fixfunc runs at class initialization.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class ClickListener implements View.OnClickListener {

	ClickListener(NetConnectFailActivity activity) {
		
		this.activity = activity;
	}

	 NetConnectFailActivity activity;
	
	static{
		fixHelper.fixfunc(new int[]{11813, 11814});
	}
	
	@Override
	public native void onClick(View v);

   
}
