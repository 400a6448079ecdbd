package com.ym.sdk.plugins;

import com.ym.sdk.utils.IPay;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the payer plug-ins: the first is the default payer, and a game adds its third-party payer
 * after it.
 */
public class YMPay {
    private static YMPay instance;
    private final List<IPay> ympayPluginlist = new ArrayList<IPay>();

    private YMPay() {
    }

    public static YMPay getInstance() {
        if (instance == null) {
            instance = new YMPay();
        }
        return instance;
    }

    public List<IPay> getympayPluginlist() {
        return ympayPluginlist;
    }

    public void pay(String index) {
        ympayPluginlist.get(0).pay(index);
    }
}
