/*
 * Adds request helpers to WebDataApi: several POST methods return the body as a string or parse it
 * with fastjson into a JSONObject or JSONArray, and two methods fetch a URL directly over
 * HttpURLConnection with its default GET. When isEncipherment is set, postForJsonResult,
 * postForJsonResultUerAgent, postString and postForStringResult first add a currentTime parameter
 * and an encrypt parameter that Clipher computes from the URL followed by getParamString().
 * getInstance builds a new object on each call.
 */
package com.melrenia.android.core.webapi;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.clipher.Clipher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

/**
 * Json数据的App数据的请求访问类，
 */
public class JsonDataApi extends WebDataApi {

	protected final static String GET_DATA_TIME_TAG = "getJsonDataTime";
	private final static  String LOG_ERROR_TAG = "JSONError";
	
	public JSONObject postForJsonResult(String url) throws Exception {
		if(isEncipherment){
			long time= System.currentTimeMillis();
			// The signing input is taken before currentTime and encrypt are added, so neither is
			// part of what Clipher encrypts; the same time value goes into Clipher and into
			// currentTime.
			String paramstr=String.format("%s%s", url,getParamString());
			this.addParam("currentTime", String.valueOf(time));
			this.addParam("encrypt", Clipher.encrypt(paramstr,time));
		}
		// Request and parse exceptions propagate to the caller.
		String value = super.postRequest(url);
		JSONObject rootJsonObj = JSON.parseObject(value);
		return rootJsonObj;
	}
	/**
	 * No signing step here, even when isEncipherment is set.
	 */
	public String postForString(String url) throws Exception {
		return super.postRequestNew(url);
	}

	public JSONObject postForJsonResultUerAgent(String url) throws Exception {
		if(isEncipherment){
			long time = System.currentTimeMillis();
			String paramstr=String.format("%s%s", url,getParamString());
			this.addParam("currentTime", String.valueOf(time));
			this.addParam("encrypt", Clipher.encrypt(paramstr,time));
		}
		String value = super.postRequestNew(url);
		JSONObject rootJsonObj = JSON.parseObject(value);
		return rootJsonObj;
	}

	public JSONArray postForJsonArrayResult(String url) throws Exception {
		String value = super.postRequest(url);
		JSONArray rootJsonObj = JSON.parseArray(value);
		return rootJsonObj;
	}
	public String postString(String url) {
		if(isEncipherment){
			long time= System.currentTimeMillis();
			String paramstr=String.format("%s%s", url,getParamString());
			this.addParam("currentTime", String.valueOf(time));
			this.addParam("encrypt", Clipher.encrypt(paramstr,time));
		}
		return super.postRequestNew(url);
	}
	public static JsonDataApi getInstance() {
		return new JsonDataApi();
	}

	/**
	 * 返回请求结果的原始字符串
	 */
	public String postForStringResult(String url) throws Exception {
		if(isEncipherment){
			long time= System.currentTimeMillis();
			String paramstr=String.format("%s%s", url,getParamString());
			this.addParam("currentTime", String.valueOf(time));
			this.addParam("encrypt", Clipher.encrypt(paramstr,time));
		}
		return super.postRequest(url);
	}


	/**
	 * Opens url with HttpURLConnection's default GET and concatenates the body lines with their
	 * line breaks dropped; on a non-200 status or any exception it logs or prints the problem and
	 * returns whatever was read, usually an empty string.
	 */
	public  String postForStringResultnew(String url){
		StringBuffer stringBuffer=new StringBuffer();
		HttpURLConnection connection=null;
		try{
			URL url1=new URL(url);
			connection=(HttpURLConnection)url1.openConnection();
			connection.connect();
			if(connection.getResponseCode()==200){
				Log.e("success",""+url1);
				BufferedReader br=new BufferedReader(new InputStreamReader(connection.getInputStream()));
				try{
				String str=null;
				while((str = br.readLine()) != null){
					stringBuffer.append(str);	
				}
				}finally{
					// Closed in finally so the stream is released even if readLine throws; the
					// outer finally then disconnects.
					br.close();
				}
			}else{
				Log.e("code",url1+"code="+connection.getResponseMessage());
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(connection!=null){
				connection.disconnect();
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * A null param sends url_string as given; non-null entries are appended as key=value pairs in
	 * the map's iteration order.
	 */
	public  String	HttpspostForStringResultnew(String url_string,Map<String,String> param){
		// Keys and values are URL-encoded as UTF-8 and a trailing '&' is left. An empty map still
		// appends '?'.
		if (param!=null) {
			url_string+="?";
			for (Map.Entry<String, String> s:param.entrySet()){
				url_string+=encodeParam(s.getKey())+"="+encodeParam(s.getValue())+"&";
			}
		}
		StringBuffer stringBuffer=new StringBuffer();
		HttpURLConnection connection=null;
		try{
			// Installs a new process-wide default SSL socket factory on each call, which every
			// HttpsURLConnection opened afterwards picks up.
			initDefaultSsl();
			URL url1=new URL(url_string);
			// Only https URLs get DEFAULT_HOSTNAME_VERIFIER set; other URLs open without it.
			if(url1.getProtocol().toLowerCase().equals("https")){
				HttpsURLConnection https=(HttpsURLConnection) url1.openConnection();
				https.setHostnameVerifier(DEFAULT_HOSTNAME_VERIFIER);
				connection=https;
			}else{
				connection=(HttpURLConnection)url1.openConnection();
			}
			connection.connect();
			int responseCode=connection.getResponseCode();
			Log.e("urlcode",url1+"____"+responseCode);
			if(connection.getResponseCode()==200){
				BufferedReader br=new BufferedReader(new InputStreamReader(connection.getInputStream()));
				try{
				String str=null;
				while((str = br.readLine()) != null){
					stringBuffer.append(str);	
				}
				}finally{
					br.close();
				}
			}else{
				Log.e("code",url1+"code="+connection.getResponseMessage());
			}
		}catch(Exception e){
			// Failures are logged with the full URL and swallowed, so the caller gets an empty or
			// partial string rather than an exception.
			Log.e("urlcode",url_string+"___"+e.getMessage());
			e.printStackTrace();
		}finally{
			if(connection!=null){
				connection.disconnect();
			}
		}
		return stringBuffer.toString();
	}

	// 交由系统默认的主机名校验
	static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
		// Looks up the platform default verifier at each check, so a later
		// setDefaultHostnameVerifier call changes what this accepts.
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	private static void initDefaultSsl() {
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			// A failure is printed and ignored, leaving the previous default factory in place.
			e.printStackTrace();
		}
	}

}
