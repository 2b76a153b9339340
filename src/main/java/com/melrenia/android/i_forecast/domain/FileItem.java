/*
 * Holds one file entry, either read from a SOAP list item or made from a title and a time text; it
 * overrides getTitle and getDateTime of BaseFileItem.
 */
package com.melrenia.android.i_forecast.domain;

import com.melrenia.android.gis.domain.BaseFileItem;
import com.melrenia.android.i_forecast.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class FileItem extends BaseFileItem {
    public static final String NOWCASTING = "[HOLDER]";

    private String dateTime;
    private String title;
    private String isNow;

    public FileItem(String title, String dateTime) {
        super();
        this.title = title;
        this.dateTime = dateTime;
    }

    public FileItem(SoapObject obj) {
        super();
        // The "FileName" property is kept as dateTime, so the file name is the time text that
        // getDateTime returns.
        this.dateTime = obj.getProperty("FileName").toString();
        this.title = obj.getProperty("Title").toString();
        // IsNow is read through AppMothod.getSoapObjectString, whose handling of a missing
        // property decides what isNow holds.
        this.setIsNow(AppMothod.getSoapObjectString(obj, "IsNow"));
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getIsNow() {
        return isNow;
    }

    public void setIsNow(String isNow) {
        this.isNow = isNow;
    }
}
