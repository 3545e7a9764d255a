/*
 * Runs the app's launcher activity under Robolectric inside a JUnit run and follows it screen by
 * screen, printing what appears. main runs Screen through JUnitCore and exits with 0 or 1
 * depending on whether the run succeeded. Screen.run repeats the same step up to 100 times. Each
 * step opens the activity the app started last, or hands a new intent to a singleTask activity
 * that is still open. It then advances the main looper by 100 ms, prints a newly shown dialog and
 * any new toasts, and may press a consent button. The loop stops early once the app has killed its
 * own process.
 */
package com.zennovik.template.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: runs the app as Android would, with Robolectric as its host. It starts the launcher
 * activity that the manifest names, lets the main looper run for ten seconds, opens what the app
 * starts, and prints what the screen shows: the current activity, a showing dialog's texts, toasts.
 * With -Dpress=agree or -Dpress=exit it presses that button of the consent dialog.
 */
public class Start {

    public static void main(String[] args) {
        // JUnitCore only reads Screen's @RunWith, which is what makes Robolectric build the
        // Android environment that run() relies on.
        Result result = JUnitCore.runClasses(Screen.class);
        // runClasses keeps failures inside the Result, so without this a failing run would only
        // exit with 1 and print nothing about why.
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        // The game screen's banner timer runs on a thread of its own until the screen is destroyed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        /**
         * The last dialog already printed, compared by identity, so a dialog that stays open
         * across many steps is printed and pressed only once.
         */
        private Dialog shownDialog;
        /**
         * A cursor into ShadowToast's running count: toasts up to this number have already been
         * printed.
         */
        private int shownToasts;

        @Test
        public void run() throws Exception {
            ShadowLog.stream = System.out;
            Application app = RuntimeEnvironment.getApplication();
            // The intent a launcher would send for this package; if it is null, the first step
            // opens nothing and only advances time.
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Besides the default none, agree selects btn_enter, and any other value selects
            // btn_exit and presses it.
            String press = System.getProperty("press", "none");
            // Maps activity class names to their controllers so a later start of the same class
            // can find the running instance; a fresh build replaces the entry.
            Map<String, ActivityController<? extends Activity>> open = new HashMap<>();
            for (int step = 0; step < 100 && !ShadowProcess.wasKilled(Process.myPid()); step++) {
                if (next != null && next.getComponent() != null) {
                    String name = next.getComponent().getClassName();
                    ActivityController<? extends Activity> running = open.get(name);
                    // A started activity gets onNewIntent only if it is singleTask and an
                    // unfinished instance is open. In every other case, such as a standard
                    // activity started twice, a new instance is built.
                    if (running != null && !running.get().isFinishing()
                            && app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                        running.newIntent(next);
                        System.out.println("== new intent for " + running.get().getClass().getSimpleName());
                    } else {
                        // setup() takes the activity through create, start, post-create, resume
                        // and visible, so its UI and posted work exist before the looper runs.
                        open.put(name, Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup());
                        System.out.println("== activity " + open.get(name).get().getClass().getSimpleName());
                    }
                }
                // Runs everything due in the next 100 ms of looper time; a message delayed by 3000
                // ms therefore runs during the thirtieth step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // getLatestDialog can still return a dialog after it is dismissed, hence the
                // isShowing and identity checks.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                    shownDialog = dialog;
                    System.out.println("== dialog");
                    printTexts(dialog.getWindow().getDecorView());
                    // A dialog without these ids gives null, so it is printed but nothing is
                    // pressed.
                    View button = dialog.findViewById("agree".equals(press) ? R.id.btn_enter : R.id.btn_exit);
                    if (!"none".equals(press) && button != null) {
                        System.out.println("== press " + ((TextView) button).getText());
                        button.performClick();
                    }
                }
                // Prints one line for each toast shown since the last step, each carrying the
                // latest toast's text.
                for (; shownToasts < ShadowToast.shownToastCount(); shownToasts++) {
                    System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
                }
                // Takes the next started intent off the queue; null means the next step only lets
                // time pass.
                next = shadowOf(app).getNextStartedActivity();
            }
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("== process ended");
            }
        }

        /**
         * Walks the view tree depth first. A TextView that is hidden or empty prints nothing, and
         * so do its parents' other branches only if they hold no text. Button labels print as well
         * because buttons are TextViews.
         */
        private static void printTexts(View view) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
