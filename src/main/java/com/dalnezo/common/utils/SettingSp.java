package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. init must be given a context before values are set.
 */
public final class SettingSp {

    private static final String SP_NAME = "setting_sp";
    private static final SettingSp INSTANCE = new SettingSp();

    private SharedPreferences sp;

    private SettingSp() {
    }

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

}
