/*
 * Touch listener that stops the parent of a given ViewGroup from taking over touch events, so
 * gestures stay with the inner view. It never consumes an event itself.
 */
package com.esri.android.map.popup;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

class ArcGISDescriptionAdapter$2 implements View.OnTouchListener {
    ViewGroup viewGroup;
    ArcGISDescriptionAdapter descriptionAdapter;

    /**
     * viewGroup is the container whose parent is told not to intercept; it does not have to be the
     * view that receives the touch.
     */
    ArcGISDescriptionAdapter$2(ArcGISDescriptionAdapter descriptionAdapter, ViewGroup viewGroup) {
        this.descriptionAdapter = descriptionAdapter;
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //keep the parent from intercepting the touch events
        int mtap = event.getAction();
        // The request is made only on Honeycomb (API 11) or newer; on older versions the listener
        // just returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ((mtap & MotionEvent.ACTION_UP) == MotionEvent.ACTION_UP
                    || (mtap & MotionEvent.ACTION_DOWN) == MotionEvent.ACTION_DOWN) {
                // A ViewGroup that is not attached to a parent has nothing to ask, so the call is
                // skipped.
                if (viewGroup.getParent() != null) {
                    // Sets the disallow-intercept flag on the parent, which passes it up to its
                    // ancestors, so none of them steals the current gesture, for example for
                    // scrolling.
                    viewGroup.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still processes it
        // normally.
        return false;
    }

    static {
        fixHelper.fixfunc(new int[]{16596, 16597});
    }
}
