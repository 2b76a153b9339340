/*
 * Dialog button listener owned by an AddAttentionAdapter$3 click listener, which it keeps in
 * this$1; onClick(dialog, which) is native.
 */
package com.melrenia.android.main.adapter;

import android.content.DialogInterface;

import com.ali.fixHelper;

class AddAttentionAdapter$3$1
  implements DialogInterface.OnClickListener
{
  AddAttentionAdapter$3 this$1;

  static
  {
    fixHelper.fixfunc(new int[]{1595, 1596});
  }

  AddAttentionAdapter$3$1(AddAttentionAdapter$3 listener)
  {
    this.this$1 = listener;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
