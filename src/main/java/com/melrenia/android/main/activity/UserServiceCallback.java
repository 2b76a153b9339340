/*
 * Receives UserService.UserServiceListener results for a ModifyPasswordActivity: a string map in
 * onSuccess and a list of FocusElements in onFoucusSuccess. Both are native, and fixHelper.fixfunc
 * runs at class initialization.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;

import java.util.List;
import java.util.Map;

class UserServiceCallback implements	UserService.UserServiceListener{
	UserServiceCallback(ModifyPasswordActivity activity){
		
		this.activity = activity;
	}
	
	
	static{
		fixHelper.fixfunc(new int[]{5905, 5906, 5907});
	}
	
	ModifyPasswordActivity activity;
	
	@Override
	public native void onSuccess(Map<String, String> maps);

	@Override
	public native void onFoucusSuccess(List<FocusElements> elements);

}
