/*
 * Reads colour batch definitions from UTF-8 text, one per line, and builds a ColorBatch from every
 * line containing a comma; other lines are skipped. The stream overload does the parsing and
 * closes the stream it was given in its finally block. The file-name overload opens a
 * FileInputStream and delegates to it.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.gis.domain.ColorBatch;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RainbowDataApi  {

	public static List<ColorBatch> getRainbowByMenuGroup(InputStream inputStream) {
		List<ColorBatch> colorBatchs = null;
		InputStreamReader readr = null;
		BufferedReader bufferedReader = null;
		try {
			readr = new InputStreamReader(inputStream, "utf-8");
			bufferedReader = new BufferedReader(readr);
			// The list is created only after the reader is set up. An unsupported encoding
			// therefore returns null, while a read error midway returns the lines parsed so far.
			colorBatchs = new ArrayList<ColorBatch>();
			String textline = "";
			while ((textline = bufferedReader.readLine()) != null) {
				if (textline.contains(","))
					colorBatchs.add(new ColorBatch(textline));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (readr != null) {
				try {
					readr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return colorBatchs;
	}
	public static List<ColorBatch> getRainbowByMenuGroup(String fileName) {
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(fileName);
			return getRainbowByMenuGroup(fileInputStream);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}finally{
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when the file cannot be opened, so the caller gets null.
		return null;
	}
}
