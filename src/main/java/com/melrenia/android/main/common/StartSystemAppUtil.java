/*
 * Static helpers that launch other apps through implicit intents from an Activity: mail, browser,
 * dialer, SMS, and viewers for audio, images and video. Each builds a URI from its argument, wraps
 * it in an Intent and calls startActivity. None checks for an app that can handle the intent
 * first, so startActivity throws ActivityNotFoundException when there is none.
 */
package com.melrenia.android.main.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class StartSystemAppUtil {
	/**
	 * 
	 * @param email
	 *            显示一个邮箱的视图
	 */
	public static void SendEmail(Activity activity, String email) {
		// The address goes in unencoded after "mailto:", and ACTION_SENDTO limits the choice to
		// apps that handle that scheme.
		Uri uri = Uri.parse("mailto:" + email);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		activity.startActivity(it);
	}

	/**
	 * 
	 * @param url
	 *            打开一个网页视图
	 */
	public static void openSite(Activity activity, String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}

	/**
	 * 
	 * @param num
	 *            打开拨号界面
	 */
	public static void callNum(Activity activity, String num) {
		// ACTION_DIAL only fills in the number on the dialer; the user still has to place the
		// call.
		Uri uri = Uri.parse("tel:" + num);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(it);
	}

	/**
	 * @param toSMS
	 *            发送短信
	 * @param smsBody
	 */
	public static void setText(String toSMS, String smsBody, Activity activity) {
		Uri uri = Uri.parse("smsto:" + toSMS);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
		// "sms_body" pre-fills the message text in the SMS app.
		sendIntent.putExtra("sms_body", smsBody);
		activity.startActivity(sendIntent);
	}

	/**
	 * @param uri
	 *            播放MP3
	 */
	public static void playMp3(String uri, Activity activity) {

		Intent it = new Intent(Intent.ACTION_VIEW);

		it.setDataAndType(Uri.parse("file://" + uri), "audio/mp3");
		activity.startActivity(it);
	}

	/**
	 * @param img
	 *            显示图片
	 */
	public static void showImg(String img, Activity activity) {

		Intent it = new Intent(Intent.ACTION_VIEW);

		it.setDataAndType(Uri.parse("file://" + img), "image/*");
		activity.startActivity(it);
	}

	/**
	 * @param uri
	 *            播放视频
	 */
	public static void playVido(String uri, Activity activity) {
		Intent it = new Intent(Intent.ACTION_VIEW);

		it.setDataAndType(Uri.parse(uri), "video/*");
		activity.startActivity(it);
	}
}
