package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;

import java.util.List;
import java.util.Map;

/**
 * onFoucusSuccess keeps the spelling UserServiceListener declares; changing it here would stop it
 * overriding.
 */
class EditAttentionActivity$1 implements UserService.UserServiceListener {
	EditAttentionActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 17580, 17581, 17582 });
	}

	EditAttentionActivity$1(EditAttentionActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void onFoucusSuccess(List<FocusElements> elements);

	@Override
	public native void onSuccess(Map<String, String> resultMap);
}
