package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for UMeng's page statistics, a service that can't be had here. It keeps and logs the
 * page collection mode, and sends nothing.
 */
public class MobclickAgent {
    public enum PageMode { LEGACY_MANUAL }

    static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        Log.i("MobclickAgent", "pageMode=" + mode);
    }
}
