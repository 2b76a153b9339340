/*
 * Text watcher that keeps the AddAttentionActivity it is built with. All three TextWatcher
 * callbacks are native, and the class passes a four-element array to fixHelper.fixfunc when it
 * loads.
 */
package com.melrenia.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class SearchTextWatcher implements TextWatcher
{
	AddAttentionActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{4508, 4509, 4510, 4511});
	}
	
	SearchTextWatcher(AddAttentionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public native void afterTextChanged(Editable s);

	@Override
	public native void beforeTextChanged(CharSequence s, int start, int count,
			int after);

	@Override
	public native void onTextChanged(CharSequence s, int start, int before, int count);
	
}
