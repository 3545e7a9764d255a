/*
 * Typed holder for the fragment_banner layout. inflate builds the layout, and bind checks for the
 * FrameLayout banner_ad_container. It exposes the RelativeLayout root twice, as getRoot and as
 * bannerAdLayout, so the root itself is the banner layout.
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

public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final RelativeLayout bannerAdLayout;

  private FragmentBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull RelativeLayout bannerAdLayout) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerAdLayout = bannerAdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child actually searched for. A miss jumps to the shared throw with this id.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, R.id.banner_ad_container);
      if (bannerAdContainer == null) {
        id = R.id.banner_ad_container;
        break missingId;
      }
      // No lookup is needed here: the root view is this layout, so the field and rootView refer to
      // the same object.
      RelativeLayout bannerAdLayout = (RelativeLayout) rootView;

      return new FragmentBannerBinding((RelativeLayout) rootView, bannerAdContainer,
          bannerAdLayout);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
