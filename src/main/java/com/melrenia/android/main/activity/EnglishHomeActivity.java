/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;

public class EnglishHomeActivity extends Activity {

}
