/*
 * Shows one banner ad inside the fragment's container view. onCreateView inflates the layout,
 * finds the container, creates and starts the banner loader, then calls loadAd. loadAd clears the
 * container and requests a banner for it. On success, the first returned ad replaces any earlier
 * one, and showAd attaches callbacks that only log, or also toast on a render failure. The current
 * ad is destroyed with the fragment.
 */
package com.zennovik.template.xiaomi.ads.banner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerFragment extends Fragment {
	private static final String TAG = "横幅广告Fragment";
	private static final String AD_BANNER_ID = Constants.BANNER_ID;

	/**
	 * This is the ad now on screen. It is replaced, after the old one is destroyed, on each
	 * successful load, and it stays null until the first success.
	 */
	private MMBannerAd mBannerAd;
	private MMAdBanner mAdBanner;
	private ViewGroup mContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_banner, container, false);

		mContainer = root.findViewById(R.id.banner_ad_container);

		// The loader is made after mContainer is found, because loadAd reads mContainer when it
		// builds the config.
		mAdBanner = new MMAdBanner(requireContext(), AD_BANNER_ID);
		mAdBanner.onCreate();

		loadAd();

		return root;
	}

	private void loadAd() {
		mContainer.removeAllViews();
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		// The 10 by 2 image ratio is 5:1, while the 300 by 45 view box is about 6.7:1.
		adConfig.imageWidth = 10;
		adConfig.imageHeight = 2;// 广告宽高，按px计算。
		adConfig.viewWidth = 300;
		adConfig.viewHeight = 45;// 广告容器宽高，按px计算。
		adConfig.setBannerContainer(mContainer);//Banner广告容器
		adConfig.setBannerActivity(requireActivity());//Banner广告容器所在的Activity
		mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
			@Override
			public void onBannerAdLoaded(List<MMBannerAd> ads) {
				// Only the first ad is shown. A null or empty list shows nothing and reports no
				// error, and neither does a load that answers once the fragment has gone.
				if (ads != null && ads.size() > 0 && isAdded()) {
					// Destroying the previous ad before the field is overwritten keeps it from
					// being left alive with no reference.
					if (mBannerAd != null) {
						mBannerAd.destroy();
					}
					mBannerAd = ads.get(0);
					showAd();
				}
			}

			@Override
			public void onBannerAdLoadError(MMAdError error) {
				// A load failure is logged and toasted only, and no retry is made. Once the fragment
				// has gone, there is nothing to tell.
				if (!isAdded()) {
					return;
				}
				Log.e(TAG, getString(R.string.ad_load_error, error.errorMessage));
				Toast.makeText(requireContext(), getString(R.string.ad_load_error, error.errorMessage), Toast.LENGTH_LONG).show();
			}
		});
	}

	private void showAd() {
		mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
			@Override
			public void onAdShow() {
				Log.i(TAG, getString(R.string.ad_shown));
			}

			@Override
			public void onAdClicked() {
				Log.i(TAG, getString(R.string.ad_click));
			}

			@Override
			public void onAdDismissed() {
				Log.i(TAG, getString(R.string.ad_dismiss));
			}

			@Override
			public void onAdRenderFail(int errCode, String errMsg) {
				// Render failures log at debug level rather than error, and also show a long
				// toast.
				Log.d(TAG, getString(R.string.ad_render_fail_with_information, errMsg));
				Toast.makeText(requireContext(), getString(R.string.ad_render_fail_with_information, errMsg), Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This stays null if no load ever succeeded, so a fragment closed before any ad arrived
		// skips teardown.
		if (mBannerAd != null) {
			Log.i(TAG, getString(R.string.ad_destroy));
			mBannerAd.destroy();
		}
	}
}
