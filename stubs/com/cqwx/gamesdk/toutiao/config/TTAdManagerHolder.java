/*
 * Stand-in for the game SDK's holder of the ad service's manager.
 */
package com.cqwx.gamesdk.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
