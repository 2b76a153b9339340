/*
 * Click listener that holds an AddAttentionAdapter and the FocusElements item passed at
 * construction. Its onClick is native.
 */
package com.melrenia.android.main.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;

class AddAttentionAdapter$3
  implements View.OnClickListener
{
  AddAttentionAdapter this$0;
  private FocusElements val$elements;

  static
  {
    fixHelper.fixfunc(new int[]{13940, 13941});
  }

  /**
   * Static accessor that returns the adapter stored in the given listener, so code outside this
   * class can reach this$0.
   */
  static AddAttentionAdapter access$0(AddAttentionAdapter$3 listener)
  {
    return listener.this$0;
  }

  AddAttentionAdapter$3(AddAttentionAdapter adapter, FocusElements elements)
  {
    this.this$0 = adapter;
    this.val$elements = elements;
  }

  @Override
  public native void onClick(View view);
}
