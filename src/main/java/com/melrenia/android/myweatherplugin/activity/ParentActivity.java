/*
 * Base activity for the plugin's screens: it removes the window title, and `initParentView` looks
 * up the shared title bar (title text plus left and right buttons) by id.
 * `initParentClickListener` makes the left button close the screen, and `getDataHelper` returns
 * the ORMLite database helper. Subclasses must call `setContentView` before `initParentView`, and
 * `initParentView` before `initParentClickListener`.
 */
package com.melrenia.android.myweatherplugin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Lint's check for an unregistered activity is suppressed because this class serves as a
 * superclass, such as for `SelectCityActivity`.
 */
@SuppressLint("Registered")
public class ParentActivity extends Activity {
    protected ImageButton leftBt, rightBt;
    protected TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * 方法一 在代码中设置
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    protected void initParentView() {
        titleTv = (TextView) this.findViewById(R.id.txt_title);
        leftBt = (ImageButton) this.findViewById(R.id.back_id);
        rightBt = (ImageButton) this.findViewById(R.id.right_id);

    }

    protected void initParentClickListener() {
        // Needs `initParentView` to have run first, otherwise `leftBt` is still null.
        leftBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }


    public DatabaseHelper getDataHelper() {
        // ORMLite's `OpenHelperManager` hands out a shared, reference-counted helper.
        return OpenHelperManager
                .getHelper(this, DatabaseHelper.class);
    }
}
