/*
 * Shows an alert saying the network is not connected and asking the user to check it, with one
 * confirm button that runs okClick.
 */
package com.melrenia.android.core.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

	public static void showOfflineDialog(Context context,DialogInterface.OnClickListener okClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("网络未连接");
		builder.setMessage("请检查网络连接");
		builder.setNegativeButton("确定", okClick);
		builder.show();
	}

}
