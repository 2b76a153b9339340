/*
 * Runnable that keeps the Layer passed to its constructor for run to use.
 */
package com.esri.android.map;

import com.ali.fixHelper;

 class Layer$2
   implements Runnable
 {
   Layer layer;

   static {
     fixHelper.fixfunc(new int[]{11693, 11694});
   }

   Layer$2(Layer layer)
   {
     this.layer = layer;
   }
 
   @Override
   public native void run();
 }
