/*
 * Listener for WiperSwitch changes that keeps its AddAttentionAdapter in this$0; the OnChanged
 * handler itself is declared native.
 */
package com.melrenia.android.main.adapter;

import com.ali.fixHelper;
import com.melrenia.android.main.view.WiperSwitch;

class AddAttentionAdapter$1
  implements WiperSwitch.OnChangedListener
{
  AddAttentionAdapter this$0;

  static
  {
    fixHelper.fixfunc(new int[]{13706, 13707});
  }

  AddAttentionAdapter$1(AddAttentionAdapter adapter)
  {
    this.this$0 = adapter;
  }

  @Override
  public native void OnChanged(WiperSwitch wiperSwitch, boolean checked);
}
