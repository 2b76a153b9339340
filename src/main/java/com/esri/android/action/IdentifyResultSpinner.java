package com.esri.android.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.ali.fixHelper;
import com.esri.core.tasks.identify.IdentifyResult;

import java.util.List;

/**
 * A spinner over a list of IdentifyResults
 *
 */
public class IdentifyResultSpinner extends Spinner {

    // method bodies are bound at runtime by the fix helper
    static {
        fixHelper.fixfunc(new int[]{4237, 4238});
    }

    /**
     * Constructor
     *
     * @param context
     *            Context this element is supposed to run within
     * @param results
     *            List of IdentifyResult objects to display
     */
    public IdentifyResultSpinner(Context context, List<IdentifyResult> results) {

        // construct the super class
        super(context);
    }

    /*
     * Handles click events from the Dialog
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);

    /**
     * A task that loads the contents of the spinner
     */
    private class ResultLoadTask extends AsyncTask {
        /**
         * This is an inner class, so each task also holds the IdentifyResultSpinner that created
         * it.
         */
        AlertDialog loadingDialog, resultDialog;
        ScrollView scrollView;
        Integer position;
        IdentifyResultSpinner spinner;

        static {
            fixHelper.fixfunc(new int[]{17072, 17073, 17074, 17075, 17076, 17077, 17078});
        }

        /**
         * The private constructor means only IdentifyResultSpinner code can create this task.
         */
        private ResultLoadTask() {
        }

        /**
         * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
         * worker thread, so view work belongs in the first two.
         */
        @Override
        protected native void onPreExecute();

        /**
         * The task extends raw AsyncTask, so this typed overload is not an override. The framework
         * calls the Object[] version below.
         */
        protected native Void doInBackground(Integer... params);

        protected native void displayResults(Void result);

        @Override
        protected native Object doInBackground(Object[] params);

        /**
         * Receives the value returned by doInBackground, on the UI thread.
         */
        @Override
        protected native void onPostExecute(Object result);

    }

}
