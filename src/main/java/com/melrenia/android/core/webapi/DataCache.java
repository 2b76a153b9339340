/*
 * Keeps results in memory in an LRU map keyed by string, each stamped with its store time, and
 * returns a value only while it is younger than pass_time milliseconds, removing it on that read.
 * All callers share one lazily created instance, and each getIntance call overwrites pass_time on
 * it, so the latest value applies to everyone.
 */
package com.melrenia.android.core.webapi;

import android.support.v4.util.LruCache;
import android.util.Log;

import com.melrenia.android.core.domain.DataBean;

/**
 * 数据缓存技术
 */
public class DataCache {

    //设置缓存的时间
    public long pass_time = 5000;

    private static class DataCacheHolder {
        public static DataCache dataCache = new DataCache();
    }

    public static DataCache getIntance(long paSstime) {
        DataCache dataCache = DataCache.DataCacheHolder.dataCache;
        dataCache.pass_time = paSstime;
        return dataCache;
    }

    //缓存容量取最大内存的八分之一
    final int memClass = (int) Runtime.getRuntime().maxMemory();
    final int cacheSize = memClass / 8;

    /**
     * Must stay below memClass and cacheSize, since field initializers run in order; placed above
     * them, cacheSize would still be 0 and LruCache rejects a maximum size of 0.
     */
    private LruCache<String, DataBean> mCache = new LruCache<String, DataBean>(cacheSize) {
        @Override
        protected int sizeOf(String key, DataBean value) {
            // Keeps LruCache's default of 1 per entry, so cacheSize limits the number of entries.
            return super.sizeOf(key, value);
        }
    };

    /**
     * 添加缓存
     *
     * @param key   缓存key
     * @param value 缓存值
     */
    public void addCache(String key, Object value) {
        DataBean bean = new DataBean();
        bean.setResult(value);
        bean.setTime(System.currentTimeMillis());
        mCache.put(key, bean);
    }

    /**
     * 获得缓存
     *
     * @param key 获取缓存的key
     * @return 缓存值
     */
    public Object getCacheValue(String key) {
        DataBean bean = mCache.get(key);
        //判断时间
        if (bean != null) {
            long currentTime = System.currentTimeMillis();
            Log.w("time", "distance:" + (currentTime - bean.getTime()));
            // With pass_time 5000, an entry stored at t is returned at t+4999 but not at t+5000;
            // stale entries stay until evicted or deleted.
            if ((currentTime - bean.getTime()) < pass_time) {
                Object result = mCache.get(key).getResult();
                mCache.remove(key);
                return result;
            }
        }
        return null;
    }

    /**
     * @param key 删除指定key缓存的数据
     */
    public void deleteCache(String key) {
        mCache.remove(key);
    }

}
