/*
 * Typed holder for the fragment_interstitial layout. inflate builds the layout, and bind requires
 * the FrameLayout interstitial_ad_container. It returns that child, plus the RelativeLayout root
 * exposed both through getRoot and as interstitialAdLayout, matching the banner holder's shape.
 */
package com.zennovik.template.xiaomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennovik.template.xiaomi.R;

public final class FragmentInterstitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout interstitialAdContainer;

  @NonNull
  public final RelativeLayout interstitialAdLayout;

  private FragmentInterstitialBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout interstitialAdContainer,
      @NonNull RelativeLayout interstitialAdLayout) {
    this.rootView = rootView;
    this.interstitialAdContainer = interstitialAdContainer;
    this.interstitialAdLayout = interstitialAdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterstitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child searched for. If it is absent, id records it and control skips to the throw
      // after the block.
      FrameLayout interstitialAdContainer = ViewBindings.findChildViewById(rootView, R.id.interstitial_ad_container);
      if (interstitialAdContainer == null) {
        id = R.id.interstitial_ad_container;
        break missingId;
      }
      // The root itself serves as the interstitial layout, so both references point to one
      // RelativeLayout, and the cast fails if the root is some other type.
      RelativeLayout interstitialAdLayout = (RelativeLayout) rootView;

      return new FragmentInterstitialBinding((RelativeLayout) rootView, interstitialAdContainer,
          interstitialAdLayout);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
