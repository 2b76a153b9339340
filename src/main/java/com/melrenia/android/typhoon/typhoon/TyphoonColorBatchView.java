/*
 * Stores the Context passed to its constructor in a private field.
 */
package com.melrenia.android.typhoon.typhoon;

import android.content.Context;

public class TyphoonColorBatchView {
	private Context context;
	public TyphoonColorBatchView(Context context){
		this.context=context;
	}
	
	private void initView(){
	}

}
