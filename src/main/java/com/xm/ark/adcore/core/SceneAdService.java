/*
 * Answers other modules' questions about the SDK by reading the params stored at startup and the
 * bootstrap's runtime values. Every params read goes through params(), and when no params exist
 * numeric answers fall back to 0 and string answers to null. Several answers are fixed constants.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告 SDK 主模块对其它模块提供的参数与能力: 由 {@link SdkBootstrap} 与 {@link SceneAdParams} 回答
 */
public class SceneAdService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Read anew on each call, so changes made to the params after startup are seen.
     */
    private SceneAdParams params() {
        return SdkBootstrap.getSceneParams();
    }

    @Override
    public int getNetMode() {
        // With no params the mode is 0, so isTest reports true before params exist.
        return params() == null ? 0 : params().netMode;
    }

    @Override
    public String getPrdId() {
        return SdkBootstrap.getProductId();
    }

    @Override
    public String getCurChannel() {
        return SdkBootstrap.getChannel();
    }

    @Override
    public String getActivityChannel() {
        return SdkBootstrap.getActivityChannel();
    }

    @Override
    public String getCdId() {
        return SdkBootstrap.getMdidInfo().getCdid();
    }

    @Override
    public String getSDKVersionName() {
        // Returns the host's appVersion string as the SDK version name.
        return params() == null ? null : params().appVersion;
    }

    @Override
    public int getSDKVersionCode() {
        // The SDK and Pversion codes both report the host app's appVersionCode from the params.
        return getAppVersionCode();
    }

    @Override
    public int getAppVersionCode() {
        return params() == null ? 0 : params().appVersionCode;
    }

    @Override
    public int getAppPversionCode() {
        return getAppVersionCode();
    }

    @Override
    public String getOaId() {
        return SdkBootstrap.getMdidInfo().getOaid();
    }

    @Override
    public String getStartFrom() {
        return SdkBootstrap.getStartFrom();
    }

    @Override
    public String getMidInfoDeviceId() {
        return SdkBootstrap.getAndroidId();
    }

    @Override
    public String getShumeiDeviceId() {
        return null;
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public String getAk() {
        // The appKey and appToken from the params serve as these two values.
        return params() == null ? null : params().appKey;
    }

    @Override
    public String getSk() {
        return params() == null ? null : params().appToken;
    }

    @Override
    public String getPolicyPageUrl() {
        return null;
    }

    @Override
    public String getAgreementPageUrl() {
        return null;
    }

    @Override
    public JSONObject getRequestHeader() {
        return SdkBootstrap.buildRequestHeader();
    }

    @Override
    public boolean isTest() {
        // Only netMode 0 counts as test.
        return getNetMode() == 0;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return null;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        return params() == null;
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Returns a new empty list on each call, so adding to it changes nothing kept here.
        return new ArrayList<>();
    }

    /**
     * Only writes the error to the log.
     */
    @Override
    public void trackError(JSONObject errorInfo) {
        // TODO: 经 StatisticsManager 上报 (它进入构建后)
        LogUtils.log("SceneAdService", "trackError", String.valueOf(errorInfo));
    }

    @Override
    public Application getApplication() {
        // Uses the base class's mApplication when it is set, and otherwise the bootstrap's
        // application.
        return mApplication != null ? mApplication : SdkBootstrap.getApplication();
    }

    @Override
    public Context getApplicationContext() {
        return getApplication();
    }
}
