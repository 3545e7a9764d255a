/*
 * Typed holder for the dialog_privacy layout. inflate builds the layout, and bind looks up six
 * required children in turn: the two buttons, their container, a divider view and the two text
 * views. It returns them with the ConstraintLayout root, or throws for the first one it cannot
 * find.
 */
package com.zennovik.template.xiaomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennovik.template.xiaomi.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout layoutBtnContainer;

  @NonNull
  public final View line;

  @NonNull
  public final TextView privacyTips;

  @NonNull
  public final TextView privacyTipsTitle;

  /**
   * Only bind calls this, once all six children have been found, so no field is ever null.
   */
  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnExit, @NonNull LinearLayout layoutBtnContainer, @NonNull View line,
      @NonNull TextView privacyTips, @NonNull TextView privacyTipsTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutBtnContainer = layoutBtnContainer;
    this.line = line;
    this.privacyTips = privacyTips;
    this.privacyTipsTitle = privacyTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both buttons are missing, only
    // btn_enter is reported.
    missingId: {
      Button btnEnter = ViewBindings.findChildViewById(rootView, R.id.btn_enter);
      if (btnEnter == null) {
        id = R.id.btn_enter;
        break missingId;
      }
      Button btnExit = ViewBindings.findChildViewById(rootView, R.id.btn_exit);
      if (btnExit == null) {
        id = R.id.btn_exit;
        break missingId;
      }
      LinearLayout layoutBtnContainer = ViewBindings.findChildViewById(rootView, R.id.layout_btn_container);
      if (layoutBtnContainer == null) {
        id = R.id.layout_btn_container;
        break missingId;
      }
      // The divider is typed as a plain View, so any view class with this id passes.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }
      TextView privacyTips = ViewBindings.findChildViewById(rootView, R.id.privacy_tips);
      if (privacyTips == null) {
        id = R.id.privacy_tips;
        break missingId;
      }
      TextView privacyTipsTitle = ViewBindings.findChildViewById(rootView, R.id.privacy_tips_title);
      if (privacyTipsTitle == null) {
        id = R.id.privacy_tips_title;
        break missingId;
      }
      // The cast needs the root to be a ConstraintLayout; the children are passed in constructor
      // order.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, btnEnter, btnExit,
          layoutBtnContainer, line, privacyTips, privacyTipsTitle);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
