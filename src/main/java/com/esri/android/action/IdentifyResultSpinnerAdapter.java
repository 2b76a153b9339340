/*
 * Exposes a list of identify results, together with the context used for building views, through
 * the SpinnerAdapter interface so a spinner can display them. The constructor only stores the two
 * references, without checks. Every adapter callback is declared native, so its behaviour is not
 * in this Java source.
 */
package com.esri.android.action;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.ali.fixHelper;
import com.esri.core.tasks.identify.IdentifyResult;

import java.util.List;

/**
 * An adapter to provide spinner contents from a List of IdentifyResult objects
 *
 */
public class IdentifyResultSpinnerAdapter implements SpinnerAdapter {
    Context context;
    List<IdentifyResult> results;

    // method bodies are bound at runtime by the fix helper
    static {
        fixHelper.fixfunc(new int[]{6424, 6425, 6426, 6427, 6428, 6429, 6430, 6431, 6432, 6433, 6434, 6435});
    }

    public IdentifyResultSpinnerAdapter(Context context,
            List<IdentifyResult> results) {
        // Keeps the caller's list reference, not a copy, so later changes the caller makes to that
        // list are visible through this adapter.
        this.results = results;
        this.context = context;
    }

    @Override
    public native int getCount();

    @Override
    public native View getDropDownView(int position, View convertView,
            ViewGroup parent);

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native int getItemViewType(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    @Override
    public native int getViewTypeCount();

    @Override
    public native boolean hasStableIds();

    @Override
    public native boolean isEmpty();

    /**
     * Registered observers are how an attached spinner learns that the data set changed.
     */
    @Override
    public native void registerDataSetObserver(DataSetObserver observer);

    @Override
    public native void unregisterDataSetObserver(DataSetObserver observer);
}
