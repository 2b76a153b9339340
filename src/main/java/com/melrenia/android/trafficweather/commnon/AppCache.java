/*
 * Application cache type that adds nothing to CommonCache.
 */
package com.melrenia.android.trafficweather.commnon;

import com.melrenia.android.core.common.CommonCache;

public class AppCache extends CommonCache {

}
