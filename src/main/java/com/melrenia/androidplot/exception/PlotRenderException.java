/*
 * Checked exception that carries only a detail message for a failed render.
 */
package com.melrenia.androidplot.exception;

import com.ali.fixHelper;

public class PlotRenderException extends Exception{

    static {
        fixHelper.fixfunc(new int[]{16068, 1});
    }

    public PlotRenderException(String detailMessage) {
        super(detailMessage);
    }
}
