/*
 * Keeps no state and does nothing with the view passed to it.
 */
package com.melrenia.android.typhoon.view.msginfo;

import android.view.View;

public class LocationMsgView {
	
	public LocationMsgView(View view){
		
	}
	

}
