/*
 * Settings screen that mirrors stored preferences onto four WiperSwitch toggles and the widget
 * refresh interval, and writes changes back to AppConfig or ConfigHelper. onCreate binds the views
 * and sets the initial switch states. onResume rereads the stored phone number each time the
 * screen shows, which sets flag and decides whether the shared button reads as log off or log in.
 * That flag gates both the focus-point entry and the log-off button, and logoutDialog clears it
 * together with the stored number. Interval picks and the notification-weather toggle also notify
 * NotificationWeatherReceiver by broadcast.
 */
package com.melrenia.android.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.application.WidgetProvider1;
import com.melrenia.android.main.activity.application.WidgetProvider2;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.ConfigHelper;
import com.melrenia.android.main.receiver.NotificationWeatherReceiver;
import com.melrenia.android.main.view.WiperSwitch;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 	设置中心
 *
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener,WiperSwitch.OnChangedListener {
    private WiperSwitch notifWeatherSwitch,pushNightSwitch,alermVoiceTipSwitch,updateSwitch;
    private RelativeLayout rlSetTime;
    private TextView time_space,setBt;
    private String push_switch,storeValue,alermVoice_switch;
    /**
     * True while a phone number is stored; set in onResume and cleared by the logout dialog.
     */
    private boolean flag = false;
    private String mobileNum = "";
    /**
     * Parallel arrays: entry i of timeString is shown in the dialog and entry i of timeNum, in
     * minutes, is the value applied, so both must keep the same length and order.
     */
    private String [] timeString = {"5分钟","10分钟","30分钟","1小时","2小时","不更新"};
    private int [] timeNum = {5,10,30,60,120,0};
    private AppConfig appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        appConfig = AppConfig.getInistance(this);
        initParentView();
        initView();
        initOnclick();
    }
    @Override
	public void onResume() {
		super.onResume();
		// Read here rather than in onCreate so that coming back from LoginActivity updates the
		// button text and flag.
		mobileNum = AppConfig.getInistance(this).getStoreValue(
				"mobileNum");
		if(!AppMothod.isEmpty(mobileNum)){
			logoffBt.setText("注销");
			flag = true;
		}else{
			logoffBt.setText("登录");
			flag = false;
		}
		//友盟页面统计
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		//友盟页面统计
		MobclickAgent.onPause(this);
	}

    public void initView(){
        title.setText("设置中心");
        notifWeatherSwitch = (WiperSwitch) findViewById(R.id.switch_notif_weather);
        pushNightSwitch = (WiperSwitch) findViewById(R.id.switch_notif_night);
        alermVoiceTipSwitch = (WiperSwitch) findViewById(R.id.switch_alerm_voice_tip);
        rlSetTime = (RelativeLayout)findViewById(R.id.rl_set_time);
        updateSwitch = (WiperSwitch)findViewById(R.id.switch_update);
        setBt = (TextView)findViewById(R.id.set_bt);
        time_space = (TextView)findViewById(R.id.update_time_space);
        push_switch = AppConfig.getInistance(this).getStoreValue(
				"pushNightSwich");
        storeValue = AppConfig.getInistance(this).getStoreValue(
				"updateSetting");
        alermVoice_switch = appConfig.getStoreValue(
				"alerm_voice_tip_switch");
        // The saved label, not the minutes, is shown; with none saved the layout's own text stays.
        String spaceFlush = appConfig.getStoreValue("refreshWidgetTime");
        if(!AppMothod.isEmpty(spaceFlush)){
            time_space.setText(spaceFlush);
        }

    }
    private void initOnclick(){
        notifWeatherSwitch.SetOnChangedListener(this);
        pushNightSwitch.SetOnChangedListener(this);
        alermVoiceTipSwitch.SetOnChangedListener(this);
        updateSwitch.SetOnChangedListener(this);
        // An unset update preference counts as on; only a stored value other than "1" shows the
        // switch off.
        if(AppMothod.isEmpty(storeValue) || "1".equals(storeValue)){
        	updateSwitch.setIsTrue();
        }else{
        	updateSwitch.setIsFalse();
        }

        if(ConfigHelper.isUsingNotificationWeather()) {
            notifWeatherSwitch.setIsTrue();
        } else {
            notifWeatherSwitch.setIsFalse();
        }
        
        // The night push switch follows the same rule: unset or "1" shows it on.
        if(AppMothod.isEmpty(push_switch) || "1".equals(push_switch)){
        	pushNightSwitch.setIsTrue();
        }else{
        	pushNightSwitch.setIsFalse();
        }
        // This preference is inverted: unset or "1" shows the switch off and any other value shows
        // it on, matching OnChanged, which saves "0" for on and "1" for off.
        if(AppMothod.isEmpty(alermVoice_switch) || "1".equals(alermVoice_switch)){
            alermVoiceTipSwitch.setIsFalse();
        }else{
            alermVoiceTipSwitch.setIsTrue();
        }
        // On this screen the home button is hidden and the shared button serves as log in or log
        // off.
        homeBt.setVisibility(View.GONE);
        logoffBt.setVisibility(View.VISIBLE);
        setBt.setOnClickListener(this);
        logoffBt.setOnClickListener(this);
        rlSetTime.setOnClickListener(this);
    }

	@Override
	public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
		// Switches are told apart by view id; any other id, including the night push switch, falls
		// to default and saves nothing.
		switch (wiperSwitch.getId()) {
		case R.id.switch_update:
			  if(checkState){
	                appConfig.saveStr("updateSetting","1");
	            }else{
	                appConfig.saveStr("updateSetting","0");
	            }
			break;
		case R.id.switch_alerm_voice_tip:
			if(checkState) {
				appConfig.saveStr("alerm_voice_tip_switch","0");
			}else{
				appConfig.saveStr("alerm_voice_tip_switch","1");

			}
			break;
        case R.id.switch_notif_weather:
            // In both branches ConfigHelper is updated before the broadcast is sent, so the stored
            // state already matches when the receiver runs.
            if(checkState) {
                Toast.makeText(this , "正在启动通知栏天气组件..." , Toast.LENGTH_SHORT).show();
                ConfigHelper.setUsingNotificationWeather(true);
                // OPERATE_START goes with enabling and OPERATE_STOP with disabling. The receiver reads
                // the operation from KEY_NOTIFICATION_WEATHER_OPERATE.
                sendBroadcast(new Intent(this , NotificationWeatherReceiver.class).putExtra(
                        "KEY_NOTIFICATION_WEATHER_OPERATE" , NotificationWeatherReceiver.OPERATE_START));
            }else{
                ConfigHelper.setUsingNotificationWeather(false);
                sendBroadcast(new Intent(this , NotificationWeatherReceiver.class).putExtra(
                        "KEY_NOTIFICATION_WEATHER_OPERATE", NotificationWeatherReceiver.OPERATE_STOP));
            }
            break;
        default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_bt:{
			// Without a stored phone number the user is sent to log in instead of to the
			// focus-point list.
			if(flag){
				 Intent intent = new Intent(this,SetAttentionActivity.class);
		         startActivity(intent);
			}else{
				 Toast.makeText(getApplicationContext(), "请先注册登录", Toast.LENGTH_LONG).show();
				 Intent intent = new Intent(this,LoginActivity.class);
		         startActivity(intent);
			}

		}break;
		case R.id.logoff_bt:{
			// Logged in, the button asks to log off; logged out, the same button opens
			// LoginActivity.
			if(flag){
				logoutDialog();
			}else{
				 Intent intent = new Intent(this,LoginActivity.class);
			     startActivity(intent);
			}

		}break;	
		case R.id.rl_set_time:{
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setIcon(R.drawable.main_menu_setting2);
            builder1.setTitle("选择间隔时间");
            builder1.setItems(timeString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes both arrays: for example which 3 shows 1小时 and applies 60, and
                    // the last item 不更新 applies 0.
                    time_space.setText(timeString[which]);
                	WidgetProvider1.refreshWidgetData1(SettingActivity.this,timeNum[which]);
                	WidgetProvider2.refreshWidgetData2(SettingActivity.this,timeNum[which]);

                    ConfigHelper.setNotificationWeatherRefreshInterval(timeNum[which]);
                    // Both the label and the minutes are stored; initView restores the label from
                    // refreshWidgetTime.
                    appConfig.saveStr("refreshWidgetTime",timeString[which]);
                    appConfig.saveStr("refreshWidgetNum",String.valueOf(timeNum[which]));
                    Toast.makeText(SettingActivity.this, "保存成功 ", Toast.LENGTH_SHORT).show();
                    // OPERATE_START_REFRESH is sent only while the notification weather is enabled.
                    if(ConfigHelper.isUsingNotificationWeather()){
                        Intent intent = new Intent(SettingActivity.this ,  NotificationWeatherReceiver.class);
                        intent.putExtra("KEY_NOTIFICATION_WEATHER_OPERATE",
                                NotificationWeatherReceiver.OPERATE_START_REFRESH);
                        SettingActivity.this.sendBroadcast(intent);
                    }
                }
            });
            builder1.show();
		}break;		
		default:
			break;
		}

	}
	/**
	 * Rereads the number so the prompt names the account currently stored.
	 */
	public void logoutDialog(){
		  mobileNum = AppConfig.getInistance(this).getStoreValue(
					"mobileNum");
    	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("注销提示");
          builder.setMessage("您是否确定注销'"+mobileNum+"'?");
          // The negative button is the one that logs off. An empty mobileNum is what onResume
          // treats as logged out, and flag and the button text are reset here so the screen
          // updates without waiting for a resume.
          builder.setNegativeButton("注销", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
        	 appConfig.saveStr("mobileNum","");
             logoffBt.setText("登录");
			 flag = false;
             dialog.dismiss();
          }
          });
          // The positive button, 取消, has no listener and only closes the dialog.
          builder.setPositiveButton("取消", null);
          builder.create();
          builder.show();
      
	}
}
