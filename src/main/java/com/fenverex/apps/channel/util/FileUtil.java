package com.fenverex.apps.channel.util;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Files of the app, all under one app directory on external storage ("dongmai", the directory the
 * APK update also uses): the phone identity file, the video directory and the image folder.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app directory, with a trailing separator.
     */
    public static String getAppDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "dongmai" + File.separator;
    }

    /**
     * The directory of the training videos, with a trailing separator.
     */
    public static String getVideoDirectory() {
        return getAppDirectory() + "video" + File.separator;
    }

    public static String getVideoFilePath(String fileName) {
        return getVideoDirectory() + fileName;
    }

    public static boolean existsInVideoDirectory(String fileName) {
        return new File(getVideoFilePath(fileName)).exists();
    }

    public static boolean existsInExternalStorage(String name) {
        return new File(getAppDirectory() + name).exists();
    }

    /**
     * The whole file as text, or null when it cannot be read.
     */
    public static String readExternalFile(String name) {
        File file = new File(getAppDirectory() + name);
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            LogUtil.e(TAG, "read " + file + ": " + e);
            return null;
        } finally {
            close(in);
        }
    }

    public static void writeExternalFile(String name, String content) {
        OutputStream out = null;
        try {
            new File(getAppDirectory()).mkdirs();
            out = new FileOutputStream(getAppDirectory() + name);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtil.e(TAG, "write " + name + ": " + e);
        } finally {
            close(out);
        }
    }

    /**
     * Copies an asset into the video directory, through a temporary file, so the target only
     * ever appears whole. A target that is already there is kept.
     */
    public static synchronized void copyAssetToVideoDirectory(Context context, String assetName) {
        File target = new File(getVideoFilePath(assetName));
        if (target.exists()) {
            return;
        }
        File temp = new File(target.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            target.getParentFile().mkdirs();
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            out = null;
            if (!temp.renameTo(target)) {
                LogUtil.e(TAG, "cannot rename " + temp);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "copy " + assetName + ": " + e);
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Bytes free for the app on external storage.
     */
    public static long getAvailableStorageBytes() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * The size in MB with one decimal, e.g. "12.5MB".
     */
    public static String formatFileSize(long bytes) {
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }

    /**
     * Deletes everything under path, and path itself when deleteRoot is set.
     */
    public static void deleteRecursively(String path, boolean deleteRoot) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child.getPath(), true);
            }
        }
        if (deleteRoot) {
            file.delete();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "close: " + e);
            }
        }
    }
}
