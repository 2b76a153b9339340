/*
 * Package-private Comparator that keeps the PushManager2 it was built with; compare and a typed
 * a(TaskEntry, TaskEntry) are both native.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.core.bean.TaskEntry;

import java.util.Comparator;

class TaskComparator
  implements Comparator
{
  PushManager2 owner;
  
  static
  {
    fixHelper.fixfunc(new int[] { 16521, 16522, 16523 });
  }
  
  TaskComparator(PushManager2 owner)
  {
    this.owner = owner;
  }
  
  /**
   * Declared on the raw Comparator, so any pair of Objects can be passed here, and nothing in Java
   * narrows them to TaskEntry.
   */
  @Override
  public native int compare(Object first, Object second);
  
  public native int a(TaskEntry first, TaskEntry second);
}
