/*
 * Holds one result string and makes it Parcelable. The Parcel constructor restores the string with
 * readString, and the static CREATOR that Android looks up to rebuild instances is assigned by
 * __clinit__.
 */
package com.iflytek.cloud.speech;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

public class RecognizerResult implements Parcelable {
    private String resultString;
    public static Creator<RecognizerResult> CREATOR;

    public RecognizerResult(String result) {
        this.resultString = result;
    }

    public RecognizerResult(Parcel source) {
        this.resultString = source.readString();
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public native String getResultString();

    static {
        fixHelper.fixfunc(new int[]{1457, 1458, 1459, 1460, 1461});
        // Must run inside the static block so that CREATOR is non-null before any Parcel read
        // needs it.
        __clinit__();
    }


    static void __clinit__() {
        CREATOR = new RecognizerResultCreator();
    }
}
