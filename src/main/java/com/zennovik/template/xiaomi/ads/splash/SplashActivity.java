/*
 * Shows a splash ad at launch and then replaces itself with UnityPlayerActivity. The ad is
 * requested in onCreate, using a timeout taken from the launching intent. The canJump flag is a
 * handshake between the activity lifecycle and the ad's end events (error, dismiss and skip):
 * whichever of onResume or an end event arrives second performs the jump. onPause clears the flag,
 * so a jump always waits until the activity is back in the foreground.
 */
package com.zennovik.template.xiaomi.ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity extends Activity {
    private static final String TAG = "开屏广告Activity";
    private static final String AD_SPLASH_ID = Constants.SPLASH_ID;
    private MMAdSplash mAdSplash;
    private boolean canJump = false;
    private int timeout = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Callers may pass "timeout" as an int extra. Without it the default of 1000 is used, and
        // the value is forwarded unchanged as splashAdTimeOut.
        timeout = getIntent().getIntExtra("timeout", 1000);
        mAdSplash = new MMAdSplash(this, AD_SPLASH_ID);
        mAdSplash.onCreate();
        requestAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No jump starts while the activity is paused. For example, if the user taps the ad and
        // leaves, a later dismiss only sets canJump, and the next onResume performs the jump.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goUnity();
        }
        // On the first resume canJump is still false, so this only arms the flag. If an end event
        // has already armed it, this resume jumps instead.
        canJump = true;
    }

    /**
     * 配置并请求开屏广告
     */
    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        // 关键信息，注意设置参数的正确性
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = timeout;
        /**
         * 设置开屏广告展示所用的Activity
         */
        adConfig.setSplashActivity(this);
        /**
         * 传递展示开屏广告的容器
         */
        adConfig.setSplashContainer(findViewById(R.id.splash_ad_container));
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            /**
             * 广告加载错误回调
             */
            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, getString(R.string.ad_load_error, error.errorMessage));
                Toast.makeText(SplashActivity.this, getString(R.string.ad_load_error, error.errorMessage), Toast.LENGTH_SHORT).show();
                // A load error ends the splash the same way a dismiss does: it jumps if the
                // activity is resumed, and otherwise arms canJump so that onResume jumps.
                if (canJump) {
                    goUnity();
                } else {
                    canJump = true;
                }
            }

            /**
             * 广告展示回调
             */
            @Override
            public void onAdShow() {
                Log.i(TAG, getString(R.string.ad_loaded));
            }

            /**
             * 广告被点击回调
             */
            @Override
            public void onAdClicked() {
                Log.i(TAG, getString(R.string.ad_click));
            }

            /**
             * 广告消失
             */
            @Override
            public void onAdDismissed() {
                Log.i(TAG, getString(R.string.ad_dismiss));
                if (canJump) {
                    goUnity();
                } else {
                    canJump = true;
                }
            }

            /**
             * 广告跳过接口
             */
            @Override
            public void onAdSkip() {
                Log.i(TAG, getString(R.string.ad_skip));
                if (canJump) {
                    goUnity();
                } else {
                    canJump = true;
                }
            }

        });
    }

    private void goUnity() {
        startActivity(new Intent(this, UnityPlayerActivity.class));
        // finish removes the splash from the back stack, so pressing Back in the game does not
        // return to it.
        finish();
    }
}
