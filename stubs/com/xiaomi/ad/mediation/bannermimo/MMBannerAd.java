/*
 * Adds a block sized by viewWidth and viewHeight; destroy removes it again.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAdLoader;

/** Stand-in for a loaded banner (see StandInAdLoader): an orange block in the config's container. */
public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errCode, String errMsg);
    }

    private final MMAdConfig config;
    private View view;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        view = StandInAdLoader.placeholder(config.getContainer(), "横幅广告", 0xFFE65100, config.viewWidth, config.viewHeight);
        listener.onAdShow();
    }

    public void destroy() {
        config.getContainer().removeView(view);
    }
}
