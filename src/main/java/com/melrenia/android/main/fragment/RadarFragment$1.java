/*
 * Android Handler holding a RadarFragment; its handleMessage is native, so message handling runs
 * outside Java code.
 */
package com.melrenia.android.main.fragment;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class RadarFragment$1 extends Handler {

			RadarFragment this$0;

			static {
				fixHelper.fixfunc(new int[]{13709, 13710});
			}

			RadarFragment$1(RadarFragment fragment) {
				this.this$0 = fragment;
			}

			@Override
			native public void handleMessage(Message msg);
		}
