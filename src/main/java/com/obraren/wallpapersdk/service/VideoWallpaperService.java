/*
 * saveVideo writes the video path and sound flag into a named MMKV store. applyWallpaper opens the
 * system live-wallpaper screen with this service preselected. The system then creates a
 * VideoEngine per wallpaper instance, and each engine reads the store when its surface is created.
 * saveVideo therefore has to run before applying for the new video to play. Each engine owns one
 * MediaPlayer tied to its surface: it pauses while hidden and is released when the surface goes
 * away or setup fails.
 */
package com.obraren.wallpapersdk.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.tencent.mmkv.MMKV;

/**
 * 视频动态壁纸: 循环播放设置时保存的视频; applyWallpaper 打开系统的动态壁纸设置页并选中本服务
 */
public class VideoWallpaperService extends WallpaperService {

    private static final String STORE_ID = "video_wallpaper";
    private static final String KEY_PATH = "video_path";
    private static final String KEY_SOUND = "video_sound";

    /** 记下要播放的视频及是否出声, 由设置确认页在应用前调用 */
    public static void saveVideo(String path, boolean withSound) {
        // MMKV writes on encode, so no separate commit is needed before applyWallpaper.
        MMKV store = MMKV.mmkvWithID(STORE_ID);
        store.encode(KEY_PATH, path);
        store.encode(KEY_SOUND, withSound);
    }

    public static void applyWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoWallpaperService.class));
        // Starting an activity from a non-Activity context requires a new task, otherwise
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            MMKV store = MMKV.mmkvWithID(STORE_ID);
            String path = store.decodeString(KEY_PATH, null);
            // With no saved path no player is made, and the visibility callbacks then do nothing.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                // With the sound flag false, or never saved, both channels are set to 0, so the
                // video plays muted.
                float volume = store.decodeBool(KEY_SOUND, false) ? 1f : 0f;
                player.setVolume(volume, volume);
                // prepare() is synchronous, so the engine thread waits here until the file can be
                // played.
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the half-built player is released and nulled, so later visibility
                // changes ignore it.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before super, so it stops drawing to the surface before that
            // surface is torn down.
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
