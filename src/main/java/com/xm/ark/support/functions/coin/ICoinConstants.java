/*
 * Groups the coin service's request path constants in a nested interface. Each value is decoded
 * once, when NetPath is first initialized. The outer interface is package-private, so only classes
 * in this package can refer to these constants.
 */
package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.StringDecoder;

interface ICoinConstants {

    /**
     * Fields declared in an interface are implicitly public, static and final, so the explicit
     * modifiers below change nothing.
     */
    interface NetPath {
        // 获取金币配置列表
        public static final String GET_COIN_CONFIG_LIST = StringDecoder.decode("");
        // 获取金币配置
        public static final String GET_COIN_CONFIG = StringDecoder.decode("");
        // 添加金币
        public static final String USER_COIN_ADD_COIN = StringDecoder.decode("");
        // 扣减金币
        public static final String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");
        // 生成金币
        public static final String USER_COIN_GENERATE_COIN = StringDecoder.decode("");
        // 获取用户金币信息
        public static final String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");
        // 获取用户金币明细
        public static final String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");

    }
}
