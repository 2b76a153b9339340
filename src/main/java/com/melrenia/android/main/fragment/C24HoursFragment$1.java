package com.melrenia.android.main.fragment;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler made with the no-argument constructor, so messages run on the looper of the creating
 * thread.
 */
class C24HoursFragment$1 extends Handler {

		C24HoursFragment this$0;

		static {
			fixHelper.fixfunc(new int[]{5886, 5887});
		}

		C24HoursFragment$1(C24HoursFragment fragment) {
			this.this$0 = fragment;
		}

		@Override
		 native public void handleMessage(Message msg);
	}
