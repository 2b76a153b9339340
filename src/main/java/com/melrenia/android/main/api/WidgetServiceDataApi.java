/*
 * Fetches the home-screen widget readings for a location and returns them keyed by each reading's
 * type. The 4x2 variant does a plain HTTP GET and parses the XML body with readXML. The 4x1
 * variant goes through the SOAP helper and builds each MepointValue from a SoapObject. In both, a
 * later entry with the same type replaces an earlier one in the map.
 */
package com.melrenia.android.main.api;

import android.location.Location;
import android.util.Xml;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.domain.MepointValue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 曝点数据查询
 *
 */
public class WidgetServiceDataApi extends ParentWebserviceBase {
	
	/**
	 *桌面展示控件4*2
	 * @param location
	 */	
	public static Map<String, MepointValue> getWidget4x2(Location location){
		// Coordinates are appended with Java's default double formatting, e.g. longitude 116.4 and
		// latitude 39.9 give longitude=116.4&latitude=39.9 in the query.
		String url = "http://service.example/dataservice.asmx/GetWidget4X2?longitude="+location.getLongitude()+"&latitude="+location.getLatitude();
		InputStream inStream=null;
		HttpURLConnection conn=null;
		List<MepointValue> list = null;
		// The map is created up front, so this method never returns null. When the request fails,
		// the response is not 200, or the XML cannot be parsed, the resulting exception is caught
		// and the map comes back empty.
		Map<String, MepointValue> result = new HashMap<String, MepointValue>();
		try {
			conn=(HttpURLConnection)new URL(url).openConnection();
			conn.connect();
			if (conn.getResponseCode()==HttpURLConnection.HTTP_OK) {
				inStream = conn.getInputStream();			
				list = readXML(inStream);
			}
			for (int j = 0; j < list.size(); j++) {
				result.put(list.get(j).getType(), list.get(j));
			}					
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}		
		return result;
	}	
	
	/**
	 * 桌面展示控件4*1
	 * @param location
	 */
	public static Map<String, MepointValue> getWidget4x1(Location location){
		WebserviceBase webserviceBase = getWebserviceBase();
		//添加参数
		webserviceBase.addParams("longitude",String.valueOf(location.getLongitude()));
		webserviceBase.addParams("latitude",String.valueOf(location.getLatitude()));
 		SoapObject soapObject = webserviceBase.requestMethod("GetWidget4X1");
		// Unlike getWidget4x2, this returns null when there is no response or the result element
		// has no children, so callers must handle both.
		if(soapObject != null ){
			SoapObject soapObj = (SoapObject)soapObject.getProperty("GetWidget4X1Result");
			if (soapObj != null && soapObj.getPropertyCount() > 0) {
				Map<String, MepointValue> data = new HashMap<String, MepointValue>();
 				for (int i = 0; i < soapObj.getPropertyCount(); i++) {
					SoapObject obj = (SoapObject)soapObj.getProperty(i);
					MepointValue mepointValue = new MepointValue(obj);
					data.put(mepointValue.getType(), mepointValue);
				}
				return data;
			}
		}
		return null;
	}	
	
	/**
	 * 解析MepointValue列表XML，出错时返回null
	 * @param inStream
	 */
    @SuppressWarnings("null")
	public static List<MepointValue> readXML(InputStream inStream) {
    	// 得到一个XmlPullParser解析器
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            // 设置输入流编码
        	xmlParser.setInput(inStream, "UTF-8");
            // 得到事件
        	int eventType = xmlParser.getEventType();
        	// The list only exists after START_DOCUMENT, and the current record only between an
        	// opening and a closing MepointValue tag. Type and Value tags outside a record are
        	// ignored.
        	List<MepointValue> list = null;
        	MepointValue mepointValue = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                    	list = new ArrayList<MepointValue>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlParser.getName();
                        // Tag names are compared ignoring case, so mepointvalue and MepointValue
                        // both open a record.
                        if (name.equalsIgnoreCase("MepointValue")) {
                        	mepointValue = new MepointValue(); 
                        } else if (mepointValue != null) {
                            if (name.equalsIgnoreCase("Type")) {
                            	// nextText reads the element's text and leaves the parser on its
                            	// end tag, so the loop's next() continues after that element.
                            	mepointValue.setType(xmlParser.nextText());
                            } else if (name.equalsIgnoreCase("Value")) {
                            	mepointValue.setValue(xmlParser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A record is added only on its closing tag and then cleared, so a record
                        // without an end tag never reaches the list.
                        if (xmlParser.getName().equalsIgnoreCase("MepointValue") && mepointValue != null) {
                            list.add(mepointValue);
                            mepointValue = null;
                        } 
                        break;
                }
                eventType = xmlParser.next();
            }
            inStream.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return null;
    }
}
