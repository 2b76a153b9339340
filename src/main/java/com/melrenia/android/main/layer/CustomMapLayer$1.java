/*
 * Runnable holding a CustomMapLayer reference; its run method is native and the constructor only
 * records the layer.
 */
package com.melrenia.android.main.layer;

import com.ali.fixHelper;

class CustomMapLayer$1 implements Runnable {

			CustomMapLayer this$0;

			static {
				fixHelper.fixfunc(new int[]{3513, 3514});
			}
			
			CustomMapLayer$1(CustomMapLayer layer) {
				this.this$0 = layer;
			}
			@Override
			native public void run();
		}
