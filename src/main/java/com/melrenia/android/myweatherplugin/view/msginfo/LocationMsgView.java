/*
 * Declares a class whose only member is a constructor that accepts a view and keeps nothing.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.view.View;

/**
 * 定位消息
 * 
 *
 */
public class LocationMsgView {
	public LocationMsgView(View view) {
	}

}
