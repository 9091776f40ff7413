/*
 * Measures and empties the app's internal cache directory, plus the external one when the platform
 * reports it, walking each tree recursively. Size is summed in bytes and reported in megabytes.
 * Clearing deletes the contents but keeps the two top directories.
 */
package app.recipe.core.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具：应用的缓存目录（内部 cache 与外部 cache）的大小与清理
 */
public class CacheUtils {

    /**
     * 缓存大小，以 M 为单位，如 "0M"、"1.25M"
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += folderSize(dir);
        }
        // Bytes are divided by 1048576 and rounded half-up to two decimals. For example, 1310720
        // bytes gives 1.25 and 5000 bytes gives 0.00.
        BigDecimal mb = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        // 0.00 的 stripTrailingZeros 在旧版本上不会变成 0，所以单独判断
        return (mb.signum() == 0 ? "0" : mb.stripTrailingZeros().toPlainString()) + "M";
    }

    /**
     * 清空缓存目录里的所有文件，目录本身保留
     */
    public static void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static File[] cacheDirs(Context context) {
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and then only the
        // internal directory is used.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long folderSize(File file) {
        // A plain file contributes its own length, and a directory whose listFiles returns null
        // contributes zero.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children are removed first because File.delete only removes empty directories.
        file.delete();
    }
}
