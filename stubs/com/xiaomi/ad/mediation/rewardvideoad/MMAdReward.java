package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for a reward video's reward (see StandInAdLoader): the config's name and count. */
public class MMAdReward {
    public final String name;
    public final int count;

    MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
