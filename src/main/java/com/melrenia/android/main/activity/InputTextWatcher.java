/*
 * TextWatcher for a ModifyPasswordActivity whose three callbacks are all native; fixHelper.fixfunc
 * runs in the static block at class initialization.
 */
package com.melrenia.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class InputTextWatcher implements TextWatcher{

	InputTextWatcher(ModifyPasswordActivity activity){
	
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{6332, 6333, 6334, 6335});
	}
	
	ModifyPasswordActivity activity;
	@Override
	public native void afterTextChanged(Editable s);
	/**
	 * Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for each edit.
	 */
	@Override
	public native void beforeTextChanged(CharSequence s, int start, int count,
			int after);
	@Override
	public native void onTextChanged(CharSequence s, int start, int before, int count);

}
