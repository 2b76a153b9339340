/*
 * Observes content changes for one download, identified by its download id, and carries a listener
 * that takes progress as an int array of bytes and status. The Handler passed to the constructor
 * is the one ContentObserver uses to deliver onChange.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * 下载工具类
 */
public class DownloadChangeOberver extends ContentObserver {

    private Context context;
    private long downloadId;
    private UpdateViewListener updateViewListener;

    public DownloadChangeOberver(Handler handler, Context context,long dowmloadID, UpdateViewListener updateViewListener) {
        super(handler);
        this.context = context;
        this.downloadId = dowmloadID;
        this.updateViewListener = updateViewListener;
    }

    @Override
    public void onChange(boolean selfChange) {
    }

    /**
     * 下载进度接口
     */
    public interface UpdateViewListener {
        void progress(int[] bytesAndStatus);
    }


    /**
     * 获取下载进度或状态
     *
     * @param downloadId 当前下载id
     */
    public int[] getBytesAndStatus(long downloadId) {
       return null;
    }

}
