/*
 * String-keyed LRU cache of DataBean values held for a DataCache owner; maxSize is counted in
 * whatever units the native sizeOf reports for each entry.
 */
package com.melrenia.android.core.webapi;

import android.support.v4.util.LruCache;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.DataBean;

class DataLruCache extends LruCache<String,DataBean>{

	static {
		fixHelper.fixfunc(new int[]{17393, 17394, 17395});
	}

	DataLruCache(DataCache owner,
			int maxSize) {
		super(maxSize);
		this.owner=owner;
		
	}

	private DataCache owner;
	
	@SuppressWarnings("rawtypes")
	@Override
	protected native int sizeOf(String key,DataBean object);
	
}
