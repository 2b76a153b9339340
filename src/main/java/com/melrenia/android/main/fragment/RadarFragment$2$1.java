/*
 * Runnable built by a RadarFragment$2 thread with a list of path strings; its run method is
 * native.
 */
package com.melrenia.android.main.fragment;

import com.ali.fixHelper;

import java.util.List;

class RadarFragment$2$1 implements Runnable {

			RadarFragment$2 this$1;
			/**
			 * Stored by reference and unchecked, so a null list is accepted here.
			 */
			private List val$pathStrings;

			static {
				fixHelper.fixfunc(new int[]{1189, 1190});
			}

			RadarFragment$2$1(RadarFragment$2 thread, List pathStrings) {
				this.this$1 = thread;
				this.val$pathStrings = pathStrings;
				
			}

			@Override
			native public void run();
		}
