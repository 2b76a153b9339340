/*
 * Converts Date, Calendar, String or Long values to epoch milliseconds, and formats milliseconds
 * or dates as ISO-style text with a numeric zone offset in the US locale.
 */
package com.esri.core.internal.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    
    public static long toMillis(Object dateObject){
        // Long.MIN_VALUE is returned for null and for any other type, such as Integer.
        long millis = Long.MIN_VALUE; 
        if (dateObject != null){
            if (dateObject instanceof Date){
                millis = ((Date)dateObject).getTime();
            } else if (dateObject instanceof Calendar){
                millis = ((Calendar)dateObject).getTimeInMillis();
            } else if (dateObject instanceof String){
                millis = new Date((String) dateObject).getTime();
            } else if (dateObject instanceof Long){
                millis = (Long)dateObject;
            }
        }
        return millis;
    }
    
    public static String formatMillis(Long millis){
        return (millis != null) ? formatDate(new Date(millis)) : null;
    }
    
    public static String formatDate(Date date){
        // A new formatter per call lets several threads use this at once, since SimpleDateFormat
        // holds mutable state.
        return (date != null) ? new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date) : null;
    }
 
}
