package com.test.rommatch.entity;

public class GuideConstants {
    public static final int DEFAULT_GUIDE = 0;
}
