package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 金币配置接口返回的一项配置
 */
public class CoinConfig implements Serializable {
}
