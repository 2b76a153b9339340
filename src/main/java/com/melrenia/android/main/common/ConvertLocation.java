/*
 * Converts coordinates between GCJ02 and BD09 with a closed-form formula. Toward BD09, the radius
 * and angle of (lon, lat) get small sine and cosine corrections scaled by x_pi, then 0.0065 and
 * 0.006 are added. The reverse subtracts those offsets first and applies the corrections after.
 * Results are android Location objects with an empty provider and only latitude and longitude set.
 */
package com.melrenia.android.main.common;

import android.location.Location;

/**
 * 百度 高德 互转
 */
public class ConvertLocation {

    private static double x_pi = 52.35987755982988;
    
    /**
     * 高德转 百度
     * @param gg_lat 高德纬度
     * @param gg_lon 高德经度
     * @return
     */
    public static Location convert_GCJ02_To_BD09(double gg_lat,double gg_lon){
        // Latitude comes first here; gcj02_To_Bd09 below does the same math with longitude first.
        double x = gg_lon, y = gg_lat;  
        double z =Math.sqrt(x * x + y * y) + 0.00002 *Math.sin(y * x_pi);;  
        double theta =Math.atan2(y, x) + 0.000003 *Math.cos(x * x_pi);;  
        double bd_lon = z *Math.cos(theta) + 0.0065;  
        double bd_lat = z *Math.sin(theta) + 0.006;  
        Location location = new Location("");
        location.setLatitude(bd_lat);
        location.setLongitude(bd_lon);
        return location;
    }
    
    /**
     * 百度转高德
     * @param gg_lat 百度 纬度
     * @param gg_lon 百度 经度
     * @return
     */
    public static Location convert_BD09_To_GCJ02(Double gg_lat,Double gg_lon){
        // The Double parameters are unboxed here, so a null argument throws NullPointerException.
        double x = gg_lon - 0.0065, y = gg_lat - 0.006;  
        double z =Math.sqrt(x * x + y * y) - 0.00002 *Math.sin(y * x_pi);   
        double theta =Math.atan2(y, x) - 0.000003 *Math.cos(x * x_pi);  
        Double gg_lng = z *Math.cos(theta);  
        Double gg_lat2 = z *Math.sin(theta);  
        Location location = new Location("");
        location.setLatitude(gg_lat2);
        location.setLongitude(gg_lng);
        return location;
    }
    
    /**
     * Same formula as convert_BD09_To_GCJ02, but it takes longitude first and primitive doubles.
     */
    public static Location bd09_To_Gcj02(double bd_lon, double bd_lat) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        Location location = new Location("");
        location.setLatitude(gg_lat);
        location.setLongitude(gg_lng);
        return location;
    }
    
    /**
     * 
     * @param gg_lon 高德经度
     * @param gg_lat 高德纬度
     * @return 百度坐标
     */
    public static Location gcj02_To_Bd09(double gg_lon, double gg_lat){
        double x = gg_lon, y = gg_lat;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
            double gb_lon = z * Math.cos(theta) + 0.0065;
            double gb_lat = z * Math.sin(theta) + 0.006;
            Location location = new Location("");
            location.setLatitude(gb_lat);
            location.setLongitude(gb_lon);
            return location;
    }
    
    /**
     * Runs one BD09-to-GCJ02 conversion on fixed numbers and prints latitude, then longitude.
     */
    public static void main(String[] args) {
        
        Double bd_lon = 26.080457166258;
        Double bd_lat = 119.30334236899;
        //百度坐标转高德坐标
        Location location = convert_BD09_To_GCJ02(bd_lon, bd_lat);
        System.out.println("location:"+location.getLatitude()+","+location.getLongitude());
        
    }
}
