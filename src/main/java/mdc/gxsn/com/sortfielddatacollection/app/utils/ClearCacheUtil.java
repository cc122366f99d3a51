/*
 * Measures and empties the internal cache directory, and the external one too when it exists.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 应用缓存（内部和外部缓存目录，含图片缓存）的大小与清理
 */
public class ClearCacheUtil {

    /**
     * 缓存大小，如 "1.25MB"
     */
    public static String getCacheSizeString(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and that
        // directory is then skipped.
        if (externalCacheDir != null) {
            size += FileUtils.getLength(externalCacheDir);
        }
        // Uses two decimal places, with the unit chosen by size; for example, 1310720 bytes gives
        // 1.25MB.
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }

    /**
     * 删除缓存目录下的所有文件
     */
    public static void clearCache(Context context) {
        // Only the contents are deleted; the directories themselves remain.
        FileUtils.deleteAllInDir(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            FileUtils.deleteAllInDir(externalCacheDir);
        }
    }
}
