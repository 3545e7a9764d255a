/*
 * Typed holder for the activity_privacy layout. inflate builds the layout, and bind looks up its
 * one required child, the FrameLayout with id web_view_container, returning it as webViewContainer
 * along with the ConstraintLayout root.
 */
package com.zennovik.template.xiaomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennovik.template.xiaomi.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the failed lookup one shared error path that carries the missing id.
    missingId: {
      // The underscored id web_view_container is exposed as the camel-case field webViewContainer.
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, R.id.web_view_container);
      if (webViewContainer == null) {
        id = R.id.web_view_container;
        break missingId;
      }
      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, webViewContainer);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
