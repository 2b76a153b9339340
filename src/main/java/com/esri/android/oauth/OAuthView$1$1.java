package com.esri.android.oauth;

import com.ali.fixHelper;

class OAuthView$1$1 implements Runnable {
    
    OAuthView$1 client;
    String text;

    static {
        fixHelper.fixfunc(new int[]{20502, 20503});
    }
    
    /**
     * Runnable that keeps its client and one string for when run is called later.
     */
    OAuthView$1$1(OAuthView$1 parent, String s) {
        this.client = parent;
        this.text = s;
    }
    
    @Override
    public native void run();
}
