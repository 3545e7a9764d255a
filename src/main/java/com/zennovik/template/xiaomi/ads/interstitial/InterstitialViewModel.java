/*
 * Loads one full-screen interstitial ad, shows it as soon as it arrives, and publishes the results
 * through LiveData. The constructor starts two loaders, one per orientation ID, and requestAd
 * loads from the one matching Constants.IS_HORIZONTAL. The shared listener posts the ad or an
 * error, calls showAd at once on success, and clears the Unity activity's hasShownAd flag either
 * way. setActivity and setUnityActivity must run before requestAd, because the config and the
 * callbacks read those fields.
 */
package com.zennovik.template.xiaomi.ads.interstitial;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialViewModel extends AndroidViewModel {
    private static final String TAG = "InterstitialViewModel";

    private static String HOR_AD_INTERSTITIAL_ID = Constants.HOR_INTERSTITIAL_ID;
    private static String VER_AD_INTERSTITIAL_ID = Constants.VER_INTERSTITIAL_ID;

    private Activity mActivity;

    private UnityPlayerActivity mUnityActivity;

    /**
     * Field initializers run after super(application), so getApplication() is already set. Both
     * loaders are built, but with IS_HORIZONTAL fixed only one is ever loaded.
     */
    private MMAdFullScreenInterstitial mHorAdInterstitial = new MMAdFullScreenInterstitial(getApplication(), HOR_AD_INTERSTITIAL_ID);
    private MMAdFullScreenInterstitial mVerAdInterstitial = new MMAdFullScreenInterstitial(getApplication(), VER_AD_INTERSTITIAL_ID);

    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public InterstitialViewModel(Application application) {
        super(application);

        mHorAdInterstitial.onCreate();
        mVerAdInterstitial.onCreate();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setUnityActivity(UnityPlayerActivity unityActivity) {
        this.mUnityActivity = unityActivity;
    }

    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;// 广告宽高，按px计算。
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;// 广告容器宽高，按px计算。
        adConfig.viewHeight = 1920;
        // With IS_HORIZONTAL false, this picks the vertical orientation, and the branch below
        // loads mVerAdInterstitial.
        adConfig.interstitialOrientation = Constants.IS_HORIZONTAL? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        adConfig.setInsertActivity(mActivity);//插屏容器父布局


        if (Constants.IS_HORIZONTAL) {
            mHorAdInterstitial.load(adConfig, mFullScreenInterstitialAdListener);
        } else {
            mVerAdInterstitial.load(adConfig, mFullScreenInterstitialAdListener);
        }

    }

    public void showAd() {
        // This assumes mAd holds a non-null value, which the load listener sets just before
        // calling this method.
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // Clearing the value once the ad is shown means later reads see no ad, and the
                // fragment's observer ignores this null.
                mAd.setValue(null);
                Log.i(TAG, getApplication().getString(R.string.ad_shown));
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_click));
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_video_complete));
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_close));
                // Closing the interstitial hands over to the Unity activity's template ad, the
                // same step the fragment takes on a load error.
                mUnityActivity.showTemplateAd();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_skip));
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                Log.i(TAG, getApplication().getString(R.string.ad_render_fail));
            }
        });
        mAd.getValue().showAd(mActivity);
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            if (ad == null) {
                Log.i("mAd", "is null");
                // A success callback that carries no ad becomes an error with code -100, so
                // observers treat it as a load failure.
                mAdError.setValue(new MMAdError(-100));
            } else {
                Log.i("mAd", "not null");
                // The value has to be set first, because showAd reads it back through getValue.
                mAd.setValue(ad);
                showAd();
                // The flag is reset on both success and error, after the ad has already been asked
                // to show.
                mUnityActivity.hasShownAd = false;
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            Log.i("mAd", "error");
            mAdError.setValue(error);
            mUnityActivity.hasShownAd = false;
        }
    };
}
