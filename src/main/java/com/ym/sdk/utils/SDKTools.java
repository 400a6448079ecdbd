/*
 * Counts a SIM as usable only in the READY state, so absent, locked or unknown states give false.
 */
package com.ym.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SDKTools {
    /**
     * 判断sim卡是否可用
     */
    public static boolean getSimUsable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
