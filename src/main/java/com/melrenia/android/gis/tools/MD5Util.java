/*
 * Hashes a string with MD5 into 32 lowercase hex characters, returning null if hashing throws;
 * main only prints the result of AgsTools.isBigendian().
 */
package com.melrenia.android.gis.tools;

import java.security.MessageDigest;

public class MD5Util {
	/**
	 * 计算md5摘要，返回小写十六进制字符串
	 */
	public static final String MD5(String s) 
	{   
		char hexDigits[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
		try 
		{
			byte[] btInput = s.getBytes();
			
			MessageDigest mdlnst = MessageDigest.getInstance("MD5");
			
			mdlnst.update(btInput);
			
			byte[] md = mdlnst.digest();
			
			int j = md.length;
			
			char str[] = new char[j*2]; 
			
			int k=0;
			
			for(int i = 0; i < j ; i++)
			{
				byte byte0 = md[i]; 
				
				// The mask drops sign extension: byte 0xAB yields 'A' here and 'B' below,
				// lowercased later to "ab".
				str[k++] = hexDigits[byte0>>>4 & 0xf]; 
				
				str[k++] = hexDigits[byte0 & 0xf]; 
			}
			return new String(str).toLowerCase();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static void main(String[] args) {
		System.out.println(AgsTools.isBigendian());
	}
}
