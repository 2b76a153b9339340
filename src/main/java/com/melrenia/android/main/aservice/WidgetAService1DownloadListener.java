/*
 * Supplies a WidgetService listener tied to a WidgetAService1 instance. Each overridden callback,
 * for the location result and the four image downloads, has an empty body, so these events are
 * received here without any action.
 */
package com.melrenia.android.main.aservice;

import android.graphics.Bitmap;

import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.service.WidgetService;

class WidgetAService1DownloadListener extends WidgetService.WidgetServiceListenerImpl {
    WidgetAService1 owner;

    WidgetAService1DownloadListener(WidgetAService1 owner) {
        this.owner = owner;
    }

    /**
     * None of these overrides calls super, so any base-class handling of these events does not
     * run.
     */
    @Override
    public void onSuccess(LocationMep locationMep) {
    }

    @Override
    public void onDownloadImg(Bitmap bitmap) {
    }

    @Override
    public void onDownloadImg1(Bitmap bitmap) {
    }

    @Override
    public void onDownloadImg2(Bitmap bitmap) {
    }

    @Override
    public void onDownloadImg3(Bitmap bitmap) {
    }
}
