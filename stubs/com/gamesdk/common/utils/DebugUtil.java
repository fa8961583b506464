/*
 * Stand-in for the game SDK's debug log: messages go to android.util.Log.e.
 */
package com.gamesdk.common.utils;

import android.util.Log;

public class DebugUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
