/*
 * Holds one static flag shared by the payment flow and its tests.
 */
package com.ym.sdk.utils;

public class Constants {
    //支付流程已结束(成功或失败)
    public static boolean payover;
}
