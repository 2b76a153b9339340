/*
 * Sends HTTP requests through the Apache client and loads bitmaps, either directly over HTTP or
 * through a local cache file. Each addParam call stores the value twice: once in a URL-encoded
 * name/value list and, if the value is non-null, once in a multipart entity. setFile adds the file
 * to the multipart entity too. postRequest sends the multipart body when a file is set and the
 * form list otherwise, so parameters and the file must be set before posting. No method clears
 * this state, so a reused instance resends earlier fields.
 */
package com.melrenia.android.trafficweather.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.melrenia.android.core.domain.UploadFile;
import com.melrenia.android.core.tools.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class WebDataApi {
	/**
	 * Sent only by the GET path; the POST methods use the client's default header.
	 */
	private static final String USER_AGENT = "Mozilla/4.5";
	/**
	 * Only this exact status makes the POST methods read the body; any other status gives a null
	 * result.
	 */
	private static final int HTTP_RES_SUCESS_STATUS =200;
	private static final String TAG = "WebDataGetAPI";
	
	/**
	 * Used to encode POST form bodies and to decode GET responses; multipart string parts always
	 * use UTF-8 whatever this holds.
	 */
	private String charset = "UTF-8";
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private MultipartEntity fileEntity = new MultipartEntity();

	private UploadFile file;
	
	public UploadFile getFile(){
		return file;
	}
	
	/**
	 * The part is named by file.getName(); calling this twice adds two parts, while getFile
	 * returns only the last file.
	 */
	public void setFile(UploadFile file){
		fileEntity.addPart(file.getName(), file);
		this.file = file;
	}
	
	/**
	 * A null value stays in the form list but is left out of the multipart entity, so the two
	 * bodies can differ.
	 */
	public void addParam(String name,String value){
		params.add(new BasicNameValuePair(name, value));
		if(value!=null){
			try {
				// If the part cannot be built, the error is printed and the field is missing only
				// from the multipart body.
				fileEntity.addPart(name, new StringBody(value,Charset.forName("UTF-8")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}
	
	/**
	 * Appends namespace, "!", method and ".action" to a fixed base; namespace "user" and method
	 * "login" give a path ending in "user!login.action".
	 */
	public static String getUrl(String namespace,String method) {
		
		return new StringBuffer()
		.append("http://www.weather-app.example/smart-app/static/")
		.append(namespace).append("!").append(method)
		.append(".action").toString();
	}
	
	public static String getTestUrl(String namespace,String method) {
		
		return new StringBuffer()
		.append("http://192.168.1.1/106:8888/school-web/api/")
		.append(namespace).append("!").append(method)
		.append(".action").toString();
	}
	

	
	/**
	 * 发送post请求
	 * 
	 * @param url
	 * @return String type
	 * @throws Exception
	 */
	public String postRequest(String url) throws Exception {
		long ustime = System.currentTimeMillis();
		HttpPost httpPost = new HttpPost(url);
		Log.d(TAG, "do the postRequest,url=" + url);
		String respStr = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// A set file selects the multipart body with 120000 ms connect and read timeouts;
			// otherwise the form body gets 20000 ms.
			if (getFile() != null) {
				httpPost.setEntity(fileEntity);
				httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 120000);
				httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 120000);
				

			} else {
				httpPost.setEntity(new UrlEncodedFormEntity(params, charset));
				httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
				httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 20000);

			}
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int code = httpResponse.getStatusLine().getStatusCode();
			Log.d(TAG, "statuscode = " + code);
			// Exceptions are caught and printed below, so callers get null, not an exception, on
			// failure or a non-200 status.
			if (code == HTTP_RES_SUCESS_STATUS) {
				HttpEntity entity = httpResponse.getEntity();
				respStr = EntityUtils.toString(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The body has already been copied into a string, so aborting here only releases the
			// connection.
			httpPost.abort();

		}
		long usethetime = System.currentTimeMillis() - ustime;
		
		Log.w("网络加载时间", "" + usethetime);
		return respStr;
	}
	
	
	/**
	 * 发送post请求返回输入流
	 * 
	 * @param url
	 * @throws Exception
	 */
	public InputStream postRequestReturnInputStream(String url) throws Exception {
		long ustime = System.currentTimeMillis();
		HttpPost httpPost = new HttpPost(url);
		Log.d(TAG, "do the postRequest,url=" + url);
		InputStream respStream = null;
		try {
			// No timeouts are set on this path, and the body is always form-encoded, even when a
			// file is set.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpPost.setEntity(new UrlEncodedFormEntity(params, charset));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int code = httpResponse.getStatusLine().getStatusCode();
			Log.d(TAG, "statuscode = " + code);
			if (code == HTTP_RES_SUCESS_STATUS) {
				HttpEntity entity = httpResponse.getEntity();
				respStream = entity.getContent();

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Aborting would cut off the stream being returned, so the request is aborted only
			// when no stream was obtained; the caller then owns the open stream.
			if (respStream == null) {
				httpPost.abort();
			}
		}
		long usethetime = System.currentTimeMillis() - ustime;
		Log.w("网络加载时间", "" + usethetime);
		return respStream;
	}
	
	
	/**
	 * 获得字符串编码
	 * @return
	 */
	public String getCharset() {
		return charset;
	}

	/**
	 * 设置字符编码
	 * @param charset
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getRequest(String url) throws Exception {
		// A client built with empty parameters, so the client's own defaults apply, with no
		// timeouts set here.
		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());

		return getRequest(url, (DefaultHttpClient)httpClient);

	}

	/**
	 * 发送Get请求
	 * 
	 * @param url
	 * @return
	 */
	public String getRequest(String url, DefaultHttpClient httpClient)
	throws Exception {
		// Unlike the POST methods, this returns the body for any status code and rethrows failures
		// wrapped in an Exception.
		HttpGet httpGet = new HttpGet(url);
		Log.d(TAG, "do the getRequest,url=" + url);
		try {
			httpGet.setHeader("User-Agent", USER_AGENT);
			HttpResponse response = httpClient.execute(httpGet);
			Log.d(TAG, "statuscode = "
					+ response.getStatusLine().getStatusCode());
			return retrieveInputStream(response.getEntity());
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			throw new Exception(e);
		} finally {
			// Runs after retrieveInputStream has read the whole body, so the abort only frees the
			// connection.
			httpGet.abort();
		}
	}

	/**
	 * Simple method to extract string information from a {@link HttpEntity}
	 * object
	 * 
	 * @param entity
	 *            ,the entity to read from.
	 * @return the content of an {@link HttpEntity} object as a {@link String}
	 */
	protected String retrieveInputStream(HttpEntity entity) {
		// The declared length serves as both the initial buffer capacity and the read chunk size.
		int length = (int) entity.getContentLength();
		// the number of bytes of the content, or a negative number if
		// unknown. If the content length is known but exceeds
		// {@link Long#MAX_VALUE Long.MAX_VALUE}, a negative number is
		// returned.
		if (length < 0) {
			// An unknown length (negative) falls back to 10000 chars; a length of 0 makes the
			// first read return 0, so the result is empty.
			length = 10000;
		}
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(entity
					.getContent(), charset);
			char buffer[] = new char[length];
			int count;
			// Stops when read returns -1 at end of stream; each chunk is appended in order.
			while ((count = inputStreamReader.read(buffer, 0, length)) > 0) {
				stringBuffer.append(buffer, 0, count);
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
		} catch (IllegalStateException e) {
			Log.e(TAG, e.getMessage());
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new RuntimeException(e);
		}
		return stringBuffer.toString();
	}
	
	public static Bitmap returnBitMap4D(String url) {
		Bitmap bitmap = null;
		InputStream is = null;
		
		try {
			URL myFileUrl = new URL(url);
			FileUtil.getImgLocalPath(url);
			Log.w("path",url);
			// Any failure while connecting or decoding is printed and returns null; the stream is
			// closed in finally either way.
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
			
		}finally{
			
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bitmap;
	}

	
	public static Bitmap returnBitMap(String url,int id) {
		// The file is downloaded only when the cached file is missing or empty; otherwise the
		// cached copy is reused.
		String path=FileUtil.getBigImgLocalPath(url);
		 File cacheFile = new File(path);
		 if(cacheFile.exists() && cacheFile.isFile() && cacheFile.length()>0){
			 Log.w("存在", "---");
		 }else{
			Log.w("不存 ?下载", "----" + url);
			try {
				// A failed download is only printed, and decoding below then reads whatever exists
				// at path.
				FileUtil.downloadForCache(url, path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		 }
		 
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves each dimension. Files over 1048576 bytes use 4, so a 4000x3000
		// image stored in a 2 MB file decodes to 1000x750.
		options.inSampleSize = 2;
		if(cacheFile.exists() && cacheFile.isFile() && cacheFile.length()>1024*1024){
			  options.inSampleSize = 4;
		  }
		// Only id 0 decodes the file; any other id returns null after the cache has been filled.
		if(id==0)
		{
		return 	 BitmapFactory.decodeFile(path,options);
		}
		else
		{
			return null;
		}
	}
	/**
	 * 加载图片，本地缓存不存在时先下载
	 * @param url
	 * @return
	 */
	public static Bitmap returnBitMap(String url) {
		
		// Uses a different cache path helper and FileUtil.getBitmap without the sampling options
		// of the overload above.
		String path=FileUtil.getWeiboImgLocalPath(url);
		 File cacheFile = new File(path);
		 if(cacheFile.exists() && cacheFile.isFile() && cacheFile.length()>0){
			 Log.w("存在", "---");
		 }else{
				Log.w("不存\ufffd?下载", "----" + url);
				try {
					FileUtil.downloadForCache(url, path);
				} catch (IOException e) {
					e.printStackTrace();
				}
		 }
		 
		
		return FileUtil.getBitmap(path);
	}

}
