/*
 * Reads whole text files, from app assets or from any input stream, into a single string,
 * returning null when reading fails.
 */
package com.melrenia.android.main.util;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 类名：FileReader <br>
 * 功能： 功能： 读取字符串文件， 适用于读取json字符串文本文件 <br>
 */
public class FileReader {

	/**
	 * 从/asset/文件夹中读取文本文件
	 * 
	 * @param path 相对于/asset/文件夹的路径
	 * @return 文本文件的字符串内容
	 */
	public static String readFileFromAsset(@NonNull Context context, @NonNull String path) {

		try {
			// Opens the asset relative to the assets folder; a missing file throws IOException,
			// and the method returns null.
			InputStream in = context.getAssets().open(path);
			String ret = readFileFromInputStream(in);
			in.close();
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 从输入流中读取字符串文本
	 */
	public static String readFileFromInputStream(@NonNull InputStream in) {
		// Decodes with the platform default charset.
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		StringBuilder sb = new StringBuilder();
		try {
			while ((line = br.readLine()) != null) {
				// readLine strips line terminators and none are added back, so "a\nb" is returned
				// as "ab".
				sb.append(line);
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		}finally {
			try {
				// Closing the buffered reader also closes the wrapped reader and stream; errors
				// while closing are ignored.
				br.close();
			} catch (IOException e) {

			}
			try {
				isr.close();

			} catch (IOException e) {
			}
		}
	}
}
