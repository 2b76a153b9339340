/*
 * Static helpers that keep no state. They compute the great-circle distance between GPS points,
 * decode integers from byte arrays in little- and big-endian order, swap byte order and scale
 * bitmaps.
 */
package com.melrenia.android.trafficweather.commnon;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melrenia.android.core.common.BaseAppMothod;

public class AppMethod extends BaseAppMothod{

	private static final double EARTH_RADIUS = 6378137.0; // 赤道半径(单位m)

	/**
	 * 计算两点之间距离 返回 km
	 * 
	 * @return
	 */
	public static double gpsKm(double lat1, double lon1, double lat2,
			double lon2) {
		// Haversine formula: s is the central angle in radians between the two points on a sphere.
		double radLat1 = (lat1 * Math.PI / 180.0);
		double radLat2 = (lat2 * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lon1 - lon2) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math
				.cos(radLat1)
				* Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Converts metres to km rounded to two decimals: 12345.6 m gives round(1234.56) = 1235,
		// then 12.35 km.
		s = Math.round(s / 10) / 100.0;
		return s;
	}

	
	/**
	 * Little-endian: b[index] is the low byte and b[index+1] the high byte, so index+1 must be
	 * inside the array. {0x34, 0x12} gives 0x1234, and {0xFF, 0xFF} gives -1 as a short.
	 */
	public static short toInt16(byte[] b, int index) {
		short value = 0;
		short temp = 0;
		temp = b[index];
		temp &= 0x00FF;
		value |= temp;
		temp = b[index + 1];
		temp &= 0x00FF;
		temp = (short) (temp << 8);
		value |= temp;
		
		value &= 0xFFFF;
		return value;

	}
	
	/**
	 * byte数组转int
	 * @param bRefArr
	 * @return
	 */
	public static int byteArrayToInt(byte[] bRefArr) {
	    // Big-endian over the first four bytes, so the array needs at least four elements; {0, 0,
	    // 1, 0} gives 256.
	    int iOutcome = 0;
	    byte bLoop;
	    
	    for ( int i =0; i <4; i++){
	    	
	        bLoop = bRefArr[i];
	        
	        // The & 0xFF stops sign extension, so byte 0x80 adds 128 rather than -128.
	        iOutcome += (bLoop & 0xFF) << (8 * (3-i));
	    }
		return iOutcome;
	}
	
	public static Bitmap small(Bitmap bitmap, float n) {
		if (bitmap == null)
			return null;
		Matrix matrix = new Matrix();
		// Scales both dimensions by the same factor with filtering; n = 0.5 halves width and
		// height.
		matrix.postScale(n, n); // 长和宽放大缩小的比例
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	public static Bitmap getBitmapBySize(Bitmap bit, float xwidth, float yheight) {
		if (bit == null)
			return null;
		// Float sizes are truncated toward zero, so 99.9 becomes 99.
		bit = Bitmap.createScaledBitmap(bit, (int) xwidth, (int) yheight, false); // 位图、长、宽（px）、是否开启过滤模式
		return bit;
	}
	
	/**
	 * 交换字节顺序 
	 * @param value
	 * @return
	 */
	public static final short swap16(short value)
	{
	   // The low byte moves up and the high byte moves down: 0x1234 becomes 0x3412.
	   return (short) (((value & 0xFF)<<8) | ((value>>8) & 0xFF));
	}
	/**
	* 交换字节顺序 
	* @param value
	* @return
	*/
	public static final int swap32(int value)
	{
	// Reverses all four bytes: 0x12345678 becomes 0x78563412.
	return ((value>>24) & 0xFF) | ((value & 0xFF)<<24)
	       | (((value>>8) & 0xFF)<<16) | (((value>>16) & 0xFF)<<8);
	}
}
