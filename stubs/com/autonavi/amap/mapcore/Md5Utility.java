// Stand-in for the AMap SDK's file digest helper (com.autonavi.amap.mapcore.Md5Utility): the MD5 of a
// file's bytes as lower-case hex.
package com.autonavi.amap.mapcore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utility {
	private Md5Utility() {
	}

	/** The digest, or "" when the file cannot be read (so it matches no expected digest). */
	public static String getFileMD5(File file) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					md5.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md5.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			return "";
		}
	}
}
