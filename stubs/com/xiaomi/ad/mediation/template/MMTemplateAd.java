/*
 * showAd fills the config's container and reports the show; destroy removes the block again.
 */
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdLoader;

/** Stand-in for a loaded template ad (see StandInAdLoader): a blue block in the config's container. */
public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final MMAdConfig config;
    private View view;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        view = StandInAdLoader.placeholder(config.getContainer(), "原生广告", 0xFF1565C0,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
    }

    public void destroy() {
        config.getContainer().removeView(view);
    }
}
