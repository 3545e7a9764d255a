package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.function.Consumer;

/**
 * Part of the stand-in for the Xiaomi ad SDK, an ad service that can't be had here: what its
 * loaders share. A load answers on the main thread, after the call returns: with an error until
 * MiMoNewSdk.init has run in the process, else with an ad. Ads show as plain placeholders.
 */
public abstract class StandInAdLoader {
    public static final int ERROR_NOT_INITIALISED = -2001;

    private final String adId;

    protected StandInAdLoader(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
        Log.i(getClass().getSimpleName(), "onCreate " + adId);
    }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MiMoNewSdk.isInitialised()) {
                loaded.run();
            } else {
                failed.accept(new MMAdError(ERROR_NOT_INITIALISED));
            }
        });
    }

    /** Puts a solid block with a word into the container and returns it. */
    public static TextView placeholder(ViewGroup container, String word, int colour, int width, int height) {
        TextView view = new TextView(container.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        container.addView(view, new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /** Shows a full-screen ad as a dialog whose one button closes it. */
    public static void showDialog(Activity activity, String word, Runnable onClose) {
        new AlertDialog.Builder(activity)
                .setMessage(word)
                .setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> onClose.run())
                .show();
    }
}
