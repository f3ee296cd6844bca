/*
 * Clears and measures Glide's image caches. A lazily created singleton clears the disk and memory
 * caches, each behind a thread check, because Glide requires disk clearing off the main thread and
 * memory clearing on it. getCacheSize walks the image_manager_disk_cache folder under the app
 * cache directory recursively and formats the total.
 */
package com.sybezo.coupon.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide缓存处理
 */
public class ImageCacheManager {

    private static ImageCacheManager instance;

    public static ImageCacheManager getInstance() {
        // Created on first call. The manager has no instance fields, so which instance a caller
        // receives does not matter.
        if (instance == null) {
            instance = new ImageCacheManager();
        }

        return instance;
    }

    /**
     * 清除Glide磁盘缓存
     */
    public void clearDiskCacheAsync(final Context context) {
        try {
            //判断是否主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // On the main thread the clear moves to a new thread. On any other thread it runs
                // inline and blocks the caller.
                new Thread(() -> clearDiskCache(context)).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    public void clearMemoryCache(Context context) {
        try {
            //判断是否主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // When called off the main thread this does nothing, because Glide allows
                // clearMemory only on the main thread.
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAllCache(Context context) {
        // Disk clearing may still be running on its own thread when this method returns.
        clearDiskCacheAsync(context);
        clearMemoryCache(context);
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize(Context context) {
        try {
            // Returns "" if sizing or formatting throws.
            return formatSize(getDirectorySize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     */
    private long getDirectorySize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();

            // listFiles returns null for a missing folder or a plain file, which counts as 0
            // bytes.
            if (fileList == null) {
                return 0;
            }

            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getDirectorySize(aFileList);
                } else {
                    // Sizes are summed recursively. If an exception occurs part way, the sum
                    // gathered so far is returned.
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        // Each unit is 1024 of the unit below, and the value is rounded half-up to two decimals.
        // For example, 1,572,864 bytes is 1536 KB, which is 1.5 MB, and prints "1.50MB". 512 bytes
        // prints "0.50KB", and anything under 1 MB prints in KB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP) + "KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP) + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP) + "GB";
        }

        // Sizes of 1024 TB or more still print in TB. toPlainString avoids exponent notation, so
        // 2048 GB prints "2.00TB".
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }

}
