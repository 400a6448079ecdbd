// Stand-in for the third-party payment SDK's intent hook (a billing service, not rebuilt here):
// it logs the intent it is handed.
package com.thirdparty.isdk.manager;

import android.content.Intent;
import android.util.Log;

public class AlipaySDK {
    public static void onNewIntent(Intent intent) {
        Log.d("edlog_AlipaySDK", "onNewIntent " + intent);
    }
}
