/*
 * Tests the consent flow at launch. It covers MainActivity's analytics pre-init, the PrivacyDialog
 * shown after a 3 s delay with its styled text, the policy page, and what agree, exit and an
 * earlier stored consent each lead to. Consent is the boolean privacy_key in the privacy_file
 * preferences, which consent() reads and seeds. The effects of the SDKs are checked through log
 * lines under tags named after the SDK classes, using logged().
 */
package com.zennovik.template.xiaomi.android.sdk;

import static com.zennovik.template.xiaomi.Screens.app;
import static com.zennovik.template.xiaomi.Screens.endProcess;
import static com.zennovik.template.xiaomi.Screens.dialog;
import static com.zennovik.template.xiaomi.Screens.follow;
import static com.zennovik.template.xiaomi.Screens.launch;
import static com.zennovik.template.xiaomi.Screens.open;
import static com.zennovik.template.xiaomi.Screens.pass;
import static com.zennovik.template.xiaomi.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.android.activity.MainActivity;
import com.zennovik.template.xiaomi.android.activity.PrivacyActivity;
import com.zennovik.template.xiaomi.android.activity.PrivacyDialog;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @After
    public void tearDown() {
        // Destroys the opened screens and resets the SDK statics, so every test launches as a new
        // process would.
        endProcess();
    }

    private static SharedPreferences consent() {
        return app().getSharedPreferences("privacy_file", Context.MODE_PRIVATE);
    }

    /**
     * Uses contains rather than equals, so a short text such as init matches any log line that
     * holds it.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void launchPreInitsUMengAndShowsTheConsentDialogAfterThreeSeconds() {
        // open instead of launch means no time passes, so the preInit must already happen during
        // setup.
        open(MainActivity.class, null);
        assertTrue(logged("UMConfigure", "preInit key=" + MainActivity.UMENG_ID + " channel=MI"));
        // Checking at 2900 ms and again at 3000 ms brackets the 3 s delay: no dialog before it,
        // and a dialog once it is reached.
        pass(2900);
        assertNull(dialog());
        pass(100);

        Dialog dialog = dialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertEquals(app().getString(R.string.privacy_tips_title),
                ((TextView) dialog.findViewById(R.id.privacy_tips_title)).getText().toString());
        TextView tips = dialog.findViewById(R.id.privacy_tips);
        assertEquals(app().getString(R.string.privacy_tips), tips.getText().toString());
        assertEquals(app().getString(R.string.exit), ((TextView) dialog.findViewById(R.id.btn_exit)).getText().toString());
        assertEquals(app().getString(R.string.agree), ((TextView) dialog.findViewById(R.id.btn_enter)).getText().toString());

        // The key phrase's range must be blue and 18 dip and carry one clickable span, while the
        // text before it carries none.
        Spanned text = (Spanned) tips.getText();
        String key = app().getString(R.string.privacy_tips_key);
        int start = text.toString().indexOf(key);
        int end = start + key.length();
        ForegroundColorSpan colour = text.getSpans(start, end, ForegroundColorSpan.class)[0];
        assertEquals(app().getColor(R.color.color_blue), colour.getForegroundColor());
        AbsoluteSizeSpan size = text.getSpans(start, end, AbsoluteSizeSpan.class)[0];
        assertEquals(18, size.getSize());
        assertTrue(size.getDip());
        assertEquals(1, text.getSpans(start, end, ClickableSpan.class).length);
        assertEquals(0, text.getSpans(0, start, ClickableSpan.class).length);
    }

    @Test
    public void theKeyTextOpensThePolicyPageWithTheBundledPage() throws Exception {
        launch();
        TextView tips = dialog().findViewById(R.id.privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // Calls the span's onClick directly, as a tap on the key phrase would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tips);

        PrivacyActivity page = (PrivacyActivity) follow();
        FrameLayout container = page.findViewById(R.id.web_view_container);
        WebView web = (WebView) container.getChildAt(0);
        // The WebView is the first child of the container, and its shadow records the bundled
        // asset URL it loaded.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // Reads the asset to check it is the policy page, which contains the dialog's title.
        try (InputStream html = app().getAssets().open("privacy_policy.html")) {
            assertTrue(new String(html.readAllBytes(), "UTF-8").contains(app().getString(R.string.privacy_tips_title)));
        }
    }

    @Test
    public void agreeStoresConsentInitsTheSdksSignsInAndOpensTheGame() {
        MainActivity main = launch();
        dialog().findViewById(R.id.btn_enter).performClick();

        assertTrue(consent().getBoolean("privacy_key", false));
        assertNull(dialog());
        assertTrue(main.isFinishing());
        // Agreeing also requests exactly one permission, READ_PHONE_STATE.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(logged("MiMoNewSdk", "init appId=" + MainActivity.APP_ID + " appName=" + app().getString(R.string.app_name)));
        assertTrue(logged("UMConfigure", "init deviceType=1"));
        // The game is started at once; the sign-in only completes once the looper runs.
        assertEquals(UnityPlayerActivity.class.getName(), started().getComponent().getClassName());

        pass(0);
        assertTrue(logged("小米SDK", "初始化成功"));
        assertTrue(logged("MiCommplatform", "miLogin signed in guest-"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A second started() returns another start of the game, which comes from the successful
        // sign-in.
        assertEquals(UnityPlayerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void exitStoresNothingSoTheNextLaunchAsksAgain() {
        launch();
        dialog().findViewById(R.id.btn_exit).performClick();

        // Checks contains, not a false value: exit writes nothing at all.
        assertFalse(consent().contains("privacy_key"));
        assertNull(dialog());
        assertNull(started());

        // A second launch in the same test shows the dialog again, because no consent was stored.
        launch();
        assertTrue(dialog() instanceof PrivacyDialog);
    }

    @Test
    public void aReturningUserGoesStraightToTheGame() {
        // Seeding the key before launch has the same effect as agreeing on an earlier launch.
        consent().edit().putBoolean("privacy_key", true).apply();
        MainActivity main = launch();

        assertNull(dialog());
        assertTrue(main.isFinishing());
        assertTrue(logged("MiMoNewSdk", "init"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(UnityPlayerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRefusedAndAStillPendingLoginToastTheirTexts() {
        open(MainActivity.class, null);
        // Two login calls are made with no looper run between them. The test expects exactly two
        // toasts, the refusal among them and the pending text last.
        Privacy.login();
        Privacy.login();
        pass(0);

        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("登陆失败"));
        assertEquals("正在登录", ShadowToast.getTextOfLatestToast());
    }
}
