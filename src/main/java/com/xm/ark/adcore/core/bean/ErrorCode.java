/*
 * Defines error codes and messages for showing ads. The @Keep marks stop code shrinking from
 * removing or renaming the marked members, so they can still be looked up by name. The message
 * strings are decoded once, when the class initializes.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

@Keep
public class ErrorCode {
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    /**
     * A negative value, which keeps it apart from the positive 5xx show codes above.
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;
    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decode("");

    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = StringDecoder.decode("");
}
