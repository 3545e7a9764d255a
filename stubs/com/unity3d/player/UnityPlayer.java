package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.TextView;

/**
 * Stand-in for Unity's player view; the engine is not rebuilt here. A solid placeholder with a
 * word where the game would draw. It keeps the state that the activity's events give it, consumes
 * no input, and logs the messages that it would hand to the game.
 */
public class UnityPlayer extends TextView {
    private static final String TAG = "UnityPlayer";

    public boolean paused;
    public boolean destroyed;
    public boolean windowFocused;
    public int lowMemoryCount;
    public int injectedEvents;
    public Configuration configuration;

    public UnityPlayer(Context context) {
        super(context);
        setText("游戏画面");
        setTextColor(Color.WHITE);
        setTextSize(32);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF2E7D32);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }

    public void lowMemory() {
        lowMemoryCount++;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public void windowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    public boolean injectEvent(InputEvent event) {
        injectedEvents++;
        return false;
    }
}
