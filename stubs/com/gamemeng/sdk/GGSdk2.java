/*
 * Stand-in for the remote ad switch. It answers from system properties read at each call:
 * ggsdk.showAd (true when unset) and ggsdk.divide (3 when unset).
 */
package com.gamemeng.sdk;

public class GGSdk2 {

    private static final GGSdk2 INSTANCE = new GGSdk2();

    public static GGSdk2 getInstance() {
        return INSTANCE;
    }

    public boolean isShowAd() {
        return Boolean.parseBoolean(System.getProperty("ggsdk.showAd", "true"));
    }

    public int getDivide() {
        return Integer.getInteger("ggsdk.divide", 3);
    }
}
