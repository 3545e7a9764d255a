package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game centre's exit callback (see MiCommplatform). */
public interface OnExitListner {
    void onExit(int code);
}
