/*
 * Callback for a file transfer that reports success with a local path and MD5, failure, or
 * progress.
 */
package com.melrenia.android.main.util;

public interface IFileCallback {
    void onSuccess(int code, String localpath, String md5);
    void onFailed(int errorCode, String msg);

    void onProgress(int progress);
}
