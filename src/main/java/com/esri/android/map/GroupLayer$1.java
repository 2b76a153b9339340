/*
 * Runnable that keeps the GroupLayer passed to its constructor for run to use.
 */
package com.esri.android.map;

import com.ali.fixHelper;

 class GroupLayer$1
   implements Runnable
 {
   GroupLayer groupLayer;

   static {
     fixHelper.fixfunc(new int[]{495, 496});
   }

   GroupLayer$1(GroupLayer groupLayer)
   {
     this.groupLayer = groupLayer;
   }
 
   @Override
   public native void run();
 }
