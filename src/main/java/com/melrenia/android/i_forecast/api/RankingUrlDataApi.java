package com.melrenia.android.i_forecast.api;

import android.util.Xml;

import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.i_forecast.domain.RankingRainURL;
import com.melrenia.android.i_forecast.domain.RankingURL;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class RankingUrlDataApi {
	public static final String rootPath="http://www.zjmb.gov.cn";

	/**
	 * 读取排名地址，返回第一个item节点
	 */
	public static RankingURL getRinkingURL(String param) throws Exception{
	    RankingURL mRankingURL = null;
	    WebDataApi mWebDataApi = new WebDataApi();
	    // param is appended directly to rootPath, so it must supply the leading slash. The
	    // response must contain this exact UTF-8 declaration, or the substring below throws.
	    String SoapResult=mWebDataApi.getRequest(rootPath+param).trim();

		// 去掉XML声明之前的内容
		SoapResult = SoapResult.substring(SoapResult.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		// Only CRLF pairs and tabs are removed, including inside text; lone line feeds remain.
		SoapResult = SoapResult.replace("\r\n", "").trim();
		SoapResult = SoapResult.replace("\t", "").trim();
		
		if ((SoapResult == null) ||(SoapResult.trim().equals("")))
		    return null;
		
		ByteArrayInputStream localByteArrayInputStream = null;
	    try {
	      localByteArrayInputStream = new ByteArrayInputStream(
	        SoapResult.getBytes());
	      XmlPullParser localXmlPullParser = Xml.newPullParser();
	      localXmlPullParser.setInput(localByteArrayInputStream, "UTF-8");
	      int i = localXmlPullParser.getEventType();
	      while (i != XmlPullParser.END_DOCUMENT) {
	          // Only the first item element is read and later items are ignored. A missing
	          // attribute leaves that field null.
	          if (i == XmlPullParser.START_TAG && "item".equals(localXmlPullParser.getName())) {
	              mRankingURL = new RankingURL();
	              mRankingURL.setTitle(localXmlPullParser.getAttributeValue("", "title"));
	              mRankingURL.setPicUrl(localXmlPullParser.getAttributeValue("", "picurl"));
	              mRankingURL.setUrl(localXmlPullParser.getAttributeValue("", "url"));
	              return mRankingURL;
	          }
	          i = localXmlPullParser.next();
	      }
	      // Null when the document has no item element.
	      return null;
	    }
	    catch (IOException localIOException2) {
	      throw localIOException2;
	    }
	    finally
	    {
	      // The stream is closed on every exit, including the early return from inside the loop.
	      if (localByteArrayInputStream != null)
	        try {
	          localByteArrayInputStream.close();
	        }
	        catch (IOException localIOException4) {
	          throw localIOException4;
	        }
	    }
	}
	
	/**
	 * 读取带市、省、全国地址的排名，返回第一个item节点
	 */
	public static RankingRainURL getRinkingRainURL(String param) throws Exception{
	    RankingRainURL mRankingRainURL = null;
		 WebDataApi mWebDataApi = new WebDataApi();
		    String SoapResult=mWebDataApi.getRequest(rootPath+param).trim();

			// 去掉XML声明之前的内容
			SoapResult = SoapResult.substring(SoapResult.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
			SoapResult = SoapResult.replace("\r\n", "").trim();
			SoapResult = SoapResult.replace("\t", "").trim();

			if ((SoapResult == null) ||(SoapResult.trim().equals("")))
			    return null;
			
			ByteArrayInputStream localByteArrayInputStream = null;
	    try {
	      localByteArrayInputStream = new ByteArrayInputStream(
	        SoapResult.getBytes());

	      XmlPullParser localXmlPullParser = Xml.newPullParser();
	      localXmlPullParser.setInput(localByteArrayInputStream, "UTF-8");
	      int i = localXmlPullParser.getEventType();
	      while (i != XmlPullParser.END_DOCUMENT) {
	          if (i == XmlPullParser.START_TAG && "item".equals(localXmlPullParser.getName())) {
	              mRankingRainURL = new RankingRainURL();
	              mRankingRainURL.setTitle(localXmlPullParser.getAttributeValue("", "title"));
	              mRankingRainURL.setPicUrl(localXmlPullParser.getAttributeValue("", "picurl"));
	              mRankingRainURL.setUrl(localXmlPullParser.getAttributeValue("", "url"));
	              // Same fields as getRinkingURL, plus the city, province and country addresses
	              // from the cityurl, prourl and countryurl attributes.
	              mRankingRainURL.setCityUrl(localXmlPullParser.getAttributeValue("", "cityurl"));
	              mRankingRainURL.setProUrl(localXmlPullParser.getAttributeValue("", "prourl"));
	              mRankingRainURL.setCountryUrl(localXmlPullParser.getAttributeValue("", "countryurl"));
	              return mRankingRainURL;
	          }
	          i = localXmlPullParser.next();
	      }
	      return null;
	    }
	    catch (IOException localIOException2) {
	      throw localIOException2;
	    }
	    finally
	    {
	      if (localByteArrayInputStream != null)
	        try {
	          localByteArrayInputStream.close();
	        }
	        catch (IOException localIOException4) {
	          throw localIOException4;
	        }
	    }
	}
}
