/*
 * Declares a class whose only member is an empty main method.
 */
package com.melrenia.android.trafficweather.layer;

public class AutoNaviLayer {

	public static void main(String[] args) {
	}

}
