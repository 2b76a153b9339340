/*
 * Gateway client for one API group: getInstance builds a single shared client whose init always
 * forces plain HTTP and the group host, so callers only supply the AppKey and AppSecret. Three GET
 * paths are exposed, one sent asynchronously with a callback and two sent synchronously, returning
 * the gateway response.
 */
package com.melrenia.android.main.api;

import com.alibaba.cloudapi.sdk.client.ApacheHttpClient;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

/**
 * 阿里云 API 网关客户端（智慧气象接口分组）：全局配置和行政区划数据
 */
public class HttpApiClient_zhqx2 extends ApacheHttpClient {
	/** 网关分组的域名 */
	public final static String HOST = "api-gateway.example";
	/** 网关应用的 AppKey、AppSecret */
	private final static String APP_KEY = "YOUR_APP_KEY";
	private final static String APP_SECRET = "YOUR_APP_SECRET";

	/** 全局配置（JSON，字段见 domain.Setting） */
	private final static String PATH_SETTING_JSON = "/zhqx/setting";
	/** 行政区划数据（JSON，根节点 Area） */
	private final static String PATH_AREA_DATA = "/zhqx/area";
	/** 热门城市（JSON，字段见 domain.HotCity） */
	private final static String PATH_HOT_CITY = "/zhqx/hotcity";

	/**
	 * Created once by getInstance and reused by every later call.
	 */
	private static HttpApiClient_zhqx2 instance;

	/**
	 * 第一次调用时用本分组的域名和密钥初始化
	 */
	public static synchronized HttpApiClient_zhqx2 getInstance() {
		// Runs under the class lock, so concurrent first calls still build only one client.
		if (instance == null) {
			HttpApiClient_zhqx2 client = new HttpApiClient_zhqx2();
			HttpClientBuilderParams params = new HttpClientBuilderParams();
			params.setAppKey(APP_KEY);
			params.setAppSecret(APP_SECRET);
			client.init(params);
			instance = client;
		}
		return instance;
	}

	@Override
	public void init(HttpClientBuilderParams httpClientBuilderParams) {
		// These two setters run before super.init, so they override whatever scheme and host the
		// caller put in the params.
		httpClientBuilderParams.setScheme(Scheme.HTTP);
		httpClientBuilderParams.setHost(HOST);
		super.init(httpClientBuilderParams);
	}

	/**
	 * 异步获取全局配置，结果在网关客户端的工作线程中回调
	 */
	public void getSettingJson(ApiCallback callback) {
		ApiRequest request = new ApiRequest(HttpMethod.GET, PATH_SETTING_JSON);
		sendAsyncRequest(request, callback);
	}

	/**
	 * 同步获取行政区划数据，须在工作线程中调用
	 */
	public ApiResponse getAreaData() {
		ApiRequest request = new ApiRequest(HttpMethod.GET, PATH_AREA_DATA);
		return sendSyncRequest(request);
	}

	/**
	 * 同步获取热门城市，须在工作线程中调用
	 */
	public ApiResponse getHotCity() {
		ApiRequest request = new ApiRequest(HttpMethod.GET, PATH_HOT_CITY);
		return sendSyncRequest(request);
	}
}
