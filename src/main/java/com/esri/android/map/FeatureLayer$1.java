/*
 * Callback adapter that wraps another CallbackListener together with a FeatureLayer and its
 * SelectionMode, all assigned in the constructor.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

 class FeatureLayer$1
   implements CallbackListener
 {
   CallbackListener callback;
   FeatureLayer.SelectionMode selectionMode;
   FeatureLayer featureLayer;

   static {
     fixHelper.fixfunc(new int[]{11842, 11843, 11844, 11845});
   }

   FeatureLayer$1(FeatureLayer featureLayer, CallbackListener callback, FeatureLayer.SelectionMode selectionMode)
   {
     this.featureLayer = featureLayer; this.callback = callback; this.selectionMode = selectionMode; 
   }
 
   @Override
   public native void onError(Throwable error);
 
   /**
    * Takes Object because the interface is implemented raw; handleResult is the entry point typed
    * for FeatureResult.
    */
   @Override
   public native void onCallback(Object result);
 
   public native void handleResult(FeatureResult featureResult);
 }
