/*
 * Thread subclass holding a RadarFragment and a raw list; run is native, so the thread's work is
 * not written in Java.
 */
package com.melrenia.android.main.fragment;

import com.ali.fixHelper;

import java.util.List;

class RadarFragment$2 extends Thread {

		RadarFragment this$0;
		private List val$pathStrings;

		static {
			fixHelper.fixfunc(new int[]{13640, 13641});
		}

		/**
		 * Throws NullPointerException when thread is null.
		 */
		static RadarFragment access$0(RadarFragment$2 thread) {
			return thread.this$0;
		}

		RadarFragment$2(RadarFragment fragment, List pathStrings) {
			this.this$0 = fragment;
			this.val$pathStrings = pathStrings;
		}

		@Override
		 native public void run();
		
	}
