/*
 * Random identifiers: a session id is a random UUID with its hyphens removed, which gives 32 hex
 * characters, and one shared Random supplies non-negative ints.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 会话与请求序号的随机标识
 */
public final class SceneUtil {

    private static final Random RANDOM = new Random();

    private SceneUtil() {
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 非负的随机整数 */
    public static int newRandomIdInt() {
        // The bound is exclusive, so results run from 0 to Integer.MAX_VALUE minus one and are
        // never negative.
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
