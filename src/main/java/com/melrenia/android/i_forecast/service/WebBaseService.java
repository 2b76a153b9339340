/*
 * Declares a generic one-method callback for passing back a result value.
 */
package com.melrenia.android.i_forecast.service;

/**
 * @description 网络请求服务基类
 */
public class WebBaseService {

    public interface onResult {
        <T> void onSuccess(T value);
    }

}
