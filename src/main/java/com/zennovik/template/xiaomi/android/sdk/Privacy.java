/*
 * Runs the consent gate and startup sequence. checkPrivacy reads a stored consent flag and either
 * shows a consent dialog or initializes the ad SDK, the analytics library and the game-center
 * login. The code works through MainActivity.mActivity, which it inherits, so
 * MainActivity.onCreate must have run first. Agreeing in the dialog stores the flag and re-enters
 * checkPrivacy, so the init path runs only after consent; Exit kills the process instead. login
 * starts the login and at once opens the splash or game screen, and the login callback opens the
 * game screen again when login succeeds.
 */
package com.zennovik.template.xiaomi.android.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.ads.splash.SplashActivity;
import com.zennovik.template.xiaomi.android.activity.MainActivity;
import com.zennovik.template.xiaomi.android.activity.PrivacyActivity;
import com.zennovik.template.xiaomi.android.activity.PrivacyDialog;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class Privacy extends MainActivity {
    private static final String TAG = "PrivacyClass";

    private static final String PRIVACY_KEY = "privacy_key";
    private static final String PRIVACY_FILE = "privacy_file";

    /**
     * Assigned in checkPrivacy. The agree listener writes through it, so checkPrivacy must have
     * assigned it before the dialog is shown, which it does.
     */
    private static SharedPreferences mSharedPreferences = null;

    /**
     * Channel names passed to the analytics library. toString returns the exact stored string:
     * vivo gives "vivo" and OPPO gives "OPPO".
     */
    public enum AppPlatform {
        MI("MI"), vivo("vivo"), OPPO("OPPO");
        private String value;

        AppPlatform(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * 【必填】SharedPreferences初始化，判断用户是否同意隐私政策
     * 未同意则显示弹窗，已同意则初始化SDK并登录
     */
    public static void checkPrivacy() {
        // Fetched again on each call. The file is private to the app and the flag defaults to
        // false, so a first launch takes the dialog branch.
        mSharedPreferences = mActivity.getSharedPreferences(PRIVACY_FILE, Context.MODE_PRIVATE);
        if (mSharedPreferences.getBoolean(PRIVACY_KEY, false)) {
            // Order matters: the ad SDK step also requests permissions and tells the game center
            // of consent before login starts.
            initMiMoNewSdk();
            initUMengNewSdk();
            login();
        } else {
            showPrivacyDialog();
        }
    }

    // 小米渠道申请权限
    private static void requestPermission() {
        try {
            // Runtime permission checks exist only from API 23, so below that this first request
            // is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Asks for storage and phone state together, with request code 100, when
                    // storage is not granted.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
            // Checked separately on every API level, so phone state is still requested alone (code
            // 1) when storage was already granted.
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } catch (Exception e) {
            // Any exception from the permission calls is printed and swallowed, so the SDK
            // initialization goes on regardless.
            e.printStackTrace();
        }
    }

    // 隐私协议弹窗
    private static void showPrivacyDialog() {
        final PrivacyDialog dialog = new PrivacyDialog(mActivity);
        // Each view is looked up on the dialog itself, so the dialog's content must contain these
        // ids.
        TextView privacyTips = dialog.findViewById(R.id.privacy_tips);

        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        // 将字符串中部分用属性显示
        String source = mActivity.getString(R.string.privacy_tips);
        String content = mActivity.getString(R.string.privacy_tips_key);

        // The key text must occur in the tips text. If the tips are "Read the policy" and the key
        // is "policy", s is 9 and every span covers 9 to 15. If the key is absent, s is -1 and
        // setSpan rejects the range.
        int s = source.indexOf(content);
        SpannableString spannableString = new SpannableString(source);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mActivity.getColor(R.color.color_blue));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take on the span.
        spannableString.setSpan(colorSpan, s, s + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes the 18 density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, s, s + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(mActivity, PrivacyActivity.class);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // This overrides the default drawing without calling super, so the link gets
                // neither the link color nor an underline; its blue comes from colorSpan.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, s, s + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight leaves no background flash when the link is tapped.
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        privacyTips.setHighlightColor(Color.TRANSPARENT);
        privacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTips.setText(spannableString);

        // 退出监听
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "退出");
                // Ends the app process. The flag stays false, so the dialog appears again on the
                // next launch.
                Process.killProcess(Process.myPid());
                dialog.dismiss();
            }
        });

        // 同意监听
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "同意");

                // apply writes to disk later but updates the in-memory value at once, so the
                // checkPrivacy call right after it reads true and takes the init branch.
                mSharedPreferences.edit().putBoolean(PRIVACY_KEY, true).apply();
                checkPrivacy();
                dialog.dismiss();

                // Closes the launch screen. showSplash, reached through checkPrivacy and login,
                // also calls finish on it.
                mActivity.finish();
            }
        });
        dialog.show();
    }

    /**
     * MIMONewSDK初始化
     */
    public static void initMiMoNewSdk() {
        // Permissions are requested before the game center is told of consent and before the ad
        // SDK init. requestPermissions returns without waiting for the user's answer.
        requestPermission();
        MiCommplatform.getInstance().onUserAgreed(mActivity);

        // Debug and staging are off. The listener only logs, so a failed init, with error code i,
        // does not stop the login flow.
        MiMoNewSdk.init(mActivity.getApplicationContext(), APP_ID, mActivity.getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        //初始化成功
                        Log.d("小米SDK", "初始化成功");
                    }

                    @Override
                    public void onFailed(int i) {
                        //初始化失败
                        Log.d("小米SDK", "初始化失败");
                    }
                });
    }

    // UMENGNewSdk初始化
    public static void initUMengNewSdk() {
        // Full init after the preInit in MainActivity, using the same key and channel string.
        UMConfigure.init(mActivity.getApplicationContext(), UMENG_ID, appPlatform.toString(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }


    /**
     * 【必填】小米SDK登录
     * 发起登录后立即显示闪屏
     * 登录成功跳转到UnityPlayerActivity
     */
    public static void login() {
        // miLogin reports later through onLoginProgressListener. showSplash runs at once and
        // finishes mActivity, so the callback may run after the launch screen is finished, and it
        // still uses that screen as its context.
        MiCommplatform.getInstance().miLogin(mActivity, onLoginProgressListener);
        showSplash();
    }

    // 游戏登录回调函数
    private static OnLoginProcessListener onLoginProgressListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo info) {
            // Only code 0 opens the game screen. -102, -12, -18006 and any other code show a
            // toast, leaving the user wherever showSplash sent them.
            switch (code) {
                case 0://登录成功
                    Log.i(TAG, "登录成功");
                    info.getUid();
                    Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                    // 登录后跳转界面
                    Intent intent = new Intent(mActivity, UnityPlayerActivity.class);
                    // Started from mActivity, whatever screen showSplash has already opened.
                    mActivity.startActivity(intent);
                    break;
                case -102://登录失败
                    Log.e(TAG, "登录失败");
                    Toast.makeText(mActivity, "登陆失败", Toast.LENGTH_SHORT).show();
                    break;
                case -12://取消登录
                    Log.i(TAG, "取消登录");
                    Toast.makeText(mActivity, "取消登录", Toast.LENGTH_SHORT).show();
                    break;
                case -18006://正在登录
                    Log.i(TAG, "正在登录");
                    Toast.makeText(mActivity, "正在登录", Toast.LENGTH_SHORT).show();
                    break;
                default://登录失败
                    Log.e(TAG, "登录失败default");
                    Toast.makeText(mActivity, "登陆失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // 显示闪屏
    private static void showSplash() {
        // Constants.IS_HORIZONTAL selects the splash ad screen; otherwise the game screen opens
        // directly.
        if (Constants.IS_HORIZONTAL) {
            Intent intent = new Intent(mActivity, SplashActivity.class);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, UnityPlayerActivity.class);
            mActivity.startActivity(intent);
        }

        // Finishing here takes the launch screen off the back stack, so Back does not return to
        // it.
        mActivity.finish();
    }
}
