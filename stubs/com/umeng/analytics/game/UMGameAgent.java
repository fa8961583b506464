/*
 * Stand-in for Umeng's game analytics module, which is not served: init hands on to the real
 * Umeng common library and marks the session as a game's.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }
}
