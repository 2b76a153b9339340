/*
 * Downloads an XML document from the host in rootPath plus a caller-supplied path through
 * WebDataApi, cuts everything before the XML declaration, strips CRLF pairs and tabs, and
 * pull-parses the rest. Each public method stops at the first item start tag and copies its
 * attributes into a new domain object; the rain variant also reads the city, province and national
 * links. Both return null when the cleaned text is empty or when no item tag appears before the
 * end of the document.
 */
package com.melrenia.android.i_forecast.api;

import android.util.Xml;

import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.i_forecast.domain.RankingRainURL;
import com.melrenia.android.i_forecast.domain.RankingURL;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class RankingUrlDataApi {
	/**
	 * Concatenated with no separator, so param brings its own leading slash: "/a.xml" becomes
	 * rootPath + "/a.xml".
	 */
	public static final String rootPath="http://www.zjmb.gov.cn";

	/**
	 * 读取排名地址，返回第一个item节点
	 */
	public static RankingURL getRinkingURL(String param) throws Exception{
	    RankingURL mRankingURL = null;
	    WebDataApi mWebDataApi = new WebDataApi();
	    String SoapResult=mWebDataApi.getRequest(rootPath+param).trim();

		// 去掉XML声明之前的内容
		SoapResult = SoapResult.substring(SoapResult.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		// Only CRLF pairs are removed here, so a lone LF stays in the text; tabs go in the next
		// step.
		SoapResult = SoapResult.replace("\r\n", "").trim();
		SoapResult = SoapResult.replace("\t", "").trim();
		
		if ((SoapResult == null) ||(SoapResult.trim().equals("")))
		    return null;
		
		ByteArrayInputStream inputStream = null;
	    try {
	      inputStream = new ByteArrayInputStream(
	        SoapResult.getBytes());
	      // The bytes come from getBytes() in the platform default charset and are parsed as
	      // UTF-8, which agree on Android, where the default is UTF-8.
	      XmlPullParser parser = Xml.newPullParser();
	      parser.setInput(inputStream, "UTF-8");
	      int eventType = parser.getEventType();
	      while (eventType != XmlPullParser.END_DOCUMENT) {
	          // Only the first item element is used; getAttributeValue returns null for an
	          // attribute the tag lacks, so any field may end up null.
	          if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
	              mRankingURL = new RankingURL();
	              mRankingURL.setTitle(parser.getAttributeValue("", "title"));
	              mRankingURL.setPicUrl(parser.getAttributeValue("", "picurl"));
	              mRankingURL.setUrl(parser.getAttributeValue("", "url"));
	              return mRankingURL;
	          }
	          eventType = parser.next();
	      }
	      // Reached when the whole document has no item element.
	      return null;
	    }
	    catch (IOException e) {
	      throw e;
	    }
	    finally
	    {
	      // Runs on both the early return and an exception, so the stream is closed on every exit
	      // from the try block.
	      if (inputStream != null)
	        try {
	          inputStream.close();
	        }
	        catch (IOException e) {
	          throw e;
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
			
			ByteArrayInputStream inputStream = null;
	    try {
	      inputStream = new ByteArrayInputStream(
	        SoapResult.getBytes());

	      XmlPullParser parser = Xml.newPullParser();
	      parser.setInput(inputStream, "UTF-8");
	      int eventType = parser.getEventType();
	      while (eventType != XmlPullParser.END_DOCUMENT) {
	          if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
	              mRankingRainURL = new RankingRainURL();
	              mRankingRainURL.setTitle(parser.getAttributeValue("", "title"));
	              mRankingRainURL.setPicUrl(parser.getAttributeValue("", "picurl"));
	              mRankingRainURL.setUrl(parser.getAttributeValue("", "url"));
	              // These three attributes are what set this result apart from RankingURL; like
	              // the others, any of them can be null.
	              mRankingRainURL.setCityUrl(parser.getAttributeValue("", "cityurl"));
	              mRankingRainURL.setProUrl(parser.getAttributeValue("", "prourl"));
	              mRankingRainURL.setCountryUrl(parser.getAttributeValue("", "countryurl"));
	              return mRankingRainURL;
	          }
	          eventType = parser.next();
	      }
	      // No item element found, so there is no result to return.
	      return null;
	    }
	    catch (IOException e) {
	      throw e;
	    }
	    finally
	    {
	      if (inputStream != null)
	        try {
	          inputStream.close();
	        }
	        catch (IOException e) {
	          throw e;
	        }
	    }
	}
}
