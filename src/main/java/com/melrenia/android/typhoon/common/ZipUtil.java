/*
 * Reads area ranges from a zip stream by walking its entries in order and decoding each chosen
 * entry with AreaRange.readAreaRangeBinary, straight from the ZipInputStream. Both methods close
 * the caller's stream in finally, so the stream cannot be reused after either call.
 */
package com.melrenia.android.typhoon.common;

import android.util.Log;

import com.melrenia.android.typhoon.domain.AreaRange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 台风模块的区域压缩包读取（area.zip），区域范围为台风模块的AreaRange；
 * loadZipFile等通用方法来自core的ZipUtil
 */
public class ZipUtil extends com.melrenia.android.core.tools.ZipUtil {

	/**
	 * 读取名称包含areaName的所有区域范围，省级范围排在第一个
	 * 
	 * @param inputStream
	 * @param areaName
	 *            如“浙江省”
	 * @return 读取失败时为null
	 */
	public static List<AreaRange> loadZipAreaRange(InputStream inputStream,
			String areaName) {
		List<AreaRange> areaRanges = new ArrayList<AreaRange>();
		try {
			long startTime = System.currentTimeMillis();
			ZipInputStream zis = new ZipInputStream(inputStream);
			ZipEntry entry;
			// Once the province entry has gone to the front, later "<area>_" entries are appended
			// instead, so the province stays at index 0. For area A, entries A_x, A_A, A_y give
			// [A, x, y]. Before the province is seen, "<area>_" entries are inserted at the front,
			// so A_x then A_y with no province gives [y, x].
			boolean isProvince = false;
			while ((entry = zis.getNextEntry()) != null) {
				if (!entry.getName().contains(areaName)) {
					continue;
				}
				if (entry.getName().contains(areaName + "_" + areaName)) {
					areaRanges.add(0, AreaRange.readAreaRangeBinary(zis));
					isProvince = true;
				} else if (entry.getName().contains(areaName + "_") && !isProvince) {
					areaRanges.add(0, AreaRange.readAreaRangeBinary(zis));
				} else {
					areaRanges.add(AreaRange.readAreaRangeBinary(zis));
				}
				zis.closeEntry();
			}
			// An entry that could not be read whole is left out.
			areaRanges.removeAll(Collections.singleton(null));
			Log.w("timer", (System.currentTimeMillis() - startTime) + "s");
			zis.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Any read error throws away what was gathered and yields null, whereas no matching
			// entry yields an empty list.
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return areaRanges;
	}

	/**
	 * 读取名称为name的区域范围文件
	 * 
	 * @return 找不到或读取失败时为null
	 */
	public static AreaRange loadZipBinaryFile(InputStream inputStream,
			String name) {
		AreaRange areaRange = null;
		try {
			ZipInputStream zis = new ZipInputStream(inputStream);
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Only an exact name match is decoded, and the loop stops at the first one, so any
				// later duplicate is ignored.
				if (entry.getName().equals(name)) {
					areaRange = AreaRange.readAreaRangeBinary(zis);
					break;
				}
				zis.closeEntry();
			}
			zis.close();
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
		}
		return areaRange;
	}
}
