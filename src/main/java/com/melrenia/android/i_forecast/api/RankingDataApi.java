/*
 * Downloads ranking XML for temperature, wind and rainfall from a fixed host and parses it with an
 * XmlPullParser into Ranking records or a rainfall summary. Every method prepends the host to the
 * given path, fetches the text with WebDataApi, and cuts away anything before the UTF-8 XML
 * declaration. It then strips CRLF pairs and tabs and walks the parser events. The list parsers
 * share one pattern: a record start tag creates a Ranking, child tags fill it through nextText,
 * and the matching end tag appends it. IOException is rethrown, and parser exceptions pass out
 * through the throws clause.
 */
package com.melrenia.android.i_forecast.api;

import android.util.Xml;

import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.i_forecast.domain.Ranking;
import com.melrenia.android.i_forecast.domain.RankingRainTotal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RankingDataApi {

	/**
	 * 气温排行
	 */
	public static List<Ranking> getTempRanking(String urlString) throws Exception {
		// No separator is added between host and path, so the argument must be a path that begins
		// with a slash.
		urlString = "http://www.zjmb.gov.cn"+urlString;
		System.out.println(urlString);
		String result = new WebDataApi().getRequest(urlString).trim();
		// The reply must contain this exact declaration string with double quotes; otherwise
		// indexOf gives -1 and substring throws StringIndexOutOfBoundsException. Removing CRLF
		// pairs and tabs keeps them out of values read by nextText, while a lone LF is kept.
		result = result.substring(result.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
				.replace("\r\n", "").trim().replace("\t", "").trim();

		if(result == null || result.trim().equals("")){
			return null;
		}
		
		ByteArrayInputStream bais = null;
		List<Ranking> rankList = null;
		Ranking rank = null;
		try{
			// getBytes uses the platform default charset while the parser is told UTF-8; on
			// Android the default charset is UTF-8, so the two agree.
			bais = new ByteArrayInputStream(result.getBytes());//将常规的字符串类型转化为字节数组类型
			//获得xml文件的解析器
			XmlPullParser parser = Xml.newPullParser();
			//指定解析的文件和解析的编码
			parser.setInput(bais, "UTF-8");
			int eventType = parser.getEventType();
			rankList = new ArrayList<Ranking>();
			// Worked example: <Table><StationUpcity>A</StationUpcity><yl>31.2</yl></Table> gives
			// one Ranking with city "A" and value "31.2". Two Table blocks give a list of two
			// records in document order.
			while (eventType != XmlPullParser.END_DOCUMENT){
			    switch(eventType) {
			    case XmlPullParser.START_TAG:
			        // Child tags must appear inside a Table, because they write into rank, which
			        // is null until the first Table start tag.
			        if("Table".equals(parser.getName())){
			        	rank = new Ranking();
			        }
			        if("StationUpcity".equals(parser.getName())){//城市
			        	// nextText leaves the parser on the child's END_TAG, so the next() at the
			        	// bottom of the loop continues after the closed child.
			        	rank.setCityName(parser.nextText());
			        }
			        if("StationCity".equals(parser.getName())){//州/区名
			        	rank.setCountyName(parser.nextText());
			        }
			        if("yl".equals(parser.getName())){//温度
			        	rank.setValue(parser.nextText());
			        }
			        if("StationName".equals(parser.getName())){//站点
			        	rank.setStationName(parser.nextText());
			        }
			        
			        break;
			    // Appends the object created at the matching start tag; each new Table start
			    // replaces rank, so records never share fields.
			    case XmlPullParser.END_TAG:
			        if("Table".equals(parser.getName())){
			        	rankList.add(rank);
			        }
			        
			        break;
			    }
			    eventType = parser.next();
			}
		}catch (IOException e){  
			throw e;  
		}finally{  
		    if(bais != null){  
		        try {  
		        	bais.close();  
		        } catch (IOException e) {  
		            throw e;  
		        }  
		    }  
		}
		
		// Returns an empty list when the document holds no Table elements.
		return rankList;
	}
	
	/**
	 * 风力风向排行
	 */
	public static List<Ranking> getWindRanking(String urlString) throws Exception {
		urlString = "http://www.zjmb.gov.cn"+urlString;
		System.out.println(urlString);
		String result = new WebDataApi().getRequest(urlString).trim();
		// Same declaration cut and whitespace stripping as getTempRanking, so a reply without the
		// declaration throws here as well.
		result = result.substring(result.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
				.replace("\r\n", "").trim().replace("\t", "").trim();

		if(result == null || result.trim().equals("")){
			return null;
		}
		
		ByteArrayInputStream bais = null;
		List<Ranking> rankList = null;
		Ranking rank = null;
		try{
			bais = new ByteArrayInputStream(result.getBytes());//将常规的字符串类型转化为字节数组类型
			//获得xml文件的解析器
			XmlPullParser parser = Xml.newPullParser();
			//指定解析的文件和解析的编码
			parser.setInput(bais, "UTF-8");
			int eventType = parser.getEventType();
			rankList = new ArrayList<Ranking>();
			while (eventType != XmlPullParser.END_DOCUMENT){
			    switch(eventType) {
			    case XmlPullParser.START_TAG:
			        // Each flsk start tag begins a new record and its end tag appends it; a field
			        // tag before the first flsk would find rank still null.
			        if("flsk".equals(parser.getName())){
			        	rank = new Ranking();
			        }
			        if("Country".equals(parser.getName())){//区县名
			        	rank.setCountyName(parser.nextText());
			        }
			        if("fs".equals(parser.getName())){//风速
			        	rank.setValue(parser.nextText());
			        }
			        if("fx".equals(parser.getName())){//风向
			        	rank.setDirection(parser.nextText());
			        }
			        if("stationname".equals(parser.getName())){//站点名称
			        	rank.setStationName(parser.nextText());
			        }
			        if("City".equals(parser.getName())){//城市
			        	rank.setCityName(parser.nextText());
			        }
			        
			        break;
			    case XmlPullParser.END_TAG:
			        if("flsk".equals(parser.getName())){
			        	rankList.add(rank);
			        }
			        
			        break;
			    }
			    eventType = parser.next();
			}
		}catch (IOException e){  
			throw e;  
		}finally{  
		    if(bais != null){  
		        try {  
		        	bais.close();  
		        } catch (IOException e) {  
		            throw e;  
		        }  
		    }  
		}
		
		return rankList;
	}
	
	/**
	 * 预报面雨量排行
	 */
	public static List<Ranking> getRainAreaRanking(String urlString) throws Exception {
		urlString = "http://www.zjmb.gov.cn"+urlString;
		System.out.println(urlString);
		String result = new WebDataApi().getRequest(urlString).trim();
		result = result.substring(result.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
				.replace("\r\n", "").trim().replace("\t", "").trim();

		if(result == null || result.trim().equals("")){
			return null;
		}
		
		ByteArrayInputStream bais = null;
		List<Ranking> rankList = null;
		Ranking rank = null;
		try{
			bais = new ByteArrayInputStream(result.getBytes());//将常规的字符串类型转化为字节数组类型
			//获得xml文件的解析器
			XmlPullParser parser = Xml.newPullParser();
			//指定解析的文件和解析的编码
			parser.setInput(bais, "UTF-8");
			int eventType = parser.getEventType();
			rankList = new ArrayList<Ranking>();
			while (eventType != XmlPullParser.END_DOCUMENT){
			    switch(eventType) {
			    case XmlPullParser.START_TAG:
			        if("Table".equals(parser.getName())){//首先匹配表格，类型
			        	rank = new Ranking();
			        }
			        if("yl".equals(parser.getName())){//雨量
			        	rank.setValue(parser.nextText());
			        }
			        if("StationName".equals(parser.getName())){//站点
			        	rank.setStationName(parser.nextText());
			        }
			        if("City".equals(parser.getName())){//城市
			        	rank.setCityName(parser.nextText());
			        }
			        if("Country".equals(parser.getName())){//州/区名
			        	rank.setCountyName(parser.nextText());
			        }
			        if("StationNum".equals(parser.getName())){//站号
			        	rank.setStationNum(parser.nextText());
			        }
			        
			        break;
			    case XmlPullParser.END_TAG:
			        if("Table".equals(parser.getName())){
			        	rankList.add(rank);
			        }
			        
			        break;
			    }
			    eventType = parser.next();
			}
		}catch (IOException e){  
			throw e;  
		}finally{  
		    if(bais != null){  
		        try {  
		        	bais.close();  
		        } catch (IOException e) {  
		            throw e;  
		        }  
		    }  
		}
		
		return rankList;
	}
	/**
	 * 降水站数排行
	 */
	public static RankingRainTotal getRainStationRanking(String urlString) throws Exception {
		urlString = "http://www.zjmb.gov.cn"+urlString;
		System.out.println(urlString);
		String result = new WebDataApi().getRequest(urlString).trim();
		result = result.substring(result.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
				.replace("\r\n", "").trim().replace("\t", "").trim();

		if(result == null || result.trim().equals("")){
			return null;
		}
		
		ByteArrayInputStream bais = null;
		List<Ranking> rankList = null;
		RankingRainTotal rainTotal = null;
		Ranking rank = null;
		try{
			bais = new ByteArrayInputStream(result.getBytes());//将常规的字符串类型转化为字节数组类型
			//获得xml文件的解析器
			XmlPullParser parser = Xml.newPullParser();
			//指定解析的文件和解析的编码
			parser.setInput(bais, "UTF-8");
			int eventType = parser.getEventType();
			rankList = new ArrayList<Ranking>();
			rainTotal = new RankingRainTotal();
			
			while (eventType != XmlPullParser.END_DOCUMENT){
			    switch(eventType) {
			    case XmlPullParser.START_TAG:
			        if("Station".equals(parser.getName())){
			        	//站数
			        	rainTotal.setRainPyl(parser.getAttributeValue("", "countyl"));
			        	rainTotal.setRain20Count(parser.getAttributeValue("", "rain20"));
			        	rainTotal.setRain30Count(parser.getAttributeValue("", "rain30"));
			        	rainTotal.setRain50Count(parser.getAttributeValue("", "rain50"));
			        	rainTotal.setRain20Str(parser.getAttributeValue("", "rain20String"));
			        	rainTotal.setRain30Str(parser.getAttributeValue("", "rain30String"));
			        	rainTotal.setRain50Str(parser.getAttributeValue("", "rain50String"));
			        	rainTotal.setRainStationCount(parser.getAttributeValue("", "county"));
			        }
			        if("Table".equals(parser.getName())){//首先匹配表格，类型
			        	rank = new Ranking();
			        }
			        if("Country".equals(parser.getName())){//州/区名
			        	rank.setCountyName(parser.nextText());
			        }
			        if("City".equals(parser.getName())){//城市
			        	rank.setCityName(parser.nextText());
			        }
			        if("yl".equals(parser.getName())){//雨量
			        	rank.setValue(parser.nextText());
			        }
			        if("StationName".equals(parser.getName())){//站点
			        	rank.setStationName(parser.nextText());
			        }
			        if("StationNum".equals(parser.getName())){//站号
			        	rank.setStationNum(parser.nextText());
			        }
			        break;
			    case XmlPullParser.END_TAG:
			        if("Table".equals(parser.getName())){
			        	rankList.add(rank);
			        }
			        
			        break;
			    }
			    eventType = parser.next();
			}
		}catch (IOException e){  
			throw e;  
		}finally{  
		    if(bais != null){  
		        try {  
		        	bais.close();  
		        } catch (IOException e) {  
		            throw e;  
		        }  
		    }  
		}
		// Both objects are created before the loop, so whenever parsing finishes without an
		// exception both are non-null and the list, possibly empty, is attached.
		if(rainTotal!=null && rankList != null){
			rainTotal.setStationRanking(rankList);
		}
		return rainTotal;
	}

	
	/**
	 * 预报面雨量
	 */
	public static String getAreaRain(String urlString) throws Exception {
		urlString = "http://www.zjmb.gov.cn"+urlString;
		String result = new WebDataApi().getRequest(urlString).trim();
		AppMothod.Log(RankingDataApi.class, result);
		result = result.substring(result.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
				.replace("\r\n", "").trim().replace("\t", "").trim();

		if(result == null || result.trim().equals("")){
			return null;
		}
		
		ByteArrayInputStream bais = null;
		try{
			bais = new ByteArrayInputStream(result.getBytes());//将常规的字符串类型转化为字节数组类型
			//获得xml文件的解析器
			XmlPullParser parser = Xml.newPullParser();
			//指定解析的文件和解析的编码
			parser.setInput(bais, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT){
			    switch(eventType) {
			    case XmlPullParser.START_TAG:
			        if("yl".equals(parser.getName())){//雨量
			        	// Returning from inside the try still runs the finally block, so the
			        	// stream is closed on this early exit too.
			        	return parser.nextText();
			        }
			    }
			    // The START_TAG case has no break, but it is the only case, so falling through
			    // only reaches this advance.
			    eventType = parser.next();
			}
		}catch (IOException e){  
			throw e;  
		}finally{  
		    if(bais != null){  
		        try {  
		        	bais.close();  
		        } catch (IOException e) {  
		            throw e;  
		        }  
		    }  
		}
		return null;
	}
}
