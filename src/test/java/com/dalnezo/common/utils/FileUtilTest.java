/*
 * Tests FileUtil in four cases: a byte-for-byte stream copy to a file, extracting a plugin asset
 * from the dalnezo/plugin1/ asset folder into the app's files directory, quietly skipping a
 * missing asset, and creating a plugin's odex directory. The asset context comes from
 * ConfUtilTest.withAsset.
 */
package com.dalnezo.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void copiesAStreamAndExtractsAPluginAsset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps every 256 values, so the data cycles through all byte values and any
            // misplaced or dropped chunk changes the result.
            data[i] = (byte) i;
        }
        File copy = new File(app.getCacheDir(), "copy.bin");
        FileUtil.inputStreamtTofile(new ByteArrayInputStream(data), copy);
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));

        // The asset is read from dalnezo/plugin1/game.apk but written to files/game.apk under its
        // bare name.
        FileUtil.extractAssets(ConfUtilTest.withAsset("dalnezo/plugin1/game.apk", "plugin"), "game.apk");
        assertArrayEquals("plugin".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(app.getFileStreamPath("game.apk").toPath()));
    }

    @Test
    public void aMissingPluginAssetIsOnlyPrinted() {
        Context app = RuntimeEnvironment.getApplication();
        // No exception may escape, and no empty file may be left behind.
        FileUtil.extractAssets(app, "missing.apk");
        assertFalse(app.getFileStreamPath("missing.apk").exists());
    }

    @Test
    public void pluginOptDexDirIsMadeUnderFilesPlugin() {
        Context app = RuntimeEnvironment.getApplication();
        File dir = FileUtil.getPluginOptDexDir(app, "com.example.plugin");
        assertTrue(dir.isDirectory());
        // The expected layout is files/plugin/<package name>/odex, and the directory must exist
        // after the call.
        assertTrue(dir.equals(new File(app.getFileStreamPath("plugin"), "com.example.plugin/odex")));
    }
}
