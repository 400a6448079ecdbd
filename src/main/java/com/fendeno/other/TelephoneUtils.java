/*
 * Maps the SIM's operator code to a carrier number. A SIM that is not ready, or a code outside the
 * listed ones, gives 0.
 */
package com.fendeno.other;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ym.sdk.utils.SDKTools;

public class TelephoneUtils {
    /**
     * 运营商类型: 0无卡 1移动 2联通 3电信, read from the SIM operator code; an unknown code gives 0.
     */
    public static int getProvidersType(Context context) {
        // The SIM check runs first, so an absent SIM gives 0 even when its operator reads 46000.
        if (!SDKTools.getSimUsable(context)) {
            return 0;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getSimOperator()) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
