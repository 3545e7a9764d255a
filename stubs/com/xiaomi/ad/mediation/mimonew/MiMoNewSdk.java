package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad SDK, an ad service that can't be had here. init marks the SDK
 * initialised for the process, which the stand-in loaders check, and answers onSuccess on the main
 * thread.
 */
public class MiMoNewSdk {
    private static boolean initialised;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialised = true;
        Log.i("MiMoNewSdk", "init appId=" + appId + " appName=" + appName + " debug=" + config.debug);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
