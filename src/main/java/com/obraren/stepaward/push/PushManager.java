/*
 * Saves a push token through MmkvStore under a key for each channel, such as push_token_2 for type
 * 2. The single instance is created lazily with double-checked locking.
 */
package com.obraren.stepaward.push;

import android.content.Context;

import com.obraren.tool.utils.MmkvStore;

/**
 * 厂商推送注册成功后拿到的 token, 按推送渠道 (type) 保存
 */
public final class PushManager {

    private static final String KEY_TOKEN_PREFIX = "push_token_";

    private static volatile PushManager instance;

    private PushManager() {
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second token for the same type overwrites the first.
     */
    public void setPushToken(int type, String token) {
        MmkvStore.putString(KEY_TOKEN_PREFIX + type, token);
    }
}
