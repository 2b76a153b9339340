/*
 * Handler callback bound to one Layer; by Android's contract, handleMessage returning true marks
 * the message as handled.
 */
package com.esri.android.map;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.esri.android.map.event.OnStatusChangedListener;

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
 
   /** Hands a status change (arg1 is its code) to the layer's status listener. */
   @Override
   public boolean handleMessage(Message message)
   {
     OnStatusChangedListener listener = layer.statusListener;
     if (listener != null) {
       listener.onStatusChanged(layer, OnStatusChangedListener.STATUS.fromInt(message.arg1));
     }
     return true;
   }
 }
