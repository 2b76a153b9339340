/*
 * Shows a forecast list, the stored address and a gallery of saved JPEG images, then renders them
 * into one shared JPEG when the share button is pressed. The forecast rows must be passed in
 * through initdata before the view is created, because initview builds the list adapter from them.
 * onCreateView binds the views and starts a background scan of the image folder, which fills
 * imgpath and later the gallery adapter. A click posts mRunnable to a main-thread Handler; it
 * draws either the selected gallery image with the list or the list alone, saves a timestamped
 * file and hands it to shareMsg. onPause cancels a pending capture, and onResume reposts it while
 * the progress dialog is still showing.
 */
package com.melrenia.android.i_forecast.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.i_forecast.adapter.I_ShareForecast2Adapter;
import com.melrenia.android.i_forecast.adapter.I_shareImageAdapter2;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.i_forecast.common.ScreenShot;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.i_forecast.view.DialogUtil;
import com.melrenia.android.main.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:分享信息图实现页面
 */
public class I_ShareInfoFragment2 extends DialogFragment implements View.OnClickListener {
    private Button button;
    private List<ForcastTableData> forcastDatas;
    private Context context;
    private TextView coypLeft;
    private TextView coypRight;
    private Gallery i_gallery;
    private I_shareImageAdapter2 imageAdapter;
    /**
     * Written by the folder-scan thread and read on the main thread; stays null until a non-empty
     * image folder has been scanned.
     */
    private ArrayList<String> imgpath;
    private ListView lv_share;
    /**
     * Path of the most recent capture, set by mapViewShoot or listViewShoot and read inside their
     * runOnUiThread callbacks.
     */
    private String fileName;
    private RelativeLayout reLayout;
    private TextView address;
    /**
     * Created lazily by whichever of showPrograssBar or onClick runs first, so the "loading" and
     * "sharing" texts end up on one shared instance.
     */
    private Dialog progressDialog;
    /**
     * Replaced on every click; onPause and onResume only act on the last one created.
     */
    private Handler mHandler;

    private View view;

    /**
     * Posted to mHandler from onClick. imgpath stays null or empty when the image folder was missing
     * or held no usable image, so only the forecast list is captured. Otherwise the gallery's selected
     * image is used as the background.
     */
    Runnable mRunnable =new Runnable() {
        @Override
        public void run() {

            if (imgpath == null || imgpath.isEmpty()){

                listViewShoot(lv_share);
            }else if (imgpath != null){

                mapViewShoot(lv_share);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.i_shareinfo_layout2, container, false);


        initview();
        initImageData();
        return view;
    }

    /**
     * Description:控价绑定
     */
    private void initview() {
        coypRight = (TextView) view.findViewById(R.id.copyrigh_right);
        coypLeft = (TextView) view.findViewById(R.id.copyrigh_left);

        lv_share = (ListView) view.findViewById(R.id.i_lv_weatherinfo2);
        button = (Button) view.findViewById(R.id.i_bt_shareimg2);
        String storedAddress = AppConfig.getInistance(context).getStoreValue("address");
        address = (TextView) view.findViewById(R.id.address);
        address.setText(storedAddress);
        button.setOnClickListener(this);


        I_ShareForecast2Adapter dapter = new I_ShareForecast2Adapter(getActivity(), forcastDatas);
        lv_share.setAdapter(dapter);
        AppMothod.setListViewHeight(lv_share);

        i_gallery = (Gallery) view.findViewById(R.id.i_share_gallery2);

        reLayout = (RelativeLayout) view.findViewById(R.id.load_er_layout);


    }


    public void initdata(List<ForcastTableData> datas) {
        forcastDatas = datas;
    }

    private void initImageData() {
        new Thread() {
            public void run() {
                // The scan runs off the main thread because it lists and filters files on disk.
                String imagepath = FileUtil.getAppRootPath() + "ScreenImage/";
                getFiles(imagepath);
            }
        }.start();

    }

    /**
     * Description:将文件路径放在集合中
     *
     * @param filePath
     */
    private void getFiles(String filePath) {
        // listFiles is called before the existence check, but when the folder is missing the
        // method creates it and returns before files is used, leaving imgpath null.
        File root = new File(filePath);
        File[] files = root.listFiles();
        if (!root.exists()) {
            root.mkdir();// 创建根目录
            return;
        }
        // A folder that exists but holds no .jpg files still gets an empty, non-null imgpath and
        // an empty gallery adapter.
        if (files.length > 0) {
            imgpath = new ArrayList<String>();

            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                // 获取以.jpg结尾的文件
                if (filename.endsWith(".jpg")) {
                    // Skips names containing "share", which excludes the composites this class
                    // saves with a _share.jpg suffix, so earlier outputs are never offered as
                    // backgrounds.
                    if (!filename.contains("share")) {
                        imgpath.add(files[i].getPath());
                    }
                }
            }
            // 图片倒叙排列
            Collections.reverse(imgpath);
            // The fragment may be detached before the scan ends; in that case no adapter is
            // installed.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageAdapter = new I_shareImageAdapter2(activity,
                            imgpath);
                    i_gallery.setAdapter(imageAdapter);
                }
            });

        }
    }


    /**
     * Builds an ACTION_SEND intent for the saved image, or a text/plain one when imagePath is
     * empty, and opens the system chooser titled activityTitle.
     */
    public void shareMsg(String activityTitle, String msgTitle,
                         String msgText, String imagePath) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imagePath != null && !imagePath.equals("")) {
            if (Build.VERSION.SDK_INT >= 24) {//需转换成ContentUri
                intent.setType("image/jpg");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri mUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileprovider", new File(imagePath));
                intent.putExtra(Intent.EXTRA_STREAM, mUri);
            } else {
                File f = new File(imagePath);
                if (f != null && f.exists() && f.isFile()) {
                    intent.setType("image/jpg");
                    Uri u = Uri.fromFile(f);
                    intent.putExtra(Intent.EXTRA_STREAM, u);
                }
            }
        } else {
            // With no image the intent stays text-only and carries only the subject and download
            // text added below.
            intent.setType("text/plain");
        }
        progressDialog.dismiss();
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        // Besides the standard subject and text extras, a custom "Kdescription" extra carries a
        // second download string resource.
        intent.putExtra("Kdescription", getString(R.string.download_url_mm));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, activityTitle));
    }

    public static void shareMsg(Context context, String activityTitle,
                                String msgTitle, String msgText, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imagePath != null && !imagePath.equals("")) {
            File f = new File(imagePath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
    }

    /**
     * No images and no forecast rows means there is nothing to draw, so only a toast is shown.
     * Otherwise the capture is posted to the UI thread.
     */
    @Override
    public void onClick(View v) {
        showPrograssBar();
        switch (v.getId()) {
            case R.id.i_bt_shareimg2:
                if (imgpath == null && forcastDatas.size() == 0) {
                    Toast.makeText(getActivity(), "请选择图片或者天气信息", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    // showPrograssBar at the top of onClick has already created progressDialog, so
                    // this branch reuses that dialog rather than building one with the sharing
                    // text.
                    if (progressDialog == null) {
                        progressDialog = DialogUtil.progressDialog(getActivity(),
                                "正在分享...");
                    }
                    progressDialog.show();
                    // Created on the main thread, so mRunnable and both capture methods run on the
                    // UI thread where the views can be drawn.
                    mHandler = new Handler();
                    mHandler.post(mRunnable);
                }
                break;
            default:
                break;
        }
    }




    /**
     * Renders the gallery background composite from second, writes it to a new timestamped file
     * and then shares that file.
     */
    public void mapViewShoot(View view) {
        // Locale.US keeps the digits ASCII; names have one-second resolution, so two shares within
        // the same second write the same file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        fileName = FileUtil.getAppRootPath()
                + "ScreenImage/"
                + sdf.format(new Date()) + "_share.jpg";

        File file = new File(fileName);
        // Creates the image folder if getFiles has not already done so.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }


        ScreenShot.savePic(second(lv_share, reLayout, address), file);

        // This already runs on the UI thread, so runOnUiThread executes the share at once rather
        // than queuing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareMsg("智慧气象", "分享当前位置气象预报", "",
                        fileName);
            }
        });

    }


    @Override
    public void onPause() {

        // Drops a capture still waiting in the queue so it does not run while the fragment is
        // paused.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog still showing means a share was started but not finished, so the capture is
        // queued again.
        if (mHandler != null && progressDialog != null && progressDialog.isShowing()) {
            mHandler.post(mRunnable);
        }
    }

    //截屏
    public void listViewShoot(View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        fileName = FileUtil.getAppRootPath()
                + "ScreenImage/"
                + sdf.format(new Date()) + "_share.jpg";
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Same steps as mapViewShoot, but the image comes from getListViewBitmap, which uses no
        // background picture.
        ScreenShot.savePic(getListViewBitmap(lv_share, reLayout, address), file);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareMsg("智慧气象", "分享当前位置气象预报", "",
                        fileName);
            }
        });

    }


    /**
     * 地图截屏
     */
    public Bitmap second(View lv, View view, View address) {

        // Returns null without drawing when the gallery has no selection or its position is
        // outside imgpath.
        int currentPos = i_gallery.getSelectedItemPosition();
        if (currentPos < 0 || currentPos >= imgpath.size()) {
            return null;
        }

        Bitmap bg = BitmapFactory.decodeFile(imgpath.get(currentPos));
        Bitmap addressBmp = getViewBitmap(address);
        Bitmap lvBitmap = getViewBitmap(lv);
        Bitmap viewBitmap = getViewBitmap(view);
        Bitmap copyLeftBit = getViewBitmap(coypLeft);
        Bitmap rightBitmap = getViewBitmap(coypRight);

        //把宽适配
        int bgWidth = bg.getWidth();
        // 图片高度
        int bgHeight = bg.getHeight();
        // 地址图片高度
        int addressBmpHeight = addressBmp.getHeight();
        int lvBitmapHeight = lvBitmap.getHeight();
        //底部详情高度
        int viewBitmapHeight = viewBitmap.getHeight();
        //间距高度 图片高度+图例高度+详情高度
        int targetY = bgHeight + lvBitmapHeight + viewBitmapHeight;


        Bitmap targetBmp = Bitmap.createBitmap(bgWidth,
                targetY + 30 + copyLeftBit.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bmpCanvas = new Canvas(targetBmp);
        // 白底：版权上下的间距不留透明（jpg 中为黑）
        bmpCanvas.drawColor(Color.WHITE);
        Paint p = new Paint();
        // 消除锯齿
        p.setAntiAlias(true);
        // 画地图
        bmpCanvas.drawBitmap(bg, 0, 0, p);
        // 画地址
        bmpCanvas.drawBitmap(addressBmp, 0, bgHeight - addressBmpHeight, p);
        // 画图例
        bmpCanvas.drawBitmap(lvBitmap, 0, bgHeight, p);
        // 画详情
        bmpCanvas.drawBitmap(viewBitmap, 0, bgHeight + lvBitmapHeight, p);
        //绘制左边版权
        bmpCanvas.drawBitmap(copyLeftBit, 0, targetY + 15, p);
        //绘制右边版权
        bmpCanvas.drawBitmap(rightBitmap, copyLeftBit.getWidth(), targetY + 15, p);

        bmpCanvas.save();
        bmpCanvas.restore();
        // 回收bitmap
        AppMothod.recycledBitmap(bg);
        // The pieces are recycled only after every draw call, since targetBmp already holds their
        // pixels.
        AppMothod.recycledBitmap(lvBitmap);
        AppMothod.recycledBitmap(viewBitmap);
        AppMothod.recycledBitmap(addressBmp);
        AppMothod.recycledBitmap(copyLeftBit);
        AppMothod.recycledBitmap(rightBitmap);
        return targetBmp;
    }

    /**
     * Copies a view's drawing cache into a bitmap; the view must be laid out with a nonzero size
     * for the cache to exist.
     */
    private Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bmp = v.getDrawingCache();
        Rect rect = new Rect();
        // 新建的Rect，top为0
        int stautsBarHeight = rect.top;
        int height = v.getHeight();
        int width = v.getWidth();
        // rect is never filled, so the offset is 0 and the crop covers the whole view; it is taken
        // before destroyDrawingCache is called.
        bmp = Bitmap.createBitmap(bmp, 0, stautsBarHeight, width, height
                - stautsBarHeight);
        v.destroyDrawingCache();
        return bmp;
    }

    /**
     * 截取 ListView 长图
     *
     * @param lv ListView的实例
     * @return 长图对象 bitmap
     */
    public Bitmap getListViewBitmap(View lv, View view, View address) {

        Bitmap addresBitmap = getViewBitmap(address);
        Bitmap listViewBitmap = getViewBitmap(lv);
        Bitmap backBitmap = getViewBitmap(view);
        Bitmap coypLeftBitmap = getViewBitmap(coypLeft);
        Bitmap rightBitmap = getViewBitmap(coypRight);
        // 获取ListView实际宽度和高度
        int width = lv.getWidth();
        int height = lv.getHeight();
        int recyHeight = view.getHeight();
        int addrHeight = address.getHeight();

        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height + recyHeight + addrHeight + 30 + coypLeftBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawBitmap(addresBitmap, 0, 0, paint);
        canvas.drawBitmap(listViewBitmap, 0, addrHeight, paint);
        canvas.drawBitmap(backBitmap, 0, addrHeight + height, paint);
        //绘制左边版权
        canvas.drawBitmap(coypLeftBitmap, 0, addrHeight + height + recyHeight + 15, paint);
        //绘制右边版权
        canvas.drawBitmap(rightBitmap, coypLeftBitmap.getWidth(), addrHeight + height + recyHeight + 15, paint);

        canvas.save();
        canvas.restore();

        // 回收bitmap
        AppMothod.recycledBitmap(addresBitmap);
        AppMothod.recycledBitmap(listViewBitmap);
        AppMothod.recycledBitmap(backBitmap);
        AppMothod.recycledBitmap(coypLeftBitmap);
        AppMothod.recycledBitmap(rightBitmap);

        return bitmap;
    }

    /**
     * Reuses any dialog that already exists, keeping whichever message it was created with.
     */
    private void showPrograssBar() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.progressDialog(getActivity(),
                    "正在加载...");
        }
        progressDialog.show();
    }

}
