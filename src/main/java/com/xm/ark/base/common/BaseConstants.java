package com.xm.ark.base.common;

import android.os.Environment;

import java.io.File;

/**
 * SDK 的公共常量
 */
public interface BaseConstants {

    /** 外部存储上的目录 */
    interface Path {
        /** 图片磁盘缓存目录 (外部存储下载目录中) */
        String IMAGE_CACHE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + "image_cache";
        /** 下载安装包存放的公共目录类型 */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
