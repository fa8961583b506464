/*
 * File helpers for copying streams and asset files into app storage and for building plugin
 * directories. Stream copies run until end of input, print I/O errors instead of throwing, and
 * close both ends in finally. The plugin helpers lay out files/plugin/<packageName>/odex, create
 * each level on demand and cache the root in a static field.
 */
package com.dalnezo.common.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    /**
     * Closes the caller's input stream as well, so it cannot be reused afterwards; if the file
     * cannot be opened, the input is still closed.
     */
    public static void inputStreamtTofile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int size;
            while ((size = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the asset dalnezo/plugin1/<apkName> into the app's private files directory under the
     * same name, replacing any earlier copy. Errors are only printed.
     */
    public static void extractAssets(Context context, String apkName) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open("dalnezo/plugin1/" + apkName);
            File extractFile = context.getFileStreamPath(apkName);
            fos = new FileOutputStream(extractFile);
            byte[] buffer = new byte[1024];
            int count = 0;
            // The copy stops on a read of 0 or -1.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeSilently(is);
            closeSilently(fos);
        }
    }

    /**
     * Catches Throwable, so any close failure, errors included, is ignored.
     */
    private static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
        }
    }

    private static File baseDir;

    /**
     * For example, packageName "x" yields <files>/plugin/x/odex, creating plugin, x and odex if
     * they are missing.
     */
    public static File getPluginOptDexDir(Context context, String packageName) {
        return enforceDirExists(new File(getPluginBaseDir(context, packageName), "odex"));
    }

    private static File getPluginBaseDir(Context context, String packageName) {
        // baseDir is computed once per process from the first context passed in.
        if (baseDir == null) {
            baseDir = context.getFileStreamPath("plugin");
            enforceDirExists(baseDir);
        }
        return enforceDirExists(new File(baseDir, packageName));
    }

    /**
     * Synchronized so two threads creating the same directory cannot have one see mkdir fail after
     * the other has created it.
     */
    private static synchronized File enforceDirExists(File dir) {
        // mkdir creates only one level, which is why each parent is ensured first; an existing
        // path is returned unchanged, even when it is a file.
        if (!dir.exists() && !dir.mkdir())
            throw new RuntimeException("create dir " + dir + "failed");
        return dir;
    }

}
