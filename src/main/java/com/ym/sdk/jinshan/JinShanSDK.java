/*
 * Implements IPay by sending each purchase either to FusionMain carrier billing or to another
 * plugin in YMPay's list. init reads the channel name, appid and cpid from metadata and maps the
 * name through JinShanMap. It then schedules FusionMain setup 4000 ms later and at once registers
 * an activity callback that forwards new intents to AlipaySDK. The init result code lands in the
 * static paychannel, which pay checks along with mFusionMain and SIM state. Results reach the game
 * through YMSDK.onResult, 6 for success and 7 for failure, and the pay paths shown set
 * Constants.payover.
 */
package com.ym.sdk.jinshan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnFusionInitListener;
import com.isdkiapfusion.OnPurchaseListener;
import com.thirdparty.isdk.manager.AlipaySDK;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IPay;

import java.util.HashMap;

public class JinShanSDK implements IPay {
    private static final String TAG = "edlog_JinShan";
    private static JinShanSDK instance;
    private Activity actcontext;
    /**
     * Both start at 1 and keep that value until the FusionMain init callback overwrites them with
     * its code; pay tests only paychannel, against 103.
     */
    public static int platform = 1;
    public static int paychannel = 1;

    private FusionMain mFusionMain;

    private String channelIdJS;//配置文件中的渠道名，用作JinShanMap的键
    private String cpid;//金山提供
    private String channelId;//从JinShanMap.java里映射出来的映射渠道号
    private String appid;//金山的appid

    private JinShanSDK() {
    }

    public static JinShanSDK getInstance() {
        if (instance == null) {
            instance = new JinShanSDK();
        }
        return instance;
    }

    /**
     * 金山sdk初始化
     */
    public void init(Activity act) {

        this.actcontext = act;
        // getString returns null for a missing key, which makes channelId null.
        channelIdJS = YMSDK.getInstance().getMetaData().getString("UMENG_CHANNEL");//获取渠道名
        channelId = JinShanMap.JSchannel.get(channelIdJS);//根据JinShanMap.JSchannel集合获取映射后的渠道号
        appid = YMSDK.getInstance().getMetaData().getString("jinshan_appid");
        // Keeps all but the last character, so a value of n characters becomes n−1 long; a null or
        // empty value throws here before any setup is scheduled.
        appid = appid.substring(0, appid.length() - 1);//截取appid(去掉最后一位)
        cpid = YMSDK.getInstance().getMetaData().getString("jinshan_cpid");
        cpid = cpid.substring(0, cpid.length() - 1);//截取cpid(去掉最后一位)
        Log.e(TAG, "cpid=" + cpid + "---appid：" + appid + "---channelIdJS:" + channelIdJS + "---channelId:" + channelId);

        // mFusionMain stays null until this runs 4000 ms after init, and until then pay uses the
        // third-party plugin; new Handler() needs init to be called on a thread with a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFusionMain = FusionMain.getInstance();
                Log.e(TAG, "金山SDK初始化");
                mFusionMain.init(actcontext, cpid, channelId, appid, false, new OnFusionInitListener() {
                    @Override
                    public void setOnListener(int code, HashMap info) {
                        Log.e(TAG, "code:" + code + " \n info:" + info);
                        //记录初始化返回的支付状态，pay里用来选择计费方式
                        platform = code;
                        paychannel = code;
                    }
                });
            }
        }, 4000);
        // Runs right away, not inside the delayed task, so the callback exists even before
        // FusionMain starts.
        cbsetup();
    }

    /**
     * Same search as SpecialPay.getPayerNum: first comma-separated piece of the list's string form
     * containing the text, else the last position.
     */
    public static int getPayerNum(String ThePayer) {
        String str = YMPay.getInstance().getympayPluginlist().toString();
        String[] eachPayer = str.split(",");
        for (int i = 0; i < eachPayer.length; i++) {
            if (eachPayer[i].contains(ThePayer)) {
                return i;
            }
        }
        return eachPayer.length - 1;
    }

    /**
     * 判断sim卡是否可用
     */
    private static boolean getSimUsable(Context context) {
        boolean bRet = false;
        try {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts as usable; any exception, such as a null service, leaves
            // the result false.
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                bRet = true;
            }
        } catch (Exception e) {

        }
        return bRet;
    }

    /**
     * Only onNewIntent does anything, handing the intent to AlipaySDK; if registering fails, the
     * error message is reported with code 2.
     */
    private void cbsetup() {
        try {
            YMSDK.getInstance().setActivityCallback(new IActivityCallback() {
                @Override
                public void onCreate() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onDestroy() {
                }

                @Override
                public void onNewIntent(Intent intent) {
                    Log.d(TAG, "AlipaySDK.onNewIntent");
                    AlipaySDK.onNewIntent(intent);
                }

                @Override
                public void onRestart() {
                }

                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {

                }


            });
        } catch (Exception e) {
            YMSDK.getInstance().onResult(2, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 使用金山计费支付
     * @param index
     */
    public void pay(String index) {
        Log.e(TAG, "调用JS的pay");
        // Carrier billing needs a started FusionMain, a non-103 init result and a ready SIM;
        // otherwise payment goes to the third-party plugin.
        if (mFusionMain != null && paychannel != 103 && getSimUsable(actcontext)) {
            String payCode;
            // Pads single-character indices to two digits: index "3" gives appid + "03", while
            // "12" gives appid + "12".
            if (index.length() == 1) {
                payCode = appid + "0" + index;
            } else {
                payCode = appid + index;
            }
            Log.e(TAG, "使用JS计费,payCode=" + payCode);
            mFusionMain.order(actcontext, payCode, "exdata", new OnPurchaseListener() {
                @Override
                public void setOnListener(int code, HashMap info) {
                    Log.i(TAG, "code:" + code);
                    // Only code 1 counts as delivered; every other code reports failure, and both
                    // end the payment by setting payover.
                    if (code == 1) {
                        YMSDK.getInstance().onResult(6, "下发道具成功");
                        Constants.payover = true;
                    } else {
                        YMSDK.getInstance().onResult(7, "下发道具失败");
                        Constants.payover = true;
                    }
                }
            });
        } else {
            // With only one plugin in the list, the purchase fails at once with code 7 instead of
            // being handed on.
            if (YMPay.getInstance().getympayPluginlist().size() == 1) {
                Log.e(TAG, "缺少计费方式");
                YMSDK.getInstance().onResult(7, "下发道具失败");
                Constants.payover = true;
                return;
            }
            Log.e(TAG, "使用第三方支付");
            // payover is set as soon as the delegated pay call returns, and no result is reported
            // from this class on this path.
            YMPay.getInstance().getympayPluginlist().get(getPayerNum("TheLastOne")).pay(index);
            Constants.payover = true;
        }
    }
}
