/*
 * Binds the fragment_template layout to typed view fields. inflate always inflates unattached,
 * adds the view to the parent only when attachToParent is true, then calls bind. bind requires
 * template_ad_container under the root and reuses the root, cast to RelativeLayout, as
 * templateAdLayout.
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

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout templateAdContainer;

  /**
   * Holds the same view as rootView, since bind assigns it from the cast root.
   */
  @NonNull
  public final RelativeLayout templateAdLayout;

  private FragmentTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout templateAdContainer, @NonNull RelativeLayout templateAdLayout) {
    this.rootView = rootView;
    this.templateAdContainer = templateAdContainer;
    this.templateAdLayout = templateAdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    int id;
    // A missing container breaks out of this block, skipping the return, so the throw below
    // reports the ID that was being looked up.
    missingId: {
      id = R.id.template_ad_container;
      FrameLayout templateAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateAdContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout templateAdLayout = (RelativeLayout) rootView;

      return new FragmentTemplateBinding((RelativeLayout) rootView, templateAdContainer,
          templateAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
