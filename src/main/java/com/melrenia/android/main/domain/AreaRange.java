/*
 * Builds a county area-range record with an id, name, area code, center and government-seat points
 * and a boundary polygon, from either the attributes of one XML element or a packed binary record.
 * Both routes pass every boundary point through AgsTools.locationToMercator before adding it to
 * the Polygon, so the polygon holds projected coordinates while the two center points stay in
 * degrees. The binary readers expect, in order, three UTF strings, four scaled ints and then
 * length-prefixed point blocks.
 */
package com.melrenia.android.main.domain;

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

/**
 * 县行政区范围实体
 */
public class AreaRange {

	private String id;
	private String name;

	/** 代码 */
	private String area;
	/**
	 * None of the parsers here fill locations, coords or polygons; only their setters write them.
	 */
	private List<GILocation> locations;
	/** 中心坐标 */
	private GILocation centerLocation;
	private GILocation govCenter;
	private String coords;

	private Polygon polygon;
	private List<Polygon> polygons;

	public AreaRange() {
	}

	/**
	 * Reads the attributes of the current element, so the parser must sit on a start tag. Center
	 * and GovCenter are "longitude,latitude", so "116.4,39.9" gives latitude 39.9 and longitude
	 * 116.4. Center must be present because its value is split directly, while a missing GovCenter
	 * leaves govCenter null.
	 */
	public AreaRange(XmlPullParser parser) {
		id = parser.getAttributeValue("", "Id");
		area = parser.getAttributeValue("", "area");
		String str_center = parser.getAttributeValue("", "Center");
		String[] center = str_center.split(",");
		GILocation locCenter = new GILocation();
		if (center != null && center.length > 1) {
			locCenter.setLatitude(Double.valueOf(center[1]));
			locCenter.setLongitude(Double.valueOf(center[0]));
			centerLocation = locCenter;
		}
		String str_gov = parser.getAttributeValue("", "GovCenter");
		if (str_gov != null) {
			String[] gov = str_gov.split(",");
			GILocation locGov = new GILocation();
			if (gov != null && gov.length > 1) {
				locGov.setLatitude(Double.valueOf(gov[1]));
				locGov.setLongitude(Double.valueOf(gov[0]));
				govCenter = locGov;
			}
		}
		// Coords alternates longitude then latitude, so "116.1,39.8,116.2,39.9" gives the points
		// (39.8, 116.1) and (39.9, 116.2). The first point opens the single path and each later
		// point extends it. An empty list returns before the polygon is created and leaves it
		// null.
		String str_coords = parser.getAttributeValue("", "Coords");
		if (str_coords != null) {
			List<String> lat_lons = FileUtil.strSplit(str_coords, ",");
			if (lat_lons == null || lat_lons.size() <= 0)
				return;
			if (polygon == null)
				polygon = new Polygon();
			for (int i = 0; i < lat_lons.size(); i += 2) {
				String str_lat = lat_lons.get(i + 1);
				String str_lon = lat_lons.get(i);
				GILocation location = new GILocation();
				location.setLatitude(Double.valueOf(str_lat));
				location.setLongitude(Double.valueOf(str_lon));
				if (i == 0) {
					polygon.startPath(AgsTools.locationToMercator(location));
				} else {
					polygon.lineTo(AgsTools.locationToMercator(location));
				}
			}
		}
	}

	/**
	 * Reads one record from the caller's stream and does not close it. Coordinates are ints in
	 * thousandths of a degree, so 39904 becomes 39.904. An IOException, including data running out
	 * mid-record, is printed and the partly filled object is still returned, with no polygon if
	 * the failure came first.
	 */
	public static AreaRange readAreaRangeBinary(InputStream inputStream) {
		AreaRange areaRange = null;
		DataInputStream in = null;
		try {
			in = new DataInputStream(inputStream);
			areaRange = new AreaRange();
			areaRange.setId(in.readUTF());
			areaRange.setName(in.readUTF());
			areaRange.setArea(in.readUTF());

			GILocation centerLocation = new GILocation();
			centerLocation.setLatitude(in.readInt() / 1000.0);
			centerLocation.setLongitude(in.readInt() / 1000.0);
			areaRange.setCenterLocation(centerLocation);

			GILocation govLocation = new GILocation();
			govLocation.setLatitude(in.readInt() / 1000.0);
			govLocation.setLongitude(in.readInt() / 1000.0);
			areaRange.setGovCenter(govLocation);
			Polygon polygon = new Polygon();
			byte[] countBytes = new byte[4];
			// Each block starts with 4 bytes that AgsTools.byteArrayToInt decodes into the block
			// size in bytes. Each point takes 8 bytes (two ints), so a size of 24 gives 3 points.
			// The first point of every block starts a new path in the same polygon. The loop stops
			// when read returns -1.
			while (in.read(countBytes) != -1) {
				int length = AgsTools.byteArrayToInt(countBytes);
				for (int i = 0; i < length; i += 8) {
					Location location = new Location("");
					location.setLatitude(in.readInt() / 1000.0);
					location.setLongitude(in.readInt() / 1000.0);
					// Only later points are range-checked, so a block's first point opens the path
					// even outside latitude 0–90 or longitude 0–180.
					if (i == 0) {
						polygon.startPath(AgsTools.locationToMercator(location));
					} else {
						// 跳过超出范围的点
						if (location.getLatitude() < 0 || location.getLatitude() > 90) {

						} else if (location.getLongitude() < 0 || location.getLongitude() > 180) {

						} else {
							polygon.lineTo(AgsTools.locationToMercator(location));
						}
					}
				}
			}
			areaRange.setPolygon(polygon);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return areaRange;
	}

	/**
	 * Same layout as the stream reader, but the String becomes bytes in the platform default
	 * charset, the block size comes from readInt, points are not range-filtered, every value is
	 * logged, and the stream is closed in finally.
	 */
	public static AreaRange readAreaRangeBinary(String content) {
		AreaRange areaRange = null;
		DataInputStream in = null;
		try {
			in = new DataInputStream(
					new ByteArrayInputStream(content.getBytes()));
			areaRange = new AreaRange();
			areaRange.setId(in.readUTF());
			areaRange.setName(in.readUTF());
			areaRange.setArea(in.readUTF());

			GILocation centerLocation = new GILocation();
			centerLocation.setLatitude(in.readInt() / 1000.0);
			centerLocation.setLongitude(in.readInt() / 1000.0);
			areaRange.setCenterLocation(centerLocation);

			Log.w("center",
					centerLocation.getLatitude() + ""
							+ centerLocation.getLongitude());

			GILocation govLocation = new GILocation();
			govLocation.setLatitude(in.readInt() / 1000.0);
			govLocation.setLongitude(in.readInt() / 1000.0);
			areaRange.setGovCenter(govLocation);
			Log.w("gov", govLocation.getLatitude() + ""
					+ govLocation.getLongitude());
			Polygon polygon = new Polygon();
			// For a byte-array stream, available() is the count of bytes left, so the loop ends
			// exactly at the end of the content. A truncated block throws EOFException, which the
			// IOException handler below catches.
			while (in.available() != 0) {
				int length = in.readInt();
				for (int i = 0; i < length; i += 8) {
					Location location = new Location("");
					location.setLatitude(in.readInt() / 1000.0);
					location.setLongitude(in.readInt() / 1000.0);
					Log.w("point", location.getLatitude() + ""
							+ location.getLongitude());
					if (i == 0) {
						polygon.startPath(AgsTools.locationToMercator(location));
					} else {
						polygon.lineTo(AgsTools.locationToMercator(location));
					}
				}
			}
			areaRange.setPolygon(polygon);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return areaRange;
	}

	/**
	 * Delegates unchanged to the String overload of readAreaRangeBinary.
	 */
	public static AreaRange getAreaRange(String str_result) {
		return readAreaRangeBinary(str_result);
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
