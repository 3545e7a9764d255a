package com.zennovik.template.xiaomi.android.activity;

import android.app.Activity;
import android.app.Dialog;

import com.zennovik.template.xiaomi.R;

/**
 * The consent dialog. Its content is set here, so Privacy can look up privacy_tips, btn_exit and
 * btn_enter before show().
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
    }
}
