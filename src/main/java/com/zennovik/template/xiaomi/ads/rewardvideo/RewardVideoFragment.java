/*
 * Requests a rewarded video ad when the fragment's view is created. It gets a RewardVideoViewModel
 * scoped to this fragment, gives it the current activity and context, starts the load, and then
 * observes the view model's ad and error LiveData for as long as the view exists. The view model
 * plays the ad itself once it has loaded. The fragment therefore only logs a successful load, and
 * on a load failure it logs, shows a toast and resets UnityPlayerActivity.jili.
 */
package com.zennovik.template.xiaomi.ads.rewardvideo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;

public class RewardVideoFragment extends Fragment {
    public static final String TAG = "激励视屏Fragment";
    public RewardVideoViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_video, container, false);
        // The activity and context must be set before requestAd. requestAd passes the activity to
        // the ad config, and the playback error callback uses the context for its toast.
        mViewModel = new ViewModelProvider(this).get(RewardVideoViewModel.class);
        mViewModel.setActivity(requireActivity());
        mViewModel.setContext(requireContext());
        mViewModel.requestAd();
        // Observing after requestAd still works, because LiveData gives an observer its latest
        // value when the observer becomes active.
        loadError(getViewLifecycleOwner());
        return view;
    }

    private void loadError(LifecycleOwner lifecycleOwner) {
        mViewModel.getAd().observe(lifecycleOwner, ad -> {
            // The view model sets the ad back to null once it has been shown, so this check keeps
            // that update from being logged as a load.
            if (ad != null) {
                Log.i(TAG, getString(R.string.ad_loaded));
            }
        });
        mViewModel.getAdError().observe(lifecycleOwner, adError -> {
            Log.e(TAG, getString(R.string.ad_load_error, adError.errorMessage));
            Toast.makeText(requireContext(), getString(R.string.ad_load_error, adError.errorMessage), Toast.LENGTH_LONG).show();
            UnityPlayerActivity.jili = false;
        });
    }
}
