/*
 * Runs BaseActivity's helpers on a minimal subclass. It checks that ctx already refers to the
 * activity when doInit runs, that startActivity(Class) launches an intent naming that class, and
 * that showTip shows a toast. getActivityMetaData is tested by registering the activity with
 * Robolectric's shadow package manager, first without and then with a metadata bundle.
 */
package com.dalnezo.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A game activity as the game writes one on BaseActivity. */
    public static class GameActivity extends BaseActivity {
        Context ctxAtInit;

        @Override
        protected void doInit() {
            // Records ctx as seen inside doInit, so the test can check that it was already set to
            // the activity before doInit was called.
            ctxAtInit = ctx;
        }
    }

    public static class NextActivity extends Activity {
    }

    @Test
    public void initStartAndTip() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(activity, activity.ctxAtInit);

        activity.startActivity(NextActivity.class);
        assertEquals(NextActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.showTip("tip");
        assertEquals("tip", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void metaDataGivesTheValueEmptyWithoutMetaDataAndNullForAnAbsentKey() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ActivityInfo info = new ActivityInfo();
        info.packageName = activity.getPackageName();
        info.name = GameActivity.class.getName();
        // At this point the activity is registered with no metaData bundle at all, and the
        // expected answer is "" rather than null.
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        assertEquals("", activity.getActivityMetaData("channel"));

        info.metaData = new Bundle();
        info.metaData.putString("channel", "c1");
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        assertEquals("c1", activity.getActivityMetaData("channel"));
        // Once a bundle exists, a key it lacks gives null, so "" only stands for a missing bundle.
        assertNull(activity.getActivityMetaData("absent"));
    }
}
