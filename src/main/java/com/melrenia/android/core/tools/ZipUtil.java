package com.melrenia.android.core.tools;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩包工具: unpacks archives (encrypted ones with a password, through zip4j) and reads one entry
 * of an archive stream as text.
 */
public class ZipUtil {

	/**
	 * Unpacks every entry of zipFile into destDir (created when missing), replacing files of the
	 * same name. The password is used when the archive is encrypted; a wrong or missing password
	 * for an encrypted archive, or a file that is no archive, throws ZipException.
	 */
	public static void unzip(String zipFile, String destDir, String password) throws ZipException {
		ZipFile zip = new ZipFile(zipFile);
		if (!zip.isValidZipFile()) {
			throw new ZipException("not a valid zip file: " + zipFile);
		}
		if (zip.isEncrypted()) {
			if (password == null) {
				throw new ZipException("encrypted zip file needs a password: " + zipFile);
			}
			zip.setPassword(password);
		}
		zip.extractAll(destDir);
	}

	/**
	 * The entry called name of the archive stream, as UTF-8 text; null when there is no such entry
	 * or the stream cannot be read. The stream is closed.
	 */
	public static String loadZipFile(InputStream in, String name) {
		ZipInputStream zin = new ZipInputStream(in);
		try {
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				if (entry.getName().equals(name)) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int n;
					while ((n = zin.read(buf)) > 0) {
						bos.write(buf, 0, n);
					}
					return bos.toString("UTF-8");
				}
				zin.closeEntry();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				zin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
