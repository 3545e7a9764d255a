/*
 * Requests a single template ad into a container view and keeps hold of it so it can be destroyed
 * when the view model is cleared. The loader is created once, in the constructor. Callers then
 * supply the container, context and Unity activity, call getScreenResolutionPaddingSize, and
 * finally call requestAd, which pads the container, loads and shows the first ad returned. A
 * loaded ad stays in mAd until the SDK reports it shown and then moves to mShownAd. Load failures
 * go to mAdError, and display errors are logged and toasted.
 */
package com.zennovik.template.xiaomi.ads.template;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateViewModel extends AndroidViewModel {
    private static final String TAG = "TemplateViewModel";
    private static String AD_TEMPLATE_ID = Constants.TEMPLATE_ID;
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MMAdTemplate mAdTemplate;
    /**
     * Set only by onAdShow. It keeps the shown ad reachable after mAd is cleared.
     */
    private MMTemplateAd mShownAd;
    private ViewGroup mContainer;
    private UnityPlayerActivity mUnityActivity;
    private Context mContext;
    private int mAdXPaddingSize;
    private int mAdYPaddingSize;

    public TemplateViewModel(@NonNull Application application) {
        super(application);
        initAdTemplate();
    }

    public MutableLiveData<MMTemplateAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * It returns nothing; it stores the two padding values in fields for requestAd to use.
     * setUnityActivity must be called first, because the display metrics are read through that
     * activity.
     */
    public void getScreenResolutionPaddingSize() {
        final DisplayMetrics metrics = new DisplayMetrics();
        mUnityActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Horizontal padding leaves a 900 px wide area. For example, a 1080 px wide screen gives
        // 540 - 450 = 90 px on each side. Screens narrower than 900 px get no padding.
        mAdXPaddingSize = Math.max(0, metrics.widthPixels / 2 - 450);
        // Vertical padding leaves 900 px of height. For example, a 1920 px tall screen gives 960 -
        // 100 - 350 = 510 px top and bottom. Screens lower than 900 px get no padding.
        mAdYPaddingSize = Math.max(0, metrics.heightPixels / 2 - 100 - 350);
        Log.i("WITHE", metrics.widthPixels + "\n" + metrics.heightPixels);
    }

    public void setUnityActivity(UnityPlayerActivity unityActivity) {
        mUnityActivity = unityActivity;
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The constructor already calls this. Calling it again replaces mAdTemplate with a new loader.
     */
    public void initAdTemplate() {
        mAdTemplate = new MMAdTemplate(getApplication(), AD_TEMPLATE_ID);
        mAdTemplate.onCreate();
    }

    /**
     * 设置容器内边距并请求模板广告
     */
    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        // 关键信息，注意设置参数的正确性
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The padding is set before the container is handed to the SDK. Left equals right and top
        // equals bottom, so the area left for the ad stays centred.
        mContainer.setPadding(mAdXPaddingSize,mAdYPaddingSize,mAdXPaddingSize,mAdYPaddingSize);
        // The container must be set with setContainer before requestAd, because the padding and
        // the ad are both applied to it.
        adConfig.setTemplateContainer(mContainer);
        // 广告加载回调接口
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Only the first ad in the list is kept and shown; any others are not used.
                if (ads != null && !ads.isEmpty()) {
                    mAd.setValue(ads.get(0));
                    showAd();
                } else {
                    // A null or empty list is reported as a locally built MMAdError with code
                    // -100, so observers see a single error path.
                    mAdError.setValue(new MMAdError(-100));
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // onAdShow moves the ad from mAd to mShownAd, so a shown ad is destroyed here as well.
        MMTemplateAd ad = mAd.getValue() != null ? mAd.getValue() : mShownAd;
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * 广告展示接口，展示给用户
     */
    private void showAd() {
        // showAd is only called right after mAd has been set, so getValue returns the ad that has
        // just loaded.
        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            /**
             * 广告被点击
             */
            @Override
            public void onAdClicked() {
                Log.i(TAG, getApplication().getString(R.string.ad_click));
            }

            /**
             * 广告加载成功
             */
            @Override
            public void onAdLoaded() {
                Log.i(TAG, getApplication().getString(R.string.ad_loaded));
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onAdRenderFailed() {
                Log.i(TAG, getApplication().getString(R.string.ad_render_fail));
            }

            /**
             * 广告展示
             */
            @Override
            public void onAdShow() {
                // Once shown, the ad leaves mAd for mShownAd, which onCleared destroys.
                mShownAd = mAd.getValue();
                // Observers then receive null, which TemplateFragment skips.
                mAd.setValue(null);
                Log.i(TAG, getApplication().getString(R.string.ad_shown));
            }

            /**
             * 广告消失
            */
            @Override
            public void onAdDismissed() {
                Log.i(TAG, getApplication().getString(R.string.ad_dismiss));
            }

            /**
             * 广告错误回调
             */
            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, getApplication().getString(R.string.ad_load_error, error.errorMessage));
                // The toast uses mContext from setContext, which must be set before requestAd.
                Toast.makeText(mContext, getApplication().getString(R.string.ad_load_error, error.errorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

}
