/*
 * Converts coordinates between two offset geographic systems, returning Android Location objects
 * that carry the result as latitude and longitude. Each forward method adds a small sine/cosine
 * perturbation in polar form and then the fixed 0.0065 and 0.006 offsets; each reverse method
 * removes the offsets first and then subtracts the perturbation, so a round trip lands close to,
 * not exactly on, the input. Two pairs of methods perform the same math with different argument
 * order.
 */
package com.melrenia.android.gis.tools;

import android.location.Location;

public class ConvertLocation {

    /**
     * Shared scale for every perturbation term; forward and reverse methods must use the same
     * value for the reverse to approximately undo the forward.
     */
    private static double x_pi = 52.35987755982988;

    /**
     * 由国测局坐标转换成百度坐标
     */
    public static Location convert_GCJ02_To_BD09(double gg_lat, double gg_lon) {
        // x is longitude and y latitude, converted to radius z and angle theta before perturbing.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        Location location = new Location("");
        location.setLatitude(bd_lat);
        location.setLongitude(bd_lon);
        return location;
    }

    /**
     * Takes latitude first as boxed Doubles, so a null argument fails when unboxed.
     */
    public static Location convert_BD09_To_GCJ02(Double bd_lat, Double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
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
     * 百度转国测
     */
    public static Location bd09_To_Gcj02(double lon, double lat) {
        // Same result as convert_BD09_To_GCJ02, but longitude comes first.
        double x = lon - 0.0065;
        double y = lat - 0.006;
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
     * Same math as convert_GCJ02_To_BD09, with longitude first.
     */
    public static Location gcj02_To_Bd09(double lon, double lat) {


        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        Location location = new Location("");
        location.setLatitude(bd_lat);
        location.setLongitude(bd_lon);
        return location;
    }

    /**
     * Prints the reverse conversion of one sample point.
     */
    public static void main(String[] args) {
        Double lat = 26.080457166258;
        Double lon = 119.30334236899;

        Location location = convert_BD09_To_GCJ02(lat, lon);
        System.out.println("location:" + location.getLatitude() + "," + location.getLongitude());
    }
}
