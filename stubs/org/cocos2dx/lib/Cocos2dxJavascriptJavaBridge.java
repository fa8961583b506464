/*
 * Stand-in for the Cocos2d-x Java-to-JS bridge. No JS engine runs here: the script that the game
 * would run is logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
