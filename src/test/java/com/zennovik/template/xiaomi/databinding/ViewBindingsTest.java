/*
 * Checks the generated view binding classes against the app's layouts. Each binding field must
 * hold a view with the expected id and direct parent. inflate with a parent attaches the root only
 * when attachToParent is true. bind on a view that lacks a required id throws NullPointerException
 * naming that id. Layouts are inflated with the app theme so theme attributes in them resolve.
 */
package com.zennovik.template.xiaomi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.Screens;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    /**
     * Wraps the application in the app theme; the inflater below inherits it, so every layout in
     * these tests is inflated themed.
     */
    private final Context context = new ContextThemeWrapper(Screens.app(), R.style.Theme_Template_XiaoMi);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Checks the direct parent only, so a view nested in a container must be checked against that
     * container, as the dialog's buttons are.
     */
    private static void assertBound(int id, View view, View root) {
        assertEquals(id, view.getId());
        assertSame(root, view.getParent());
    }

    /** An ad overlay: its root is the layout view, holding the container. */
    private static void assertOverlay(ViewBinding binding, View layout, int layoutId, View container, int containerId) {
        // In the fragment layouts the binding's root is the view bound as the layout field, and
        // that view directly holds the ad container.
        assertSame(binding.getRoot(), layout);
        assertEquals(layoutId, layout.getId());
        assertBound(containerId, container, layout);
    }

    /**
     * The message names the resource with its package and type, for example
     * com.zennovik.template.xiaomi:id/line.
     */
    private static void assertMissing(String id, ThrowingRunnable bind) {
        NullPointerException e = assertThrows(NullPointerException.class, bind);
        assertEquals("Missing required view with ID: com.zennovik.template.xiaomi:id/" + id, e.getMessage());
    }

    @Test
    public void eachBindingBindsTheViewsOfItsInflatedLayout() {
        ActivityBinding activity = ActivityBinding.inflate(inflater);
        assertBound(R.id.NormalDialogStyle, activity.NormalDialogStyle, activity.getRoot());
        // The main layout's binding has no bound views, so only the class of its root is checked.
        assertEquals(ConstraintLayout.class, ActivityMainBinding.inflate(inflater).getRoot().getClass());
        ActivityPrivacyBinding privacy = ActivityPrivacyBinding.inflate(inflater);
        assertBound(R.id.web_view_container, privacy.webViewContainer, privacy.getRoot());
        ActivitySplashBinding splash = ActivitySplashBinding.inflate(inflater);
        assertBound(R.id.splash_ad_container, splash.splashAdContainer, splash.getRoot());

        DialogPrivacyBinding dialog = DialogPrivacyBinding.inflate(inflater);
        assertBound(R.id.privacy_tips_title, dialog.privacyTipsTitle, dialog.getRoot());
        assertBound(R.id.privacy_tips, dialog.privacyTips, dialog.getRoot());
        assertBound(R.id.line, dialog.line, dialog.getRoot());
        assertBound(R.id.layout_btn_container, dialog.layoutBtnContainer, dialog.getRoot());
        // The two buttons are children of layoutBtnContainer, not of the dialog's root.
        assertBound(R.id.btn_exit, dialog.btnExit, dialog.layoutBtnContainer);
        assertBound(R.id.btn_enter, dialog.btnEnter, dialog.layoutBtnContainer);

        FragmentBannerBinding banner = FragmentBannerBinding.inflate(inflater);
        assertOverlay(banner, banner.bannerAdLayout, R.id.banner_ad_layout, banner.bannerAdContainer, R.id.banner_ad_container);
        FragmentInterstitialBinding interstitial = FragmentInterstitialBinding.inflate(inflater);
        assertOverlay(interstitial, interstitial.interstitialAdLayout, R.id.interstitial_ad_layout,
                interstitial.interstitialAdContainer, R.id.interstitial_ad_container);
        FragmentRewardVideoBinding reward = FragmentRewardVideoBinding.inflate(inflater);
        assertOverlay(reward, reward.rewardVideoAdLayout, R.id.reward_video_ad_layout,
                reward.rewardVideoAdContainer, R.id.reward_video_ad_container);
        FragmentTemplateBinding template = FragmentTemplateBinding.inflate(inflater);
        assertOverlay(template, template.templateAdLayout, R.id.template_ad_layout,
                template.templateAdContainer, R.id.template_ad_container);
    }

    @Test
    public void inflatingIntoAParentAttachesTheRootOnlyWhenAsked() {
        FrameLayout parent = new FrameLayout(context);
        // With attachToParent false, the root is inflated against the parent but not added, so the
        // parent stays empty.
        FragmentBannerBinding.inflate(inflater, parent, false);
        assertEquals(0, parent.getChildCount());
        FragmentBannerBinding banner = FragmentBannerBinding.inflate(inflater, parent, true);
        assertSame(banner.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void aLayoutWithoutARequiredViewThrowsNamingItsId() {
        // Each bind is given an empty view of some type. The id reported is the required view bind
        // fails on first.
        assertMissing("NormalDialogStyle", () -> ActivityBinding.bind(new ConstraintLayout(context)));
        assertMissing("web_view_container", () -> ActivityPrivacyBinding.bind(new ConstraintLayout(context)));
        assertMissing("splash_ad_container", () -> ActivitySplashBinding.bind(new LinearLayout(context)));
        assertMissing("banner_ad_container", () -> FragmentBannerBinding.bind(new RelativeLayout(context)));
        assertMissing("interstitial_ad_container", () -> FragmentInterstitialBinding.bind(new RelativeLayout(context)));
        assertMissing("reward_video_ad_container", () -> FragmentRewardVideoBinding.bind(new RelativeLayout(context)));
        assertMissing("template_ad_container", () -> FragmentTemplateBinding.bind(new RelativeLayout(context)));

        DialogPrivacyBinding dialog = DialogPrivacyBinding.inflate(inflater);
        // An empty ConstraintLayout reports btn_enter, so bind fails on btn_enter before it
        // reaches the other required views.
        assertMissing("btn_enter", () -> DialogPrivacyBinding.bind(new ConstraintLayout(context)));
        // Removing only line from a fully inflated root leaves every other view in place, so line
        // is the one reported.
        dialog.getRoot().removeView(dialog.line);
        assertMissing("line", () -> DialogPrivacyBinding.bind(dialog.getRoot()));
    }
}
