/*
 * Supplies a WidgetService listener tied to a WidgetAService instance. Its location, image and
 * cached-location callbacks all have empty bodies, so these events reach it without changing
 * anything.
 */
package com.melrenia.android.main.aservice;

import android.graphics.Bitmap;

import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.service.WidgetService;

class WidgetAServiceDownloadListener extends WidgetService.WidgetServiceListenerImpl {
    WidgetAService owner;

    WidgetAServiceDownloadListener(WidgetAService owner) {
        this.owner = owner;
    }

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

    /**
     * Unlike the WidgetAService1 listener, this class also overrides the cached-location callback,
     * and it does not call super here either.
     */
    @Override
    public void onCacheSuccess(LocationMep locationMep) {
    }
}
