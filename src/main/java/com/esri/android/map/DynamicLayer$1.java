/*
 * Runnable that captures a layer, a name, a callback, a pixel width and height and an extent in
 * its constructor, the request values getImageAsych also takes, so run can use them on whatever
 * thread executes it.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.map.CallbackListener;

 class DynamicLayer$1
   implements Runnable
 {
   String name;
   CallbackListener callback;
   int width;
   int height;
   Envelope envelope;
   DynamicLayer layer;

   static {
     fixHelper.fixfunc(new int[]{7304, 7305});
   }

   DynamicLayer$1(DynamicLayer layer, String name, CallbackListener callback, int width, int height, Envelope envelope)
   {
     this.layer = layer; this.name = name; this.callback = callback; this.width = width; this.height = height; this.envelope = envelope;
   }
 
   @Override
   public native void run();
 }
