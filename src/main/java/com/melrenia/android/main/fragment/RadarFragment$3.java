/*
 * Runnable tied to a RadarFragment whose run method is native; the constructor only stores the
 * fragment.
 */
package com.melrenia.android.main.fragment;

import com.ali.fixHelper;

class RadarFragment$3 implements Runnable {

			RadarFragment this$0;

			static {
				fixHelper.fixfunc(new int[]{13544, 13545});
			}

			RadarFragment$3(RadarFragment fragment) {
				this.this$0 = fragment;
			}

			@Override
			native public void run();
		}
