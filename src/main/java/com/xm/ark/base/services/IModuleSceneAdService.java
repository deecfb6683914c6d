/*
 * Contract through which other modules read the main ad module's configuration: network
 * environment, product and channel ids, SDK and app versions, device identifiers, signing keys,
 * policy page URLs, request header, test flag and statistics settings. It also exposes the
 * Application and its context, and it accepts error reports.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

import java.util.List;

/**
 * 广告 SDK 主模块对其它模块提供的参数与能力
 */
public interface IModuleSceneAdService extends IModuleService {

    /** 网络环境：0 测试服，其余为预发/正式 */
    int getNetMode();

    String getPrdId();

    String getCurChannel();

    String getActivityChannel();

    String getCdId();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    String getOaId();

    String getStartFrom();

    String getMidInfoDeviceId();

    String getShumeiDeviceId();

    boolean isDisableAndroidId();

    String getAk();

    String getSk();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    /** 公共请求头 */
    JSONObject getRequestHeader();

    boolean isTest();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    boolean isSceneAdParamEmpty();

    boolean hasCsjUroiSdkInit();

    /** 不上报的事件名 */
    List<String> getFilterUploadEventList();

    /** 上报错误信息 */
    void trackError(JSONObject errorInfo);

    Application getApplication();

    Context getApplicationContext();
}
