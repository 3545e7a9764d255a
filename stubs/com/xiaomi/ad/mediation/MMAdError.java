package com.xiaomi.ad.mediation;

/** Stand-in for the ad SDK's error (see StandInAdLoader): its code, and a message naming it. */
public class MMAdError {
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = (errorCode == StandInAdLoader.ERROR_NOT_INITIALISED ? "广告SDK未初始化" : "广告错误")
                + " (" + errorCode + ")";
    }
}
