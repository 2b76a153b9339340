/*
 * Click listener tied to an AddAttentionAdapter and the FocusElements item given to its
 * constructor. Both are kept in fields for its native onClick.
 */
package com.melrenia.android.main.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;

class AddAttentionAdapter$2
  implements View.OnClickListener
{
  AddAttentionAdapter this$0;
  private FocusElements val$elements;

  static
  {
    fixHelper.fixfunc(new int[]{13866, 13867});
  }

  AddAttentionAdapter$2(AddAttentionAdapter adapter, FocusElements elements)
  {
    this.this$0 = adapter;
    this.val$elements = elements;
  }

  @Override
  public native void onClick(View view);
}
