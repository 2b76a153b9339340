/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrenia.android.main.test;

public class TestCliper {
}
