package com.esri.android.action;

import android.content.Context;
import android.widget.TableLayout;

import com.ali.fixHelper;
import com.esri.core.tasks.identify.IdentifyResult;

/**
 * A view that provides access to an IdentifyResult
 *
 */
public class IdentifyResultView extends TableLayout {

    /**
     * Holds the result whose contents are shown as key/value table rows.
     */
    private IdentifyResult result;

    // method bodies are bound at runtime by the fix helper
    static {
        fixHelper.fixfunc(new int[]{844, 845, 846, 847, 848});
    }

    /**
     * Creates an empty view; a result can be supplied later through setResult.
     */
    public IdentifyResultView(Context context) {
        super(context);
    }

    public IdentifyResultView(Context context, IdentifyResult result) {
        super(context);
    }

    /**
     * Populates the contents of the IdentifyResult
     */
    private native void populate();

    /**
     * Adds a row to the view
     */
    private native void addRow(String key, String value);

    /**
     * Sets the result for this view
     */
    public native void setResult(IdentifyResult result);
}
