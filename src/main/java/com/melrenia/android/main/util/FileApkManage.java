/*
 * Scans a directory for APK archives and collects, for each readable one, its icon, package name,
 * path, version name and version code as MyFileApk objects. getFiles drives the scan and calls
 * FindAllAPKFile for each matching file. Results accumulate in this instance's list, which is
 * published to AppCache under the key "getApkMessage". The list is not cleared between calls, so a
 * second scan on the same instance adds to the earlier entries.
 */
package com.melrenia.android.main.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.MyFileApk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileApkManage {

    private Context context;
    private List<MyFileApk> myFileApks;
	public FileApkManage(Context context){
		this.context=context;
		myFileApks=new ArrayList<>();
	}
    public void getFiles(String Path)
    {
        // Drops the previous cache entry first; it is put back only when at least one APK is read
        // successfully.
        AppCache.remove("getApkMessage");
        File            f     = new File(Path);
        File[]            files = f.listFiles();// 列出所有文件

        // A missing folder is created, and the method returns with nothing scanned.
        if (!f.exists())
        {//判断文件夹是否存在，若不存在则建立文件夹
            f.mkdir();
        }
        else {
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // This suffix check is case-sensitive, while FindAllAPKFile compares in lower
                    // case, so only lower-case ".apk" names reach it from here.
                    if (files[i].getName().endsWith(".apk"))// 判断是否为apk结尾
                    {
                        FindAllAPKFile(new File(files[i].getPath()));
                    }
                }

            }
        }
    }


    // 扫描指定类型的文件
    public void FindAllAPKFile(File f) {
        String fileName=f.getName();
        MyFileApk myFileApk=new MyFileApk();
        if (fileName.toLowerCase().endsWith(".apk")) { // 判断扩展名
			String sPackFile = f.getAbsolutePath();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(f.toString(), PackageManager.GET_ACTIVITIES);
            // Files the package manager cannot read as an archive are skipped and not added.
            if (packageInfo == null) {
                return;
            }
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = sPackFile;// 必须是完整的apk路径，否则读取的icon将是默认资源文件图标
            appInfo.publicSourceDir = sPackFile;
            myFileApk.setApk_icon(appInfo.loadIcon(pm));
            myFileApk.setPackageName(packageInfo.packageName);
            myFileApk.setFilePath(f.getAbsolutePath());
            myFileApk.setVersionName(packageInfo.versionName);
            myFileApk.setVersionCode(packageInfo.versionCode);
            myFileApks.add(myFileApk);
            // Re-puts the same list after every addition, so the cache always references the full
            // accumulated list.
            AppCache.put("getApkMessage",myFileApks);
		}
	}
    
    
}
