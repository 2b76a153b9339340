/*
 * Road weather data access built on the inherited WebserviceBase factory. Most SOAP calls take a
 * fresh service, add named parameters, call a method and turn each child of the reply property
 * named after the method plus Result into a domain object. Other methods work with files. The
 * road-condition colour palette is downloaded and then parsed by ColorBatchDataApi. Traffic
 * archives are downloaded to the cache, checked for entries that escape their folder, and
 * unzipped. Failed SOAP calls give null, except getCalculatePointIndex, which can give an empty
 * list, and getFutureRoadInfo, which always returns a list.
 */
package com.melrenia.android.trafficweather.api;

import android.util.Log;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.trafficweather.commnon.PathManager;
import com.melrenia.android.trafficweather.domain.Expressway;
import com.melrenia.android.trafficweather.domain.FileItem;
import com.melrenia.android.trafficweather.domain.FutureRoadInfo;
import com.melrenia.android.trafficweather.domain.NavigationInfo;
import com.melrenia.android.trafficweather.domain.RoadInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.lingala.zip4j.exception.ZipException;

import org.ksoap2.serialization.SoapObject;

/**
 * 路径天气
 */
public class TrafficDataApi extends ParentWebserviceBase {

    /**
     * 配置有色板路况信息
     */
    public static List<ColorBatch> getCorlorBatch() {
        // The remote palette address is the static base plus PathManager's colour file name. The
        // local path is derived from that same URL, so the download and the parse refer to one
        // file.
        String filepath = "http://www.weather-service.example/smart-app/static/" + PathManager.RAFFIC_COLOR;
        String localPath = PathManager.getLocalPathByUrl(filepath);


        List<ColorBatch> lstBatchs = null;
        try {
            // If the download throws IOException, parsing is skipped and null is returned.
            FileUtil.download(filepath, localPath);
            try {
                File f = new File(localPath);
                // Without a local copy there is nothing to parse, so the method returns null.
                if (!f.exists()) {
                    return null;
                }
                lstBatchs = ColorBatchDataApi.getRainbowByMenuGroup(localPath);
                // Reversing makes the last line of the file the first entry. If the parser
                // returned null, reverse throws NullPointerException, and the inner catch turns
                // that into a null result.
                Collections.reverse(lstBatchs); //倒序
            } catch (Exception e) {    //可能存在本地文件不存在的情况
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lstBatchs;
    }


    /**
     * 获取高速公路基础信息
     * @return
     */
    public static List<Expressway> getExpressway() {
        WebserviceBase service = getWebserviceBase();
        String methodName = "GetExpressway";
        List<Expressway> lstExpressway = null;
        SoapObject soapObjectub = service.requestMethod(methodName);
        if (soapObjectub != null) {
            // The payload sits in a property named after the method plus Result, here
            // GetExpresswayResult. It holds one SoapObject per expressway. An absent or empty
            // result gives null, not an empty list.
            SoapObject soapResultObject = (SoapObject) soapObjectub.getProperty(methodName + "Result");
            if (soapResultObject != null && soapResultObject.getPropertyCount() > 0) {
                lstExpressway = new ArrayList<Expressway>();
                for (int i = 0; i < soapResultObject.getPropertyCount(); i++) {
                    SoapObject objExpressway = (SoapObject) soapResultObject.getProperty(i);
                    Expressway ex = new Expressway(objExpressway);
                    lstExpressway.add(ex);
                }
            }
        }
        return lstExpressway;
    }


    /**
     * 获取当前路况信息
     */
    public static List<RoadInfo> getCurrentTrafficInfo(String usedFileName) {
        WebserviceBase service = getWebserviceBase();
        String methodname = "QueryTrafficInfo";

        // The parameter is added to the service object before requestMethod sends the call.
        service.addParams("usedFileName", usedFileName);
        List<RoadInfo> lstTrafficInfo = null;
        SoapObject soapObjectub = service.requestMethod(methodname);
        if (soapObjectub != null) {
            SoapObject soapObject = (SoapObject) soapObjectub.getProperty(methodname + "Result");
            // Each child of QueryTrafficInfoResult becomes one RoadInfo, in the order the reply
            // lists them. A result with no children gives null.
            if (soapObject != null && soapObject.getPropertyCount() > 0) {
                lstTrafficInfo = new ArrayList<RoadInfo>();
                for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                    SoapObject objTrafficInfo = (SoapObject) soapObject.getProperty(i);
                    RoadInfo t = new RoadInfo(objTrafficInfo);
                    lstTrafficInfo.add(t);
                }
            }
        }
        return lstTrafficInfo;

    }


    /**
     * 计算绘图时的路况索引
     */
    public static List<Integer> getCalculatePointIndex(String pointCount, String totalMinute) {
        String methodName = "CalculatePointIndex";
        WebserviceBase service = getWebserviceBase();
        List<Integer> listNavigationInfo = null;
        // The logged time covers both the SOAP round trip and the parsing, in milliseconds.
        long ms1 = System.currentTimeMillis();
        service.addParams("pointCount",pointCount);
        service.addParams("totalMinute",totalMinute);
        SoapObject soapObjectub = service.requestMethod(methodName);

        if (soapObjectub != null) {

            // The list is created as soon as any reply arrives. A reply without a usable result
            // therefore gives an empty list, while no reply gives null.
            listNavigationInfo = new ArrayList<Integer>();
            SoapObject soapObject = (SoapObject) soapObjectub.getProperty(methodName + "Result");
            if (soapObject != null && soapObject.getPropertyCount() > 0) {
                for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                    // Each child is converted through its string form, so a value of 12 as text
                    // becomes the Integer 12. A non-numeric child makes Integer.valueOf throw
                    // NumberFormatException, which this method does not catch.
                    String iValue = soapObject.getProperty(i).toString();
                    listNavigationInfo.add(Integer.valueOf(iValue));
                }
            }
        }

        long ms2 = System.currentTimeMillis();
        Log.w("索引获取时间", (ms2 - ms1) + "--ms");
        return listNavigationInfo;
    }


    /**
     * Sends the route points as a JSON string, together with the point count and total minutes, to
     * GetBywayPointInfo. It builds one NavigationInfo per child of the result and logs how long
     * the call took. No reply or an empty result gives null.
     */
    public static List<NavigationInfo> getNevigationInfo(String pointJson, String pointCount, String totalMinute) {
        String methodName = "GetBywayPointInfo";
        WebserviceBase service = getWebserviceBase();
        List<NavigationInfo> lstInfo = null;
        long ms1 = System.currentTimeMillis();
        service.addParams("pointJson",pointJson);
        service.addParams("pointCount",pointCount);
        service.addParams("totalMinute",totalMinute);

        SoapObject soapObjectub = service.requestMethod(methodName);

        if (soapObjectub != null) {
            SoapObject soapResultObject = (SoapObject) soapObjectub.getProperty(methodName + "Result");
            if (soapResultObject != null && soapResultObject.getPropertyCount() > 0) {
                lstInfo = new ArrayList<NavigationInfo>();
                for (int i = 0; i < soapResultObject.getPropertyCount(); i++) {
                    SoapObject objExpressway = (SoapObject) soapResultObject.getProperty(i);
                    NavigationInfo ex = new NavigationInfo(objExpressway);
                    lstInfo.add(ex);
                }
            }
        }
        long ms2 = System.currentTimeMillis();
        Log.w("路况获取时间", (ms2 - ms1) + "--ms");
        return lstInfo;
    }


    /**
     * 获取专题文件列表
     * @param type 文件类型
     * @return
     */
    public static List<FileItem> getFileItems(String type,String subtype) {
        WebserviceBase service = getWebserviceBase();
        // Unlike the other SOAP calls here, the method name is set on the object and request() is
        // used. The payload is then taken by position rather than by the Result property name.
        service.setMethodName("GetItems");
        service.addParams("type",type);
        // datetime is sent as an empty string on every call.
        service.addParams("datetime","");
        service.addParams("subtype",subtype);
        SoapObject soapObject = service.request();
        List<FileItem> list = null;
        // A reply with no properties gives null. Otherwise each child of property 0 becomes one
        // FileItem.
        if(soapObject != null && soapObject.getPropertyCount() > 0) {
            SoapObject result = (SoapObject)soapObject.getProperty(0);
            list = new ArrayList<FileItem>();
            for(int i = 0; i < result.getPropertyCount(); i++) {
                SoapObject obj = (SoapObject)result.getProperty(i);
                FileItem item = new FileItem(obj);
                list.add(item);
            }
        }
        return list;
    }



    /**
     * 下载路况文件
     * @param code 目录
     * @param filename 文件名
     * @return
     */
    public static String downloadTraffic(String code,String filename) {
        // The archive URL is the static data folder plus code and filename. For example, code road
        // and filename a.zip give data/road/a.zip under that base. The local path is derived from
        // this URL.
        String url = "http://www.weather-service.example/smart-app/static/data/"+code+"/"+filename;
        String path = PathManager.getLocalPathByUrl(url);
        try {
            FileUtil.defaultDownloadForCache(url);
            File file = new File(path);
            // When no file exists at the mapped path after the download, that path is returned
            // unchanged.
            if(file.exists()) {
                // The output folder is the archive path with .zip removed, so cache/a.zip unpacks
                // into cache/a. String.replace removes every occurrence of .zip, not only the
                // trailing one.
                String outPathDir = path.replace(".zip","");
                // Entry names are checked before extraction. A failing check throws IOException,
                // so unzipping is skipped and the archive path is returned.
                checkZipEntries(path, outPathDir);
                ZipUtil.unzip(path, outPathDir, getPsd());
                File outPathFile = new File(outPathDir);
                // When the folder holds anything, the first listed entry becomes the result.
                // File.listFiles gives no fixed order, so with several files any one of them may
                // be returned.
                if(outPathFile!=null && outPathFile.isDirectory() && outPathFile.list()!=null && outPathFile.list().length>0) {
                    path = outPathFile.listFiles()[0].getPath();
                }
            }
        } catch (ZipException e) {
            // On a zip or IO failure the method still returns a path, so callers must check what
            // that path points to.
            e.printStackTrace();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return path;
    }





    /**
     * Resolves each entry name against the canonical output folder and requires the result to be
     * the folder itself or inside it. With folder /c/a, an entry ../b.txt resolves to /c/b.txt and
     * is rejected. The separator in the prefix test stops a sibling such as /c/ab from passing as
     * inside /c/a.
     */
    private static void checkZipEntries(String zipPath, String outDir) throws IOException {
        File base = new File(outDir).getCanonicalFile();
        String basePath = base.getPath();
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String target = new File(base, entries.nextElement().getName()).getCanonicalPath();
                if (!target.equals(basePath) && !target.startsWith(basePath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + target);
                }
            }
        } finally {
            // The zip file is closed whether every entry passes the check or one of them throws.
            zip.close();
        }
    }

    // 压缩包密码：去掉首尾各一个字符
    private static String getPsd() {
        String psd = "<zip-password>";
        return psd.substring(1, psd.length() - 1);
    }

    /**
     * 获取前方警告信息
     *
     * @param pointJson
     * @return
     */
    public static List<FutureRoadInfo> getFutureRoadInfo(String pointJson) {
        // The list is created up front, so a failed call gives an empty list and never null.
        List<FutureRoadInfo> lstFuturn = new ArrayList<FutureRoadInfo>();
        long ms1 = System.currentTimeMillis();
        WebserviceBase service = getWebserviceBase();
        service.addParams("pointJson",pointJson);
        SoapObject objRetroObject = service.requestMethod("GetFrontAlarm");
        if(objRetroObject != null) {
            String methodName = "GetFrontAlarm";
            SoapObject soapResultObject = (SoapObject)objRetroObject.getProperty(methodName+"Result");
            lstFuturn.clear();
            // Because the null check sits in the loop condition, a missing GetFrontAlarmResult
            // adds nothing instead of failing.
            for(int i=0;soapResultObject != null && i<soapResultObject.getPropertyCount();i++) {
                SoapObject obj = (SoapObject)soapResultObject.getProperty(i);
                lstFuturn.add(new FutureRoadInfo(obj));
            }
        }
        long ms2 = System.currentTimeMillis();
        // The logged duration covers the request and the building of the FutureRoadInfo list.
        Log.w("语音获取时间", (ms2 - ms1) + "--ms");

        return lstFuturn;
    }


}
