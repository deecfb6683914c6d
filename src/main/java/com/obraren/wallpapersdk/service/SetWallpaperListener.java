/*
 * Callback for setting a static wallpaper: supplies the Context and receives one success flag.
 */
package com.obraren.wallpapersdk.service;

import android.content.Context;

/**
 * 设置静态壁纸的调用方: 提供所用的 Context, 并接收设置是否成功
 */
public interface SetWallpaperListener {

    Context getContext();

    void onSetWallpaperResult(boolean success);
}
