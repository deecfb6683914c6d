/*
 * The constant is decoded once through StringDecoder when the class is first used.
 */
package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

public class GuideConstants {
    /** 默认引导页的提示文字 */
    public static final String DEFAULT_GUIDE = StringDecoder.decode("");
}
