/*
 * Takes a string-to-string map from UserService.CodeServiceListener.onSuccess for a
 * ModifyPasswordActivity; onSuccess is native, and fixHelper.fixfunc runs in the static
 * initializer.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.service.UserService;

import java.util.Map;

class CodeServiceCallback implements	UserService.CodeServiceListener{
	CodeServiceCallback(ModifyPasswordActivity activity){
		
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{6582, 6583});
	}
	
	ModifyPasswordActivity activity;
	@Override
	public native void onSuccess(Map<String, String> maps);

}
