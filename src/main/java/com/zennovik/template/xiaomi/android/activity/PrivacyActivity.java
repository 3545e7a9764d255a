/*
 * Shows the bundled privacy policy page in a WebView that is built in code and placed inside the
 * layout's container, and releases that WebView when the activity is destroyed.
 */
package com.zennovik.template.xiaomi.android.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zennovik.template.xiaomi.R;

public class PrivacyActivity extends AppCompatActivity {
    private static final String TAG = "隐私窗口";

    private WebView web_view;
    private FrameLayout web_view_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        initView();
    }

    // view初始化
    private void initView() {
        web_view_container = findViewById(R.id.web_view_container);
        // Built from the application context rather than this activity, and sized to fill the
        // container on both axes.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(params);

        // 如果不设置WebViewClient，请求会跳转系统浏览器
        web_view.setWebViewClient(new WebViewClient());

        web_view_container.addView(web_view);
        // Reads the HTML page from the app's assets folder.
        web_view.loadUrl("file:///android_asset/privacy_policy.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from the view tree first, then released.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
