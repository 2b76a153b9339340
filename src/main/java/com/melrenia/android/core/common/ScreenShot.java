package com.melrenia.android.core.common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏图片的保存
 */
public class ScreenShot {

	/**
	 * Saves the bitmap as a JPEG (quality 90) in file, creating its folder. A failure is printed and
	 * leaves no or a partial file.
	 */
	public static void savePic(Bitmap bitmap, File file) {
		FileOutputStream fos = null;
		try {
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
