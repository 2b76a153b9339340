/*
 * Holds the server roots and fetches small XML descriptors that name where ranking data and
 * pictures live. Each method downloads the full URL the caller gives, trims it to the lowercase
 * utf-8 declaration when present, and strips CRLF pairs and tabs. It returns the attributes of the
 * first item element, or null when the text is empty or has no item. rootPathNEW is the prefix
 * RankingDataApi puts in front of every relative ranking path.
 */
package com.melrenia.android.myweatherplugin.api;

import android.util.Xml;

import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.myweatherplugin.domain.RankingRainURL;
import com.melrenia.android.myweatherplugin.domain.RankingURL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class RankingUrlDataApi {
	public final static String rootPath = "http://www.weather-portal.example";
	public final static String rootPathNEW = "http://203.0.113.10:9999/oss/res/";
	
	/**
	 * 获取信息
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public static RankingURL getRinkingURL(String url) throws Exception {
		RankingURL rankingURL = null;
		
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		// The head here is lowercase utf-8, while RankingDataApi looks for UTF-8; the match is
		// case-sensitive, so a reply with the uppercase form is not cut and is parsed whole
		// through the fallback below.
		String head="<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		int index = request.indexOf(head);
		String xml = ( index != -1 ) ? request.substring(index) : request ;
		xml = xml.replace("\r\n", "").trim();
		xml= xml.replace("\t", "").trim();
		if(xml == null || xml.trim().equals("")){
			return null;
		}
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(xml.getBytes());
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					if("item".equals(parser.getName())){
						rankingURL = new RankingURL();
						// Only the first item is read: its title, picurl and url attributes are
						// copied and the method returns at once, leaving later items unread.
						rankingURL.setTitle(parser.getAttributeValue("", "title"));
						rankingURL.setPicUrl(parser.getAttributeValue("", "picurl"));
						rankingURL.setUrl(parser.getAttributeValue("", "url"));
						return rankingURL;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName())) {
					}
					break;
				default:
					break;
				}
				type = parser.next();
			}

		} catch (IOException ex) {
			throw ex;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
		return null;
	}
	
	public static RankingRainURL getRinkingRainURL(String url) throws Exception {
		RankingRainURL rankingURL = null;
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		String head="<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		// A response without the declaration is parsed whole.
		int index = request.indexOf(head);
		String xml = ( index != -1 ) ? request.substring(index) : request ;
		xml = xml.replace("\r\n", "").trim();
		xml= xml.replace("\t", "").trim();
		if(xml == null || xml.trim().equals("")){
			return null;
		}
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(xml.getBytes());
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					if("item".equals(parser.getName())){
						rankingURL = new RankingRainURL();
						rankingURL.setTitle(parser.getAttributeValue("", "title"));
						rankingURL.setPicUrl(parser.getAttributeValue("", "picurl"));
						rankingURL.setUrl(parser.getAttributeValue("", "url"));
						// On top of the three common attributes, the rain descriptor also copies
						// cityurl, prourl and countryurl.
						rankingURL.setCityUrl(parser.getAttributeValue("", "cityurl"));
						rankingURL.setProUrl(parser.getAttributeValue("", "prourl"));
						rankingURL.setCountryUrl(parser.getAttributeValue("", "countryurl"));
						return rankingURL;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName())) {
					}
					break;
				default:
					break;
				}
				type = parser.next();
			}

		} catch (IOException ex) {
			throw ex;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
		// Reached when the document ends without any item element.
		return null;
	}
}
