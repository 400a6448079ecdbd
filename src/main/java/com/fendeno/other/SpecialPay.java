/*
 * Gives a few games special price-index handling before normal payment. SpecialGame reads the app
 * name from resources and drops its last two characters when the name contains "HD". It then
 * matches the name against three fixed names. On a match it adjusts the index by carrier type,
 * calls pay itself and returns false; otherwise it returns true so the caller goes on with its own
 * payment.
 */
package com.fendeno.other;

import android.app.Activity;
import android.util.Log;

import com.ym.sdk.R;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.IPay;
import com.ym.sdk.utils.SDKTools;

public class SpecialPay {
    private static final String TAG = "edlog_SpecialPay";

    public static boolean SpecialGame(Activity mContext, int index) {
        boolean isGoOn = true;
        //根据游戏名判断是不是该渠道的特殊计费游戏
        String game = mContext.getString(R.string.app_name);
        int type = TelephoneUtils.getProvidersType(mContext); //0无卡 1移动 2联通 3电信
        SDKTools.getSimUsable(mContext);//true有卡 false无卡

        if (game.contains("HD")) game = game.substring(0, game.length() - 2);
        //游戏名称与下面某一项相同时走特殊计费
        int gameCase;
        switch (game) {
            case "热血奥特超人格斗":
                gameCase = 1;
                break;
            case "奥特超人大战僵尸":
                gameCase = 2;
                break;
            case "热血奥特超人向前冲":
                gameCase = 0;
                break;
            default:
                gameCase = -1;
        }

        switch (gameCase) {
            case 0:
                Log.d(TAG, "热血奥特超人向前冲执行SpecialPay");
                isGoOn = false;
                // Carriers other than type 1 shift indices above 2 down by one: type 2 with index
                // 5 pays "4", while index 2, or any index on type 1, is unchanged.
                if (type != 1 && index > 2) {
                    index--;
                }
                YMPay.getInstance().pay(index + "");
                break;
            case 1:
                Log.d(TAG, "热血奥特超人格斗执行SpecialPay");
                isGoOn = false;
                Log.e("edlogxxx1", "原本的index=" + index);
                // Type 3 lowers indices of 2 or more by one, and types 0 and 2 raise them by one,
                // so index 4 becomes 3 or 5; type 1 and indices 0 and 1 are unchanged.
                if (type == 3) {
                    if (index >= 2) {
                        index -= 1;
                    }
                } else if (type != 1) {
                    if (index >= 2) {
                        index += 1;
                    }
                }

                Log.e("edlogxxx2", "最终的index=" + index);
                YMPay.getInstance().pay(index + "");
                break;
            case 2:
                Log.d(TAG, "奥特超人大战僵尸执行SpecialPay");
                isGoOn = false;
                // Indices of 1000 or more skip YMPay's own routing and go straight to the plugin
                // that getPayerNum("TheLastOne") picks.
                if(index>=1000){
                    YMPay.getInstance().getympayPluginlist().get(getPayerNum("TheLastOne")).pay(index + "");
                }else{
                    YMPay.getInstance().pay(index + "");
                }
                break;

            default:
                break;
        }
        return isGoOn;
    }


    //获取任意的渠道的位置
    public static int getPayerNum(String ThePayer) {
        // Returns the first position whose comma-separated piece of the list's string form
        // contains the text, or the last position if none does; this lines up with list indices
        // only while each element prints as one comma-free entry.
        String str = YMPay.getInstance().getympayPluginlist().toString();
        String[] eachPayer = str.split(",");
        for (int i = 0; i < eachPayer.length; i++) {
            if (eachPayer[i].contains(ThePayer)) {
                return i;
            }
        }
        return eachPayer.length - 1;
    }

}
