/*
 * Started service that downloads one file per start request on its own background thread.
 * startDownloadService puts the URL and file name into the Intent. onStartCommand stops at once
 * when either is empty; otherwise it downloads into StorageUtil's storage directory and then stops
 * with that request's startId. START_NOT_STICKY means the system does not restart the service for
 * unfinished downloads if the process is killed.
 */
package com.test.rommatch.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callshow.common.function.permission.notification.StorageUtil;

/**
 * 在后台下载新的 ROM 权限配置到外部存储 (RomMatchHelper 读取时它优先于内置的配置); 没有地址时什么也不下
 */
public class PermissionDownloadService extends Service {

    private static final String EXTRA_URL = StringDecoder.decode("");
    private static final String EXTRA_FILE_NAME = StringDecoder.decode("");

    public static void startDownloadService(Context context, String url, String fileName) {
        Intent intent = new Intent(context, PermissionDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        // startService can throw, for example when an app in the background tries to start a
        // service on newer Android. Such a failure is only logged.
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent != null ? intent.getStringExtra(EXTRA_URL) : null;
        final String fileName = intent != null ? intent.getStringExtra(EXTRA_FILE_NAME) : null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            // stopSelf(startId) stops the service only if this was the latest start request, so
            // downloads from later requests keep running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Network and file I/O run off the main thread.
        new Thread(() -> {
            download(url, new File(StorageUtil.getStorageDir(), fileName));
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private static void download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Bytes go to target path plus ".tmp" and replace the target only after the whole body
            // is written. A failed download therefore leaves any existing target untouched.
            File temp = new File(target.getPath() + ".tmp");
            // try-with-resources closes both streams before the rename. An HTTP error status makes
            // getInputStream throw; the exception is caught below and only logged.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            temp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
