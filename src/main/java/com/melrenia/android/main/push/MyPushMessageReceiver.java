/*
 * Receives push-SDK broadcasts and dispatches on the integer 'action' extra. A pass-through
 * payload becomes a status-bar notification that opens AlertInfoActivity. A delivered client ID is
 * stored through PushHelper, and feedback receipts are accepted without action. Any other action
 * is ignored.
 */
package com.melrenia.android.main.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.AlertInfoActivity;

/**
 * 	继承BroadcastReceiver, 编写onReceive方法用于接收推送的各种事件
 */

public class MyPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras() can return null, and in that case reading 'action' throws
		// NullPointerException.
		Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            //收到透传消息
            case 10001:
                onMessageData(context,intent,bundle);
                break;
            //接收服务端返回的clientID值
            case 10002:
            	Log.e("1111","huoqu dao  l  cid");
            	onGetClientId(context,intent,bundle);
                break;
            //推送回执
            case 10006:
            	onFeedback(context,intent,bundle);//反馈接口
                break;
            default:
                break;
        }
	}
	
	private void onFeedback(Context context,Intent intent,Bundle bundle){//反馈
	}
	
	private void onMessageData(Context context, Intent intent, Bundle bundle) {
		Log.i("MyInfo", "接收器中的onMessageData方法被调用了 ");
		Log.e("MyError", "接收器中的onMessageData方法被调用了 ");
		byte[] payload = bundle.getByteArray("payload");
		if(payload != null) {
			// The bytes are decoded with the platform default charset, then parsed as JSON into
			// PushMsgBean; a null parse result shows no notification.
			String data = new String(payload);
			Log.i("MyInfo","获取到的透传数据 = " + data);
			Log.e("MyError","获取到的透传数据 = " + data);
			
			//调用阿里提供的json解析方法
			PushMsgBean msgBean = JSON.parseObject(data,PushMsgBean.class);
			
			if(msgBean != null) {
				showNotification(context,msgBean.getTitle(),msgBean.getContent());
			}
		}
	}
	
	private void onGetClientId(Context context, Intent intent,Bundle bundle) {
		Log.i("MyInfo","获取clientID");
		
		String clientId = bundle.getString("clientid");
		Log.e("myinfo1","clientId = " + clientId);
		
		// Persisting the ID lets PushHelper.getClientId fall back to it when the SDK returns none.
		PushHelper.setClientId(clientId);
	}
	
	/**
	 * 发送通知
	 */
	private void showNotification(Context context,String title,String content) {
		
		Log.e("MyError","调用了showNot title = "+title+"   content = " + content);
		
		Intent intent = new Intent(context, AlertInfoActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		
		// The new-task flag is needed because the activity is started from a receiver context
		// rather than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new message
		// replaces the title and content extras of the previous one.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, 
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		Notification notification = builder
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(pIntent)
				.build();
				
		
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		
		
		NotificationManager manager = (NotificationManager)context.getSystemService
				(Context.NOTIFICATION_SERVICE);
		
		
		// Notification ID 0 is reused, so a new message replaces the one already shown instead of
		// adding another.
		manager.notify(0, notification);
		
		Log.e("MyError","调用了通知栏notify");
		
	}

}
