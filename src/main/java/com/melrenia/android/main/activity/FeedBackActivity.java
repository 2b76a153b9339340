/*
 * Shows a feedback web page in a WebView and identifies the user to it by the stored mobile
 * number. The number goes out twice: once as the uuid query parameter in the loaded URL, and once
 * a second later through the page's getUUID JavaScript function. JavaScript alerts from the page
 * appear as toasts through MyWebChromeClient. The WebView is destroyed together with the activity.
 */
package com.melrenia.android.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends ParentActivity {

    private String uuId;
    private WebView wView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_layout);
        initParentView();
        initParentClickListener();
        initView();


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        titleTv.setText("意见反馈");
        rightBt.setVisibility(View.GONE);

        uuId = AppConfig.getInistance(this).getStoreValue("mobileNum");
        // An empty id becomes "", so the URL ends in "uuid=" and the JavaScript call gets ''.
        if (AppMothod.isEmpty(uuId)) uuId = "";
        wView = (WebView) findViewById(R.id.webview);
        String url = "http://feedback.example:8088/weather-web/app/feed_back.action?uuid=" + uuId;

        wView.loadUrl(url);
        wView.getSettings().setJavaScriptEnabled(true);

        final MyWebChromeClient wvc = new MyWebChromeClient();
        wView.setWebChromeClient(wvc);
        // Runs once, 1000 ms after setup, on this thread's Handler. The page's script is called
        // after that delay. A toast asks the user to log in when there is no id.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uuId == null) uuId = "";
                // The id is placed inside single quotes in the script, for example
                // javascript:getUUID('13800000000').
                wView.loadUrl("javascript:getUUID('" + uuId + "')");
                if (AppMothod.isEmpty(uuId)) {
                    Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_LONG).show();
                }
            }
        }, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed only if initView created it.
        if (wView != null) wView.destroy();
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.w("alert", message);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }
    }


}
