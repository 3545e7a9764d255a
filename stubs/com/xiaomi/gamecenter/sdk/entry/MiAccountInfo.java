package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game centre's signed-in account (see MiCommplatform). */
public class MiAccountInfo {
    private final String uid;

    public MiAccountInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
