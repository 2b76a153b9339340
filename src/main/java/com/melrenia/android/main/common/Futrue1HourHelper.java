/*
 * Holds one static snow flag shared across the process, false until setSnow is called.
 */
package com.melrenia.android.main.common;

public class Futrue1HourHelper {

    private static boolean isSnow = false;

    public static boolean isSnow() {
        return isSnow;
    }

    public static void setSnow(boolean isSnow) {
        Futrue1HourHelper.isSnow = isSnow;
    }

}
