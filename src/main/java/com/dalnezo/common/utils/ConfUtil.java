/*
 * Reads ad placement ids from the ymconf.json asset. Each public getter passes a ConfigureKey to
 * one of two private readers, and both re-read and re-parse the whole asset on every call through
 * getYmConf. Single-string keys come back as a string, and array keys as a map from each entry's
 * id to its code. Failures are logged and yield an empty string or an empty map rather than an
 * exception.
 */
package com.dalnezo.common.utils;

import android.content.Context;

import com.gamesdk.common.utils.DebugUtil;
import com.dalnezo.base.conf.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfUtil {

    private static final String TAG = ConfUtil.class.getSimpleName();

    /**
     * Concatenates the asset's lines and parses them as one JSON object, returning null when the
     * text read is not a valid JSON object.
     */
    private static JSONObject getYmConf(Context context) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        StringBuilder strBuilder = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open("ymconf.json"));
            bufReader = new BufferedReader(inputStreamReader);
            String line = "";
            // Line breaks are dropped, which is harmless for JSON because newlines only separate
            // tokens.
            while ((line = bufReader.readLine()) != null)
                strBuilder.append(line);
        } catch (IOException e) {
            DebugUtil.e(TAG, e.getMessage());
        } finally {
            // Each reader is closed in its own try, so a failure closing one does not skip the
            // other.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                DebugUtil.e(TAG, e.getMessage());
            }
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                DebugUtil.e(TAG, e.getMessage());
            }
        }
        try {
            DebugUtil.e(TAG, "ymconf：" + strBuilder.toString());
            return new JSONObject(strBuilder.toString());
        } catch (JSONException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    private static String getStrPositionId(Context context, String key) {
        String positionId = "";
        try {
            JSONObject ymconf = getYmConf(context);
            if (ymconf != null) {
                // optString gives the empty default for a missing key and turns a non-string value
                // such as a number into its string form.
                positionId = ymconf.optString(key, "");
            }
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        DebugUtil.e(TAG, key + ":" + positionId);
        return positionId;
    }

    private static Map<Integer, String> getArrayPositions(Context context, String key) {
        Map<Integer, String> positions = new HashMap<>();
        try {
            JSONObject ymconf = getYmConf(context);
            if (ymconf != null) {
                JSONArray jsonArray = ymconf.optJSONArray(key);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Array elements that are not objects are skipped.
                        JSONObject json = jsonArray.optJSONObject(i);
                        if (json != null) {
                            // An entry lacking id maps to key 0, and a later entry with the same
                            // id overwrites an earlier one; for example,
                            // [{"id":1,"code":"a"},{"id":1,"code":"b"}] yields {1="b"}.
                            positions.put(json.optInt("id", 0), json.optString("code", ""));
                            DebugUtil.e(TAG, key + ":" + json.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        return positions;
    }

    public static String getSplashPositionId(Context context) {
        return getStrPositionId(context, Constants.ConfigureKey.SPLASH_POSITION_ID);
    }

    public static String getBannerPositionId(Context context) {
        return getStrPositionId(context, Constants.ConfigureKey.BANNER_POSITION_ID);
    }

    public static Map<Integer, String> getInterstitialPositions(Context context) {
        return getArrayPositions(context, Constants.ConfigureKey.INTERSTITIAL_POSITION_ID);
    }

    public static Map<Integer, String> getRewardVideoPositions(Context context) {
        return getArrayPositions(context, Constants.ConfigureKey.VIDEO_POSITION_ID);
    }

}
