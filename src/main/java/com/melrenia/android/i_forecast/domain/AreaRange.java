/*
 * Describes an area by id, name, area text, a center point, a government-seat point and an outline
 * polygon in Mercator coordinates. An object comes from the attributes of the current XML start
 * tag, or from a binary record read from a stream or a string; getAreaRange forwards to the string
 * reader. Every outline point is projected with AgsTools.locationToMercator before it joins the
 * Polygon. A new path starts with each coordinate list or binary block, so one Polygon can hold
 * several rings.
 */
package com.melrenia.android.i_forecast.domain;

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
    /**
     * Outline in Mercator coordinates. The XML constructor sets it only when Coords has values,
     * the binary readers set it once all blocks are read, and the no-argument constructor leaves
     * it null.
     */
    private Polygon polygon;
    private List<Polygon> polygons;

    public AreaRange() {
    }


    /**
     * 根据xml数据生成AreaRange对象
     *
     * @param xmlpullparser
     */
    public AreaRange(XmlPullParser xmlpullparser) {
        // Reads the attributes of the parser's current start tag, so the caller must first move
        // the parser onto that element. Center must be present because it is split without a null
        // check, while GovCenter and Coords are optional.
        this.id = xmlpullparser.getAttributeValue("", "Id");
        this.area = xmlpullparser.getAttributeValue("", "area");
        String center = xmlpullparser.getAttributeValue("", "Center");
        String[] centers = center.split(",");
        GILocation centerlocal = new GILocation();
        // Points are written as "longitude,latitude": "116.4,39.9" gives latitude 39.9 and
        // longitude 116.4. Text without a comma leaves the center unset.
        if (centers != null && centers.length > 1) {
            centerlocal.setLatitude(Double.valueOf(centers[1]));
            centerlocal.setLongitude(Double.valueOf(centers[0]));
            this.setCenterLocation(centerlocal);
        }
        center = xmlpullparser.getAttributeValue("", "GovCenter");
        if (center != null) {
            centers = center.split(",");
            GILocation centerlocatl = new GILocation();
            if (centers != null && centers.length > 1) {
                centerlocatl.setLatitude(Double.valueOf(centers[1]));
                centerlocatl.setLongitude(Double.valueOf(centers[0]));
                this.setGovCenter(centerlocatl);
            }
        }
        String coords = xmlpullparser.getAttributeValue("", "Coords");
        if (coords != null) {
            // Coords is a flat list that alternates longitude and latitude and is read two at a
            // time, so "120.1,30.2,120.3,30.4" gives two points. The count must be even, since
            // each step also reads index i+1.
            List<String> coord = FileUtil
                    .strSplit(coords, ",");
            if (coord != null && coord.size() > 0) {
                if (polygon == null) {
                    polygon = new Polygon();
                }
                for (int i = 0; i < coord.size(); i += 2) {
                    GILocation locl = new GILocation();
                    locl.setLatitude(Double.valueOf(coord.get(i + 1)));
                    locl.setLongitude(Double.valueOf(coord.get(i)));

                    // The first pair opens the path and every later pair extends it, so the XML
                    // form gives a single ring.
                    if (i == 0) {
                        polygon.startPath(AgsTools
                                .locationToMercator(locl));
                    } else {
                        polygon.lineTo(AgsTools
                                .locationToMercator(locl));
                    }
                }
            }
        }
    }

    /**
     * 根据二进制数据生成AreaRange对象
     */
    public static AreaRange readAreaRangeBinary(InputStream input) {
        // Record layout, all big-endian through DataInputStream: id, name and area as modified-UTF
        // strings, then the center and government-seat points as latitude and longitude ints, then
        // blocks of points. areaRange exists before any read, so an IOException, including an
        // EOFException from a truncated record, returns an object with only the fields read so far
        // and no polygon. The stream is left open for the caller to close.
        DataInputStream inputStream = null;
        AreaRange areaRange = null;
        byte[] bts = new byte[4];
        try {
            inputStream = new DataInputStream(input);
            areaRange = new AreaRange();
            areaRange.setId(inputStream.readUTF());
            areaRange.setName(inputStream.readUTF());
            areaRange.setArea(inputStream.readUTF());
            GILocation centerLaction = new GILocation();
            // Coordinates are stored as thousandths of a degree in an int, so 39904 becomes
            // 39.904.
            double lat = inputStream.readInt() / 1000d;
            double lng = inputStream.readInt() / 1000d;
            centerLaction.setLatitude(lat);
            centerLaction.setLongitude(lng);
            areaRange.setCenterLocation(centerLaction);
            GILocation govCenterLocation = new GILocation();
            lat = inputStream.readInt() / 1000d;
            lng = inputStream.readInt() / 1000d;
            govCenterLocation.setLatitude(lat);
            govCenterLocation.setLongitude(lng);
            areaRange.setGovCenter(govCenterLocation);
            Polygon tempPolygon = new Polygon();
            int first;
            // read() gives -1 only at a clean end between blocks. Otherwise the byte is the first
            // of a four-byte length, and readFully takes the other three or throws EOFException.
            while ((first = inputStream.read()) != -1) {
                bts[0] = (byte) first;
                inputStream.readFully(bts, 1, 3);
                // dataLength counts bytes and each point is two ints, eight bytes, so i steps by
                // 8: a length of 24 reads three points.
                int dataLength = AgsTools.byteArrayToInt(bts);
                int i = 0;
                while (i < dataLength) {
                    Location location = new Location("");
                    lat = inputStream.readInt() / 1000d;
                    lng = inputStream.readInt() / 1000d;
                    location.setLatitude(lat);
                    location.setLongitude(lng);
                    // Each block's first point opens a new path without the range check, so
                    // several blocks give several rings in one Polygon.
                    if (i == 0) {
                        tempPolygon.startPath(AgsTools.locationToMercator(location));
                    } else {
                        // points outside the valid range are skipped
                        if (location.getLatitude() <= 90 && location.getLatitude() >= -90 && location.getLongitude() >= 0 && location.getLongitude() <= 180) {
                            tempPolygon.lineTo(AgsTools
                                    .locationToMercator(location));
                        }
                    }
                    i += 8;
                }
            }
            areaRange.setPolygon(tempPolygon);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return areaRange;
    }

    public static AreaRange readAreaRangeBinary(String input) {
        // Reads the same record as the stream reader, taken from the string's bytes in the
        // platform default charset. Here each block length comes from readInt, no point is
        // filtered, and the loop stops when available() reports zero, which for a
        // ByteArrayInputStream means every byte has been read. The stream is closed in finally.
        AreaRange areaRange = null;
        DataInputStream inputStream = null;
        try {
            inputStream = new DataInputStream(new ByteArrayInputStream(input.getBytes()));
            areaRange = new AreaRange();
            areaRange.setId(inputStream.readUTF());
            areaRange.setName(inputStream.readUTF());
            areaRange.setArea(inputStream.readUTF());
            GILocation centerLocation = new GILocation();
            double lat = inputStream.readInt() / 1000d;
            double lng = inputStream.readInt() / 1000d;
            centerLocation.setLatitude(lat);
            centerLocation.setLongitude(lng);
            areaRange.setCenterLocation(centerLocation);
            Log.w("center", "" + lat + lng);
            GILocation govLocation = new GILocation();
            lat = inputStream.readInt() / 1000d;
            lng = inputStream.readInt() / 1000d;
            govLocation.setLatitude(lat);
            govLocation.setLongitude(lng);
            areaRange.setGovCenter(govLocation);
            Log.w("gov", "" + lat + lng);
            Location location = null;
            Polygon polygon = new Polygon();

            while (inputStream.available() != 0) {
                int dataLength = inputStream.readInt();
                // As above, i counts bytes at eight per point, so a length of 16 reads two points
                // and the first of them starts a new path.
                for (int i = 0; i < dataLength; i += 8) {
                    location = new Location("");
                    lat = inputStream.readInt() / 1000d;
                    lng = inputStream.readInt() / 1000d;
                    location.setLatitude(lat);
                    location.setLongitude(lng);
                    Log.w("point", "" + lat + lng);
                    if (i == 0) {
                        polygon.startPath(AgsTools.locationToMercator(location));
                    } else {
                        polygon.lineTo(AgsTools.locationToMercator(location));
                    }
                }
            }
            areaRange.setPolygon(polygon);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return areaRange;
    }

    /**
     * Forwards to the String reader, so a failed read gives a partly filled object rather than
     * null.
     */
    public static AreaRange getAreaRange(String range) {
        return AreaRange.readAreaRangeBinary(range);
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
