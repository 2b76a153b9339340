/*
 * Fetches ranking XML from the server rooted at RankingUrlDataApi.rootPathNEW and turns it into
 * Ranking lists or single values with an XmlPullParser. Each method appends the caller's relative
 * path to that root and downloads the text with WebDataApi. It then cuts the text to start at the
 * XML declaration, strips CRLF pairs and tabs, and walks the parse events once. A record element
 * (Table, or flsk for wind) opens a new Ranking, child elements fill its fields by name, and the
 * record's end tag appends it. The station-rain method also reads summary attributes into a
 * RankingRainTotal, and getAreaRain stops at the first yl element.
 */
package com.melrenia.android.myweatherplugin.api;

import android.util.Log;
import android.util.Xml;

import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.Ranking;
import com.melrenia.android.myweatherplugin.domain.RankingRainTotal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 *	排行榜类型
 */
public class RankingDataApi {
	/**
	 * 地温排行榜
	 * @param rankingURL
	 * @return
	 */
	public static List<Ranking> getTempRanking(String rankingURL) throws Exception {
		List<Ranking> items = null;
		Ranking ranking = null;
		// rootPathNEW already ends in a slash and the path is joined with no separator, so a
		// rankingURL that starts with a slash produces a double slash.
		String url = RankingUrlDataApi.rootPathNEW + rankingURL;
		Log.e("ranlurl", url);
		System.out.println(url);
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		
		String head="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		// Text before the declaration is dropped so the parser starts at the prolog; the match is
		// exact and case-sensitive, with uppercase UTF-8 in double quotes.
		String xml = request.substring(request.indexOf(head));
		// Removes every CRLF pair and then every tab, including any inside element text, so values
		// reach the setters without them; a lone LF is kept.
		xml = xml.replace("\r\n", "").trim();
		xml= xml.replace("\t", "").trim();
		if(xml == null || xml.trim().equals("")){
			return null;
		}
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(xml.getBytes());

			// The bytes come from getBytes() in the platform default charset and are decoded here
			// as UTF-8; on Android the default charset is UTF-8, so the two agree.
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int type = parser.getEventType();
			items = new ArrayList<Ranking>();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_TAG:
						if("Table".equals(parser.getName())){
							// Each Table start tag opens a fresh Ranking, and the child elements
							// that follow write into it.
							ranking = new Ranking();
						}
						if("StationUpcity".equals(parser.getName())){
							// nextText reads the element's text and leaves the parser on that
							// element's end tag, so the next() at the bottom of the loop moves
							// past it and these leaf end tags never reach the END_TAG case.
							ranking.setCityName(parser.nextText());
						}
						if("StationCity".equals(parser.getName())){
							ranking.setCountyName(parser.nextText());
						}
						if("yl".equals(parser.getName())){
							ranking.setValue(parser.nextText());
						}
						if("StationName".equals(parser.getName())){
							ranking.setStationName(parser.nextText());
						}
						if("jd".equals(parser.getName())){
							ranking.setLon(parser.nextText());
						}
						if("wd".equals(parser.getName())){
							ranking.setLat(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("Table".equals(parser.getName())) {
							// A record is added only when its Table closes, in document order;
							// repeated records in the response give repeated entries.
							items.add(ranking);
						}
						break;
					default:
						break;
				}
				type = parser.next();
			}

		} catch (IOException ex) {
			// XmlPullParserException is not caught here and leaves through the method's throws
			// Exception; the finally block closes the in-memory stream in either case.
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
		// The list is empty rather than null when the document has no Table records; null comes
		// back only when the cleaned text is empty.
		return items;
	}
	/**
	 * 风力排行榜
	 * @param rankingURL
	 * @return
	 */
	public static List<Ranking> getWindRanking(String rankingURL) throws Exception {
		List<Ranking> items = null;
		Ranking ranking = null;
		String url = RankingUrlDataApi.rootPathNEW + rankingURL;
		System.out.println(url);
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		
		String head="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		int index = request.indexOf(head);
		
		// When the declaration is absent, the whole trimmed response is parsed, so a reply without
		// a prolog still goes through here.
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
			items = new ArrayList<Ranking>();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_TAG:
						// Wind records are delimited by flsk rather than Table, and the names are
						// matched with their exact case (stationname, City, Country), which
						// differs from the temperature feed.
						if("flsk".equals(parser.getName())){
							ranking = new Ranking();
						}
						if("Country".equals(parser.getName())){
							ranking.setCountyName(parser.nextText());
						}
						if("fs".equals(parser.getName())){
							ranking.setValue(parser.nextText());
						}
						if("fx".equals(parser.getName())){
							// fx fills the direction field, which the other rankings in this class
							// never set.
							ranking.setDirection(parser.nextText());
						}
						if("stationname".equals(parser.getName())){
							ranking.setStationName(parser.nextText());
						}
						if("City".equals(parser.getName())){
							ranking.setCityName(parser.nextText());
						}
						if("jd".equals(parser.getName())){
							ranking.setLon(parser.nextText());
						}
						if("wd".equals(parser.getName())){
							ranking.setLat(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("flsk".equals(parser.getName())) {
							items.add(ranking);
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
		return items;
	}
	/**
	 * 面降水量排行榜
	 * @param rankingURL
	 * @return
	 */
	public static List<Ranking> getRainAreaRanking(String rankingURL) throws Exception {
		List<Ranking> items = null;
		Ranking ranking = null;
		String url = RankingUrlDataApi.rootPathNEW + rankingURL;
		System.out.println(url);
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		
		String head="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		String xml = request.substring(request.indexOf(head));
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
			items = new ArrayList<Ranking>();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_TAG:
						if("Table".equals(parser.getName())){
							ranking = new Ranking();
						}
						if("yl".equals(parser.getName())){
							// As in the temperature ranking, yl becomes the value, but the city
							// and county come from City and Country instead of StationUpcity and
							// StationCity.
							ranking.setValue(parser.nextText());
						}
						if("StationName".equals(parser.getName())){
							ranking.setStationName(parser.nextText());
						}
						if("City".equals(parser.getName())){
							ranking.setCityName(parser.nextText());
						}
						if("Country".equals(parser.getName())){
							ranking.setCountyName(parser.nextText());
						}
						// StationNum is stored as the station number, separate from the name.
						if("StationNum".equals(parser.getName())){
							ranking.setStationNum(parser.nextText());
						}
						if("jd".equals(parser.getName())){
							ranking.setLon(parser.nextText());
						}
						if("wd".equals(parser.getName())){
							ranking.setLat(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("Table".equals(parser.getName())) {
							items.add(ranking);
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
		return items;
	}
	/**
	 * 站点降水排行榜
	 * @param rankingURL
	 * @return
	 */
	public static RankingRainTotal getRainStationRanking(String rankingURL) throws Exception {
		List<Ranking> stationRanking = null;
		RankingRainTotal rankingRainTotal = null;
		Ranking ranking = null;
		String url = RankingUrlDataApi.rootPathNEW + rankingURL;
		System.out.println(url);
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		
		String head="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		String xml = request.substring(request.indexOf(head));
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
			stationRanking = new ArrayList<Ranking>();
			// The summary object is created before any events are read, so it is non-null once
			// parsing completes; if no Station element appears, its summary setters are simply
			// never called.
			rankingRainTotal = new RankingRainTotal();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_TAG:
						if("Station".equals(parser.getName())){
							// The summary comes from attributes of the Station element, read with
							// the empty namespace; XmlPullParser returns null for an absent
							// attribute, and a later Station element would overwrite these values.
							rankingRainTotal.setRainPyl(parser.getAttributeValue("", "countyl"));
							rankingRainTotal.setRain20Count(parser.getAttributeValue("", "rain20"));
							rankingRainTotal.setRain30Count(parser.getAttributeValue("", "rain30"));
							rankingRainTotal.setRain50Count(parser.getAttributeValue("", "rain50"));
							rankingRainTotal.setRain20Str(parser.getAttributeValue("", "rain20String"));
							rankingRainTotal.setRain30Str(parser.getAttributeValue("", "rain30String"));
							rankingRainTotal.setRain50Str(parser.getAttributeValue("", "rain50String"));
							rankingRainTotal.setRainStationCount(parser.getAttributeValue("", "county"));
						}
						if("Table".equals(parser.getName())){
							ranking = new Ranking();
						}
						if("Country".equals(parser.getName())){
							ranking.setCountyName(parser.nextText());
						}
						if("City".equals(parser.getName())){
							ranking.setCityName(parser.nextText());
						}
						if("yl".equals(parser.getName())){
							ranking.setValue(parser.nextText());
						}
						if("StationName".equals(parser.getName())){
							ranking.setStationName(parser.nextText());
						}
						if("StationNum".equals(parser.getName())){
							ranking.setStationNum(parser.nextText());
						}
						if("jd".equals(parser.getName())){
							ranking.setLon(parser.nextText());
						}
						if("wd".equals(parser.getName())){
							ranking.setLat(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("Table".equals(parser.getName())) {
							stationRanking.add(ranking);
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
		// Both objects exist whenever the loop finishes, so the station list, possibly empty, is
		// always attached before returning.
		if(rankingRainTotal != null && stationRanking != null){
			rankingRainTotal.setStationRanking(stationRanking);
		}
		return rankingRainTotal;
	}
	/**
	 * 区域降水量
	 * @param rankingURL
	 * @return
	 */
	public static String getAreaRain(String rankingURL) throws Exception {
		String ranking = null;
		String url = RankingUrlDataApi.rootPathNEW + rankingURL;
		WebDataApi web = new WebDataApi();
		String request = web.getRequest(url).trim();
		// The raw response is logged through AppMothod before the declaration is located or
		// whitespace stripped.
		AppMothod.Log(RankingDataApi.class, request);
		String head="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		String xml = request.substring(request.indexOf(head));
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
					if("yl".equals(parser.getName())){
						ranking = parser.nextText();
						// Returns the text of the first yl element anywhere in the document and
						// ignores the rest; the finally block still closes the stream on this
						// early return.
						return ranking;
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
		// Reached only when the document has no yl element.
		return null;
	}
}
