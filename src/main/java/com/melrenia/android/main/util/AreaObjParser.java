/*
 * Parses an area XML stream with a SAX parser driven by AreaObjXmlHandler. The stream is closed in
 * every outcome, and the method returns whatever list the handler holds at the end.
 */
package com.melrenia.android.main.util;

import com.melrenia.android.main.domain.AreaObj;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 类名：预警区域解析器 <br>
 * 功能：用 AreaObjXmlHandler 以 SAX 方式解析预警区域 XML（AlarmArea.xml），返回区域列表 <br>
 */
public class AreaObjParser {

	/**
	 * 解析区域 XML 并关闭输入流。解析出错时返回出错前已读出的区域。
	 */
	public static List<AreaObj> parse(InputStream is) {
		AreaObjXmlHandler handler = new AreaObjXmlHandler();
		try {
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			// Blocks until the whole document is read, with the handler's callbacks building its
			// area list along the way.
			parser.parse(is, handler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed here, so callers must not reuse it after parse returns.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return handler.getAreas();
	}
}
