/*
 * Wraps the stream in a PushbackInputStream of four bytes, so the first read or getEncoding call
 * can look at up to four leading bytes and decide the encoding. Every byte that is not part of the
 * mark is pushed back. Both read methods and getEncoding go through init, which runs once; after
 * that, calls pass straight to the pushback stream.
 */
package com.melrenia.android.core.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Skips a leading byte order mark and reports the encoding it names (UTF-8, UTF-16BE/LE,
 * UTF-32BE/LE); without one, getEncoding() gives the default encoding passed in.
 */
public class UnicodeInputStream extends InputStream {

	private static final int BOM_SIZE = 4;

	private final PushbackInputStream internalIn;
	private final String defaultEnc;
	private String encoding;
	private boolean isInited = false;

	public UnicodeInputStream(InputStream in, String defaultEnc) {
		internalIn = new PushbackInputStream(in, BOM_SIZE);
		this.defaultEnc = defaultEnc;
	}

	/** The encoding named by the byte order mark, or the default; reads the mark if not yet done. */
	public String getEncoding() {
		if (!isInited) {
			try {
				init();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read the byte order mark", e);
			}
		}
		return encoding;
	}

	private void init() throws IOException {
		if (isInited) {
			return;
		}
		byte[] bom = new byte[BOM_SIZE];
		int n = 0;
		// One read may return fewer bytes than asked, so this loops. A short stream stops at its
		// end with n below four, and the length checks below keep a pattern from matching the
		// zero-filled rest of the array.
		while (n < BOM_SIZE) {
			int r = internalIn.read(bom, n, BOM_SIZE - n);
			if (r < 0) {
				break;
			}
			n += r;
		}
		int unread;
		if (n >= 4 && bom[0] == 0 && bom[1] == 0 && (bom[2] & 0xFF) == 0xFE && (bom[3] & 0xFF) == 0xFF) {
			encoding = "UTF-32BE";
			unread = n - 4;
		} else if (n >= 4 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE && bom[2] == 0 && bom[3] == 0) {
			encoding = "UTF-32LE";
			unread = n - 4;
		} else if (n >= 3 && (bom[0] & 0xFF) == 0xEF && (bom[1] & 0xFF) == 0xBB && (bom[2] & 0xFF) == 0xBF) {
			encoding = "UTF-8";
			unread = n - 3;
		} else if (n >= 2 && (bom[0] & 0xFF) == 0xFE && (bom[1] & 0xFF) == 0xFF) {
			encoding = "UTF-16BE";
			unread = n - 2;
		} else if (n >= 2 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE) {
			encoding = "UTF-16LE";
			unread = n - 2;
		} else {
			encoding = defaultEnc;
			unread = n;
		}
		// Only the bytes after the mark go back. For example, EF BB BF 41 gives n = 4 and unread =
		// 1, so the single byte 41 is pushed back from offset 3.
		if (unread > 0) {
			internalIn.unread(bom, n - unread, unread);
		}
		isInited = true;
	}

	@Override
	public int read() throws IOException {
		init();
		return internalIn.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		init();
		return internalIn.read(b, off, len);
	}

	@Override
	public void close() throws IOException {
		// Marking as inited keeps init from trying to read a mark from the closed stream.
		isInited = true;
		internalIn.close();
	}
}
