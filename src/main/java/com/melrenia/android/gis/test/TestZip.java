/*
 * Prints 89 rounded up at its leading power of ten.
 */
package com.melrenia.android.gis.test;

import java.io.IOException;

public class TestZip {
    public static void main(String args[]) throws IOException {
        System.out.print(mahtLog(89f));
    }

    private static int mahtLog(float v) {
        // 89: tmp is 10, ceil(8.9) is 9, returns 90.
        int tmp = (int) Math.pow(10, (int) Math.log10(v));
        return (int) Math.ceil(v / tmp) * tmp;
    }
}
