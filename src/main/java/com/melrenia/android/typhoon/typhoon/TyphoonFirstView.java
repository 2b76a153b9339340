/*
 * An empty class in the typhoon view package, holding no state.
 */
package com.melrenia.android.typhoon.typhoon;

public class TyphoonFirstView  {
}
