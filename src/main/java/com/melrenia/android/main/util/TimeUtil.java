/*
 * Formats an elapsed time given in milliseconds as a short Chinese duration label.
 */
package com.melrenia.android.main.util;

public class TimeUtil {
    //根据时间差，配置返回相应信息
    public static String getDiffTime(long time){
        String retString=null;
        // Milliseconds are truncated to whole seconds; anything up to 1999 ms, and any negative
        // value, yields "1秒".
        int sec=(int)(time/1000);
        if(sec<=1)
        {
            retString="1秒";
        }
        else if(sec>1&&sec<60)
        {
            retString=String.format("%d秒",sec);
        }
        else if(sec>=60&&sec<60*60)
        {
            retString=String.format("%d分钟",sec/60);
        }
        else if(sec==60*60)
        {
            retString="1小时";
        }
        else  if(sec>60*60&&sec<60*60*24)
        {
            // Hours and remaining whole minutes, e.g. 3,725,000 ms is 3725 s and gives "1小时2分钟";
            // exactly 3600 s is handled above as "1小时".
            retString=String.format("%d小时%d分钟",sec/(60*60),sec%(60*60)/60);
        }
        else if(sec>=60*60*24)
        {
            // Whole days only; e.g. 90,000 s gives "1天", and the remaining hour is dropped.
            int days=sec/(60*60*24);

            retString=String.format("%d天",days);
        }
        return retString;
    }
}
