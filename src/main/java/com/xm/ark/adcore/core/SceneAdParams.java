/*
 * Holds the host's startup configuration for the ad SDK: the host fills it through the nested
 * Builder, after which other classes read it through getters or, from the same package, through
 * the package-private fields. Builder writes straight into a single instance, so build returns
 * that same object on every call and any later builder call still changes it. Besides the builder,
 * setActivityChannel and setEnableMTrack change the object after it is built.
 */
package com.xm.ark.adcore.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NatureChecker;
import unnamed.ReadyCallback;

/**
 * 广告 SDK 的启动参数: 由宿主通过 {@link #builder()} 构建后交给 {@link SdkBootstrap#init}
 */
public class SceneAdParams {

    /** 隐私政策同意后的回调, 宿主可包装后重新设置 */
    public ReadyCallback privacyPolicyListener;

    /**
     * SceneAdService reads some of these package-private fields directly (netMode, appKey,
     * appToken, appVersion, appVersionCode), so renaming one changes that class too; all of them
     * except activityChannel are set through the Builder.
     */
    boolean debug;
    /** 网络环境: 0 测试服, 其余为预发/正式 */
    int netMode;
    String productId;
    String appKey;
    String appToken;
    String mediaId;
    String mediaKey;
    String platformAppId;
    String channel;
    /**
     * Not set by the builder; it arrives later through setActivityChannel.
     */
    String activityChannel;
    String appVersion;
    /**
     * SceneAdService reports this as the app, SDK and getAppPversionCode version codes alike; 0
     * when unset.
     */
    int appVersionCode;
    String appName;
    String blockInfo;
    String packageName;
    boolean requestPermission;
    boolean showNotification;
    String userTag;
    boolean enablePreload;
    boolean adEnabled;
    int channelFlag;
    boolean enableReport;
    /**
     * Starts as an empty list, and the builder swaps null for a new empty one, so neither path
     * leaves it null.
     */
    List<String> hostList = new ArrayList<>();

    /**
     * Per-ad-source app ids, keys and secrets; each getter returns the stored value as it is, null
     * when it was never assigned, with no checking.
     */
    private String csjAppId;
    private String csjMediationAppId;
    private String gdtAppId;
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    private String baiduAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String tuiaAppId;
    private String tuiaAppKey;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String kleinAppId;
    private String mustangAppId;
    private String inmobiAppId;
    private String bingomobiAppId;
    private String iqiyiAppId;
    private String umAppKey;
    private String umAppSecret;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String oppoAppId;
    private String vivoAppId;
    private String shuMengAppKey;
    private String wxAppId;
    private String wxSecret;
    private String rewardUnit;
    private ParamResolver extraRewardParamCreator;
    private String privacyCategory;
    private String companyName;
    private String listenUsageTimeActivityFullName;

    /**
     * Callbacks and classes the host supplies; each getter returns the stored reference, null when
     * unset.
     */
    private ResultCallback<Boolean> auditModeHandler;
    private unnamed.ResultCallback shumengInitListener;
    private NatureChecker customAttributionController;
    private ValueSupplier<String> currentStepHandle;
    private Class<?> beforeLogoutHint;
    private Class<?> mainActivityClass;
    private List<String> privacyDelayCallbackChannels;
    /**
     * Final and created empty, so getKeysByAdSource never fails on the map itself.
     */
    private final Map<String, List<String>> keysByAdSource = new HashMap<>();
    /**
     * These flags default to false; of them, only enableMTrack has a setter on the built object.
     */
    private boolean supportGroupPackages;
    private boolean enableMTrack;
    private boolean enableInnerAttribution;
    private boolean forceNatureUser;
    private boolean enableProductId;
    private boolean enableAdClickStatisticsInstall;

    /**
     * Each call starts a new Builder with its own fresh params object.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Set through Builder.debugLog.
     */
    public boolean isDebug() {
        return debug;
    }

    public String getAppName() {
        return appName;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getkuaiShouAppKey() {
        return kuaiShouAppKey;
    }

    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public String getTuiaAppId() {
        return tuiaAppId;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public String getShuMengAppKey() {
        return shuMengAppKey;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    /**
     * 激励回调额外数据的生成器，未设置时为 null
     */
    public ParamResolver getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    /** 某广告源在配置里的 key 列表, 未配置时为 null */
    public List<String> getKeysByAdSource(String adSource) {
        return keysByAdSource.get(adSource);
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public unnamed.ResultCallback getShumengInitListener() {
        return shumengInitListener;
    }

    public NatureChecker getCustomAttributionController() {
        return customAttributionController;
    }

    public ValueSupplier<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public Class<?> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader.
     */
    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    public void setEnableMTrack(boolean enableMTrack) {
        // Can be changed after build, so readers see whichever value was set last.
        this.enableMTrack = enableMTrack;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    /** 激活接口返回的渠道 */
    public void setActivityChannel(String activityChannel) {
        // Changes the built object in place; a reader that kept the earlier value keeps the old
        // one.
        this.activityChannel = activityChannel;
    }

    public static class Builder {

        /**
         * One params object per builder; every setter writes into it directly.
         */
        private final SceneAdParams params = new SceneAdParams();

        public Builder debugLog(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder netMode(int netMode) {
            // The value 0 makes SceneAdService.getNetMode report 0 and isTest true; any other
            // value counts as not test there.
            params.netMode = netMode;
            return this;
        }

        public Builder productId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder appKey(String appKey) {
            // Exposed by SceneAdService as getAk.
            params.appKey = appKey;
            return this;
        }

        public Builder appToken(String appToken) {
            // Exposed by SceneAdService as getSk.
            params.appToken = appToken;
            return this;
        }

        public Builder mediaId(String mediaId) {
            params.mediaId = mediaId;
            return this;
        }

        public Builder mediaKey(String mediaKey) {
            params.mediaKey = mediaKey;
            return this;
        }

        public Builder platformAppId(String platformAppId) {
            params.platformAppId = platformAppId;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder appVersion(String appVersion) {
            // Reported by SceneAdService as the SDK version name.
            params.appVersion = appVersion;
            return this;
        }

        public Builder appVersionCode(int appVersionCode) {
            params.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder blockInfo(String blockInfo) {
            params.blockInfo = blockInfo;
            return this;
        }

        public Builder packageName(String packageName) {
            params.packageName = packageName;
            return this;
        }

        /** 审核结果的处理者 */
        public Builder handler(ResultCallback<Boolean> auditModeHandler) {
            params.auditModeHandler = auditModeHandler;
            return this;
        }

        public Builder requestPermission(boolean requestPermission) {
            params.requestPermission = requestPermission;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        public Builder userTag(String userTag) {
            params.userTag = userTag;
            return this;
        }

        public Builder enablePreload(boolean enablePreload) {
            params.enablePreload = enablePreload;
            return this;
        }

        public Builder adEnabled(boolean adEnabled) {
            params.adEnabled = adEnabled;
            return this;
        }

        public Builder channelFlag(int channelFlag) {
            params.channelFlag = channelFlag;
            return this;
        }

        public Builder enableReport(boolean enableReport) {
            params.enableReport = enableReport;
            return this;
        }

        public Builder hostList(List<String> hostList) {
            // A null list is replaced by a new empty one; a non-null list is stored as it is, so
            // later changes the caller makes to it show up here.
            params.hostList = hostList == null ? new ArrayList<>() : hostList;
            return this;
        }

        public SceneAdParams build() {
            // Returns the builder's own object, not a copy: calling build twice gives the same
            // instance, and setters called after build still change it.
            return params;
        }
    }
}
