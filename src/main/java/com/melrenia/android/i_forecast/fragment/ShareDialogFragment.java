package com.melrenia.android.i_forecast.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.i_forecast.adapter.I_shareImageAdapter2;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.i_forecast.common.ScreenShot;
import com.melrenia.android.i_forecast.view.DialogUtil;
import com.melrenia.android.main.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private RelativeLayout reLayout;
    private Context context = null;
    private View view;
    private TextView coypRight;
    private TextView coypLeft;
    private Button button;
    /**
     * Created on first use by either helper and then reused, so its text is whichever message was
     * passed first; every later show and dismiss acts on this one instance.
     */
    private Dialog progressDialog;
    /**
     * Path of the most recently composed image, written in mapViewShoot and read by the share
     * runnable it posts.
     */
    private String fileName;
    /**
     * Filled by getFiles on the worker thread and read on the UI thread; it stays null while the
     * folder is missing or empty, which mapViewShoot checks.
     */
    private ArrayList<String> imgpath;
    private I_shareImageAdapter2 imageAdapter;
    private Gallery i_gallery;
    private TextView address;
    /**
     * Created only on the first share click, so a non-null value tells onPause and onResume that a
     * compose may still be pending.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initview, which reads the stored address through it.
        context = getActivity();
        view = inflater.inflate(R.layout.i_shareinfo_layout2, container, false);
        initview();
        initImageData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initview() {
        coypRight = (TextView) view.findViewById(R.id.copyrigh_right);
        coypLeft = (TextView) view.findViewById(R.id.copyrigh_left);
        button = (Button) view.findViewById(R.id.i_bt_shareimg2);
        address = (TextView) view.findViewById(R.id.address);
        // The stored "address" value fills the view that second() later snapshots onto the
        // picture.
        String storedAddress = AppConfig.getInistance(context).getStoreValue("address");
        address.setText(storedAddress);
        button.setOnClickListener(this);
        i_gallery = (Gallery) view.findViewById(R.id.i_share_gallery2);
        reLayout = (RelativeLayout) view.findViewById(R.id.load_er_layout);
    }

    private void initImageData() {

        // Listing the folder happens off the UI thread; getFiles passes the result back through
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                String file = FileUtil.getAppRootPath() + "ScreenImage/";
                getFiles(file);
            }
        }.start();

    }

    private void getFiles(String file) {
        File rootFile = new File(file);
        File[] files = rootFile.listFiles();
        // A missing folder is created and nothing is shown, so imgpath stays null until
        // screenshots exist.
        if (!rootFile.exists()) {
            rootFile.mkdir();
            return;
        }
        if (files.length > 0) {
            imgpath = new ArrayList<String>();
            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                if (filename.endsWith(".jpg")) {
                    // Names containing "share" are skipped, so images composed by mapViewShoot
                    // never reappear in the gallery.
                    if (!filename.contains("share")) {
                        String path = files[i].getPath();
                        imgpath.add(path);
                    }
                }

            }
            // The gallery shows files in the reverse of the order listFiles returned them.
            Collections.reverse(imgpath);
            final Activity activity = getActivity();
            // The fragment can be detached before the listing finishes; the results are then
            // dropped instead of touching a dead activity.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    imageAdapter = new I_shareImageAdapter2(activity, imgpath);

                    i_gallery.setAdapter(imageAdapter);
                }
            });
        }

    }

    // 调用系统分享
    public void shareMsg(String activityTitle, String modelTitle,
                         String modelContent, String imgPath) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Null or empty path gives a plain-text share; an existing regular file adds it as an
        // image stream, and a path to a missing file leaves the type unset.
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(imgPath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        progressDialog.dismiss();
        // Both text extras are added in every case, so even image shares carry the download text.
        intent.putExtra("Kdescription", getString(R.string.download_url_mm));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_url));
        // NEW_TASK lets the chooser start even when the context is not holding the current task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, activityTitle));
    }

    @Override
    public void onClick(View v) {
        // Runs for any click, so the progress dialog exists before the share case shows it.
        showPrograssBar();
        switch (v.getId()) {
            case R.id.i_bt_shareimg2:    // 截屏+分享 按钮
                if (progressDialog == null)
                    progressDialog = DialogUtil.progressDialog(getActivity(), "正在分享...");
                progressDialog.show();
                // Composing and saving are posted to the UI thread, since they read the views.
                mHandler = new Handler();
                mHandler.post(mRunnable);
                break;
        }
    }

    /**
     * 合成分享图片并保存，然后分享
     */
    public void mapViewShoot() {
        // Without a loaded list or a selected gallery item there is nothing to compose, so the
        // dialog is dismissed and the share stops.
        if (imgpath == null || i_gallery.getSelectedItemPosition() < 0) {
            progressDialog.dismiss();
            return;
        }
        // 当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        // The "_share.jpg" suffix is what getFiles filters out of the gallery.
        String date = "ScreenImage/" + sdf.format(new Date()) + "_share.jpg";
        fileName = FileUtil.getAppRootPath() + date;
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The merged bitmap is built and written before the chooser opens, so the shared file is
        // complete.
        ScreenShot.savePic(second(reLayout, address), file);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareMsg("智慧气象", "分享当前位置气象预报",
                        "", fileName);
            }
        });
    }

    /**
     * One shared instance lets onPause remove exactly the runnable that onClick or onResume
     * posted.
     */
    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mapViewShoot();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposts a compose that onPause may have cancelled before it ran, but only while the
        // share dialog is still up.
        if (mHandler != null && progressDialog != null && progressDialog.isShowing()) mHandler.post(mRunnable);
    }


    public Bitmap second(View reLayout, View address) {
        int position = i_gallery.getSelectedItemPosition();
        Bitmap background = BitmapFactory.decodeFile(imgpath.get(position));
        Bitmap weather = getViewBitmap(address);
        Bitmap mBitmap = getViewBitmap(reLayout);
        Bitmap left = getViewBitmap(coypLeft);
        Bitmap right = getViewBitmap(coypRight);
        int width = background.getWidth();
        int height = background.getHeight();
        int bheight = mBitmap.getHeight();
        int heightwea = weather.getHeight();
        int h = bheight + height;
        Bitmap bitmap = Bitmap.createBitmap(width, h + 30 + left.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(background, 0, 0, paint);
        canvas.drawBitmap(weather, 0, height - heightwea, paint);
        canvas.drawBitmap(mBitmap, 0, height, paint);
        int copyY = h + 15;
        canvas.drawBitmap(left, 0, copyY, paint);
        // The right label starts where the left one ends, on the same row.
        canvas.drawBitmap(right, left.getWidth(), copyY, paint);
        canvas.save();
        canvas.restore();
        // The sources are recycled once drawn; only the merged bitmap survives and is returned.
        AppMothod.recycledBitmap(background);
        AppMothod.recycledBitmap(mBitmap);
        AppMothod.recycledBitmap(weather);
        AppMothod.recycledBitmap(left);
        AppMothod.recycledBitmap(right);
        return bitmap;
    }

    /**
     * Snapshots a view through its drawing cache and copies the region from titleBarHeight down,
     * then frees the cache.
     */
    private Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect rect = new Rect();
        // The Rect is freshly made, so its top is 0 and titleBarHeight works out to 0, giving the
        // view's full height.
        int statusHeight = rect.top;// 状态条
        int contentTop = rect.top;
        int titleBarHeight = contentTop - statusHeight;
        int height = view.getHeight();
        Bitmap bitmapc = Bitmap.createBitmap(bitmap, 0, titleBarHeight,
                view.getWidth(), height - titleBarHeight);
        view.destroyDrawingCache();
        return bitmapc;
    }


    private void showPrograssBar() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.progressDialog(getActivity(), "正在加载...");
        }
        progressDialog.show();
    }


}
