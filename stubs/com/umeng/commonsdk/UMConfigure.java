package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for UMeng's analytics SDK, a service that can't be had here. It keeps and logs the key,
 * channel, device type and modes that it is given, and sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    static String appKey;
    static String channel;
    static int deviceType;
    static boolean initialised;
    static boolean processEvent;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i(TAG, "preInit key=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        UMConfigure.deviceType = deviceType;
        initialised = true;
        Log.i(TAG, "init deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
        Log.i(TAG, "processEvent=" + enabled);
    }
}
