/*
 * Drives an interstitial ad request through InterstitialViewModel. When the view is created, it
 * gives the view model the host activity and the Unity activity stored earlier by
 * setUnityActivity, starts the request, and observes the view model's ad and error LiveData for
 * the view's lifetime. A loaded ad is kept so onDestroy can release it. A load error makes the
 * Unity activity show its template ad instead.
 */
package com.zennovik.template.xiaomi.ads.interstitial;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialFragment extends Fragment {
    private static final String TAG = "插屏广告Fragment";
    private InterstitialViewModel mViewModel;
    private MMFullScreenInterstitialAd mAd = null;

    private UnityPlayerActivity mUnityActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_interstitial, container, false);

        mViewModel = new ViewModelProvider(this).get(InterstitialViewModel.class);
        mViewModel.setActivity(requireActivity());
        // setUnityActivity has to be called before the view is created, because the value is
        // copied into the view model here and the error observer calls it directly.
        mViewModel.setUnityActivity(mUnityActivity);
        mViewModel.requestAd();

        loadError(getViewLifecycleOwner());
        return root;
    }

    public void setUnityActivity(UnityPlayerActivity unityActivity) {
        this.mUnityActivity = unityActivity;
    }

    public void loadError(LifecycleOwner lifecycleOwner) {
        mViewModel.getAd().observe(lifecycleOwner, new Observer<MMFullScreenInterstitialAd>() {
            @Override
            public void onChanged(MMFullScreenInterstitialAd ad) {
                // The view model resets the ad to null once it has shown, so null updates are
                // skipped and mAd keeps the last real ad for onDestroy.
                if (ad != null) {
                    mAd = ad;
                    Log.i(TAG, getString(R.string.ad_loaded));
                }
            }
        });

        mViewModel.getAdError().observe(lifecycleOwner, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError error) {
                Log.e(TAG, getString(R.string.ad_load_error, error.errorMessage));
                mUnityActivity.showTemplateAd();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAd != null) {
            mAd.onDestroy();
        }
    }
}
