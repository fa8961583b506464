/*
 * Base activity that stores itself as ctx during onCreate and then hands control to the subclass's
 * doInit. It also offers helpers to start another activity by class, show a short toast and read a
 * string from this activity's manifest meta-data.
 */
package com.dalnezo.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;

public abstract class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    protected Context ctx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // doInit runs only after super.onCreate and after ctx is set, so subclass setup can rely
        // on both.
        doInit();
    }

    protected abstract void doInit();

    /**
     * Builds an explicit intent from ctx, so it must not be called before onCreate has set ctx.
     */
    protected void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(ctx, clazz);
        startActivity(intent);
    }

    protected void showTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    protected String getActivityMetaData(String key) {
        // The empty default is returned when the lookup fails or no meta-data exists, but
        // bundle.getString returns null when the key is absent or its value is not a string.
        String value = "";
        ActivityInfo activityInfo = null;
        try {
            activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        // metaData is null when the activity declares no meta-data
        if (activityInfo != null && activityInfo.metaData != null) {
            Bundle bundle = activityInfo.metaData;
            value = bundle.getString(key);
        }
        return value;
    }

}
