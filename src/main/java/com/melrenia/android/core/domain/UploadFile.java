/*
 * Wraps a file as an Apache multipart FileBody while carrying a separate name string; each
 * constructor passes the file, and optionally the MIME type, charset and filename, straight to the
 * matching FileBody constructor and then stores the name.
 */
package com.melrenia.android.core.domain;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

public class UploadFile extends FileBody {
    private String name ;
    public UploadFile(String name, File file) {
        super(file);
        this.name = name ;
    }

    public UploadFile(String name, File file, String mimeType) {
        super(file, mimeType);
        this.name = name ;
    }

    public UploadFile(String name, File file, String mimeType, String charset) {
        super(file, mimeType, charset);
        this.name = name ;
    }

    public UploadFile(String name, File file, String filename, String mimeType,
                      String charset) {
        super(file, filename, mimeType, charset);
        this.name = name ;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
