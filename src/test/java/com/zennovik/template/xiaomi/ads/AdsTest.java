/*
 * Tests the ad screens: the splash activity and the banner, interstitial, template and reward
 * video fragments that the game activity hosts. There are two starting points. launchWithConsent
 * brings the SDKs up through a stored consent, while gameWithoutSdk opens the game directly, so
 * its ad loads fail with NOT_INITIALISED. The tests drive the main looper with pass and read the
 * results from the showing dialog, toasts, log lines and the fragment held in each container id.
 * tearDown resets shared statics and destroys opened screens, so each test starts as a fresh
 * process would.
 */
package com.zennovik.template.xiaomi.ads;

import static com.zennovik.template.xiaomi.Screens.app;
import static com.zennovik.template.xiaomi.Screens.endProcess;
import static com.zennovik.template.xiaomi.Screens.dialog;
import static com.zennovik.template.xiaomi.Screens.launchWithConsent;
import static com.zennovik.template.xiaomi.Screens.open;
import static com.zennovik.template.xiaomi.Screens.pass;
import static com.zennovik.template.xiaomi.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.ads.banner.BannerFragment;
import com.zennovik.template.xiaomi.ads.interstitial.InterstitialFragment;
import com.zennovik.template.xiaomi.ads.rewardvideo.RewardVideoFragment;
import com.zennovik.template.xiaomi.ads.splash.SplashActivity;
import com.zennovik.template.xiaomi.ads.template.TemplateFragment;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The exact failure text expected, as a toast or a log line, when an ad loads without the SDK;
     * it is compared with equals, so it must match character for character.
     */
    private static final String NOT_INITIALISED = "广告加载失败：广告SDK未初始化 (-2001)";

    @After
    public void tearDown() {
        // Without this, a game screen's banner timer and the jili, lastTime1 and SDK statics from
        // one test would carry into the next.
        endProcess();
    }

    /**
     * Opens the game without going through MainActivity, so nothing sets the SDK up and every ad
     * load fails.
     */
    private static UnityPlayerActivity gameWithoutSdk() {
        return open(UnityPlayerActivity.class, new Intent(app(), UnityPlayerActivity.class)).get();
    }

    private static ActivityController<SplashActivity> splash() {
        // The timeout extra of 500 ms is why the splash tests see the game start after pass(500).
        return open(SplashActivity.class, new Intent(app(), SplashActivity.class).putExtra("timeout", 500));
    }

    /**
     * Returns the fragment currently in that container, or null if there is none.
     */
    private static Fragment in(UnityPlayerActivity game, int container) {
        return game.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Searching from the fragment's own view keeps the lookup inside its layout, whose ad
     * container has the same id as the activity's container that holds the fragment.
     */
    private static ViewGroup adContainer(Fragment fragment, int container) {
        return fragment.requireView().findViewById(container);
    }

    /**
     * Supports both the framework and the androidx AlertDialog. With no dialog showing, dialog is
     * null, so the androidx branch runs and throws NullPointerException.
     */
    private static void press(int button) {
        DialogInterface dialog = dialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        }
        // Runs the work the click posted, such as dismissing the dialog and committing fragments,
        // without moving the clock.
        pass(0);
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theSplashShowsItsAdAndOpensTheGameWhenItIsDismissed() {
        launchWithConsent();
        SplashActivity splash = splash().get();
        // After the posted load runs, the container holds exactly one view, the ad, and the game
        // has not been started yet.
        pass(0);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        assertNull(started());

        pass(500);
        assertEquals(UnityPlayerActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashThatEndsInTheBackgroundOpensTheGameOnlyAtTheNextResume() {
        launchWithConsent();
        ActivityController<SplashActivity> splash = splash();
        // Pausing before the 500 ms pass makes the splash end while it is in the background.
        splash.pause();
        pass(500);
        assertNull(started());

        splash.resume();
        // The game start is checked right after resume with no pass, so it must happen within
        // onResume itself.
        assertEquals(UnityPlayerActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aSplashLoadErrorIsToastedAndOpensTheGame() {
        // Without launchWithConsent the splash load fails, and that failure alone must still lead
        // on to the game.
        splash();
        pass(0);
        assertEquals(NOT_INITIALISED, ShadowToast.getTextOfLatestToast());
        assertEquals(UnityPlayerActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Polls in real time for up to 25 s, which covers one 21 s period. Each round lets the banner
     * thread run for 250 ms, then moves the main clock 9 s so that a posted add is executed.
     * Returns the first banner fragment that is not old, compared by identity, or null if time
     * runs out.
     */
    private static Fragment nextBanner(UnityPlayerActivity game, Fragment old) throws InterruptedException {
        // The banner's timer runs in real time: 9 s, then every 21 s; the add follows 9 s later on
        // the main clock.
        long end = System.currentTimeMillis() + 25_000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(250);
            pass(9000);
            Fragment banner = in(game, R.id.banner_ad_container);
            if (banner != null && banner != old) {
                return banner;
            }
        }
        return null;
    }

    @Test
    public void theGameLoadsABannerIntoItsBannerContainerAndRenewsIt() throws InterruptedException {
        UnityPlayerActivity game = launchWithConsent();
        Fragment banner = nextBanner(game, null);
        assertTrue(banner instanceof BannerFragment);
        assertEquals("横幅广告", ((TextView) adContainer(banner, R.id.banner_ad_container).getChildAt(0)).getText());

        // Passing the first banner as old makes this wait for a replacement, which proves the
        // renewal.
        assertTrue(nextBanner(game, banner) instanceof BannerFragment);
    }

    @Test
    public void aBannerLoadErrorIsToastedWhileTheBannerIsThere() {
        UnityPlayerActivity game = gameWithoutSdk();
        // commit is asynchronous; pass(0) executes it, and the fragment's load then fails and
        // shows a toast.
        game.getSupportFragmentManager().beginTransaction().add(R.id.banner_ad_container, new BannerFragment()).commit();
        pass(0);
        assertEquals(NOT_INITIALISED, ShadowToast.getTextOfLatestToast());

        BannerFragment gone = new BannerFragment();
        // The second banner is added and removed synchronously before its posted load result runs.
        // The toast count staying at 1 shows that a fragment already gone shows no toast.
        game.getSupportFragmentManager().beginTransaction().add(R.id.banner_ad_container, gone).commitNow();
        game.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();
        pass(0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void chapingShowsOneInterstitialWhoseCloseBringsTheTemplateAdAndObeysItsGuards() {
        UnityPlayerActivity game = launchWithConsent();
        game.chaping();
        pass(0);
        assertTrue(in(game, R.id.interstitial_ad_container) instanceof InterstitialFragment);
        assertEquals("插屏广告", message());
        // Closing the interstitial is what brings in the template ad.
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(dialog());
        assertTrue(in(game, R.id.template_ad_container) instanceof TemplateFragment);

        game.chaping();
        pass(0);
        assertNull("within the 12 s cooldown", dialog());
        // lastTime1 is in milliseconds; moving it back 12 s clears the cooldown, so only
        // hasShownAd can block this call.
        UnityPlayerActivity.lastTime1 -= 12_000;
        game.hasShownAd = true;
        game.chaping();
        pass(0);
        assertNull("already shown", dialog());
        // The clock is moved back again before each later call, so the cooldown is never the guard
        // that blocks it.
        UnityPlayerActivity.lastTime1 -= 12_000;
        game.hasShownAd = false;
        UnityPlayerActivity.jili = true;
        game.chaping();
        pass(0);
        assertNull("while a reward video runs", dialog());
        UnityPlayerActivity.jili = false;
        game.chaping();
        pass(0);
        assertEquals("插屏广告", message());
    }

    @Test
    public void anInterstitialLoadFailureFallsBackToTheTemplateAdWhoseFailureIsLogged() {
        UnityPlayerActivity game = gameWithoutSdk();
        game.chaping();
        pass(0);
        assertNull(dialog());
        assertTrue(in(game, R.id.template_ad_container) instanceof TemplateFragment);
        // No dialog appears; the template fragment takes the interstitial's place, and its own
        // failure goes only to the log under this tag.
        assertTrue(ShadowLog.getLogsForTag("原生广告Fragment").stream().anyMatch(log -> log.msg.equals(NOT_INITIALISED)));
    }

    /**
     * showTemplateAd commits the fragment, pass(0) executes it, and the ad container inside the
     * fragment's view is returned.
     */
    private static ViewGroup templateAd(UnityPlayerActivity game) {
        game.showTemplateAd();
        pass(0);
        return adContainer(in(game, R.id.template_ad_container), R.id.template_ad_container);
    }

    @Test
    public void theTemplateAdIsPaddedFromTheScreenAndShown() {
        UnityPlayerActivity game = launchWithConsent();
        ViewGroup container = templateAd(game);
        // Robolectric's screen, 320 x 470 px, is smaller than the ad's 900 x 900 px.
        assertEquals(Arrays.asList(0, 0, 0, 0), Arrays.asList(container.getPaddingLeft(),
                container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom()));
        assertEquals("原生广告", ((TextView) container.getChildAt(0)).getText());

        // Switching to a 1080 × 1920 screen centres the 900 × 900 ad: (1080 − 900) / 2 = 90
        // horizontally and (1920 − 900) / 2 = 510 vertically.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp");
        container = templateAd(game);
        assertEquals(Arrays.asList(90, 510, 90, 510), Arrays.asList(container.getPaddingLeft(),
                container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom()));
    }

    @Test
    public void aWatchedRewardVideoSendsItsIndexToTheGame() {
        UnityPlayerActivity game = launchWithConsent();
        // The first dialog asks the user. Agreeing adds the reward fragment, whose dialog stands
        // for the video; agreeing again counts as watched and sends 3 to the game.
        game.GameVideo1("3");
        assertEquals("是否观看视频", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(in(game, R.id.reward_video_ad_container) instanceof RewardVideoFragment);
        assertEquals("激励视频", message());

        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").stream()
                .anyMatch(log -> log.msg.equals("UnitySendMessage AndroidObj.AdSuccessCallBack(3)")));
        assertFalse(UnityPlayerActivity.jili);
    }

    @Test
    public void gameVideo1AsksNothingWhileAVideoRunsAndCancelOnlyCloses() {
        UnityPlayerActivity game = launchWithConsent();
        // While jili is set, GameVideo1 asks nothing at all.
        UnityPlayerActivity.jili = true;
        game.GameVideo1("1");
        assertNull(dialog());

        UnityPlayerActivity.jili = false;
        game.GameVideo1("1");
        // Cancelling only closes the question: no fragment is added and jili stays false.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(dialog());
        assertNull(in(game, R.id.reward_video_ad_container));
        assertFalse(UnityPlayerActivity.jili);
    }

    @Test
    public void aRewardVideoLoadErrorIsToastedAndEndsTheVideo() {
        UnityPlayerActivity game = gameWithoutSdk();
        game.GameVideo1("2");
        // The load error resets jili so a later video can be asked for, even though the fragment
        // stays in its container.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(NOT_INITIALISED, ShadowToast.getTextOfLatestToast());
        assertFalse(UnityPlayerActivity.jili);
        assertNotNull(in(game, R.id.reward_video_ad_container));
    }
}
