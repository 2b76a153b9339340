/*
 * Implements Apache HttpClient's HttpEntity for an upload body built from a File or an
 * InputStream, with a content type, a file name and optionally a charset and a map of form fields.
 * Only the file reader a(File) has Java code here; the entity methods and both
 * a(ByteArrayOutputStream, ...) writers are native.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class i implements HttpEntity {
	File a;
	String b;
	String c;
	byte[] e;
	byte[] f;
	/**
	 * getBytes() uses the platform charset, but the string holds only ASCII dashes, so each dash
	 * becomes exactly one byte.
	 */
	static byte[] d = "---------------------------".getBytes();

	static {
		fixHelper.fixfunc(new int[] { 3481, 3482, 3483, 3484, 3485, 3486, 3487, 3488, 3489, 3490, 3491, 3492, 3493,
				3494, 3495 });
	}

	public native void consumeContent();

	public native Header getContentEncoding();

	public native Header getContentType();

	public native boolean isChunked();

	public native void writeTo(OutputStream out) throws IOException;

	/**
	 * Loads the whole file into memory and returns its bytes; an empty file gives an empty array.
	 */
	private static final byte[] a(File file) throws IOException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int readbytes = 0;
			// read returns -1 only at end of file, and only the count it reports is copied, so a
			// last read of 300 bytes writes 300 bytes, not 1024.
			while ((readbytes = fis.read(buf)) != -1) {
				baos.write(buf, 0, readbytes);
			}
			baos.close();
			return baos.toByteArray();
		} finally {
			// fis is still null if opening the file threw, hence the check; once the file is open,
			// the stream is closed even when a read fails.
			if (fis != null)
				fis.close();
		}
	}

	native void a(ByteArrayOutputStream out, Object value,
			String contentType) throws IOException;

	native void a(ByteArrayOutputStream out, String key,
			byte[] fileData) throws IOException;

	public i(File file, String contentType, String fileName)
			throws IOException {
	}

	public i(InputStream is, String contentType, String fileName,
			String charset) throws IOException {
	}

	public i(InputStream is, String contentType, String fileName,
			String charset, Map<String, Object> formFields) throws IOException {
	}

	public i(File file, String contentType, String fileName,
			Map<String, Object> formFields) throws IOException {
	}

	public native InputStream getContent() throws IllegalStateException;

	public native long getContentLength();

	public native boolean isRepeatable();

	public native boolean isStreaming();
}
