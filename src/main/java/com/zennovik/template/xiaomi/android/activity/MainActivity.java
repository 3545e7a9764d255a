/*
 * Launch screen: it stores itself in a static field, pre-initializes the UMConfigure analytics
 * library with the channel string, and after three seconds hands control to Privacy.checkPrivacy,
 * which uses that field as its context for every later step.
 */
package com.zennovik.template.xiaomi.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.android.sdk.Privacy;
import com.umeng.commonsdk.UMConfigure;

public class MainActivity extends Activity {
    /**
     * 【必填】 对接小米官网申请的AppID
     */
    public static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    /**
     * 【选填】在友盟官网申请的APP_ID
     */
    public static final String UMENG_ID = Constants.UMENG_ID;
    /**
     * 【选填】app渠道参数
     * 支持 MI、OPPO、vivo
     */
    public static final Privacy.AppPlatform appPlatform = Constants.APP_PLATFORM;

    /**
     * Read by Privacy, which extends this class. Its static methods use this as their context, so
     * onCreate must assign it before checkPrivacy runs.
     */
    public static MainActivity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mActivity = this;

        UMConfigure.preInit(getApplicationContext(), UMENG_ID, appPlatform.toString());

        toTheSplashActivity();
    }

    private void toTheSplashActivity() {
        // The Handler is created on the UI thread, so the check runs there 3000 ms later, after
        // the layout has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Privacy.checkPrivacy();
            }
        }, 3000);
    }
}
