/*
 * Dialog button listener that keeps its enclosing AddAttentionAdapter$3 and one FocusElements
 * item. Its native onClick has both at hand when a dialog button is pressed.
 */
package com.melrenia.android.main.adapter;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;

class AddAttentionAdapter$3$2
  implements DialogInterface.OnClickListener
{
  AddAttentionAdapter$3 this$1;
  private FocusElements val$elements;

  static
  {
    fixHelper.fixfunc(new int[]{1746, 1747});
  }

  AddAttentionAdapter$3$2(AddAttentionAdapter$3 listener, FocusElements elements)
  {
    this.this$1 = listener;
    this.val$elements = elements;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
