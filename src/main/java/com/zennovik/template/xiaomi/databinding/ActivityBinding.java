/*
 * Typed holder for the activity_ layout. inflate builds the layout, and bind checks that its one
 * required child, the FrameLayout NormalDialogStyle, is present, then returns that child together
 * with the ConstraintLayout root.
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

public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout NormalDialogStyle;

  private ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout NormalDialogStyle) {
    this.rootView = rootView;
    this.NormalDialogStyle = NormalDialogStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when asked. Passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to one shared error path that carries the
    // missing id.
    missingId: {
      FrameLayout NormalDialogStyle = ViewBindings.findChildViewById(rootView, R.id.NormalDialogStyle);
      if (NormalDialogStyle == null) {
        id = R.id.NormalDialogStyle;
        break missingId;
      }
      // The cast means a root that is not a ConstraintLayout fails here with ClassCastException.
      return new ActivityBinding((ConstraintLayout) rootView, NormalDialogStyle);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
