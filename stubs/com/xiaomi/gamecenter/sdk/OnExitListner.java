package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game center SDK (sign-in and billing service), not the real SDK.
 */
public interface OnExitListner {
    void onExit(int code);
}
