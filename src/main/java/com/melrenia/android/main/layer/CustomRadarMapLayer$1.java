/*
 * Runnable holding a CustomRadarMapLayer reference; run is native, and construction just keeps the
 * layer for it.
 */
package com.melrenia.android.main.layer;

import com.ali.fixHelper;

class CustomRadarMapLayer$1 implements Runnable {

			CustomRadarMapLayer this$0;

			static {
				fixHelper.fixfunc(new int[]{7461, 7462});
			}
			
			CustomRadarMapLayer$1(CustomRadarMapLayer layer) {
				this.this$0 = layer;
			}
			@Override
			native public void run();
		}
