package com.ym.sdk.utils;

/**
 * A payer plug-in in YMPay's list.
 */
public interface IPay {
    void pay(String index);
}
