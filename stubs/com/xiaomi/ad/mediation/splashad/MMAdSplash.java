/*
 * A successful load fills the container and reports the show; splashAdTimeOut milliseconds later
 * it removes the block and reports dismissal.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdLoader;

/**
 * Stand-in for the ad SDK's splash ad (see StandInAdLoader): a purple block in the config's
 * container, dismissed after the config's timeout.
 */
public class MMAdSplash extends StandInAdLoader {
    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }

    public MMAdSplash(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(() -> {
            ViewGroup container = config.getContainer();
            View view = placeholder(container, "开屏广告", 0xFF6A1B9A,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                container.removeView(view);
                listener.onAdDismissed();
            }, config.splashAdTimeOut);
        }, listener::onError);
    }
}
