/*
 * Declares a set of String constants, each made by passing a literal to StringDecoder.decode.
 * Because every initializer calls a method, none of them is a compile-time constant, so javac does
 * not inline them into the classes that read them. The first read of any one field initializes the
 * interface, which runs every decode call in declaration order.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.StringDecoder;

public interface IServerFunName {

    public static final String MAIN_SERVICE = StringDecoder.decode("");
    public static final String NEWS_SERVICE = StringDecoder.decode("");
    public static final String SHENCE_SERVICE = StringDecoder.decode("");
    public static final String CONFIG_SERVICE = StringDecoder.decode("");

    public static final String ADP_SERVICE = StringDecoder.decode("");
    public static final String ADP_ASSIST_SERVICE = StringDecoder.decode("");
    public static final String ACTIVITY = StringDecoder.decode("");
    public static final String OPEN_SERVICE = StringDecoder.decode("");

    public static final String CURRENCY_SERVICE = StringDecoder.decode("");
    public static final String ACCOUNT_SERVICE = StringDecoder.decode("");

    /**
     * The COMMERCE_ group is declared the same way. Interface fields are implicitly public static
     * final, so the explicit modifiers change nothing.
     */
    public static final String COMMERCE_SDK_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_PAY_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_COIN_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_DATA_SERVICE = StringDecoder.decode("");
    public static final String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
}
