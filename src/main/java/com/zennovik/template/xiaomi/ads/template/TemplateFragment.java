/*
 * Shows a template ad inside the fragment's layout. When the view is created, the view model is
 * set up in a fixed order: first the container, context and Unity activity, then padding computed
 * from the activity's display, and finally the ad request. The fragment itself only observes the
 * results and logs them.
 */
package com.zennovik.template.xiaomi.ads.template;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;

public class TemplateFragment extends Fragment {
    private static final String TAG = "原生广告Fragment";
    private TemplateViewModel mViewModel;
    private UnityPlayerActivity mUnityActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template, container, false);
        mViewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
        mViewModel.setContainer(view.findViewById(R.id.template_ad_container));
        mViewModel.setContext(requireContext());
        // setUnityActivity must be called before this fragment creates its view, because
        // getScreenResolutionPaddingSize reads the display through that activity.
        mViewModel.setUnityActivity(mUnityActivity);
        // The padding must be computed before requestAd, because requestAd applies it to the
        // container.
        mViewModel.getScreenResolutionPaddingSize();
        mViewModel.requestAd();
        loadError(getViewLifecycleOwner());
        return view;
    }

    public void setUnityActivity(UnityPlayerActivity unityActivity) {
        mUnityActivity = unityActivity;
    }

    private void loadError(LifecycleOwner lifecycleOwner) {
        mViewModel.getAd().observe(lifecycleOwner, ad -> {
            // A null value appears after the ad is shown, since the view model clears it then.
            // Only non-null values are logged as loads.
            if (ad != null) {
                Log.i(TAG, getString(R.string.ad_loaded));
            }
        });
        // Load errors here are only logged. Errors during display are toasted by the view model's
        // own onError.
        mViewModel.getAdError().observe(lifecycleOwner, adError -> Log.e(TAG, getString(R.string.ad_load_error, adError.errorMessage)));
    }
}
