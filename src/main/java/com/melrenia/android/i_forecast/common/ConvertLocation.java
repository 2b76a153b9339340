/*
 * Converts coordinates between GCJ02 and BD09 using small sine and cosine corrections plus fixed
 * offsets, and returns each result as an android Location with an empty provider. Two pairs of
 * methods do the same arithmetic with different argument order: the convert_ pair takes latitude
 * first, the other pair longitude first, so swapping arguments silently gives wrong points.
 */
package com.melrenia.android.i_forecast.common;

import android.location.Location;

public class ConvertLocation {
	/**
	 * Multiplier inside the sine and cosine corrections, shared by all four conversions.
	 */
	private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
	
	public static Location convert_GCJ02_To_BD09(double lat,double lng){
		    double x = lng, y = lat; 
		    double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi); 
		    double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi); 
		    double tempLon = z * Math.cos(theta) + 0.0065; 
		    double tempLat = z * Math.sin(theta) + 0.006; 
		    Location location = new Location("");
		    location.setLatitude(tempLat);
		    location.setLongitude(tempLon);
			return location; 
	   }

	
	public static Location  convert_BD09_To_GCJ02(Double bd_lat, Double bd_lon)
    {
        // Inverse of convert_GCJ02_To_BD09: removes the offsets first, then subtracts the
        // corrections the forward method adds, so a round trip returns approximately the input.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        Double gg_lng = z * Math.cos(theta);
        Double gg_lat = z * Math.sin(theta);
        Location location = new Location("");
	    location.setLatitude(gg_lat);
	    location.setLongitude(gg_lng);
        return location;
       
    }

	/**
	 * Same arithmetic as convert_BD09_To_GCJ02, but with primitive arguments in longitude,
	 * latitude order.
	 */
	public static Location bd09_To_Gcj02(double bd_lon, double bd_lat) {
		 double x = bd_lon - 0.0065;
	        double y = bd_lat - 0.006;
	        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
	        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
	        double  gg_lng = z * Math.cos(theta);
	        double gg_lat = z * Math.sin(theta);
	        Location location = new Location("");
		    location.setLatitude(gg_lat);
		    location.setLongitude(gg_lng);
	        return location;
	}
	
	/**
	 * Same arithmetic as convert_GCJ02_To_BD09, with arguments in longitude, latitude order.
	 */
	public static Location gcj02_To_Bd09(double lng, double lat) {    
	    
	        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * x_pi);    
	        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_pi);    
	        double bd_lng = z * Math.cos(theta) + 0.0065;    
	        double bd_lat = z * Math.sin(theta) + 0.006;    
	        Location location = new Location("");
		    location.setLatitude(bd_lat);
		    location.setLongitude(bd_lng);
	        return location;    
	   }  
	 
	
	/**
	 * Manual check that converts one sample BD09 point and prints the result as
	 * latitude,longitude.
	 */
	public static void main(String[] args) {
		Double bd_lat = 26.080457166258;
		Double bd_lon = 119.30334236899;
		Location location = convert_BD09_To_GCJ02(bd_lat, bd_lon);
		System.out.println("location:"+location.getLatitude()+","+location.getLongitude());
	}
		

}
