/*
 * Loads a rewarded video through the mediation SDK, plays it straight away and forwards the reward
 * to the Unity player. The constructor prepares one loader for each orientation. requestAd builds
 * a config around the activity given by setActivity and loads through the loader that
 * Constants.IS_HORIZONTAL selects. A successful load is published in mAd, and showAd then attaches
 * the interaction listener and plays the ad. Load failures go to mAdError. Every interaction
 * callback resets the static UnityPlayerActivity.jili to false, and only onAdReward calls into
 * Unity.
 */
package com.zennovik.template.xiaomi.ads.rewardvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoViewModel extends AndroidViewModel {
    private static final String TAG = "RewardVideoViewModel";
    /**
     * Holds the loaded ad until the SDK reports it shown, at which point onAdShown sets it back to
     * null.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MMAdRewardVideo mAdRewardVideo;
    private MMAdRewardVideo mAdHorRewardVideo;
    private Activity mActivity;
    private Context mContext;
    private static String HOR_AD_REWARD_ID = Constants.HOR_REWARD_ID;
    private static String VER_AD_REWARD_ID = Constants.VER_REWARD_ID;

    public RewardVideoViewModel(@NonNull Application application) {
        super(application);
        // Both loaders are built on the Application and started here, once per view model, so
        // requestAd only has to choose between them.
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), VER_AD_REWARD_ID);
        mAdHorRewardVideo = new MMAdRewardVideo(getApplication(), HOR_AD_REWARD_ID);
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * setActivity must be called first. The config's reward video activity is whatever mActivity
     * holds at this moment, and showAd later plays the ad in that same activity.
     */
    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        // 关键信息，注意设置参数的正确性
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        /**
         * 设置激励视频广告展示所用的Activity
         */
        adConfig.setRewardVideoActivity(mActivity);
        // Each request uses only one loader. Both loaders report to the same listener, so mAd and
        // mAdError do not record which orientation produced a result.
        if (Constants.IS_HORIZONTAL) {
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        } else {
            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * 广告加载回调接口，通知App广告请求成功或者失败
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                // The ad must be published before showAd is called, because showAd reads it back
                // from mAd. LiveData.setValue requires the main thread, so this callback has to
                // arrive there.
                mAd.setValue(ad);
                showAd();
            } else {
                // A null ad that comes without an SDK error is reported as a locally built
                // MMAdError with code -100. Observers of mAdError therefore see a single path for
                // every load failure.
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError.setValue(mmAdError);
        }
    };

    /**
     * 广告展示的交互监听器
     */
    private void showAd() {
        // The interaction listener is attached to the ad before showAd is called on it, so all of
        // the playback callbacks below are received.
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            /**
             * 广告展示成功
             * @param ad    激励视频广告的对象
             */
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Clearing mAd gives observers a null value. The other callbacks use the ad passed
                // to them, not mAd, so clearing it here does not affect them.
                mAd.setValue(null);
                Log.i(TAG, getApplication().getString(R.string.ad_shown));
                UnityPlayerActivity.jili = false;
            }

            /**
             * 广告点击事件
             * @param ad    激励视频广告的对象
             */
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_click));
                UnityPlayerActivity.jili = false;
            }

            /**
             * 广告播放出错，返回错误信息
             * @param ad    激励视频广告的对象
             * @param error 错误信息
             */
            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.e(TAG, getApplication().getString(R.string.ad_load_error, error.errorMessage));
                // The toast uses mContext from setContext, so setContext must have been called
                // before the ad plays.
                Toast.makeText(mContext, getApplication().getString(R.string.ad_load_error, error.errorMessage), Toast.LENGTH_LONG).show();
                UnityPlayerActivity.jili = false;
            }

            /**
             * 激励视频广告播放结束回调
             * @param ad    激励视频广告的对象
             */
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_video_complete));
                UnityPlayerActivity.jili = false;
            }

            /**
             * 激励视频广告关闭，回调关闭事件
             * @param ad    激励视频广告的对象
             */
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_close));
                UnityPlayerActivity.jili = false;
            }

            /**
             * 激励视频广告播放完成，回调广告奖励
             * @param ad     激励视频广告的对象
             * @param reward 奖励信息
             */
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                Log.i(TAG, getApplication().getString(R.string.ad_get_reward));
                // Sends UnityPlayerActivity.mIndex as the message to the AdSuccessCallBack method
                // of the Unity object named AndroidObj. This is the only point where a reward
                // reaches the game.
                UnityPlayer.UnitySendMessage("AndroidObj", "AdSuccessCallBack", UnityPlayerActivity.mIndex);
                UnityPlayerActivity.jili = false;
            }

            /**
             * 广告跳过播放视频
             * @param ad 激励视频广告的对象
             */
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                Log.i(TAG, getApplication().getString(R.string.ad_skip));
                UnityPlayerActivity.jili = false;
            }
        });
        // Plays the ad in mActivity, the same activity that requestAd gave to the config.
        mAd.getValue().showAd(mActivity);
    }

}
