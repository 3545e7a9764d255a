/*
 * Binds the fragment_reward_video layout to typed view fields. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only when asked, and hand the root to bind.
 * bind looks up the ad container by ID and casts the root itself to RelativeLayout, so
 * rewardVideoAdLayout and getRoot() return the same view.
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

public final class FragmentRewardVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout rewardVideoAdContainer;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout rewardVideoAdLayout;

  private FragmentRewardVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout rewardVideoAdContainer, @NonNull RelativeLayout rewardVideoAdLayout) {
    this.rootView = rootView;
    this.rewardVideoAdContainer = rewardVideoAdContainer;
    this.rewardVideoAdLayout = rewardVideoAdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while the
    // add itself waits for the attachToParent check.
    View root = inflater.inflate(R.layout.fragment_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    // When the container is missing, the break leaves this block with id still holding that view's
    // ID, and control falls through to the exception below.
    missingId: {
      id = R.id.reward_video_ad_container;
      FrameLayout rewardVideoAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoAdContainer == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      RelativeLayout rewardVideoAdLayout = (RelativeLayout) rootView;

      return new FragmentRewardVideoBinding((RelativeLayout) rootView, rewardVideoAdContainer,
          rewardVideoAdLayout);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
