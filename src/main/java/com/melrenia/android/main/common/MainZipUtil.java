/*
 * Reads area-range records out of zip streams, decoding each chosen entry with
 * AreaRange.readAreaRangeBinary straight from the ZipInputStream positioned at that entry.
 * loadZipAreaRange collects every entry whose name contains a given fragment into an ordered list.
 * loadZipBinaryFile returns the one entry with an exact name and sets its id from that name. Both
 * close the zip stream and the caller's stream before returning. loadZipAreaRange returns null on
 * an IOException, and loadZipBinaryFile returns null when no entry matches.
 */
package com.melrenia.android.main.common;

import android.util.Log;

import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.main.domain.AreaRange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainZipUtil extends ZipUtil {

	private final static String SEPARATOR = File.separator;

	private final static String lastName = ".gi";

	/**
	 * 
	 * @return 读取所有二进制文件
	 */
	public static List<AreaRange> loadZipAreaRange(InputStream in,String deep) {
		ZipInputStream zin = null;
		try {
			long t1 = System.currentTimeMillis();
			zin = new ZipInputStream(in);// 获取zip文件的流
			List<AreaRange> areaRanges = new ArrayList<AreaRange>();

			boolean isZJ=false;
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				// Ordering example, with A another name, B holding the second fixed fragment and C
				// the first: A, B, C, B2 build [A], [B,A], [C,B,A], [C,B,A,B2]. Once C is seen,
				// later second-fragment entries go to the end.
				if (entry.getName().contains(deep)) {
					if(entry.getName().contains("\u6d59\u6c5f\u7701_\u6d59\u6c5f\u7701")){
						areaRanges.add(0,AreaRange.readAreaRangeBinary(zin));
						isZJ=true;
					}else if(entry.getName().contains("\u6d59\u6c5f\u7701_")){
						if(!isZJ){
							areaRanges.add(0,AreaRange.readAreaRangeBinary(zin));
						}else{
							areaRanges.add(AreaRange.readAreaRangeBinary(zin));
						}
					}else{
						areaRanges.add(AreaRange.readAreaRangeBinary(zin));
					}
					
					AppMothod.Log(ZipUtil.class, entry.getName());
					zin.closeEntry();
				}
			}
			long t2 = System.currentTimeMillis();
			long elapsed = t2 - t1;
			Log.w("timer", elapsed + "s");
			zin.close();
			return areaRanges;
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(zin!=null)
					zin.close();
				if(in!=null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static AreaRange loadZipBinaryFile(InputStream in, String name) {
		AreaRange aRange=null;
		ZipInputStream zin = null;
		try {
			long t1 = System.currentTimeMillis();
			zin = new ZipInputStream(in);// 获取zip文件的流
			

			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				if (entry.getName().equals(name)) {
					aRange=AreaRange.readAreaRangeBinary(zin);
					// The id is the text between the first "/" and the first ".", with "_" turned
					// into "/": "dir/a_b.bin" gives "a/b". A name with no "." throws
					// StringIndexOutOfBoundsException, which the IOException catch does not
					// handle.
					int start=name.indexOf("/");
					int end=name.indexOf(".");
					aRange.setId(name.substring(start+1, end).replace("_", "/"));
					break;
				} else {
					// Skips the rest of a non-matching entry before moving to the next.
					zin.closeEntry();
				}

			}
			long t2 = System.currentTimeMillis();
			long elapsed = t2 - t1;
			Log.w("timer", elapsed + "s");
			zin.close();
		} catch (IOException e) {
			// 读取失败时返回已读取到的结果
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return aRange;
	}
}
