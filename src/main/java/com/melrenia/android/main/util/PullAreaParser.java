/*
 * Parses area XML with Android's pull parser into AreaObj records, each with its list of polygons.
 * parse walks the events in order and keeps the current area, its polygon list and the current
 * line in instance fields, so parses that share one instance overwrite each other's state. An area
 * is completed and added when its closing Lines tag is seen.
 */
package com.melrenia.android.main.util;

import android.util.Log;
import android.util.Xml;

import com.melrenia.android.main.domain.AreaObj;
import com.melrenia.android.main.domain.PointD;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 类名：区域数据解析器 <br>
 * 功能：解析区域XML文件返回区域列表 <br>
 */
public class PullAreaParser{

    List<AreaObj> list = null;
    PointD pointD = null;
    AreaObj areaObj = null;
    List<List<PointD>> lineslist = null;
    List<PointD> line = null;

    /**
     * 解析xml文件的入口方法
     * @return 区域列表
     */
    public List<AreaObj> parse(InputStream is){
        // Each call starts a fresh result list; the other fields keep their values from earlier
        // calls until reassigned.
        this.list = new ArrayList<AreaObj>();

        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        try {
            parser.setInput(is, "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:


                        break;
                    case XmlPullParser.START_TAG:


                        String name = parser.getName(); // 获取解析器当前指向的元素的名称
                        if (name.equals("Area")) {
                            // The Id is taken from the first attribute by position, not by name,
                            // so an Area must list Id first.
                            String id = parser.getAttributeValue(0);
                            Log.e("解析", id + "——————" + id);

                            areaObj =new AreaObj();
                            areaObj.setId(id);
                        }
                        if (name.equals("Lines")) {
                            lineslist=new ArrayList<>();
                        }
                        if (name.equals("Line")) {
                            // nextText returns the Line body and leaves the parser on its end tag,
                            // which the next() call below then passes. Pairs are read as an odd
                            // trailing value dropped and pairs with an empty side skipped. A
                            // non-numeric value throws NumberFormatException, which this method
                            // does not catch.
                            String[] coordArray = parser.nextText().split(",");
                            line = new ArrayList<>();
                            for (int i = 0; i < coordArray.length - 1; i = i + 2) {
                                String x = coordArray[i];
                                String y = coordArray[i + 1];
                                if (isblank(x) || isblank(y)) {
                                    continue;
                                }
                                double lat = Double.valueOf(x);
                                double lng = Double.valueOf(y);
                                line.add(new PointD(lat, lng));
                            }
                            lineslist.add(line);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An area is added once per closing Lines tag, so an Area with no Lines
                        // element is never added, and an Area with two Lines blocks is added
                        // twice.
                        if ("Lines".equals(parser.getName())) {
                                areaObj.setCoordsList(lineslist);
                                list.add(areaObj);
                        }
                        break;
                    default:
                        break;
                }
                parser.next(); // 获取下一个parser event的type
                eventType = parser.getEventType();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.e("解析", "区域XML解析失败", e);
            // Any parse or read error discards the areas collected so far and returns an empty
            // list.
            list = new ArrayList<AreaObj>();
        } catch (IOException e) {
            Log.e("解析", "区域XML读取失败", e);
            list = new ArrayList<AreaObj>();
        }

        return list;
    }

    private boolean isblank(String str) {
        if (str == null || str.equals("")) {
            return true;
        } else {
            return false;
        }
    }


}
