/*
 * showAd needs setInteractionListener first: it reports the show at once and the close from the
 * dialog's button.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.StandInAdLoader;

/** Stand-in for a loaded interstitial (see StandInAdLoader): a dialog that reports its close. */
public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        StandInAdLoader.showDialog(activity, "插屏广告", () -> listener.onAdClosed(this));
        listener.onAdShown(this);
    }

    public void onDestroy() {
        Log.i("MMFullScreenInterstitialAd", "onDestroy");
    }
}
