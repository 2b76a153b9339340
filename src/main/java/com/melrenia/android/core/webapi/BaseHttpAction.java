/*
 * Base for one HTTP exchange done with xUtils: a subclass builds RequestParams and calls sendGet
 * or sendPost, and the shared callBack routes each xUtils event to an overridable hook that by
 * default forwards it to the optional listener. On success the raw response string goes through
 * the subclass's toResult; a non-null result reaches onSuccess, while a null result or a thrown
 * exception goes to onResultException instead. OnHttpActionListenerImpl lets a listener implement
 * only onSuccess.
 */
package com.melrenia.android.core.webapi;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Http请求的action
 * @param <Result> 结果类型
 */
public abstract class BaseHttpAction<Result> {

    /**
     * May be null; each hook checks it before forwarding, so an action can run with no listener.
     */
    private OnHttpActionListener<Result> onHttpActionListener;

    public BaseHttpAction(OnHttpActionListener<Result> onHttpActionListener) {
        this.onHttpActionListener = onHttpActionListener;
    }

    // 基本的回调
    protected final RequestCallBack<String> callBack = new RequestCallBack<String>() {
        // Each xUtils callback runs the base default, then the enclosing action's hook of the same
        // name, so subclasses change behavior by overriding those hooks rather than this object.
        @Override
        public void onStart() {
            super.onStart();
            BaseHttpAction.this.onStart();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
            BaseHttpAction.this.onLoading(total, current, isUploading);
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Any exception from toResult, or from the onSuccess hook or its listener, is caught
            // here and reported through onResultException, not onFailure, which carries the errors
            // xUtils reports.
            try {
                Result result = toResult(responseInfo.result);
                if (result != null) {
                    BaseHttpAction.this.onSuccess(responseInfo, result);
                } else {
                    // A null result is reported with a null exception, so listeners must accept e
                    // as null.
                    BaseHttpAction.this.onResultException(responseInfo, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onResultException(responseInfo, e);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // The xUtils exception and message string are passed on unchanged; the hook names the
            // string resultCode.
            BaseHttpAction.this.onFailure(e, s);
        }
    };

    /**
     * 将json的字符串转型为想要的类型
     *
     * @return json字符串的转型结果
     */
    protected abstract Result toResult(String s) throws Exception;

    /**
     * Each send creates a new HttpUtils but reuses the single callBack, so overlapping sends on
     * one action report through the same hooks and listener.
     */
    protected void sendPost(String url, RequestParams params) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    protected void sendGet(String url, RequestParams params) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
    }

    /**
     * 当事务开始之前执行
     */
    protected void onStart() {
        // Subclasses may override these hooks; an override that does not call super keeps the
        // event from the listener.
        if (onHttpActionListener != null) {
            onHttpActionListener.onStart();
        }
    }

    /**
     * 当事务执行时
     *
     * @param total       上传或下载的总条数
     * @param current     已经上传或下载的条数
     * @param isUploading 是否是上传
     */
    protected void onLoading(long total, long current, boolean isUploading) {
        if (onHttpActionListener != null) {
            onHttpActionListener.onLoading(total, current, isUploading);
        }
    }

    /**
     * 当事务执行成功
     *
     * @param responseInfo 返回原缓存数据
     * @param result       结果的类型
     */
    protected void onSuccess(ResponseInfo<String> responseInfo, Result result) {
        if (onHttpActionListener != null) {
            onHttpActionListener.onSuccess(responseInfo, result);
        }
    }

    /**
     * 将字符串转化为结果对象时，抛出异常回调
     *
     * @param responseInfo 返回结果
     * @param e            异常信息
     */
    protected void onResultException(ResponseInfo<String> responseInfo, Exception e) {
        // This log line is written on both the null-result and exception paths before the listener
        // is told.
        Log.e("MyError", "Http的请求之中对服务器返回的字符串转型方法返回了null");
        if (onHttpActionListener != null) {
            onHttpActionListener.onResultException(responseInfo, e);
        }
    }

    /**
     * 当事务执行失败
     *
     * @param e          异常
     * @param resultCode 结果代码
     */
    protected void onFailure(HttpException e, String resultCode) {
        if (onHttpActionListener != null) {
            onHttpActionListener.onFailure(e, resultCode);
        }
    }

    /**
     * 实现类结果的事务回调监听器
     *
     * @param <Result> 回调类泛型
     */
    public interface OnHttpActionListener<Result> {

        /**
         * 开始执行事务
         */
        void onStart();

        /**
         * 在执行事务时，每隔一定时间触发一次
         *
         * @param total       总进度
         * @param current     现在进度
         * @param isUploading 是否是上传
         */
        void onLoading(long total, long current, boolean isUploading);

        /**
         * 执行事务成功时回调
         *
         * @param responseInfo 所请求的数据的缓存体
         * @param result       事务执行返回的结果对象
         */
        void onSuccess(ResponseInfo<String> responseInfo, Result result);

        /**
         * 将字符串转化为结果对象时，抛出异常回调
         *
         * @param responseInfo 请求数据的缓存体
         * @param e            所抛出的异常信息
         */
        void onResultException(ResponseInfo<String> responseInfo, Exception e);

        /**
         * 执行事务失败
         *
         * @param e  所抛出的异常
         * @param s1 返回的结果代码
         */
        void onFailure(HttpException e, String s1);
    }

    /**
     * 空实现的接口监听器回调
     *
     * @param <Result> 结构类型
     */
    public static abstract class OnHttpActionListenerImpl<Result> implements OnHttpActionListener<Result> {

        /**
         * onSuccess is left abstract, so a listener built on this class must implement it; the
         * other four callbacks do nothing.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
        }

        @Override
        public void onResultException(ResponseInfo<String> responseInfo, Exception e) {
        }

        @Override
        public void onFailure(HttpException e, String s) {
        }
    }
}
