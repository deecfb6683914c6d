/*
 * Lazily created singleton that keeps string pairs in a java.util.Properties file under external
 * storage, and does anything only while the SDK is in debug mode and a permission check passes.
 * putString creates the directory and file if needed, then writeProperty rewrites the whole file;
 * getString loads the file again on each call. Every key gets the current product id appended on
 * both write and read, so values saved under one product id are not seen under another. I/O
 * exceptions are swallowed: a write is lost and a read returns the default.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStore {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static PropertyStore instance = null;

    //属性文件所在目录
    private String directory = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");

    //属性文件的路径
    private String filePath = directory + File.separator + StringDecoder.decode("");

    private PropertyStore() {

    }

    /**
     * Loads the existing file, sets one key and stores every property back, so other keys survive;
     * the file must already exist, because FileInputStream throws otherwise and nothing is
     * written.
     */
    private void writeProperty(String filePath, String keyName, String keyValue) {
        if (SdkBootstrap.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            // 配置文件属性对象
            Properties prop = new Properties();
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(filePath);
                //将属性文件流装载到Properties对象中
                prop.load(input);
                // Opened only after load has finished, because opening the output stream truncates
                // the file; swapping these steps would load an empty set and lose the other keys.
                output = new FileOutputStream(filePath);
                //调用Properties的setProperty方法在属性文件中添加或者修改相关属性名称和属性值
                prop.setProperty(keyName, keyValue);
                //添加存储时间和注释
                prop.store(output, StringDecoder.decode("") + keyName + StringDecoder.decode(""));

            } catch (IOException e) {
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }

        }
        return instance;
    }

    /**
     * 保存字符串类型
     *
     * @param key
     * @param value
     */
    public synchronized void putString(String key, String value) {
        // Environment类中的getExternalStorageDirectory方法用于获取SD卡的目录
        if (SdkBootstrap.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File file = new File(directory);
            // 如果目录中不存在，创建这个目录
            if (!file.exists()) {
                // mkdir creates only the last path level, so this relies on the storage root
                // already existing.
                file.mkdir();
            }

            File pro = new File(filePath);
            if (!pro.exists()) {
                try {
                    // 自动创建
                    pro.createNewFile();
                } catch (IOException e) {
                }
            }

            // 写入
            writeProperty(filePath, key + SdkBootstrap.getProductId(), value);
        }
    }


    /**
     * 获取字符串
     *
     * @param key
     * @param defaultValue
     * @return String
     * @Title: getString
     */
    public synchronized String getString(String key, String defaultValue) {
        // Both accessors are synchronized on the instance, so a read made through this instance
        // never overlaps a write made through it.
        if (SdkBootstrap.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties pro = new Properties();
            try (FileInputStream fis = new FileInputStream(filePath)) {
                pro.load(fis);
                // Example: key "a" with product id 7 looks up "a7"; a missing or unreadable file
                // falls into the catch and defaultValue is returned.
                return pro.getProperty(key + SdkBootstrap.getProductId(), defaultValue);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

}
