/*
 * Drives UnityPlayerActivity under Robolectric and checks what it does through the player's public
 * flags and counters, the log, toasts, dialogs, started intents and Robolectric's record of killed
 * processes. Each test opens its own activity through Screens.open and works on the instance it
 * returns. tearDown ends that process and clears the killed-process record, so a kill in one test
 * cannot show up in the next. Actions that only log, such as messages sent to the game, are
 * checked by searching the log with logged.
 */
package com.zennovik.template.xiaomi.unity3d;

import static com.zennovik.template.xiaomi.Screens.app;
import static com.zennovik.template.xiaomi.Screens.endProcess;
import static com.zennovik.template.xiaomi.Screens.dialog;
import static com.zennovik.template.xiaomi.Screens.open;
import static com.zennovik.template.xiaomi.Screens.pass;
import static com.zennovik.template.xiaomi.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.android.activity.PrivacyActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @After
    public void tearDown() {
        endProcess();
        ShadowProcess.clearKilledProcesses();
    }

    private static UnityPlayerActivity game() {
        return open(UnityPlayerActivity.class, new Intent(app(), UnityPlayerActivity.class)).get();
    }

    /**
     * A match needs only the text inside some message under the tag, so a longer log line still
     * counts.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void theGameScreenLaysTheAdContainersOverThePlayerAndPassesItTheEvents() {
        ActivityController<UnityPlayerActivity> controller = open(UnityPlayerActivity.class,
                new Intent(app(), UnityPlayerActivity.class).putExtra("unity", "-force-gles"));
        UnityPlayerActivity game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The player must be the first child of the content view, so the ad containers added after
        // it draw over it. Five children are the player plus the four containers checked below.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertEquals(5, content.getChildCount());
        for (int id : new int[]{R.id.banner_ad_container, R.id.interstitial_ad_container,
                R.id.reward_video_ad_container, R.id.template_ad_container}) {
            assertNotNull(content.findViewById(id));
        }
        assertEquals("-force-gles", game.getIntent().getStringExtra("unity"));

        UnityPlayer player = game.mUnityPlayer;
        // Pausing and resuming through the controller must reach the player and toggle paused each
        // way.
        assertFalse(player.paused);
        controller.pause();
        assertTrue(player.paused);
        controller.resume();
        assertFalse(player.paused);
        game.onLowMemory();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Of the three memory calls only two reach the player's lowMemory, so the activity passes
        // on onLowMemory and just one of the two trim levels.
        assertEquals(2, player.lowMemoryCount);
        Configuration configuration = new Configuration();
        game.onConfigurationChanged(configuration);
        // assertSame demands the very object the activity was given, not an equal one.
        assertSame(configuration, player.configuration);
        game.onWindowFocusChanged(true);
        assertTrue(player.windowFocused);

        long now = SystemClock.uptimeMillis();
        // The touch, the key-up and the dispatched key event each reach injectEvent once, giving
        // the count of 3. The player answers false, and the two handlers return that false.
        assertFalse(game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertFalse(game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        game.dispatchKeyEvent(new KeyEvent(now, "abc", 0, 0));
        assertEquals(3, player.injectedEvents);

        // Only taking the lifecycle through to destroy may set the player's destroyed flag.
        controller.pause().stop().destroy();
        assertTrue(player.destroyed);
    }

    @Test
    public void kefuToastsTheSupportAddressAndShowMoreGameLogs() {
        UnityPlayerActivity game = game();
        // KeFu must toast exactly this support text. showMoreGame has no visible effect apart from
        // the log line under the activity's tag.
        game.KeFu();
        assertEquals("有问题请添加客服邮箱：support@mail.example", ShadowToast.getTextOfLatestToast());
        game.showMoreGame();
        assertTrue(logged("UnityPlayerActivity", "显示更多精彩"));
    }

    @Test
    public void hideOpensThePolicyPage() {
        game().Hide();
        // The last intent started must name PrivacyActivity.
        assertEquals(PrivacyActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void quitGameAndTheBackKeyAskFirstAndOnlyConfirmingEndsTheProcess() {
        UnityPlayerActivity game = game();
        game.quitGame();
        AlertDialog exit = (AlertDialog) dialog();
        // The negative button closes the exit dialog and leaves the process alive, as
        // Robolectric's record of killed pids shows.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pass(0);
        assertNull(dialog());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The back key brings up the same kind of dialog, and only its positive button ends the
        // process.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exit = (AlertDialog) dialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void jilijiangliSendsTheIndexThatGameVideo1StoredLast() {
        UnityPlayerActivity game = game();
        // jili is static, so the test sets it rather than depending on what an earlier test left
        // in it.
        UnityPlayerActivity.jili = false;
        // Each GameVideo1 call leaves a dialog that must be dismissed before the next call. Of the
        // two indices, 2 then 5, jilijiangli must send the later one, 5, as the logged
        // UnitySendMessage line shows.
        game.GameVideo1("2");
        dialog().dismiss();
        game.GameVideo1("5");
        dialog().dismiss();
        game.jilijiangli();
        assertTrue(logged("UnityPlayer", "UnitySendMessage AndroidAdsInstanceObj.AdSuccessCallBack(5)"));
    }
}
