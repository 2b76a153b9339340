/*
 * Presents a form for adding or editing a focus point and submits it to the user service. In edit
 * mode the form starts from a FocusElements object passed in the Intent. In add mode it starts
 * from latitude, longitude and address extras instead. The shared element field is created or
 * received in initView and then filled from the text fields in doSubmit, so initView must run
 * first. The service result comes back through serviceListener, which closes the progress bar,
 * shows the server message, and on success moves on to SetAttentionActivity.
 */
package com.melrenia.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;
import com.melrenia.android.main.view.WiperSwitch;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.util.List;
import java.util.Map;

/**
 * 修改 添加关注点
 */
public class EditAttentionActivity extends BaseActivity implements WiperSwitch.OnChangedListener {
    private WiperSwitch wSwitchRain;
    private WiperSwitch wSwitchTemp;
    private WiperSwitch wSwitchWind;
    private EditText nameText;
    private EditText aliasNameText;
    private EditText phoneText;
    private EditText addressText;
    private EditText nameNoticeText;
    private FocusElements element;

    /**
     * Receives the update result as a string map. A null map is treated as a failure. Otherwise
     * the map's "Message" value is always shown to the user.
     */
    private UserService.UserServiceListener serviceListener = new UserService.UserServiceListener() {
        @Override
        public void onSuccess(Map<String, String> res) {
            dismisPrograssBar();
            if (res == null) {
                Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_LONG).show();
                return;
            }
            if (res != null) {
                Toast.makeText(getApplicationContext(), res.get("Message"), Toast.LENGTH_LONG).show();
            }
            // Only a "Result" of "1" leaves the form. Any other value keeps it open, so the user
            // can correct the fields and submit again.
            if ("1".equals(res.get("Result"))) {
                Intent intent = new Intent(EditAttentionActivity.this, SetAttentionActivity.class);
                startActivity(intent);
                // Finishing after starting SetAttentionActivity keeps the submitted form out of
                // the back stack.
                finish();
            }
        }

        @Override
        public void onFoucusSuccess(List<FocusElements> res) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_attention_layout);
        initParentView();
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

    public void initView() {
        setToptitle("关注点编辑", this);
        wSwitchRain = (WiperSwitch) findViewById(R.id.switch_rain);
        wSwitchTemp = (WiperSwitch) findViewById(R.id.switch_temp);
        wSwitchWind = (WiperSwitch) findViewById(R.id.switch_wind);

        wSwitchRain.SetOnChangedListener(this);
        wSwitchTemp.SetOnChangedListener(this);
        wSwitchWind.SetOnChangedListener(this);

        addressText = (EditText) findViewById(R.id.address_text);
        aliasNameText = (EditText) findViewById(R.id.name_alias);
        nameText = (EditText) findViewById(R.id.name);
        nameNoticeText = (EditText) findViewById(R.id.notify_name);
        phoneText = (EditText) findViewById(R.id.phone_num);

        Intent intent = getIntent();
        // Coordinates are stored as ints of degrees times 1000, truncated toward zero. For example
        // 12.3456 becomes 12345.6 and is stored as 12345. A missing extra falls back to the
        // default given here before scaling.
        double latitude = intent.getDoubleExtra("lat", 2.0);
        int lat = (int) (latitude * 1000);
        double longitude = intent.getDoubleExtra("lon", 1.0);
        int lon = (int) (longitude * 1000);
        String adr = intent.getStringExtra("adr");


        // With no element extra, a new element gets the scaled coordinates and only the address
        // field is filled. With an element, its own coordinates are kept and the lat/lon extras
        // are ignored. Each text field is filled only when the element's value is not empty
        // according to AppMothod.isEmpty.
        element = (FocusElements) intent.getSerializableExtra("elements");
        if (element == null) {
            addressText.setText(adr);
            element = new FocusElements();
            element.setLatitude(lat);
            element.setLongitude(lon);
        } else {
            if (!AppMothod.isEmpty(element.getAddress()))
                addressText.setText(element.getAddress());
            if (!AppMothod.isEmpty(element.getRemark()))
                aliasNameText.setText(element.getRemark());
            if (!AppMothod.isEmpty(element.getSignature()))
                nameText.setText(element.getSignature());
            if (!AppMothod.isEmpty(element.getTargetName()))
                nameNoticeText.setText(element.getTargetName());
            if (!AppMothod.isEmpty(element.getAssociateSendNum()))
                phoneText.setText(element.getAssociateSendNum());

        }
    }

    @Override
    public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {

    }

    public void doSubmit() {
        // The stored mobile number fills both the element's mobileNum and the first argument of
        // the service call.
        String mobileNum = AppConfig.getInistance(getApplicationContext()).getStoreValue("mobileNum");
        element.setAddress(addressText.getText().toString());
        element.setRemark(aliasNameText.getText().toString());
        element.setAssociateSendNum(phoneText.getText().toString());
        element.setMobileNum(mobileNum);
        element.setSignature(nameText.getText().toString());
        element.setTargetName(nameNoticeText.getText().toString());
        // java.sql.Date prints as a date only, in yyyy-mm-dd form, so createTime carries no time
        // of day.
        Date dt = new Date(System.currentTimeMillis());
        element.setCreateTime(dt + "");
        // The element is sent as the string of a one-item JSON array, shaped like [{...}].
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(JSON.toJSON(element));
        UserService.updateFocusService(mobileNum, jsonArray.toJSONString(), serviceListener);
        // The progress bar shown here is closed in serviceListener.onSuccess.
        showPrograssBar();
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    public void submitAction(View v) {
        doSubmit();
    }

    /**
     * Closes the form without sending anything.
     */
    public void cancleAction(View v) {
        finish();
    }
}
