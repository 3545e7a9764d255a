package com.zennovik.template.xiaomi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zennovik.template.xiaomi.android.activity.MainActivity;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: runs the app as Android would, under Robolectric. It opens what the app starts,
 * lets time pass on the main looper, and destroys every screen that it opened.
 */
public final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {}

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** The launch, as the launcher starts the app, and the 3 s that MainActivity waits. */
    public static MainActivity launch() {
        MainActivity main = open(MainActivity.class, null).get();
        pass(3000);
        return main;
    }

    /** A launch after the user agreed on an earlier one: the SDKs are up, and the game opens. */
    public static UnityPlayerActivity launchWithConsent() {
        app().getSharedPreferences("privacy_file", Context.MODE_PRIVATE).edit().putBoolean("privacy_key", true).apply();
        launch();
        UnityPlayerActivity game = (UnityPlayerActivity) follow();
        // The sign-in opens the game again, which a singleTask game takes in onNewIntent.
        shadowOf(app()).clearNextStartedActivities();
        return game;
    }

    /** Opens the next activity that the app started and the test has not opened yet. */
    public static Activity follow() {
        Intent next = started();
        assertNotNull("no activity was started", next);
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Ends the app's process after a test: destroys what the test opened, so no game screen's
     * timer reaches the next test, and sets the statics back as a new process has them.
     */
    public static void endProcess() {
        List<ActivityController<?>> open = new ArrayList<>(opened);
        opened.clear();
        for (ActivityController<?> controller : open) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        UnityPlayerActivity.jili = false;
        UnityPlayerActivity.lastTime1 = 0;
        setStatic(MiMoNewSdk.class, "initialised", false);
        setStatic(MiCommplatform.class, "instance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
