/*
 * Fetches the update description text from a fixed address and parses it with fastjson into an
 * UpdateApk.
 */
package com.melrenia.android.main.api;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.webapi.JsonDataApi;
import com.melrenia.android.main.domain.UpdateApk;

/**
 * @Description 终端升级接口：读取服务器上的升级文件（JSON：version、url、isForceUdate、des）
 */
public class UpdateDataApi extends JsonDataApi {

	/**
	 * 获取最新的升级包信息，请求失败或内容为空时返回 null
	 */
	public static UpdateApk requestUpdateApk() {
		String text = getInstance().postForStringResultnew(
				BasePathManager.UPDATE_APK_URL);
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			// The text is trimmed before parsing; any parse exception is printed and turns into
			// the same null as an empty reply.
			return JSON.parseObject(text.trim(), UpdateApk.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
