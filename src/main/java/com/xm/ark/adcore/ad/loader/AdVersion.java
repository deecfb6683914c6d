/*
 * Pairs each ad platform with a target version code, a target version name and a BuildConfig class
 * name, each read through a plain getter. Every constant listed uses the no-argument constructor.
 * That constructor delegates to the three-argument one with a target code of 0, and both strings
 * come from StringDecoder.decode.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 各广告平台 SDK 的目标版本 (调试模式下接入版本不得低于它) 与其 BuildConfig 类名 (读取接入版本用)
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox,
    Vloveplay, WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    private final int targetCode;
    private final String targetName;
    private final String buildConfigName;

    AdVersion() {
        this(0, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    AdVersion(int targetCode, String targetName, String buildConfigName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
        this.buildConfigName = buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }
}
