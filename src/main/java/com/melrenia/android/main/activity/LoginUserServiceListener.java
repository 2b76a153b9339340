/*
 * Listener for UserService results on LoginActivity: one native method receives a String-to-String
 * map, the other a list of FocusElements, and both use the stored activity.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;

import java.util.List;
import java.util.Map;

class LoginUserServiceListener implements UserService.UserServiceListener {

	static {
		fixHelper.fixfunc(new int[]{20163, 20164, 20165});
	}

	LoginUserServiceListener(LoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public native void onSuccess(Map<String, String> maps);

	@Override
	public native void onFoucusSuccess(List<FocusElements> elements);

	LoginActivity loginActivity;
}
