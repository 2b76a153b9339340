/*
 * Reads AreaRange records out of zip streams, decoding each matching entry with
 * AreaRange.readAreaRangeBinary directly from the ZipInputStream. loadZipAreaRange gathers every
 * entry whose name contains an area name and puts the province-wide entry first. loadZipBinaryFile
 * returns only the first entry whose name matches exactly. Both close the passed stream in
 * finally, so callers cannot reuse it.
 */
package com.melrenia.android.i_forecast.common;

import android.util.Log;

import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.i_forecast.domain.AreaRange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainZipUtil extends ZipUtil {
	private static final String fileSeparator = File.separator;
	private static final String lastName = ".gi";

	/**
	 * @方法 :loadZipAreaRange
	 * @描述 : 加载各个地区的数值型文件
	 * @param inputStream
	 * @param areaName
	 *            全称，如“浙江省_温州市”
	 * 
	 * @返回值 List&lt;AreaRange&gt;，读取失败时为 null
	 */
	public static List<AreaRange> loadZipAreaRange(InputStream inputStream,
			String areaName) {
		List<AreaRange> areaRangeList = null;
		try {
			 long startTime = System.currentTimeMillis() ;
			ZipInputStream zis = new ZipInputStream(inputStream);
			ZipEntry entry;
			areaRangeList = new ArrayList<AreaRange>();
			boolean isZhejiang = false;
			while ((entry = zis.getNextEntry()) != null) {
				
				if (!entry.getName().contains(areaName)) {
					continue;
				}
				// 对省级置顶
				
				if (entry.getName().contains("浙江省_浙江省")) {
					// 将浙江省放在集合第一个位置
					areaRangeList.add(0, AreaRange.readAreaRangeBinary(zis));
					isZhejiang = true;
				} else if (entry.getName().contains("浙江省_")) {
					
					// Province entries read before 浙江省_浙江省 each go to index 0, and later ones are
					// appended. For example, the order 浙江省_杭州市, 浙江省_浙江省, 浙江省_温州市 ends as [浙江省_浙江省,
					// 浙江省_杭州市, 浙江省_温州市].
					if (!isZhejiang) {
						areaRangeList.add(0, AreaRange.readAreaRangeBinary(zis));
					}else {
						areaRangeList.add(AreaRange.readAreaRangeBinary(zis));
					}
				} else {
					areaRangeList.add(AreaRange.readAreaRangeBinary(zis));
				}
				
				
				AppMothod.Log(ZipUtil.class, entry.getName());
				zis.closeEntry();
			}
			 long elapsed = System.currentTimeMillis()-startTime;
			 Log.w("timer", elapsed+"s");
			zis.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException discards the partial list and yields null.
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
		return areaRangeList;
	}
	
	public static AreaRange loadZipBinaryFile(InputStream inputStream,
			String areaName) {
		AreaRange areaRange = null;
		try {
			long startTime = System.currentTimeMillis() ;
			ZipInputStream zis = new ZipInputStream(inputStream);
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				
				// This is an exact name match, unlike the contains test in loadZipAreaRange. If no
				// entry matches, the loop ends and null is returned.
				if (!entry.getName().equals(areaName)) {
					zis.closeEntry();
					continue;
				}
				areaRange = AreaRange.readAreaRangeBinary(zis) ;
				break;
			}
			long elapsed = System.currentTimeMillis()-startTime;
			Log.w("timer", elapsed+"s");
				zis.close();
			} catch (IOException e) {
			// 读取失败时返回已读取的结果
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
