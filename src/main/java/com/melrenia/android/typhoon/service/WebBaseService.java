/*
 * Declares a one-method callback that delivers a result of any type.
 */
package com.melrenia.android.typhoon.service;

public class WebBaseService {
	public static interface onResult{
		public <T> void onSuccess(T t);
	}
}
