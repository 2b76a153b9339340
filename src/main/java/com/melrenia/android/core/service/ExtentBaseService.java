/*
 * Example use of requestService: requestData ignores url and, in the background, builds a result
 * holding an empty list, message "dd" and status 0.
 */
package com.melrenia.android.core.service;

import com.melrenia.android.core.domain.ResultMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回数据逻辑扩展类
 */
public class ExtentBaseService extends BaseService {
	
	public void requestData(String url, BaseServiceListener<List<String>> listener) {
		
		// Every call uses the same key, so a new call cancels an unfinished earlier one.
		requestService("key", new RequestListener<List<String>>() {

			@Override
			public ResultMsg<List<String>> requestResult() {

				List<String> datas = new ArrayList<String>();
				
				ResultMsg<List<String>> msg = new ResultMsg<List<String>>();
				msg.setResult(datas);
				msg.setMsg("dd");
				msg.setStatus(0);
				return msg;
			}
		}, listener);
		
	}
	

}
