/*
 * Tests how ConfUtil reads ad position ids from the ymconf.json asset: the shipped placeholder
 * ids, the parsing of a position array, and the empty answers given for broken or absent config.
 * withAsset builds a context whose assets hold exactly one chosen file, so each test controls what
 * ConfUtil sees. FileUtilTest reuses it for a plugin asset.
 */
package com.dalnezo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfUtilTest {

    /** The app's context, with assets that hold just the given file. */
    static Context withAsset(String name, String content) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // AssetManager reads an APK as a zip with asset files under the assets/ prefix, so this
        // entry is what getAssets().open(name) will find.
        File apk = new File(app.getCacheDir(), "assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/" + name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; every other call goes to the real application context.
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void readsTheShippedPositions() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("YOUR_SPLASH_POS_ID", ConfUtil.getSplashPositionId(app));
        assertEquals("YOUR_BANNER_POS_ID", ConfUtil.getBannerPositionId(app));
        assertEquals(Map.of(1, "YOUR_INTERSTITIAL_POS_ID"), ConfUtil.getInterstitialPositions(app));
        assertEquals(Map.of(1, "YOUR_REWARD_VIDEO_POS_ID"), ConfUtil.getRewardVideoPositions(app));
    }

    @Test
    public void positionArraysSkipNonObjectsDefaultMissingFieldsAndKeepTheLastRepeat() throws Exception {
        Context context = withAsset("ymconf.json", "{\"vpositions\": [7, \"x\", {\"code\": \"no-id\"}, {\"id\": 2},"
                + " {\"id\": 3, \"code\": \"first\"}, {\"id\": 3, \"code\": \"last\"}]}");
        // Worked through the array: 7 and "x" are skipped as non-objects, {"code":"no-id"} gets id
        // 0, and {"id":2} gets code "". The two id 3 entries share a key, so the later "last"
        // replaces "first".
        assertEquals(Map.of(0, "no-id", 2, "", 3, "last"), ConfUtil.getRewardVideoPositions(context));
        // Keys absent from the file give "" for a single id and an empty map for an array.
        assertEquals("", ConfUtil.getSplashPositionId(context));
        assertTrue(ConfUtil.getInterstitialPositions(context).isEmpty());
    }

    @Test
    public void unreadableOrMissingConfigGivesEmptyAnswers() throws Exception {
        // One context has malformed JSON and the other has no ymconf.json at all; both must give
        // empty answers rather than throw.
        for (Context context : new Context[]{withAsset("ymconf.json", "{not json"), withAsset("other.json", "{}")}) {
            assertEquals("", ConfUtil.getBannerPositionId(context));
            assertTrue(ConfUtil.getInterstitialPositions(context).isEmpty());
        }
    }
}
