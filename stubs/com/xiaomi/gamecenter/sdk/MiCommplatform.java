/*
 * One shared instance; a login answers on the main thread, failing unless consent is stored when
 * it runs, otherwise signing in a guest whose generated uid is kept in preferences for later
 * logins. A login asked while one waits gets the pending code.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi game centre SDK, a sign-in service that can't be had here. It records
 * the user's consent on the device, signs in a local guest once the user agreed, and asks before
 * the game exits. Every answer comes on the main thread, after the call returns.
 */
public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final String FILE = "mi_game_center";
    private static final int LOGIN_SUCCEEDED = 0;
    private static final int LOGIN_FAILED = -102;
    private static final int LOGIN_PENDING = -18006;
    private static final int EXIT_CONFIRMED = 10001;
    private static final int EXIT_CANCELLED = 10000;

    private static MiCommplatform instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loginPending;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        activity.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).apply();
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loginPending) {
            mainHandler.post(() -> listener.finishLoginProcess(LOGIN_PENDING, null));
            return;
        }
        loginPending = true;
        SharedPreferences preferences = activity.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        mainHandler.post(() -> {
            loginPending = false;
            if (!preferences.getBoolean("user_agreed", false)) {
                Log.i(TAG, "miLogin refused: the user has not agreed");
                listener.finishLoginProcess(LOGIN_FAILED, null);
                return;
            }
            String uid = preferences.getString("guest_uid", null);
            if (uid == null) {
                uid = "guest-" + UUID.randomUUID();
                preferences.edit().putString("guest_uid", uid).apply();
            }
            Log.i(TAG, "miLogin signed in " + uid);
            listener.finishLoginProcess(LOGIN_SUCCEEDED, new MiAccountInfo(uid));
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("继续游戏", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
