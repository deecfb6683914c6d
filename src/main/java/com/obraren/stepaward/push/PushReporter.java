/*
 * Hands each registration id to PushManager, so it ends up under the same per-type key as a token
 * saved there directly. The single instance is made lazily under double-checked locking, and the
 * volatile field makes the finished object visible to other threads.
 */
package com.obraren.stepaward.push;

import android.content.Context;

/**
 * 上报厂商推送的注册 id: 与 {@link PushManager#setPushToken} 是同一件事, 交给它保存
 */
public final class PushReporter {

    private static volatile PushReporter instance;

    private final PushManager pushManager;

    private PushReporter(Context context) {
        this.pushManager = PushManager.getInstance(context);
    }

    public static PushReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (PushReporter.class) {
                if (instance == null) {
                    instance = new PushReporter(context);
                }
            }
        }
        return instance;
    }

    public void reportRegId(int type, String regId) {
        pushManager.setPushToken(type, regId);
    }
}
