/*
 * SAX callback handler that turns an area XML document into AreaObj records, each holding one or
 * more polygons as lists of PointD. The parser calls startElement, characters and endElement in
 * document order. sb collects the text since the most recent start tag, areaObj is the area
 * currently being filled, and isLine marks that a Line element is open. An Area's optional Coords
 * attribute becomes its first polygon, and each later Line body becomes an extra polygon of that
 * same area. getAreas and getAreaMap expose the results built in that single pass.
 */
package com.melrenia.android.main.util;

import com.melrenia.android.main.domain.AreaObj;
import com.melrenia.android.main.domain.PointD;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaObjXmlHandler extends DefaultHandler {

    /**
     * Areas in document order; an Id that appears more than once appears here more than once.
     */
    private List<AreaObj> areas;
    /**
     * Areas by Id; a later Area with the same Id replaces the earlier entry here, while the list
     * keeps both.
     */
    private Map<String, AreaObj> areaMap;

    private StringBuilder sb;
    private AreaObj areaObj;
    private  boolean isLine;
    private  boolean isCoords;

    public AreaObjXmlHandler(){
        areas=new LinkedList<>();
        areaMap=new HashMap<>();
        sb=new StringBuilder();
        areaObj=null;
        isLine=false;
        isCoords = false;
    }

    public List<AreaObj> getAreas(){
        return areas;
    }

    public Map<String, AreaObj> getAreaMap(){
        return areaMap;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Text is collected per element, so clearing it here keeps the text of earlier siblings
        // out of the next Line's coordinate string.
        sb.setLength(0);

        if(qName.equalsIgnoreCase("Area")){
            String id = attributes.getValue("Id");
            areaObj=new AreaObj();
            areaObj.setId(id);

            isLine=false;
            //判断有无多边形摘要
            String coords=attributes.getValue("Coords");
            // An Area without Coords is stored right away with no polygon; later Line elements can
            // still add polygons to it, because areaObj stays pointed at it.
            if(isblank(coords))
            {
                areas.add(areaObj);
                areaMap.put(areaObj.getId(), areaObj);
                return;
            }
            String[] coordArray=coords.split(",");
            List<PointD> pointDs=new LinkedList<>();
            // Values are read in pairs, so with an odd count the last value is dropped, e.g.
            // "1,2,3" gives one point (1,2). A pair with an empty side is skipped, and a
            // non-numeric value makes Double.valueOf throw NumberFormatException out of the parse.
            for (int i=0;i<coordArray.length-1;i=i+2)
            {
                String x=coordArray[i];
                String y=coordArray[i+1];
                if(isblank(x)||isblank(y))
                {
                    continue;
                }
                double lat=Double.valueOf(x);
                double lng=Double.valueOf(y);
                pointDs.add(new PointD(lat,lng));
            }

            List<List<PointD>> pointListD=new LinkedList<>();
            pointListD.add(pointDs);
            areaObj.setCoordsList(pointListD);
            areas.add(areaObj);
            areaMap.put(areaObj.getId(), areaObj);
        }
        else if(qName.equalsIgnoreCase("Line"))
        {
            isLine=true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        // Runs on the end tag that closes the Line, when sb holds the whole body; the same pair
        // rules as for the Coords attribute apply.
        if(isLine)
        {
            String[] polygonSb=sb.toString().split(",");
            List<PointD> pointDs=new LinkedList<>();
            for (int i=0;i<polygonSb.length-1;i=i+2)
            {
                String x=polygonSb[i];
                String y=polygonSb[i+1];
                if(isblank(x)||isblank(y))
                {
                    continue;
                }
                double lat=Double.valueOf(x);
                double lng=Double.valueOf(y);
                pointDs.add(new PointD(lat,lng));
            }
            // Only lines with more than 10 points become polygons; a line with 10 or fewer points
            // is discarded.
            if(pointDs.size()>10) {
                // Appends to the area's polygon list, creating the list if the Area had no Coords
                // attribute.
                if(areaObj.getCoordsList()!=null)
                {
                    areaObj.getCoordsList().add(pointDs);
                }
                else
                {
                    List<List<PointD>> pointListD=new LinkedList<>();
                    pointListD.add(pointDs);
                    areaObj.setCoordsList(pointListD);
                }

            }
        }
        // Cleared after the body is parsed, so end tags of later elements do not parse sb again.
        if(qName.equalsIgnoreCase("Line")) {
            isLine = false;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text may arrive in several chunks, so it is appended rather than assigned.
        sb.append(ch,start,length);
    }

    private boolean isblank(String str)
    {
        if(str==null||str.equals(""))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
