/*
 * Describes a region's outline and reference points. It is built either from an XML element's
 * attributes or from a binary record read by DataInputStream, and both routes convert every vertex
 * with AgsTools.locationToMercator before adding it to one Polygon. The binary record holds three
 * UTF strings (id, name, area), then centre and government-centre coordinates as ints scaled by
 * 1000, then blocks of path vertices. The stream reader returns null on I/O failure, while the
 * string reader can return a partly filled object.
 */
package com.melrenia.android.typhoon.domain;

import android.location.Location;
import android.util.Log;

import com.esri.core.geometry.Polygon;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.AgsTools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AreaRange {
	private String id;
	private String name;
	private String area;
	private String coords;
	private GILocation centerLocation;
	private GILocation govCenter;
	private List<GILocation> locations;
	private Polygon polygon;
	private List<Polygon> polygons;
	
	public AreaRange() {
	}
	/**
	 * Expects the parser to be positioned on an element whose Center attribute is present; a
	 * missing Center throws NullPointerException at the split below.
	 */
	public AreaRange(XmlPullParser pullParser) {
		id = pullParser.getAttributeValue("", "Id");
		area = pullParser.getAttributeValue("", "area");
		String strCenter = pullParser.getAttributeValue("", "Center");
		// Coordinates are "longitude,latitude", so "113.26,23.13" gives longitude 113.26 and
		// latitude 23.13; fewer than two parts leaves centerLocation null.
		String[] strArr = strCenter.split(",");
		GILocation centerLocation = new GILocation();
		if(strArr!=null && strArr.length>1){
			centerLocation.setLatitude(Double.valueOf(strArr[1]));
			centerLocation.setLongitude(Double.valueOf(strArr[0]));
			this.centerLocation = centerLocation;
		}
		String strGov = pullParser.getAttributeValue("", "GovCenter");
		if(strGov!=null){
			strArr = strGov.split(",");
			GILocation govLocation = new GILocation();
			if(strArr!=null && strArr.length>1){
				govLocation.setLatitude(Double.valueOf(strArr[1]));
				govLocation.setLongitude(Double.valueOf(strArr[0]));
				govCenter = govLocation;
			}
		}
		String coords = pullParser.getAttributeValue("", "Coords");
		if(coords!=null){
			List<String> list = FileUtil.strSplit(coords, ",");
			if(list!=null && list.size()>0){
				GILocation location;
				if(polygon==null){
					polygon = new Polygon();
				}
				// Coords is a flat list of longitude, latitude pairs forming one path: the first
				// pair starts it and each later pair draws a line. An odd count would read past
				// the end of the list.
				for(int i=0;i<list.size();i+=2){
					location = new GILocation();
					location.setLatitude(Double.valueOf(list.get(i+1)));
					location.setLongitude(Double.valueOf(list.get(i)));
					if(i==0){
						polygon.startPath(AgsTools.locationToMercator(location));
					}else{
						polygon.lineTo(AgsTools.locationToMercator(location));
					}
				}
			}
		}
	}
	/**
	 * Leaves the caller's stream open; the caller owns it. Reads blocks until end of stream, and
	 * each block adds one path to the same polygon.
	 */
	public static AreaRange readAreaRangeBinary(InputStream input){
		DataInputStream dis = null;
		AreaRange areaRange = null;
		try {
			dis = new DataInputStream(input);
			
			areaRange = new AreaRange();
			areaRange.setId(dis.readUTF());
			areaRange.setName(dis.readUTF());
			areaRange.setArea(dis.readUTF());
			
			GILocation center = new GILocation();
			// Divides the stored int by 1000, so 23130 becomes 23.13 degrees.
			double d = dis.readInt()/1000d;
			center.setLatitude(d);
			d = dis.readInt()/1000d;
			center.setLongitude(d);
			areaRange.setCenterLocation(center);
			
			GILocation gov = new GILocation();
			d = dis.readInt()/1000d;
			gov.setLatitude(d);
			d = dis.readInt()/1000d;
			gov.setLongitude(d);
			areaRange.setGovCenter(gov);
			
			byte[] count = new byte[4];
			Polygon polygon = new Polygon();
			int first;
			while((first = dis.read())!=-1){
				count[0] = (byte) first;
				// Each block starts with a four-byte count assembled by AgsTools.byteArrayToInt,
				// whose first byte was already read to detect end of stream.
				dis.readFully(count, 1, 3);
				int totalCounter = AgsTools.byteArrayToInt(count);
				// 无效坐标被跳过，不计入计数
				for(int i=0;i< totalCounter;){
					Location loc = new Location("");
					double latitude = dis.readInt()/1000d;
					double longitude = dis.readInt()/1000d;
					if(Math.abs(latitude)>90 || Math.abs(longitude)>180){
						continue;
					}
					loc.setLatitude(latitude);
					loc.setLongitude(longitude);
					if(i==0){
						polygon.startPath(AgsTools.locationToMercator(loc));
					}else{
						polygon.lineTo(AgsTools.locationToMercator(loc));
					}
					i+=8;
				}
				
			}
			areaRange.setPolygon(polygon);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Any read failure, including a block cut short, discards the whole result.
			areaRange = null;
		} catch (IOException e) {
			e.printStackTrace();
			areaRange = null;
		}
		return areaRange;
	}
	
	/**
	 * Reads the same record layout from the bytes of str, which getBytes encodes with the platform
	 * default charset. Here each block length is a plain readInt, and out-of-range points are not
	 * filtered.
	 */
	public static AreaRange readAreaRangeBinary(String str){
		DataInputStream dis = null;
		AreaRange areaRange = null;
		try {
			dis = new DataInputStream(new ByteArrayInputStream(str.getBytes()));
			areaRange = new AreaRange();
			areaRange.setId(dis.readUTF());
			areaRange.setName(dis.readUTF());
			areaRange.setArea(dis.readUTF());
			GILocation center = new GILocation();
			double d = dis.readInt()/1000d;
			center.setLatitude(d);
			d = dis.readInt()/1000d;
			center.setLongitude(d);
			areaRange.setCenterLocation(center);
			
			Log.w("center", ""+center.getLatitude()+center.getLongitude());
			
			GILocation govCenter = new GILocation();
			d = dis.readInt()/1000d;
			govCenter.setLatitude(d);
			d = dis.readInt()/1000d;
			govCenter.setLongitude(d);
			areaRange.setGovCenter(govCenter);
			
			Log.w("gov", ""+govCenter.getLatitude()+govCenter.getLongitude());
			
			int len = 0;
			Polygon polygon = new Polygon();
			// Keeps reading blocks while the in-memory stream still has bytes, so trailing bytes
			// shorter than a block end in an IOException.
			while(dis.available()!=0){
				len = dis.readInt();
				// len counts bytes, eight per point, as in the stream reader.
				for(int i=0;i<len;i+=8){
					Location location = new Location("");
					double lat = dis.readInt()/1000d;
					double lon = dis.readInt()/1000d;
					location.setLatitude(lat);
					location.setLongitude(lon);
					Log.w("point", ""+location.getLatitude()+location.getLongitude());
					if(i==0){
						polygon.startPath(AgsTools.locationToMercator(location));
					}else{
						polygon.lineTo(AgsTools.locationToMercator(location));
					}
				}
			}
			areaRange.setPolygon(polygon);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(dis!=null){
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return areaRange;
	}
	
	/**
	 * Parses using the string reader.
	 */
	public static AreaRange getAreaRange(String str){
		return readAreaRangeBinary(str);
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getCoords() {
		return coords;
	}
	public void setCoords(String coords) {
		this.coords = coords;
	}
	
	/**
	 * Declared as Location, so the stored GILocation is returned through its Location type.
	 */
	public Location getCenterLocation() {
		return centerLocation;
	}
	public void setCenterLocation(GILocation centerLocation) {
		this.centerLocation = centerLocation;
	}
	public Location getGovCenter() {
		return govCenter;
	}
	public void setGovCenter(GILocation govCenter) {
		this.govCenter = govCenter;
	}
	public List<GILocation> getLocations() {
		return locations;
	}
	public void setLocations(List<GILocation> locations) {
		this.locations = locations;
	}
	public Polygon getPolygon() {
		return polygon;
	}
	public void setPolygon(Polygon polygon) {
		this.polygon = polygon;
	}
	public List<Polygon> getPolygons() {
		return polygons;
	}
	public void setPolygons(List<Polygon> polygons) {
		this.polygons = polygons;
	}

}
