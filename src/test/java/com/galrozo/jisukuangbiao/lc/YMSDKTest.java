/*
 * Runs the SDK through a real MainActivity under Robolectric. Each test starts with an empty payer
 * list, a cleared payover flag, channel 103 and an unpaid order result. Result callbacks are
 * recorded in results and third-party payments in thirdParty. SIM state and operator are set on
 * the shadow TelephonyManager, and SDK log lines are read back from ShadowLog. The tests cover
 * start-up, carrier orders and their pay codes, fallback to a later payer, SpecialPay's index
 * remapping, payer lookup, new-intent forwarding and carrier codes.
 */
package com.galrozo.jisukuangbiao.lc;

import static android.telephony.TelephonyManager.SIM_STATE_ABSENT;
import static android.telephony.TelephonyManager.SIM_STATE_READY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fendeno.other.SpecialPay;
import com.fendeno.other.TelephoneUtils;
import com.isdkiapfusion.FusionMain;
import com.ym.sdk.YMSDK;
import com.ym.sdk.jinshan.JinShanSDK;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class YMSDKTest {
    /**
     * Each entry is the callback's code and msg joined by a space.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Holds the indexes handed to the third-party payer, in call order.
     */
    private final List<String> thirdParty = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** An activity whose app name the test sets, for the other special games. */
    public static class NamedActivity extends Activity {
        static String name;

        @Override
        public Resources getResources() {
            Resources res = super.getResources();
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return name;
                }
            };
        }
    }

    @Before
    public void startApp() throws Exception {
        // YMPay is a lazily created singleton, so its list is cleared before setup lets init put
        // JinShanSDK back at index 0.
        YMPay.getInstance().getympayPluginlist().clear();
        Constants.payover = false;
        // Set before setup; startInitsJinShanWithMappedChannel shows that init leaves paychannel
        // at 0, so tests that need 103 set it again.
        JinShanSDK.paychannel = 103;
        // FusionMain answers each order with this code.
        setOrderResult(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        YMSDK.getInstance().setResultCallback((code, msg) -> results.add(code + " " + msg));
        // Advances the main looper 4000 ms, so FusionMain, which init starts after that delay, is
        // ready before any payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    }

    /**
     * orderResult is private and static, so it is written by reflection with a null target.
     */
    private static void setOrderResult(int code) throws Exception {
        Field field = FusionMain.class.getDeclaredField("orderResult");
        field.setAccessible(true);
        field.setInt(null, code);
    }

    /**
     * SDKTools.getSimUsable and TelephoneUtils.getProvidersType read both values back.
     */
    private static void sim(Context context, int state, String operator) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(state);
        shadowOf(tm).setSimOperator(operator);
    }

    /**
     * Returns only the message text of each entry under this tag, in logging order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private void addThirdPartyPayer() {
        // The method reference stores each paid index as its string, such as "5".
        IPay payer = thirdParty::add;
        YMPay.getInstance().getympayPluginlist().add(payer);
    }

    @Test
    public void startInitsJinShanWithMappedChannel() {
        // The line JinShan logs at init must match exactly, and paychannel then reads 0 although
        // startApp set 103.
        assertTrue(logs("edlog_JinShan").contains(
                "cpid=20000001---appid：10000001---channelIdJS:华为---channelId:8162404"));
        assertEquals(0, JinShanSDK.paychannel);
        assertEquals(JinShanSDK.getInstance(), YMPay.getInstance().getympayPluginlist().get(0));
    }

    @Test
    public void carrierPaymentOrdersAppidPlusTwoDigitIndex() throws Exception {
        // The pay code is the app id followed by the index in two digits: appid 10000001 with
        // index 5 gives 1000000105, and index 12 gives 1000000112.
        sim(activity, SIM_STATE_READY, "46000");
        YMSDK.getInstance().pay(5);
        assertEquals(List.of("order payCode=1000000105"), logs("edlog_FusionMain"));
        // With orderResult 0 the order fails, giving code 7, and payover is set once the flow
        // ends.
        assertEquals(List.of("7 下发道具失败"), results);
        assertTrue(Constants.payover);

        // With orderResult 1 the next order succeeds, giving code 6.
        setOrderResult(1);
        YMSDK.getInstance().pay(12);
        assertEquals("order payCode=1000000112", logs("edlog_FusionMain").get(1));
        assertEquals("6 下发道具成功", results.get(1));

        // Within the 4000 ms before FusionMain starts, the payment goes to the third-party payer.
        Field fusion = JinShanSDK.class.getDeclaredField("mFusionMain");
        fusion.setAccessible(true);
        fusion.set(JinShanSDK.getInstance(), null);
        JinShanSDK.paychannel = 1;
        addThirdPartyPayer();
        YMSDK.getInstance().pay(5);
        // With mFusionMain null and channel 1, index 5 reaches the third-party payer unchanged.
        assertEquals(List.of("5"), thirdParty);
    }

    @Test
    public void fallbackWithoutSimGoesToThirdPartyPayer() {
        // With no SIM and only JinShanSDK in the list, pay fails with 7. Once a second payer
        // exists, the same index goes to it and FusionMain is never asked for an order.
        sim(activity, SIM_STATE_ABSENT, "");
        YMSDK.getInstance().pay(1);
        assertEquals(List.of("7 下发道具失败"), results);
        assertTrue(Constants.payover);

        addThirdPartyPayer();
        YMSDK.getInstance().pay(1);
        assertEquals(List.of("1"), thirdParty);
        assertTrue(logs("edlog_FusionMain").isEmpty());
    }

    @Test
    public void thisGameRemapsIndexByCarrier() {
        JinShanSDK.paychannel = 103;
        addThirdPartyPayer();
        // At channel 103, index 3 becomes 3 for 46000, 2 for 46003 and 4 for 46001. With no SIM it
        // becomes 4, and index 1 stays 1.
        for (String operator : new String[]{"46000", "46003", "46001"}) {
            sim(activity, SIM_STATE_READY, operator);
            assertFalse(SpecialPay.SpecialGame(activity, 3));
        }
        sim(activity, SIM_STATE_ABSENT, "");
        assertFalse(SpecialPay.SpecialGame(activity, 3));
        assertFalse(SpecialPay.SpecialGame(activity, 1));
        assertEquals(List.of("3", "2", "4", "4", "1"), thirdParty);
    }

    @Test
    public void otherSpecialGamesAndHdNames() {
        addThirdPartyPayer();
        // The name is read from the static field on every getString call, so it can be set after
        // the activity is built.
        Activity named = Robolectric.buildActivity(NamedActivity.class).create().get();
        NamedActivity.name = "其他游戏";
        // An app name with no special handling gives true and pays nothing, which leaves the
        // payment to YMSDK.pay.
        assertTrue(SpecialPay.SpecialGame(named, 3));
        assertTrue(thirdParty.isEmpty() && logs("edlog_FusionMain").isEmpty());

        // For the HD name at channel 103, operator 46001 maps both 3 and 2 to 2, while 46000 keeps
        // 3.
        NamedActivity.name = "热血奥特超人向前冲HD";
        JinShanSDK.paychannel = 103;
        sim(named, SIM_STATE_READY, "46001");
        assertFalse(SpecialPay.SpecialGame(named, 3));
        assertFalse(SpecialPay.SpecialGame(named, 2));
        sim(named, SIM_STATE_READY, "46000");
        assertFalse(SpecialPay.SpecialGame(named, 3));
        assertEquals(List.of("2", "2", "3"), thirdParty);

        NamedActivity.name = "奥特超人大战僵尸";
        JinShanSDK.paychannel = 0;
        sim(activity, SIM_STATE_READY, "46000");
        // On channel 0 with a ready SIM, index 1000 goes to the third-party payer as is, while
        // index 5 becomes carrier order 1000000105.
        assertFalse(SpecialPay.SpecialGame(named, 1000));
        assertFalse(SpecialPay.SpecialGame(named, 5));
        assertEquals("1000", thirdParty.get(3));
        assertEquals(List.of("order payCode=1000000105"), logs("edlog_FusionMain"));
    }

    @Test
    public void payerLookupFindsPositionElseLast() {
        // The payers are JinShanSDK at 0, TheLastOne at 1 and thirdParty at 2. A matching toString
        // gives that position, and an unmatched name gives the last one, 2.
        List<IPay> payers = YMPay.getInstance().getympayPluginlist();
        payers.add(new IPay() {
            @Override
            public void pay(String index) {
            }

            @Override
            public String toString() {
                return "TheLastOne";
            }
        });
        addThirdPartyPayer();
        assertEquals(1, SpecialPay.getPayerNum("TheLastOne"));
        assertEquals(1, JinShanSDK.getPayerNum("TheLastOne"));
        assertEquals(2, SpecialPay.getPayerNum("Nobody"));
        assertEquals(2, JinShanSDK.getPayerNum("Nobody"));
    }

    @Test
    public void newIntentReachesAlipaySdk() {
        // The intent passes from MainActivity through YMSDK to the activity callback and ends in
        // AlipaySDK's log.
        controller.newIntent(new Intent("com.ym.sdk.PAID"));
        assertTrue(logs("edlog_AlipaySDK").get(0).contains("com.ym.sdk.PAID"));
    }

    @Test
    public void operatorCodesGiveCarrierType() {
        // Each pair holds an operator code and its expected type. 46020 matches no case, so it
        // gives 0.
        String[][] cases = {{"46007", "1"}, {"46006", "2"}, {"46005", "3"}, {"46020", "0"}};
        for (String[] c : cases) {
            sim(activity, SIM_STATE_READY, c[0]);
            assertEquals(c[0], Integer.parseInt(c[1]), TelephoneUtils.getProvidersType(activity));
        }
        sim(activity, SIM_STATE_ABSENT, "46000");
        assertEquals(0, TelephoneUtils.getProvidersType(activity));
    }
}
