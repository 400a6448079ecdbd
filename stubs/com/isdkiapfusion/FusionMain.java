// Stand-in for the Kingsoft carrier-billing SDK (a billing service, not rebuilt here): init answers
// its listener at once with code 0; order answers unpaid (code 0, not 1) with the payCode it was
// given. Only the tests may set orderResult to 1 (paid).
package com.isdkiapfusion;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class FusionMain {
    private static final String TAG = "edlog_FusionMain";
    private static FusionMain instance;
    private static int orderResult = 0;

    public static FusionMain getInstance() {
        if (instance == null) {
            instance = new FusionMain();
        }
        return instance;
    }

    public void init(Context context, String cpid, String channelId, String appid, boolean debug,
                     OnFusionInitListener listener) {
        listener.setOnListener(0, new HashMap());
    }

    public void order(Activity activity, String payCode, String exdata, OnPurchaseListener listener) {
        Log.d(TAG, "order payCode=" + payCode);
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("payCode", payCode);
        listener.setOnListener(orderResult, result);
    }
}
