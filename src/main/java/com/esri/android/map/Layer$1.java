/*
 * Handler callback bound to one Layer; by Android's contract, handleMessage returning true marks
 * the message as handled.
 */
package com.esri.android.map;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

 class Layer$1
   implements Handler.Callback
 {
   Layer layer;

   static {
     fixHelper.fixfunc(new int[]{11764, 11765});
   }

   Layer$1(Layer layer)
   {
     this.layer = layer;
   }
 
   @Override
   public native boolean handleMessage(Message message);
 }
