/*
 * Keeps one lazily created instance holding the game's activity and two callbacks set from
 * outside. init stores the activity and puts JinShanSDK at the front of YMPay's list, where
 * YMPay.pay always looks. pay gives the index to SpecialPay first and passes it to YMPay only when
 * that returns true. onResult logs every result, then passes it on if a result callback is set.
 */
package com.ym.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.fendeno.other.SpecialPay;
import com.ym.sdk.jinshan.JinShanSDK;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IResultCallback;

/**
 * The SDK's entry for the game: init, pay, results and the activity's new intents.
 */
public class YMSDK {
    private static final String TAG = "edlog_YMSDK";
    private static YMSDK instance;
    private Activity activity;
    private IActivityCallback activityCallback;
    private IResultCallback resultCallback;

    private YMSDK() {
    }

    public static YMSDK getInstance() {
        if (instance == null) {
            instance = new YMSDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        // Index 0 keeps JinShanSDK first even if other payers were added before init.
        YMPay.getInstance().getympayPluginlist().add(0, JinShanSDK.getInstance());
        JinShanSDK.getInstance().init(activity);
    }

    public Bundle getMetaData() {
        try {
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void onNewIntent(Intent intent) {
        // Needs setActivityCallback to have run earlier; a null callback here throws
        // NullPointerException.
        activityCallback.onNewIntent(intent);
    }

    public void setResultCallback(IResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * 游戏调用的支付入口; SpecialGame returns false when it has paid already.
     */
    public void pay(int index) {
        if (SpecialPay.SpecialGame(activity, index)) {
            // The index goes on as a decimal string, so 5 becomes "5".
            YMPay.getInstance().pay(index + "");
        }
    }

    public void onResult(int code, String msg) {
        Log.e(TAG, "onResult code=" + code + " msg=" + msg);
        if (resultCallback != null) {
            resultCallback.onResult(code, msg);
        }
    }
}
