/*
 * Holds one ad's statistics record for reporting: placement and strategy settings, request and
 * show timestamps, cache and pool prices, display limits, creative details and prediction data. A
 * record usually starts in makeCommonStatisticsAdBean, which copies a PositionConfigBean into a
 * new instance. Callers then fill the remaining fields through the setters while the ad is
 * requested, cached and shown. The duration getters subtract pairs of stored timestamps, and
 * several of them subtract from SystemClock.uptimeMillis, so those timestamps must come from that
 * clock. equals and hashCode check the base class and then every field declared here, and toString
 * prints the fields with decoded labels.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /*         曝光--获取缓存来源 */
    //请求广告源
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    //缓存广告池来源
    public static final String STG_FROM_CACHE = StringDecoder.decode("");

    /**
     * This is a further cache-source tag next to STG_FROM_REQUEST and STG_FROM_CACHE. Its text
     * comes from StringDecoder when the class is initialized, so compare it with equals against
     * the decoded value rather than against a literal.
     */
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");

    /* 高ECPM 池填充广告源 */
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /*         曝光--获取广告来自缓存 还是 请求获取 */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    /**
     * Like every constant here built with StringDecoder, this value is decoded once, when the
     * class initializes. It exists before any instance is made and is shared by all of them.
     */
    public static final String AD_FROM_CACHE = StringDecoder.decode("");


    /**
     * 未设置
     */
    public static final int NOT_SET = -1;

    /**
     * 产品包开关
     */
    public static final int LIMIT_PRODUCT = 1;
    /**
     * 广告位子开关
     */
    public static final int LIMIT_AD_POS_TYPE = 2;
    /**
     * 广告源开关
     */
    public static final int LIMIT_SOURCE = 3;

    /**
     * 代码位开关
     */
    public static final int LIMIT_CODE_BIT = 4;


    /**
     * 缓广告过期
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    /**
     * 缓广告存已展示
     */
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    /**
     * 缓广告存移除
     */
    public static final int CACHE_EVENT_REMOVE = 3;

    /**
     * 填充类型
     */
    public static final int FILL_TYPE_NORMAL = 0;
    /**
     * FILL_TYPE_* values are stored in fillType. A record that never calls setFillType reports 0,
     * which is FILL_TYPE_NORMAL, because int fields start at zero.
     */
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * Values 1 to 3 mark the non-normal fill paths. Nothing in this class checks the range, so
     * setFillType stores any int, and equals and hashCode treat it as a plain number.
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    /**
     * FILL_TYPE_* and PRELOAD_TYPE_* are separate numberings. Here 3 means the high-ECPM pool,
     * while preload 3 is cache comparison. Keep each family in its own field or the reports will
     * mislabel the record.
     */
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    /**
     * 预加载类型
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    /**
     * PRELOAD_TYPE_* values go into preloadType. Its default of 0 means a record counts as
     * PRELOAD_TYPE_REAL_TIME_REQUEST until setPreloadType says otherwise.
     */
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    /**
     * Preload values run from 0 to 4 with no gaps. setPreloadType does no range check, so a value
     * outside that range is stored and reported unchanged.
     */
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    /**
     * This value is 4, one higher than the top FILL_TYPE_* value, so the two high-ECPM constants
     * do not share a number.
     */
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;


    /**
     * 拉取次数
     */
    private int fillCount;
    /**
     * 对当前广告位的单次请求次数
     * 用于埋点
     */
    private int unitRequestNum;
    /**
     * This is a String, unlike the int unitRequestNum beside it, so it stays null until set.
     * equals treats a null here as matching only another null.
     */
    private String unitRequestType;
    /**
     * 分层最佳等待时长
     */
    private long stratifyBestWaiting = -1;
    /**
     * 广告展示顺序
     */
    private int impressionOrder;
    /**
     * 配置追踪 返回码
     */
    private int configResultCode;
    /**
     * 配置追踪 返回信息
     */
    private String configResultMessage;
    /**
     * 广告展示模式
     */
    private String impressionType;
    /**
     * 缓存获取时,对应的缓存广告源ID
     */
    private String cacheSourceId;
    /**
     * 缓存获取时,对应的缓存广告的代码位ID
     */
    private String cachePlacementId;
    /**
     * 缓存广告价格
     */
    private double cachePlacementEcpm = -1f;
    /**
     * 缓存获取时,对应的代码位权重
     */
    private String cachePlacementPriority;
    /**
     * 当前获取前,对应的广告源ID
     */
    private String currentSourceId;
    /**
     * 当前获取前,对应的代码位ID
     */
    private String currentPlacementId;
    /**
     * 当前获广告位价格
     */
    private double currentPlacementEcpm = -1f;
    /**
     * 当前获取前,对应的代码位权重
     */
    private String currentPlacementPriority;

    /**
     * 广告价格
     */
    private double adEcpm;
    /**
     * 上报价格
     */
    private double adEcpmReveal;
    /**
     * 该广告单次保存的时长
     */
    private long cacheTake;

    /**
     * 填充类型，见 FILL_TYPE_* 常量
     */
    private int fillType;
    /**
     * 填充广告位id
     */
    private String fillAdpos;

    /**
     * This field is kept separate from mSessionId. equals and hashCode check both, so two records
     * that differ in either one are unequal.
     */
    private String sourceSessionId;

    /**
     * 广告池缓广告展示价格
     */
    private double adPoolCachePlacementEcpm = -1f;

    /**
     * 胜出广告池缓广告展示价格
     */
    private double winAdPoolCachePlacementEcpm = -1f;

    /**
     * 广告显示上限
     */
    private int showLimit = 0;
    /**
     * 广告下发价格上限
     */
    private int ecpmLimit = Integer.MAX_VALUE;


    /**
     * 广告显示限制：限制描述字符串
     */
    private String limitStg;
    /**
     * 广告显示限制类型 见 限制常量
     */
    private int limitType;
    /**
     * 广告显示限制，资源位类型的配置列表(开关)
     */
    private List<String> limitPlatform;
    /**
     * 广告显示限制，资源位具体 真实广告源 配置 (开关)
     */
    private List<String> limitAdId;
    /**
     * 目标广告对象的hashCode
     */
    private int targetAdWorkerHashCode = NOT_SET;
    /**
     * 广告池广告位id
     */
    private String adpoolAdposId;
    /**
     * 广告的mediationId（聚合）
     */
    private String mediationId;
    /**
     * 广告素材图片
     */
    private String adImage;
    /**
     * 广告描述
     */
    private String adDesc;
    /**
     * 广告的各种标识IDs
     */
    private String aderIds;
    /**
     * 广告的来源
     */
    private String adFromId;
    /**
     * 开发者代码自定义埋点所需的事件数据
     */
    private JSONObject eventDataJsonObject;
    /**
     * 触发广告展示事件时，此广告源对应的广告池
     */
    private String cachePoolStrWhenAdShow;
    /**
     * This is a boxed Boolean with three states: null until setIsShowWithView runs, then TRUE or
     * FALSE. Unboxing it before it is set throws NullPointerException.
     */
    private Boolean isShowWithView;
    /**
     * This boxed Boolean follows the same null-until-set rule. equals treats null and FALSE as
     * different values.
     */
    private Boolean isCilckSame;

    /**
     * This is the same three-state Boolean pattern. toString prints "null" for an unset value,
     * because string concatenation renders null references that way.
     */
    private Boolean isSameResource;


    /**
     * 标记图标
     */
    private String adIcon;

    /**
     * 是否为分包
     */
    private boolean isSubPackage;
    /**
     * This is a primitive boolean defaulting to false. Unlike the boxed flags above, it can never
     * be null.
     */
    private boolean isSourceRequestUpload;
    /**
     * 穿山甲请求id
     */
    @Deprecated
    private String csjRequestId;
    /**
     * 广告位请求唯一标识
     */
    private String placementRequestId;

    /**
     * 展示前时间
     */
    private Long beforeShowTime;

    /**
     * 广告位出口类型
     */
    private int adType;
    /**
     * 广告源ID
     */
    private String sourceId;
    /**
     * 代码位ID
     */
    private String placementId;
    /**
     * 聚合
     */
    private String mediation;
    /**
     * 广告style
     */
    private String adStyle;

    /**
     * 广告style名称
     */
    private String adStyleName;
    /**
     * 广告模式
     */
    private String adMode;
    /**
     * 权重
     */
    private String priority;
    /**
     * 权重
     */
    private int weight;
    /**
     * 广告标题
     */
    private String adTitle;
    /**
     * 广告反射异常类名
     */
    private String adReflectionAbnormalClassName;
    /**
     * 广告主
     */
    private String advertiser;
    /**
     * 广告应用名称
     */
    private String adAppName;
    /**
     * 广告应用开发者名称
     */
    private String adAppDeveloperName;
    /**
     * 应用包名
     */
    private String adAppPackageName;
    /**
     * 广告SDK版本号
     */
    private int adSdkVersionCode;
    /**
     * 广告SDK版本名
     */
    private String adSdkVersionName;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 广告开始请求时间
     */
    private long startRequestTime;
    /**
     * 广告结束请求时间
     */
    private long finishRequestTime;
    /**
     * 广告开始请求时间（s2s获取物料接口）
     */
    private long s2sStartRequestMaterialTime;
    /**
     * 广告结束请求时间（s2s获取物料接口）
     */
    private long s2sRequestMaterialTime;
    /**
     * s2s价格请求完成时间
     */
    private long s2sRequestPriceTime;
    /**
     * 广告开始展示时间
     */
    private long startShowTime;
    /**
     * 推广产品ecpm
     */
    private Double promotionPrdEcpm;
    /**
     * 是否安装
     */
    private boolean isInstall;

    /**
     * 分流id
     */
    private String stgId;
    /**
     * 分流策略名
     */
    private String stgName;
    /**
     * 策略类型
     */
    private String stgType;
    /**
     * 人群id
     */
    private String crowdId;
    /**
     * 业务线id
     */
    private String adModule;
    /**
     * 业务线名称
     */
    private String adModuleName;
    /**
     * 今日曝光次数
     */
    private int todayImpTimes;

    /**
     * 总共曝光次数
     */
    private int totalImpTimes;

    /**
     * 是否使用本地通用缓存策略
     */
    private boolean isUseLocalStg;

    /**
     * 预加载类型，见 PRELOAD_TYPE_* 常量
     */
    private int preloadType;

    /**
     * 是否开启共享
     */
    private boolean isOpenShare = ConfigManager.isFrequencyControlOn();

    /**
     * 是否是预测策略
     */
    private boolean isPredict;

    /**
     * 预测ecpm（由预测ecpm表拼接）
     */
    private String predictEcpm;
    /**
     * 预测策略id
     */
    private String predictId;

    /**
     * 会话id
     */
    private String mSessionId;


    /**
     * Builds a new record from a position config. It copies the position ids and names, the
     * strategy, crowd and business-line ids, the price and show limits, the local-cache flag and
     * the prediction settings. Every other field keeps its declared default, for example
     * stratifyBestWaiting of -1, ecpmLimit of Integer.MAX_VALUE and targetAdWorkerHashCode of
     * NOT_SET. Nothing checks positionConfigBean, so a null argument throws NullPointerException
     * at the first getter call.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(
            PositionConfigBean positionConfigBean) {
        // Constructing the record also runs the isOpenShare field initializer. The new record's
        // share flag therefore reflects ConfigManager at this moment, not at a later report.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // cp广告位
        statisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        // v广告位
        statisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
        // The v-position name and the plain position name come from separate getters and are
        // copied independently. Nothing here makes them agree.
        statisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
        // The position type and its display name are copied as two separate values. This class
        // never derives one from the other.
        statisticsAdBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        // 分流id
        statisticsAdBean.setStgId(positionConfigBean.getStgId());
        // 分流策略名
        statisticsAdBean.setStgName(positionConfigBean.getStgName());
        // 人群id
        statisticsAdBean.setCrowdId(positionConfigBean.getCrowdId());
        // 业务线id
        statisticsAdBean.setAdModule(positionConfigBean.getModuleId());
        // 业务线名称
        statisticsAdBean.setAdModuleName(positionConfigBean.getModuleName());
        // 广告价格上限
        statisticsAdBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        // 广告显示上限
        statisticsAdBean.setShowLimit(positionConfigBean.getShowLimit());
        // 是否使用本地通用缓存
        statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());

        // 预测策略
        statisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        // setPredictEcpm flattens the map of predicted prices into one string. A null map gives an
        // empty string, not null.
        statisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        statisticsAdBean.setPredictId(positionConfigBean.getPredictId());

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statisticsAdBean;
    }


    /**
     * Lets a subclass opt out of equality with this class. equals asks the other object's
     * canEqual, so a subclass that overrides this to require its own type keeps equality symmetric
     * in both directions.
     */
    protected boolean canEqual(final Object other) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return other instanceof StatisticsAdBean;
    }

    /**
     * Compares field by field. The reference shortcut, the type test and canEqual run first, then
     * the base class's equals, then every field declared here. Ints, longs and booleans use ==,
     * doubles use Double.compare, and references are compared null-safely through their own
     * equals. The first mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference is always equal, so all field checks are skipped.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so this also rejects null without a separate check.
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // This asks the other object, not this one. A subclass that overrides canEqual can refuse,
        // which keeps a.equals(b) and b.equals(a) in step.
        if (!other.canEqual(this)) {
            return false;
        }
        // The base class decides equality for the fields it owns. Records whose inherited fields
        // differ are unequal even if every field below matches.
        if (!super.equals(o)) {
            return false;
        }
        // Primitive fields come first. ints, longs and booleans have no null or NaN cases, so ==
        // is exact for them.
        if (this.getConfigResultCode() != other.getConfigResultCode()) {
            return false;
        }
        // The default of -1 compares like any other value. A never-set waiting time equals only
        // another never-set one or an explicit -1.
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
            return false;
        }
        if (this.getFillCount() != other.getFillCount()) {
            return false;
        }
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) {
            return false;
        }
        if (this.getImpressionOrder() != other.getImpressionOrder()) {
            return false;
        }
        if (this.getAdType() != other.getAdType()) {
            return false;
        }
        if (this.getWeight() != other.getWeight()) {
            return false;
        }
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        // This matches Double.doubleToLongBits in hashCode. With ==, the two methods could
        // disagree on the same pair of records.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
            return false;
        }
        // Timestamps are compared raw. Two records for the same ad taken at different moments are
        // therefore unequal.
        if (this.getStartRequestTime() != other.getStartRequestTime()) {
            return false;
        }
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) {
            return false;
        }
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) {
            return false;
        }
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) {
            return false;
        }
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) {
            return false;
        }
        if (this.getStartShowTime() != other.getStartShowTime()) {
            return false;
        }
        // The -1f initializer widens to exactly -1.0. Never-set cache prices therefore compare
        // equal to each other under Double.compare.
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
            return false;
        }
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
            return false;
        }
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) {
            return false;
        }
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) {
            return false;
        }
        // cacheTake is a long duration compared with ==. It has no default other than 0.
        if (this.getCacheTake() != other.getCacheTake()) {
            return false;
        }
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (this.getShowLimit() != other.getShowLimit()) {
            return false;
        }
        // ecpmLimit defaults to Integer.MAX_VALUE, not 0. A record that never calls setEcpmLimit
        // differs from one that sets it to 0.
        if (this.getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (this.isSubPackage() != other.isSubPackage()) {
            return false;
        }
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) {
            return false;
        }
        if (this.isInstall() != other.isInstall()) {
            return false;
        }
        // This field starts at NOT_SET (-1). A -1 stored through the setter cannot be told apart
        // from never being set.
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) {
            return false;
        }
        if (this.getFillType() != other.getFillType()) {
            return false;
        }
        if (this.getLimitType() != other.getLimitType()) {
            return false;
        }
        if (this.isUseLocalStg() != other.isUseLocalStg()) {
            return false;
        }
        if (this.getPreloadType() != other.getPreloadType()) {
            return false;
        }
        // isOpenShare depends on ConfigManager both at construction and in setOpenShare. Two
        // records built from identical inputs can be unequal if the frequency-control switch
        // changed between them.
        if (this.isOpenShare() != other.isOpenShare()) {
            return false;
        }
        if (this.isPredict() != other.isPredict()) {
            return false;
        }
        // Reference fields start here. Each block treats two nulls as equal and a null against a
        // non-null as unequal. Otherwise it delegates to the value's own equals.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        // beforeShowTime is a boxed Long, so Long.equals compares it by value, not by reference.
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime) ) {
            return false;
        }
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        // promotionPrdEcpm is a boxed Double. Double.equals compares bit patterns, which gives the
        // same NaN and signed-zero rules as Double.compare above.
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm) ) {
            return false;
        }
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        // The boxed flags have three distinct values here: null, TRUE and FALSE.
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView) ) {
            return false;
        }
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame) ) {
            return false;
        }
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource) ) {
            return false;
        }
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        // Strings use String.equals, which is case-sensitive and exact. "A" and "a" make the
        // records unequal.
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType) ) {
            return false;
        }
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId) ) {
            return false;
        }
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName) ) {
            return false;
        }
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId) ) {
            return false;
        }
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule) ) {
            return false;
        }
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName) ) {
            return false;
        }
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage) ) {
            return false;
        }
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType) ) {
            return false;
        }
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType) ) {
            return false;
        }
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId) ) {
            return false;
        }
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId) ) {
            return false;
        }
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation) ) {
            return false;
        }
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId) ) {
            return false;
        }
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle) ) {
            return false;
        }
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName) ) {
            return false;
        }
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode) ) {
            return false;
        }
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority) ) {
            return false;
        }
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser) ) {
            return false;
        }
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle) ) {
            return false;
        }
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc) ) {
            return false;
        }
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon) ) {
            return false;
        }
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage) ) {
            return false;
        }
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId) ) {
            return false;
        }
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId) ) {
            return false;
        }
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority) ) {
            return false;
        }
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId) ) {
            return false;
        }
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId) ) {
            return false;
        }
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority) ) {
            return false;
        }
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId) ) {
            return false;
        }
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName) ) {
            return false;
        }
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds) ) {
            return false;
        }
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId) ) {
            return false;
        }
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName) ) {
            return false;
        }
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName) ) {
            return false;
        }
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName) ) {
            return false;
        }
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName) ) {
            return false;
        }
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId) ) {
            return false;
        }
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId) ) {
            return false;
        }
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId) ) {
            return false;
        }
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        // This delegates to JSONObject.equals. The same object reference always matches, and any
        // comparison by content depends on that class.
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject) ) {
            return false;
        }
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow) ) {
            return false;
        }
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos) ) {
            return false;
        }
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId) ) {
            return false;
        }
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg) ) {
            return false;
        }
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        // Lists compare element by element in order, as the List contract requires. The same
        // entries in another order are unequal.
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform) ) {
            return false;
        }
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId) ) {
            return false;
        }
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId) ) {
            return false;
        }
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        // predictEcpm is the flattened string from setPredictEcpm. Two records built from maps
        // with the same entries can still differ if those maps iterated in different orders.
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm) ) {
            return false;
        }
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId) ) {
            return false;
        }
        // This is reached only after every field has matched.
        return true;
    }

    /**
     * Mixes the base class hash with every field that equals compares, using the multiplier 59.
     * Equal records have equal fields, so they get equal hashes, which HashMap and HashSet rely
     * on. A field added to equals must also be added here, or equal records could land in
     * different buckets.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from super.hashCode keeps the base class fields in the hash, matching the
        // super.equals call in equals.
        int result = super.hashCode();
        // Each step computes result * 59 + fieldHash, and int overflow simply wraps. For example,
        // a base hash of 1 and a configResultCode of 7 give 1 * 59 + 7 = 66.
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded to an int by XOR-ing its high half into its low half, as Long.hashCode
        // does. For 0x0000000100000005, 1 ^ 0x100000005 = 0x100000004, which casts to the int 4.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are hashed through doubleToLongBits, so the hash follows the same NaN and
        // signed-zero rules as Double.compare in equals. 0.0 and -0.0 have different bits and so
        // hash differently.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans contribute 79 for true and 97 for false. Flipping a flag always changes that
        // step's term.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        // This is added like any other int. The default NOT_SET contributes -1.
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        result = result * PRIME + (this.isPredict() ? 79 : 97);
        // A null reference contributes 43, so a never-set field still moves the hash. Otherwise
        // the value's own hashCode is used.
        final Object $beforeShowTime = this.getBeforeShowTime();
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * PRIME + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * PRIME + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * PRIME + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        // This uses JSONObject.hashCode, which pairs with the JSONObject.equals call in equals so
        // that the overall contract holds.
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        // List.hashCode depends on element order, matching the ordered list comparison in equals.
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        final Object $predictEcpm = this.getPredictEcpm();
        result = result * PRIME + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        return result;
    }


    /**
     * Returns 0 until setConfigResultCode is called, because int fields default to zero.
     */
    public int getConfigResultCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.configResultCode;
    }

    /**
     * Returns -1 until set, from the field initializer. This separates "never set" from an
     * explicit waiting time of 0.
     */
    public long getStratifyBestWaiting() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.stratifyBestWaiting;
    }

    /**
     * Nothing in this class increments the fill count. Callers keep it current through
     * setFillCount.
     */
    public int getFillCount() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.fillCount;
    }

    /**
     * Returns the stored count, 0 by default. It is compared in equals and printed by toString.
     */
    public int getUnitRequestNum() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.unitRequestNum;
    }

    public int getImpressionOrder() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.impressionOrder;
    }

    /**
     * Returns 0 until setAdType is called. No constant here gives 0 a meaning.
     */
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adType;
    }

    /**
     * weight is an int kept next to the String priority. The two are stored and compared
     * independently.
     */
    public int getWeight() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.weight;
    }

    /**
     * Returns the raw price. getTrueEcpm falls back to getAdEcpmReveal when this value is exactly
     * 0.
     */
    public double getAdEcpm() {
        for (int i = 0; i < 10; i++) {}
        return this.adEcpm;
    }

    /**
     * In this class, only getTrueEcpm reads this value, and only when adEcpm is 0.
     */
    public double getAdEcpmReveal() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adEcpmReveal;
    }

    /**
     * This is the start point for getAdRequestTake and also for getS2SRequestPriceTake. A value of
     * 0 or less makes both return 0.
     */
    public long getStartRequestTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.startRequestTime;
    }

    /**
     * This is the end point of getAdRequestTake and the start point of getAdImpressionTake. A
     * value of 0 or less makes getAdImpressionTake return 0.
     */
    public long getFinishRequestTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.finishRequestTime;
    }

    /**
     * This is the end point of getS2SRequestPriceTake, which measures from startRequestTime, not
     * from an s2s-specific start.
     */
    public long getS2sRequestPriceTime() {
        for (int i = 0; i < 10; i++) {}
        return this.s2sRequestPriceTime;
    }

    /**
     * This is the start point of getS2SRequestMaterialTake. A value of 0 or less turns that
     * duration into 0.
     */
    public long getS2sStartRequestMaterialTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.s2sStartRequestMaterialTime;
    }

    /**
     * This is the end point of getS2SRequestMaterialTake. If it is still 0 while the start is set,
     * that duration clamps to 0.
     */
    public long getS2sRequestMaterialTime() {
        for (int i = 0; i < 10; i++) {}
        return this.s2sRequestMaterialTime;
    }

    /**
     * The click, close, reward and reward-close durations use this as their start and subtract it
     * from SystemClock.uptimeMillis. The impressing and impression durations use it as their end.
     * It must be an uptimeMillis reading for the first group to give real elapsed times.
     */
    public long getStartShowTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.startShowTime;
    }

    /**
     * Returns -1.0 until set, from the -1f initializer.
     */
    public double getCachePlacementEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cachePlacementEcpm;
    }

    /**
     * Returns -1.0 until set, the same sentinel as the cache price.
     */
    public double getCurrentPlacementEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.currentPlacementEcpm;
    }

    public int getAdSdkVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adSdkVersionCode;
    }

    /**
     * Returns the count the caller stored. Nothing here resets it when the day changes.
     */
    public int getTodayImpTimes() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.todayImpTimes;
    }

    public int getTotalImpTimes() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.totalImpTimes;
    }

    /**
     * Returns the stored duration unchanged. Unlike the duration getters, nothing here computes it
     * from timestamps.
     */
    public long getCacheTake() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cacheTake;
    }

    /**
     * Returns -1.0 until set.
     */
    public double getAdPoolCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adPoolCachePlacementEcpm;
    }

    /**
     * Returns -1.0 until set, matching adPoolCachePlacementEcpm's sentinel.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.winAdPoolCachePlacementEcpm;
    }

    /**
     * The default is 0, and nothing here enforces the limit. The value is only carried for
     * reporting and comparison.
     */
    public int getShowLimit() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.showLimit;
    }

    /**
     * Defaults to Integer.MAX_VALUE, the largest int, until a config or setter replaces it.
     */
    public int getEcpmLimit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.ecpmLimit;
    }

    public boolean isSubPackage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.isSubPackage;
    }

    public boolean isSourceRequestUpload() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.isSourceRequestUpload;
    }

    public boolean isInstall() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isInstall;
    }

    /**
     * Returns NOT_SET (-1) until setTargetAdWorkerHashCode is called.
     */
    public int getTargetAdWorkerHashCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.targetAdWorkerHashCode;
    }

    /**
     * Returns one of the FILL_TYPE_* values when callers follow that convention. 0 is
     * FILL_TYPE_NORMAL.
     */
    public int getFillType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.fillType;
    }

    /**
     * LIMIT_* values run from 1 to 4. The default of 0 matches none of them, so 0 shows that no
     * limit type was recorded.
     */
    public int getLimitType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.limitType;
    }

    public boolean isUseLocalStg() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.isUseLocalStg;
    }

    /**
     * Returns a PRELOAD_TYPE_* value when callers follow that convention. The default of 0 is the
     * real-time request type.
     */
    public int getPreloadType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.preloadType;
    }

    /**
     * Reflects the frequency-control switch as it was at construction or at the last setOpenShare
     * call. ConfigManager is not consulted here, so later switch changes do not show until
     * setOpenShare runs again.
     */
    public boolean isOpenShare() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.isOpenShare;
    }

    public boolean isPredict() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isPredict;
    }

    /**
     * Returns a boxed Long that is null until setBeforeShowTime runs. Unboxing a null result
     * throws NullPointerException, which getAdImpressingTake avoids by checking for null first.
     */
    public Long getBeforeShowTime() {
        for (int i = 0; i < 10; i++) {}
        return this.beforeShowTime;
    }

    /**
     * Returns a boxed Double that is null until set, so callers must check for null before
     * unboxing.
     */
    public Double getPromotionPrdEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.promotionPrdEcpm;
    }

    /**
     * Returns a boxed Boolean that may be null. Use Boolean.TRUE.equals on the result to test it
     * without unboxing.
     */
    public Boolean getIsShowWithView() {
        for (int i = 0; i < 10; i++) {}
        return this.isShowWithView;
    }

    /**
     * Also a boxed Boolean that may be null, with the same unboxing caution.
     */
    public Boolean getIsCilckSame() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isCilckSame;
    }

    /**
     * A boxed Boolean again: null until setIsSameResource runs.
     */
    public Boolean getIsSameResource() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isSameResource;
    }

    public String getStgType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.stgType;
    }

    public String getStgId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.stgId;
    }

    public String getStgName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.stgName;
    }

    public String getCrowdId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.crowdId;
    }

    public String getAdModule() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adModule;
    }

    public String getAdModuleName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adModuleName;
    }

    public String getConfigResultMessage() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.configResultMessage;
    }

    public String getImpressionType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.impressionType;
    }

    public String getUnitRequestType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.unitRequestType;
    }

    public String getSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.sourceId;
    }

    public String getPlacementId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.placementId;
    }

    public String getMediation() {
        for (int i = 0; i < 10; i++) {}
        return this.mediation;
    }

    public String getMediationId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.mediationId;
    }

    public String getAdStyle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adStyle;
    }

    public String getAdStyleName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adStyleName;
    }

    public String getAdMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adMode;
    }

    public String getPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.priority;
    }

    public String getAdvertiser() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.advertiser;
    }

    public String getAdTitle() {
        for (int i = 0; i < 10; i++) {}
        return this.adTitle;
    }

    public String getAdDesc() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adDesc;
    }

    public String getAdIcon() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adIcon;
    }

    public String getAdImage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adImage;
    }

    public String getCachePlacementId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cachePlacementId;
    }

    public String getCacheSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cacheSourceId;
    }

    public String getCachePlacementPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        for (int i = 0; i < 10; i++) {}
        return this.currentPlacementId;
    }

    public String getCurrentSourceId() {
        for (int i = 0; i < 10; i++) {}
        return this.currentSourceId;
    }

    public String getCurrentPlacementPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.currentPlacementPriority;
    }

    public String getAdpoolAdposId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adSdkVersionName;
    }

    public String getAderIds() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.aderIds;
    }

    public String getAdFromId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adFromId;
    }

    public String getAdAppName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adAppName;
    }

    public String getAdAppDeveloperName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        for (int i = 0; i < 10; i++) {}
        return this.adReflectionAbnormalClassName;
    }

    public String getProjectId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.projectId;
    }

    @Deprecated
    public String getCsjRequestId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.csjRequestId;
    }

    public String getPlacementRequestId() {
        for (int i = 0; i < 10; i++) {}
        return this.placementRequestId;
    }

    /**
     * Returns the stored object itself. Changes made through the returned reference alter this
     * record's equals, hashCode and toString.
     */
    public JSONObject getEventDataJsonObject() {
        for (int i = 0; i < 10; i++) {}
        return this.eventDataJsonObject;
    }

    public String getCachePoolStrWhenAdShow() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.cachePoolStrWhenAdShow;
    }

    public String getFillAdpos() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.fillAdpos;
    }

    public String getSourceSessionId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.sourceSessionId;
    }

    public String getLimitStg() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.limitStg;
    }

    /**
     * Returns the stored list itself, not a copy. Mutating it changes this record's equality and
     * hash, which would strand the record if it sits in a hash-based collection.
     */
    public List<String> getLimitPlatform() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.limitPlatform;
    }

    /**
     * Returns the same list reference that was stored, with the same mutation caution as
     * getLimitPlatform.
     */
    public List<String> getLimitAdId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.limitAdId;
    }

    public String getMSessionId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.mSessionId;
    }

    /**
     * Returns the flattened string form, not the original map. It is null if setPredictEcpm was
     * never called, and an empty string if it was called with a null or empty map.
     */
    public String getPredictEcpm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.predictEcpm;
    }

    public String getPredictId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.predictId;
    }

    /**
     * 点击耗时：从开始展示到现在
     */
    public long getAdClickTake() {
        // A missing or non-positive show time gives 0. Without this check the result would be the
        // whole uptime since boot.
        if (this.startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Measured against SystemClock.uptimeMillis, which pauses in deep sleep, so time asleep is
        // not counted. For example, shown at 5000 and clicked at 8200 gives 3200. A start later
        // than now clamps to 0.
        long take = Math.max(0, SystemClock.uptimeMillis() - this.startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * 关闭耗时：从开始展示到现在
     */
    public long getAdCloseTake() {
        // Same guard as getAdClickTake: with no positive show time, the duration is 0.
        if (this.startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // The formula is the same as the click duration. Only the moment of the call differs, for
        // example shown at 5000 and closed at 12000 gives 7000.
        long take = Math.max(0, SystemClock.uptimeMillis() - this.startShowTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * 曝光耗时：从展示前到开始展示
     */
    public long getAdImpressingTake() {
        // Both timestamps are needed. A null or non-positive beforeShowTime, or a non-positive
        // startShowTime, falls through to return 0.
        if (this.beforeShowTime != null && this.beforeShowTime > 0) {
            if (this.startShowTime > 0) {
                // For example, before at 1000 and start at 1350 gives 350. If the start came
                // earlier than the before time, max clamps the result to 0.
                long take = Math.max(0, this.startShowTime - this.beforeShowTime);
                String message = StringDecoder.decode("") + this.beforeShowTime + StringDecoder.decode("")
                        + this.startShowTime + StringDecoder.decode("") + take + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return take;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // This is the fallback when either timestamp is missing.
        return 0;
    }

    /**
     * 展示耗时：从请求完成到开始展示
     */
    public long getAdImpressionTake() {
        // Only the request finish time is checked. If startShowTime is still 0, the subtraction
        // below is negative and becomes 0.
        if (this.finishRequestTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // For example, finished at 2000 and shown at 2600 gives 600. A start of 0 gives max(0,
        // -2000) = 0.
        long take = Math.max(0, this.startShowTime - this.finishRequestTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * 请求耗时：从开始请求到请求完成
     */
    public long getAdRequestTake() {
        // A missing or non-positive request start makes the request duration 0.
        if (this.startRequestTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // While the request is still running, finishRequestTime is 0, so the difference is
        // negative and clamps to 0. A start of 1500 and a finish of 1900 give 400.
        long take = Math.max(0, this.finishRequestTime - this.startRequestTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * 激励关闭耗时：从开始展示到现在
     */
    public long getAdRewardCloseTake() {
        // With no positive show time, the reward-close duration is 0.
        if (this.startShowTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        // Measured from startShowTime to the current uptime, the same as the close duration. For
        // example, 4000 to 34000 gives 30000.
        long take = Math.max(0, SystemClock.uptimeMillis() - this.startShowTime);
        for (int i = 0; i < 10; i++) {}
        return take;
    }

    /**
     * 激励耗时：从开始展示到现在
     */
    public long getAdRewardTake() {
        // With no positive show time, the reward duration is 0.
        if (this.startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Same uptime-based subtraction. The caller decides the moment by when it calls this
        // method, such as when the reward is granted.
        long take = Math.max(0, SystemClock.uptimeMillis() - this.startShowTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    /**
     * s2s获取物料耗时
     */
    public long getS2SRequestMaterialTake() {
        // A missing or non-positive s2s material start gives 0.
        if (this.s2sStartRequestMaterialTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // For example, a start of 300 and an end of 750 give 450. An end still at 0 clamps to 0.
        long take = Math.max(0, this.s2sRequestMaterialTime - this.s2sStartRequestMaterialTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * s2s价格请求耗时
     */
    public long getS2SRequestPriceTake() {
        // This checks startRequestTime, the general request start, not an s2s start. The same
        // field also feeds getAdRequestTake.
        if (this.startRequestTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // For example, a request start of 1000 and a price time of 1180 give 180. A price time of
        // 0 clamps to 0.
        long take = Math.max(0, this.s2sRequestPriceTime - this.startRequestTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    /**
     * 广告价格为0时取上报价格
     */
    public double getTrueEcpm() {
        // Reads through the getters rather than the fields, so a subclass that overrides getAdEcpm
        // changes this result too.
        double ecpm = getAdEcpm();
        // This is an exact comparison with 0. -0.0 also matches because == treats it as 0, while
        // 0.0001 does not. For example, adEcpm 0 with reveal 12.5 gives 12.5, and adEcpm 8 gives 8
        // whatever the reveal is.
        if (ecpm == 0) {
            double revealEcpm = getAdEcpmReveal();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return revealEcpm;
        }
        for (int i = 0; i < 10; i++) {}
        return ecpm;
    }

    /**
     * Stores the code as given, with no validation.
     */
    public void setConfigResultCode(final int configResultCode) {
        this.configResultCode = configResultCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Passing -1 restores the never-set value that the field starts with.
     */
    public void setStratifyBestWaiting(final long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Overwrites the count. Callers that want a running total must read, add and set it
     * themselves.
     */
    public void setFillCount(final int fillCount) {
        this.fillCount = fillCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setUnitRequestNum(final int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImpressionOrder(final int impressionOrder) {
        this.impressionOrder = impressionOrder;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores any int. Nothing here checks it against a list of ad types.
     */
    public void setAdType(final int adType) {
        this.adType = adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setWeight(final int weight) {
        this.weight = weight;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Setting this to 0 makes getTrueEcpm report adEcpmReveal instead.
     */
    public void setAdEcpm(final double adEcpm) {
        this.adEcpm = adEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores the reported price that getTrueEcpm returns when adEcpm is 0.
     */
    public void setAdEcpmReveal(final double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Set this before the request finishes. getAdRequestTake returns 0 while this value is 0 or
     * negative.
     */
    public void setStartRequestTime(final long startRequestTime) {
        this.startRequestTime = startRequestTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Pair this with setStartRequestTime on the same clock. A finish time earlier than the start
     * yields a duration of 0.
     */
    public void setFinishRequestTime(final long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Use the same clock as startRequestTime, because getS2SRequestPriceTake subtracts one from
     * the other.
     */
    public void setS2sRequestPriceTime(final long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Use the same clock as s2sRequestMaterialTime, because getS2SRequestMaterialTake subtracts
     * one from the other.
     */
    public void setS2sStartRequestMaterialTime(final long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setS2sRequestMaterialTime(final long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Supply a SystemClock.uptimeMillis reading. The click, close and reward durations subtract
     * this from uptimeMillis, and a currentTimeMillis value here would clamp them to 0.
     */
    public void setStartShowTime(final long startShowTime) {
        this.startShowTime = startShowTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing -1 restores the initial sentinel.
     */
    public void setCachePlacementEcpm(final double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCurrentPlacementEcpm(final double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdSdkVersionCode(final int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setTodayImpTimes(final int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setTotalImpTimes(final int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCacheTake(final long cacheTake) {
        this.cacheTake = cacheTake;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdPoolCachePlacementEcpm(final double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setWinAdPoolCachePlacementEcpm(final double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores the limit only. Nothing in this class enforces it.
     */
    public void setShowLimit(final int showLimit) {
        this.showLimit = showLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts any int. Getting the default back requires passing Integer.MAX_VALUE.
     */
    public void setEcpmLimit(final int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSubPackage(final boolean isSubPackage) {
        this.isSubPackage = isSubPackage;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSourceRequestUpload(final boolean isSourceRequestUpload) {
        this.isSourceRequestUpload = isSourceRequestUpload;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setInstall(final boolean isInstall) {
        this.isInstall = isInstall;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Pass NOT_SET to return to the never-set state.
     */
    public void setTargetAdWorkerHashCode(final int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Pass one of the FILL_TYPE_* constants. The setter itself does not enforce this.
     */
    public void setFillType(final int fillType) {
        this.fillType = fillType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Pass one of the LIMIT_* constants. Nothing here rejects other values.
     */
    public void setLimitType(final int limitType) {
        this.limitType = limitType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setUseLocalStg(final boolean isUseLocalStg) {
        this.isUseLocalStg = isUseLocalStg;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Pass one of the PRELOAD_TYPE_* constants, 0 to 4. Other values are stored unchanged.
     */
    public void setPreloadType(final int preloadType) {
        this.preloadType = preloadType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The argument takes effect only while ConfigManager.isFrequencyControlOn() is true at the
     * moment of the call. Otherwise the flag is forced to false, so setOpenShare(true) with
     * frequency control off stores false.
     */
    public void setOpenShare(final boolean isOpenShare) {
        if (!ConfigManager.isFrequencyControlOn()) {
            this.isOpenShare = false;
        } else {
            this.isOpenShare = isOpenShare;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPredict(final boolean isPredict) {
        this.isPredict = isPredict;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Takes a primitive long and boxes it, so after any call the field is never null. This setter
     * cannot return it to null.
     */
    public void setBeforeShowTime(final long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setPromotionPrdEcpm(final Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Passing null returns the flag to its third, unset state.
     */
    public void setIsShowWithView(final Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIsCilckSame(final Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setIsSameResource(final Boolean isSameResource) {
        this.isSameResource = isSameResource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setStgType(final String stgType) {
        this.stgType = stgType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setStgId(final String stgId) {
        this.stgId = stgId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setStgName(final String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCrowdId(final String crowdId) {
        this.crowdId = crowdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdModule(final String adModule) {
        this.adModule = adModule;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdModuleName(final String adModuleName) {
        this.adModuleName = adModuleName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setConfigResultMessage(final String configResultMessage) {
        this.configResultMessage = configResultMessage;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setImpressionType(final String impressionType) {
        this.impressionType = impressionType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setUnitRequestType(final String unitRequestType) {
        this.unitRequestType = unitRequestType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSourceId(final String sourceId) {
        this.sourceId = sourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPlacementId(final String placementId) {
        this.placementId = placementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setMediation(final String mediation) {
        this.mediation = mediation;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setMediationId(final String mediationId) {
        this.mediationId = mediationId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdStyle(final String adStyle) {
        this.adStyle = adStyle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdStyleName(final String adStyleName) {
        this.adStyleName = adStyleName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdMode(final String adMode) {
        this.adMode = adMode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPriority(final String priority) {
        this.priority = priority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdvertiser(final String advertiser) {
        this.advertiser = advertiser;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdTitle(final String adTitle) {
        this.adTitle = adTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdDesc(final String adDesc) {
        this.adDesc = adDesc;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdIcon(final String adIcon) {
        this.adIcon = adIcon;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdImage(final String adImage) {
        this.adImage = adImage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCachePlacementId(final String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCacheSourceId(final String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCachePlacementPriority(final String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCurrentPlacementId(final String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentSourceId(final String currentSourceId) {
        this.currentSourceId = currentSourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCurrentPlacementPriority(final String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdpoolAdposId(final String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSdkVersionName(final String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAderIds(final String aderIds) {
        this.aderIds = aderIds;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdFromId(final String adFromId) {
        this.adFromId = adFromId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdAppName(final String adAppName) {
        this.adAppName = adAppName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdAppDeveloperName(final String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdAppPackageName(final String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdReflectionAbnormalClassName(final String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Deprecated
    public void setCsjRequestId(final String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPlacementRequestId(final String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the caller's object reference. Later changes by the caller show up in this record.
     */
    public void setEventDataJsonObject(final JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCachePoolStrWhenAdShow(final String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setFillAdpos(final String fillAdpos) {
        this.fillAdpos = fillAdpos;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSourceSessionId(final String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setLimitStg(final String limitStg) {
        this.limitStg = limitStg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the caller's list reference directly. Later changes to that list show up in this
     * record's equality and hash.
     */
    public void setLimitPlatform(final List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Keeps the caller's list reference as is, with the same sharing effect as setLimitPlatform.
     */
    public void setLimitAdId(final List<String> limitAdId) {
        this.limitAdId = limitAdId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setMSessionId(final String mSessionId) {
        this.mSessionId = mSessionId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Flattens the map into one string. For each entry it writes the key, a decoded separator, the
     * value and another decoded separator, in the map's iteration order. The map itself is not
     * kept, so getPredictEcpm returns only this text.
     */
    public void setPredictEcpm(Map<String, Double> predictMap) {
        StringBuilder sb = new StringBuilder();
        // A null map leaves the builder empty, so predictEcpm becomes an empty string, not null.
        if (predictMap != null) {
            for (Map.Entry<String, Double> entry : predictMap.entrySet()) {
                // StringBuilder.append(Object) writes "null" for a null key or value, so such
                // entries still appear in the text.
                sb.append(entry.getKey()).append(StringDecoder.decode("")).append(entry.getValue()).append(StringDecoder.decode(""));
            }
        }
        // Replaces any earlier value completely. Calling this twice does not merge the two maps.
        this.predictEcpm = sb.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stored as given. makeCommonStatisticsAdBean copies it from the position config.
     */
    public void setPredictId(final String predictId) {
        this.predictId = predictId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Concatenates the strategy, request, ad, timing, cache, limit and prediction fields, each
     * preceded by a label from StringDecoder, and null references print as "null". It reads
     * through the getters, so a subclass override of a getter shows here. super.toString is not
     * called, so inherited base-class fields are not part of this text.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getStgType() + StringDecoder.decode("") + this.getStgId() + StringDecoder.decode("") + this
                .getStgName() + StringDecoder.decode("") + this.getCrowdId() + StringDecoder.decode("") + this
                .getAdModule() + StringDecoder.decode("") + this
                .getAdModuleName() + StringDecoder.decode("") + this
                .getConfigResultCode() + StringDecoder.decode("") + this
                .getConfigResultMessage() + StringDecoder.decode("") + this
                .getImpressionType() + StringDecoder.decode("") + this
                .getStratifyBestWaiting() + StringDecoder.decode("") + this
                .getFillCount() + StringDecoder.decode("") + this
                .getUnitRequestNum() + StringDecoder.decode("") + this
                .getUnitRequestType() + StringDecoder.decode("") + this
                .getImpressionOrder() + StringDecoder.decode("") + this
                .getSourceId() + StringDecoder.decode("") + this
                .getPlacementId() + StringDecoder.decode("") + this
                .getMediation() + StringDecoder.decode("") + this
                .getMediationId() + StringDecoder.decode("") + this
                .getAdType() + StringDecoder.decode("") + this
                .getAdStyle() + StringDecoder.decode("") + this
                .getAdStyleName() + StringDecoder.decode("") + this
                .getAdMode() + StringDecoder.decode("") + this
                .getPriority() + StringDecoder.decode("") + this
                .getWeight() + StringDecoder.decode("") + this
                .getAdEcpm() + StringDecoder.decode("") + this
                .getAdEcpmReveal() + StringDecoder.decode("") + this
                .getAdvertiser() + StringDecoder.decode("") + this
                .getAdTitle() + StringDecoder.decode("") + this
                .getAdDesc() + StringDecoder.decode("") + this
                .getAdIcon() + StringDecoder.decode("") + this
                .getAdImage() + StringDecoder.decode("") + this
                .getStartRequestTime() + StringDecoder.decode("") + this
                .getFinishRequestTime() + StringDecoder.decode("") + this
                .getS2sRequestPriceTime() + StringDecoder.decode("") + this
                .getS2sStartRequestMaterialTime() + StringDecoder.decode("") + this
                .getS2sRequestMaterialTime() + StringDecoder.decode("") + this
                .getStartShowTime() + StringDecoder.decode("") + this
                .getBeforeShowTime() + StringDecoder.decode("") + this
                .getCachePlacementId() + StringDecoder.decode("") + this
                .getCacheSourceId() + StringDecoder.decode("") + this
                .getCachePlacementEcpm() + StringDecoder.decode("") + this
                .getCachePlacementPriority() + StringDecoder.decode("") + this
                .getCurrentPlacementId() + StringDecoder.decode("") + this
                .getCurrentSourceId() + StringDecoder.decode("") + this
                .getCurrentPlacementEcpm() + StringDecoder.decode("") + this
                .getCurrentPlacementPriority() + StringDecoder.decode("") + this
                .getPromotionPrdEcpm() + StringDecoder.decode("") + this
                .getAdpoolAdposId() + StringDecoder.decode("") + this
                .getAdSdkVersionName() + StringDecoder.decode("") + this
                .getAdSdkVersionCode() + StringDecoder.decode("") + this
                .getTodayImpTimes() + StringDecoder.decode("") + this
                .getTotalImpTimes() + StringDecoder.decode("") + this
                .getAderIds() + StringDecoder.decode("") + this
                .getAdFromId() + StringDecoder.decode("") + this
                .getAdAppName() + StringDecoder.decode("") + this
                .getAdAppDeveloperName() + StringDecoder.decode("") + this
                .getAdAppPackageName() + StringDecoder.decode("") + this
                .getAdReflectionAbnormalClassName() + StringDecoder.decode("") + this
                .getCacheTake() + StringDecoder.decode("") + this
                .getAdPoolCachePlacementEcpm() + StringDecoder.decode("") + this
                .getWinAdPoolCachePlacementEcpm() + StringDecoder.decode("") + this
                .getShowLimit() + StringDecoder.decode("") + this
                .getEcpmLimit() + StringDecoder.decode("") + this
                .getProjectId() + StringDecoder.decode("") + this
                .isSubPackage() + StringDecoder.decode("") + this
                .isSourceRequestUpload() + StringDecoder.decode("") + this
                .getCsjRequestId() + StringDecoder.decode("") + this
                .getPlacementRequestId() + StringDecoder.decode("") + this
                .isInstall() + StringDecoder.decode("") + this
                .getTargetAdWorkerHashCode() + StringDecoder.decode("") + this
                .getEventDataJsonObject() + StringDecoder.decode("") + this
                .getCachePoolStrWhenAdShow() + StringDecoder.decode("") + this
                .getFillType() + StringDecoder.decode("") + this
                .getFillAdpos() + StringDecoder.decode("") + this
                .getSourceSessionId() + StringDecoder.decode("") + this
                .getLimitType() + StringDecoder.decode("") + this
                .getLimitStg() + StringDecoder.decode("") + this
                .getLimitPlatform() + StringDecoder.decode("") + this
                .getLimitAdId() + StringDecoder.decode("") + this
                .isUseLocalStg() + StringDecoder.decode("") + this
                .getMSessionId() + StringDecoder.decode("") + this
                .getIsShowWithView() + StringDecoder.decode("") + this
                .getIsCilckSame() + StringDecoder.decode("") + this
                .getIsSameResource() + StringDecoder.decode("") + this
                .getPreloadType() + StringDecoder.decode("") + this
                .isOpenShare() + StringDecoder.decode("") + this
                .isPredict() + StringDecoder.decode("") + this
                .getPredictEcpm() + StringDecoder.decode("") + this
                .getPredictId() + StringDecoder.decode("");
    }
}
