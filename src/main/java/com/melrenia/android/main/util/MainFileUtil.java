/*
 * Extends FileUtil with helpers for API responses, file downloads and logging. getResponseString
 * decodes an Alibaba Cloud API response body. downloadForCacheByRedirctFileResult fetches a URL
 * into the local cache path that BasePathManager derives from the URL. e splits long messages
 * across several Log.e calls.
 */
package com.melrenia.android.main.util;

import android.util.Log;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.myweatherplugin.domain.FileResult;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 类名：MainFileUtil <br>
 * 功能：文件工具类(下载)  <br>
 */
public class MainFileUtil extends FileUtil {

	/**
	 * Returns null when the response or its body is null; otherwise returns the body decoded with
	 * the SDK's CLOUDAPI_ENCODING.
	 */
	public static String getResponseString(ApiResponse apiResponse) {
		String remsg = null;
		if (apiResponse != null) {
			byte[] responseBody = apiResponse.getBody();
			if (responseBody != null) {
				remsg = new String(responseBody,
						SdkConstant.CLOUDAPI_ENCODING);
			}
		}
		return remsg;
	}


	
	/**
	 * 根据地址下载文件 并缓存到本地，重定向后的地址已有本地文件时直接复用
     * @param urlParam 下载地址
     * @param addPram 为true时给地址添加加密参数
	 * @return 返回下载结果对象(FileResult.localpath为本地文件路径)
	 * @throws IOException
	 */
	public static FileResult downloadForCacheByRedirctFileResult(String urlParam, boolean addPram)
			throws IOException {
		if (urlParam == null) {
			return null;
		}
		String urlstr = urlParam.trim();
		if(addPram){
			// Parameters are added before the local path is derived, so the cache file name
			// depends on the final URL string.
			urlstr = addEncryptParams(urlstr);
		}
		URL url = new URL(urlstr);
		
		FileResult fileResult = null;
		String localpath = BasePathManager.getLocalPathByUrl(urlstr);
		File localfile = null;
		fileResult = new FileResult(localpath, false);
		InputStream is = null;

		try {
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			// Limits only connection setup to 15 seconds; no read timeout is set.
			conn.setConnectTimeout(15000);
			conn.connect();
			is = conn.getInputStream();

			// 获取重定向后的网络地址
			String loc = conn.getURL().toString();
			// When the server redirects, the cache path switches to the redirected URL, and if
			// that file already exists the download is skipped and the result is flagged with
			// setAlwaysExit(true). Without a redirect, no existence check is made, so the file is
			// fetched again.
			if (!urlstr.equals(loc)) {
				localpath = BasePathManager.getLocalPathByUrl(loc);
				localfile = new File(localpath);
				if (localfile.exists()) {
					IOUtils.closeQuietly(is);
					fileResult.setLocalpath(localpath);
					fileResult.setAlwaysExit(true);
					return fileResult;
				}
			}

			// 未重定向，采用原地址对应的本地路径；否则采用重定向后地址对应的本地路径；
			if (is == null) {
				throw new RuntimeException("stream is null");
			} else { // 存盘
				// Data is written to a ".temp" sibling first, so the final path appears only after
				// a complete copy and rename.
				localfile = new File(localpath + ".temp");

				if (!localfile.getParentFile().exists()) {
					localfile.getParentFile().mkdirs();
				}
				localfile.createNewFile();
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(localfile);
					{
						byte[] buf = new byte[1024];
						int ch = -1;
						// Copies in 1024-byte chunks until read signals end of stream.
						while ((ch = is.read(buf)) > 0) {
							fos.write(buf, 0, ch);
						}
						fos.close();
						is.close();

						File rightFile = new File(localpath);
						fileResult.setLocalpath(localpath);
						if(localfile.renameTo(rightFile)){
							Log.w("reName", "true");
						}
						// Cleared so the outer catch cannot delete anything once the copy has
						// finished.
						localfile = null;
					}
				} catch (IOException ex) {
					IOUtils.closeQuietly(fos);
					IOUtils.closeQuietly(is);
					throw ex;
				}
			}
		} catch (IOException ex) {
			// On an I/O failure after the temp file is created, the temp file is deleted and the
			// exception is rethrown to the caller.
			if (localfile != null && localfile.exists()) {
				localfile.delete();
			}
			throw ex;
		}
		return fileResult;
	}


	/**
	 * Logs nothing for a null or empty tag or message. Long messages are written in 3072-character
	 * pieces because logcat truncates long entries; e.g. 7000 characters are logged as 3072, 3072
	 * and 856.
	 */
	public static void e(String tag,String message){
		if(tag == null || tag.length() == 0
				|| message == null || message.length() == 0)
			return;
		int segmentSize = 3 * 1024;
		long length = message.length();
		if (length <= segmentSize ) {// 长度小于等于限制直接打印
			Log.e(tag, message);
		}else {
			while (message.length() > segmentSize ) {// 循环分段打印日志
				String logContent = message.substring(0, segmentSize );
				message = message.substring(segmentSize);
				Log.e(tag, logContent);
			}
			Log.e(tag, message);// 打印剩余日志
		}
	}




	public class Result {
		boolean isExit;
		String path;

	}

}
