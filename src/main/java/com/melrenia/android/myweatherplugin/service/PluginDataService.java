/*
 * Compares a plugin's remote record with the locally installed one and offers an update dialog; it
 * also fetches a remote plugin record by code. Both work through AsyncTasks. PluginDataApi and the
 * database helper from getDatabaseHelper run in doInBackground, and the dialog or listener runs in
 * onPostExecute on the main thread.
 */
package com.melrenia.android.myweatherplugin.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.api.PluginDataApi;

import java.sql.SQLException;

/**
 * 插件仓库服务接口
 */
public class PluginDataService extends BaseService {


    public interface PluginUpdateListener{
        void onUpdateSuccess(Plugin plugin);
    }
    public interface PluginDataGetByCodeListener{
        void onSuccress(Plugin plugin);
    }
    /**
     * 检查远程更新，如果有更新则弹出对话框
     */
    public static void update(final Activity context,String code){
        AsyncTask<String, Void, Plugin> asyncTask = new AsyncTask<String, Void, Plugin>() {
            @Override
            protected Plugin doInBackground(String... params) {
                // An update is offered only when the remote plugin, the local plugin and both
                // version strings are present, and either the remote version is higher or the
                // local status is 3. Every other case returns null and shows nothing, including an
                // SQLException from the local lookup.
                Plugin plugin  = PluginDataApi.getPluginByCode(params[0]);
                try {
                    Plugin localPlugin = getDatabaseHelper(context).getPluginDao().getPluginByCode(params[0]);

                    if(localPlugin!=null){
                        if(plugin!=null&&localPlugin.getVersion()!=null&&plugin.getVersion()!=null){
                            boolean up =compareVersion(plugin.getVersion(),localPlugin.getVersion());
                            //本地插件status==3时也弹出提醒
                            if(up||localPlugin.getStatus()==3) return plugin;
                        }

                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                //如果当前api没有从远程获取数据，无法检查更新
                return null;
            }

            @Override
            protected void onPostExecute(final Plugin plugin) {
                //弹出对话框，提醒，更新组件
                if(plugin!=null) {
                    // Any exception while building or showing the dialog is caught and ignored, so
                    // the prompt simply does not appear.
                    try {


                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        // 对话框
                        builder.setTitle("更新提示");
                        builder.setMessage(new StringBuffer().append("智慧气象插件[").append(plugin.getName()).append("]").append("有新版本").append("(").append(plugin.getVersion()).append(")").append("\n更新内容\n").append(plugin.getDes()).append("\n是否更新").toString());
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // The download screen is started by class name and receives the
                                // whole remote plugin serialized as JSON, plus its URL and code.
                                // The current activity is then finished, which is why context must
                                // be an Activity.
                                intent.setClassName(context, "com.melrenia.android.main.activity.DownloadPluginActivity");
                                intent.putExtra("title", "");
                                intent.putExtra("content", "");
                                intent.putExtra("pluginJson", JSON.toJSONString(plugin));
                                intent.putExtra("url", plugin.getUrl());
                                intent.putExtra("code", plugin.getCode());
                                context.startActivity(intent);
                                context.finish();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }catch (Exception e){

                    }
                }

            }
        };
        asyncTask.execute(code);
    }
    public static void getPluginByCode(String code,PluginDataGetByCodeListener pluginDataGetByCodeListener){

        new AsyncTask<String, Integer, Plugin>(){

            @Override
            protected Plugin doInBackground(String... params) {
                // Reads the captured code rather than params, because execute() is called with no
                // arguments; whatever the API returns, null included, goes to the listener.
                return PluginDataApi.getPluginByCode(code);
            }

            @Override
            protected void onPostExecute(Plugin plugin) {
                if(pluginDataGetByCodeListener!=null){
                    pluginDataGetByCodeListener.onSuccress(plugin);
                }
            }
        }.execute();
    }

    /**
     * 比较版本信息，关键
     * @return true 服务器上的版本大于本地上的版本
     */
    public static boolean compareVersion(String serveceVersionCode,String localVersionCode){
        // Dots are removed and the remaining digits are compared as one integer: "1.2.3" against
        // "1.2.0" compares 123 with 120 and returns true. A version containing anything other than
        // digits and dots throws NumberFormatException.
        int serverVersion = Integer.valueOf(serveceVersionCode.replace(".",""));
        int localVersion = Integer.valueOf(localVersionCode.replace(".",""));
        return serverVersion>localVersion;
    }
}
