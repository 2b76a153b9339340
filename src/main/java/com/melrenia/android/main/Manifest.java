/*
 * Holds the app's custom permission names as string constants in a nested permission class. Both
 * the outer class and the nested class pass a fixed integer array to fixHelper.fixfunc in a static
 * initializer, which runs when each class is first loaded.
 */
package com.melrenia.android.main;

import com.ali.fixHelper;

public final class Manifest {
    // 注册本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{3252, 1});
    }

    public static final class permission {
        public static final String ACCESS_DOWNLOAD_MANAGER="com.melrenia.android.core.downloadmanager.permission.ACCESS_DOWNLOAD_MANAGER";
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED="com.melrenia.android.core.downloadmanager.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS="com.melrenia.android.core.downloadmanager.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
        /**
         * The constant named main is built from the package name, unlike the three
         * download-manager permission strings above it.
         */
        public static final String main="getui.permission.GetuiService.com.melrenia.android.main";

        // 注册本地方法的实现
        static {
            fixHelper.fixfunc(new int[]{13070, 1});
        }
    }
}
