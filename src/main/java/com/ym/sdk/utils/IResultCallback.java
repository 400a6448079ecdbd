package com.ym.sdk.utils;

/**
 * Set by the game on YMSDK; gets every payment result (6 paid, 7 failed, 2 callback not set up).
 */
public interface IResultCallback {
    void onResult(int code, String msg);
}
