/*
 * Runs one ad source's request, load result and display, and keeps the statistics bean that goes
 * with it. The constructor turns a position config item into fields and a StatisticsAdBean. load()
 * arms a main-thread timeout, asks ListenerDispatcher whether the request may go ahead,
 * initialises the source and hands off to the subclass's loadAfterInit. Results come back through
 * AdListenerWrapper or loadNext, which cancel the timeout and post this loader to its parent
 * AdLoaderStratifyGroup on the UI thread. A loader can be parked in a cache pool with toCache,
 * which drops context, listener and params, and brought back with toEntity. show() allows a single
 * display, removes the loader from its pool, calls preDoShow, doShow and postDoShow, then
 * checkPushCache decides which pool to refill.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.WeightedLabel;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolOperate;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.loader.manager.CachePoolRemoveOperatorFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamResolver;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.AdRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdInfoHolder;
import unnamed.AdInstallTracker;
import unnamed.AdLoaderChain;
import unnamed.AdStatisticsReporter;
import unnamed.EventTracker;
import unnamed.ListenerDispatcher;
import unnamed.StringUtils;

public abstract class AdLoader extends LifeCycleLoader {

    /**
     * load() compares tryLoadCount with this value. tryLoadCount rises only after a request is
     * actually issued, so a second load() on the same instance skips the request and reports
     * failure to the parent at once.
     */
    private static final int ERROR_THRESHOLD = 1;
    /**
     * Replaced in setParentAdLoaderStratifyGroup by the parent's adWorkerLog tag followed by the
     * source type. show() passes it to the cache-pool remove operator.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");
    protected Context context;
    protected String productADId;
    protected String sceneAdId;
    private String sessionId;
    protected String positionId;
    protected String targetCSJPrimeId;
    /**
     * Counts how many holders reference this pooled loader. addCacheQuoteCount raises it and
     * subCacheQuoteCount lowers it, never below 0. checkPushCache refills the ad-code share pool
     * only when it is above 1.
     */
    private int cacheQuoteCount;
    /**
     * 是否已执行过展示
     */
    private boolean hasTransferShow;
    /**
     * Bitmask of the MODE_* flags below, read through hasMode. It starts at 0, so no cache mode is
     * reported until one of the setters adds a flag.
     */
    private int mode = 0;
    /**
     * 正常加载
     */
    private static final int MODE_NORMAL = 1;
    /**
     * Each mode is a distinct power of two (1, 2, 4, 8, 16), so OR-ing them together keeps each
     * flag testable on its own.
     */
    private static final int MODE_CACHE = 2;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 8;
    private static final int MODE_VAD_POS_ID_REQUEST = 4;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 16;
    /**
     * -1 means no override. show(activity, styleId) stores the caller's style here, and a value of
     * 0 or more replaces adStyle only for the length of that show call.
     */
    private int mSpecifyAdStyle = -1;
    protected NativeInteractionDialog mNativeInteractionDialog;
    protected boolean hasCallBackADLoadORADFailed;
    protected int adType;
    protected int adStyle;
    protected String vAdPosId;
    public IAdListener adListener;
    protected AdWorkerParams params;
    /**
     * Set true only in AdListenerWrapper.onAdLoaded. show() refuses to display without it, and
     * getSucceedLoader walks the chain looking for it.
     */
    protected boolean loadSucceed;
    protected boolean mHasLoadResult;
    /**
     * Copied into the AdRecord timestamp when checkPushCache offers a pooled loader for high-ecpm
     * filling.
     */
    protected long cacheTime;
    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * Incremented only after a request is actually issued, so a load() refused by
     * ListenerDispatcher can be retried.
     */
    private int tryLoadCount = 0;

    /**
     * Defaults to 30 and changes only through setCacheExpireTime. Inside this class it is read
     * only by its getter.
     */
    private int cacheExpireTime = 30;
    /**
     * One-shot guard that makes onAdShowed report exposure statistics once per instance, even if
     * the SDK reports the impression again.
     */
    protected boolean mIsNotifyShowEvent;
    protected SceneAdRequest mSceneAdRequest;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /* 是否竞价模式 */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    /**
     * property comes from the config item. For bidding (5) and multilevel (2) the price used for
     * comparison is the loaded price curADSourceEcpmPrice, not the configured thirdEcpm. See
     * getEcpmByProperty and the reveal ecpm written in the constructor.
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    protected final int property;
    public NativeAd<?> nativeAdData;
    private int errorClickRate;
    private int maxCountDownTime;
    /**
     * Bound to the main looper, so timeout runnables run on the UI thread whatever thread calls
     * load(). resetLoadAdTimeOutHandler clears every pending callback on it at once.
     */
    private final Handler timeOutHandler;
    /**
     * Delay in milliseconds handed to Handler.postDelayed for both the load timeout in load() and
     * the TimeOutTask posted by startCountTime.
     */
    @Keep
    protected long bestWaiting;
    protected int positionType;
    /**
     * Key under which onAdShowed records a source show. It is used only when needRecordShowCount
     * has been set to true.
     */
    private final String recordShowCountKey;
    private boolean needRecordShowCount;

    /**
     * 当前广告SDK对象的阶段的加载成功出价，该价格参与竞价比较
     */
    protected Double curADSourceEcpmPrice;
    /**
     * 是否已加载超时
     */
    public boolean isTimeOut;
    /**
     * 当前实例的上一级（父级）实例
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * {@link #parentAdLoaderStratifyGroup}是否已处理当前实例
     */
    private boolean parentHasProcess;
    /**
     * Configured price: the item's thirdEcpm, or its revealEcpm when thirdEcpm is absent or 0.
     * getEcpm falls back to it until a loaded price is known.
     */
    protected Double thirdEcpm;

    private int mCurrentIndex;
    /**
     * These one-shot flags make loadFailStat, loadNext and showFailStat each take effect at most
     * once per instance.
     */
    private long adLoadedTakeTime;
    private boolean isWriteLog;
    private boolean hasCallLoadFailStat;
    private boolean hadCallLoadNext;
    private boolean hadShowFailStat;

    private int priorityS;
    /*竞价配置权重*/
    private int weightL;
    protected boolean enablePutSharePool;
    /**
     * nextLoader and preLoader link loaders into a chain. destroy() cascades along nextLoader, and
     * getSucceedLoader searches it recursively.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;
    private AdWorker showCacheAdWorker;

    private String mSessionId;
    protected String portionId;
    protected String portionId2;
    protected Application application = SdkBootstrap.getApplication();
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Random per instance, so the request, fill, show and click UROI reports for one loader share
     * one id.
     */
    private String mCsjCallbackId;
    /**
     * Configured thirdEcpm scaled by 100000 for UROI reports. For example, 1.5 becomes 150000.0.
     * Unlike thirdEcpm it has no revealEcpm fallback, so a missing thirdEcpm gives 0.
     */
    private Double mEcpmPrice;
    private AdSource source;
    @Nullable
    private AdWorker mTargetWorker;
    private WeightedLabel mAdInfo;
    /**
     * Looked up lazily from AdVersionRegistry and then reused, but only when the source itself
     * does not supply its version.
     */
    private AdVersionRegistry.VersionInfo mVersionInfo;
    private long mRequestConfigTimeCost;

    protected int randomCsjSeqId;
    /**
     * 预加载load状态
     */
    protected int loadingStatus = STATUS_NONE;
    /**
     * compareAndSet in destroy() uses it so the cascade to nextLoader happens only on the first
     * destroy call.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * The BIDDING_STATUS_* values are bits 1 to 5 of loadingStatus, which starts as STATUS_NONE
     * (bit 0). For example, STATUS_NONE plus S2S price success is 1|2 = 3, which getLoadMode shows
     * as "11".
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;
    protected static final int BIDDING_STATUS_LOSS = 1 << 3;
    protected static final int STATUS_NONE = 1;
    /**
     * Key reported by loadFailStat and showFailStat when the error message cannot be parsed into a
     * numeric code.
     */
    public static final int FAILED_DEFAULT = -500;
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    public static final int FAILED_AD_HAS_SHOW = 503;
    //S2S SDK获取服务端出价结果失败
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    //S2S 竞价广告的竞价结果失败
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;
    //SceneAd 正在加载中
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    //SceneAd 获取到的showCode为空
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    //SceneAd 不支持预加载
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    //SceneAd 不支持加载广告位和展广告位设置在不同的页面中
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    //全部的广告源加载失败了
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;
    /**
     * mutedConfig and enableShakeViewNRender are taken from the config item. The shake flag is
     * passed to BaseNativeAdRender in renderNativeView.
     */
    protected final int mutedConfig;
    private final boolean enableShakeViewNRender;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                    AdWorkerParams params, String sceneAdId) {
        // Can be null later: destroy() and toCache() clear it, and checkAndInit then falls back to
        // the SDK application.
        this.context = context;
        this.source = source;
        adType = item.getAdType();
        // Every callback the subclass raises goes through this wrapper, which reports statistics
        // and notifies the parent group before forwarding to the caller's listener. That listener
        // may be null.
        adListener = new AdListenerWrapper(listener);
        this.params = params;
        productADId = item.getAdProductID();
        this.sceneAdId = sceneAdId;
        vAdPosId = item.getVAdPosId();
        adStyle = item.getAdStyle();
        errorClickRate = item.getErrorClickRate();
        maxCountDownTime = item.getScreenAdCountDown();
        positionId = item.getAdId();
        bestWaiting = item.getBestWaiting();
        positionType = item.getAdPositionType();
        recordShowCountKey = item.getRecordShowCountKey();
        property = item.getProperty();
        enablePutSharePool = item.isOpenShare();
        // portionId takes the first piece and portionId2 the second. When the id cannot be split,
        // portionId2 is the empty string.
        String[] configAdIds = getConfigAdIds(item.getAdId());
        portionId = configAdIds[0];
        portionId2 = configAdIds[1];
        mRequestConfigTimeCost = 0L;
        // Worked example: a configured thirdEcpm of 2.0 gives 200000.0, and a missing one gives
        // 0.0.
        mEcpmPrice = (item.getThirdEcpm() != null ? item.getThirdEcpm().doubleValue() : 0.0) * 100000.0;
        mCsjCallbackId = UUID.randomUUID().toString();
        // Falls back to the reveal price only when the configured price is missing or exactly 0.
        thirdEcpm = item.getThirdEcpm() == null ? 0.0 : item.getThirdEcpm().doubleValue();
        if (thirdEcpm == 0.0) {
            thirdEcpm = item.getRevealEcpm();
        }
        priorityS = item.getPriorityS();
        weightL = item.getWeightL();
        // Created before assertAdSourceType so the handler exists even when construction goes on
        // to fail there.
        timeOutHandler = new Handler(Looper.getMainLooper());
        // Throws when the source type resolves to OTHER, so such a loader cannot be built at all.
        assertAdSourceType();

        // This bean travels with the loader into caches and is re-filled at show time by
        // fillRealStatistics and setTargetWorker.
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setPositionId(productADId);
        bean.setAdPosId(this.sceneAdId);
        bean.setOpenShare(enablePutSharePool);
        bean.setAdPosDbId(item.getCpAdPosId());
        bean.setvAdPosId(item.getVAdPosId());
        bean.setvAdPosName(item.getVadPosName());
        bean.setAdPosName(item.getAdPosName());
        bean.setAdPositionType(item.getAdPositionType());
        bean.setAdPositionTypeName(item.getAdPositionTypeName());
        bean.setSourceId(source.getSourceType());
        bean.setPlacementId(positionId);
        bean.setMediation(StringDecoder.decode(""));
        bean.setMediationId(this.sceneAdId);
        // A priority of 0 is written as a fixed label instead of the digit.
        bean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        bean.setWeight(item.getWeightL());
        bean.setAdType(adType);
        // Non-positive styles are left as an empty string. fixCacheAdStyle may later replace the
        // value.
        bean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        bean.setAdMode(StringDecoder.decode(
            TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        bean.setAdEcpm(item.getThirdEcpm() == null ? 0.0 : item.getThirdEcpm().doubleValue());
        // Bidding and multilevel loaders reveal no configured price here, because their real price
        // arrives after load through setCurADSourceEcpmPrice, which also zeroes the reveal field.
        if (property != PROPERTY_IS_BIDDING_MODE && property != PROPERTY_IS_MULTILEVEL_MODE) {
            bean.setAdEcpmReveal(thirdEcpm);
        } else {
            bean.setAdEcpmReveal(0.0);
        }
        bean.setStgType(StringDecoder.decode(""));
        bean.setStgId(item.getStgId());
        bean.setStgName(item.getStgName());
        bean.setCrowdId(item.getCrowdId());
        bean.setAdModule(item.getModuleId());
        bean.setAdModuleName(item.getModuleName());
        bean.setAdStyleName(item.getAdTypeName());
        bean.setAdSdkVersionCode(getThridPartAdSdkVc());
        bean.setAdSdkVersionName(getThridPartAdSdkVn());
        bean.setEcpmLimit(item.getEcpmLimit());
        bean.setShowLimit(item.getMaxShowCount());
        if (params != null) {
            bean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // Per-loader session id. It is the StatisticsCache key in onAdShowed and also goes into
        // the reward callback data.
        mSessionId = AdStatisticsReporter.createSessionId();
        bean.setSourceSessionId(mSessionId);
        mStatisticsAdBean = bean;

        // Label, weight, alias and note are the source type, configured price, strategy id and
        // position id. getAdInfo later replaces the weight with the loaded price once one is set.
        mAdInfo = new WeightedLabel();
        mAdInfo.setLabel(source.getSourceType());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        mAdInfo.setWeight(thirdEcpm);
        mAdInfo.setAlias(item.getStgId());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mAdInfo.setNote(positionId);
        // Read only into the field here. The shake flag on the next line is used by
        // renderNativeView.
        mutedConfig = item.getMuted();
        enableShakeViewNRender = item.isShakeStatus();
    }

    private void addMode(int mode) {
        // OR-ing adds the flag and leaves flags already set as they are.
        this.mode |= mode;
    }

    private void assertAdSourceType() {
        // Subclasses may override getAdSourceType. The default null sends resolution to
        // AdSourceTypeResolver.
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeResolver.resolveSourceType(this);
        }

        if (adSourceType == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    private void checkAndInit() {
        // The application context is preferred so initialisation never holds an Activity. A null
        // context, as after toCache, uses the SDK application.
        Context contextIn = context != null ? context.getApplicationContext()
            : SdkBootstrap.getApplication();

        // Double-checked initialisation: isReady is tested again inside the lock, so only one
        // loader runs init. The lock is the object returned by getSourceType, so it serialises
        // only callers that get that same String instance.
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                    // Must finish before loadAfterInit in load(), so the subclass talks to an
                    // initialised source.
                    source.init(contextIn, SdkBootstrap.getSceneParams());
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                }
            }
        }
    }

    private void checkPushCache(String lastCacheKey) {
        StringDecoder.decode("");
        // High-ecpm pool loaders refill only their own pool: a position load starts when the
        // registry no longer holds lastCacheKey. The method returns here either way.
        if (isHighEcpmPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (!((AdCacheManager) AdLoaderCache.getWorkerRegistry()).containsCache(lastCacheKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadPosition(lastCacheKey);
            }
            return;
        } else {
            StringDecoder.decode("");
        }

        // The worker that showed a cached loader wins over the one it was loaded for. If neither
        // is set, both refill blocks below are skipped.
        AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
        if (adWorker != null) {

            // A non-null result means the normal ad pool still holds a loader for this key, and
            // then none of the share-pool or VAD refills below runs.
            AdLoader showLoader = AdLoaderCache.getAdPool().createLoaderWithoutCache(adWorker.getNormalCacheKey());
            StringDecoder.decode("");

            if (showLoader == null) {
                SharePoolOperate sharePoolCache = AdLoaderCache.getStatsTracker();
                // When the share pool has no valid ad for the normal key and the ad-code share
                // key, the parent group is preloaded from cache with the flag set to true.
                if (!((SharePoolCache) sharePoolCache).containsValidAd(adWorker.getNormalCacheKey(),
                    adWorker.getAdCodeSharePoolCacheKey())) {
                    StringDecoder.decode("");
                    PreLoadManager.getInstance().loadFromCache(parentAdLoaderStratifyGroup, true);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    StringDecoder.decode("");
                }
                //使用广告代码分享资源池
                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    SharePoolOperate codeSharePoolCache = AdLoaderCache.getStatsTracker();
                    boolean hasShareCache = ((SharePoolCache) codeSharePoolCache)
                        .hasCache(adWorker.getAdCodeSharePoolCacheKey());
                    StringDecoder.decode("");
                    // Ad-code share pool loaders refill only when their share key is empty, they
                    // are in cache mode and more than one holder references them. The target
                    // worker's group is preferred over the parent group.
                    if (!hasShareCache) {
                        StringDecoder.decode("");
                        isCache();
                        if (isCache()) {
                            if (cacheQuoteCount > 1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");

                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                }

                                if (getTargetWorker() != null) {
                                    PreLoadManager.getInstance()
                                        .loadFromCache(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                } else {
                                    PreLoadManager.getInstance()
                                        .loadFromCache(parentAdLoaderStratifyGroup, false);
                                }
                                // Returning skips the auto-bidding refill below for this case.
                                return;
                            } else {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    //根据Vad进行预加载
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // VAD-requested loaders preload the parent group and also return before the
                    // auto-bidding step.
                    PreLoadManager.getInstance().loadFromCache(parentAdLoaderStratifyGroup, false);
                    return;
                }

            } else {
                StringDecoder.decode("");
            }
        }

        if (adWorker != null) {
            StringDecoder.decode("");
            // Throws NullPointerException if PreLoadManager has no instance, before any
            // auto-bidding work is done.
            Objects.requireNonNull(PreLoadManager.getInstance());
            PositionConfigBean config = AdConfigCache.loadPositionConfig(adWorker.getPosition());
            // Runs only when the showing worker's position config enables auto bidding while its
            // cache is not empty.
            if (config != null && config.isCacheNotEmptyAutoBidding()) {
                SharePoolOperate sharePoolCache = AdLoaderCache.getStatsTracker();
                // Looks in the ad-code share pool first and falls back to the normal pool. When
                // neither has a loader the method ends with nothing offered.
                AdLoader real = ((SharePoolCache) sharePoolCache)
                    .createLoader(
                        adWorker.getAdCodeSharePoolCacheKey()
                        , adWorker.getPosition()
                        , adWorker.getVAdPosId()
                    );
                if (real != null) {

                    StringDecoder.decode("");

                } else {
                    StringDecoder.decode("");
                    real = AdLoaderCache.getAdPool().createLoaderWithoutCache(adWorker.getNormalCacheKey());
                    if (real == null) {
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }
                if (real == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                real.getSource().getSourceType();
                StringDecoder.decode("");
                real.getPositionId();
                StringDecoder.decode("");
                real.getEcpm();

                // A fresh cache worker cloned from the showing worker receives the best pooled
                // candidate as a record of position id, source type, price, priority and cache
                // time.
                AdWorker previewAdWorker = AdWorker.newCacheAdWorker(adWorker);
                AdRecord adRecord = new AdRecord();
                adRecord.setSourceId(real.getPositionId());
                adRecord.setAdName(real.getSource().getSourceType());
                adRecord.setPrice(real.getEcpm());
                adRecord.setTitle(real.getStatisticsAdBean().getPriority());
                adRecord.setTimestamp(real.getCacheTime());
                previewAdWorker.loadFillHighEcpm(adRecord);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    private void doVideoAdStatistics(String eventPass) {
        // Silently skips when there is no source. Failures in reporting are printed and swallowed,
        // so statistics never interrupt playback callbacks.
        if (getSource() != null) {
            try {
                HashMap<String, Object> ext = new HashMap<>();
                // eventPass is stored under a single key, then the transparent statistics are
                // merged in. A duplicate key from those statistics would overwrite it.
                ext.put(StringDecoder.decode(""), eventPass);
                if (getTransparentStatistics() != null) {
                    ext.putAll(getTransparentStatistics());
                }
                StatisticsManager.getInstance(application).reportAdExposure(sceneAdId,
                    getSource().getSourceType(),
                    positionId,
                    adStyle,
                    ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fillRealStatistics() {
        // A cached loader may have been loaded for one position and shown for another. This method
        // rewrites the bean's position fields to describe the position actually being filled.
        PositionConfigBean realConfig = null;
        String realPositionId = null;
        String vadPosId = null;

        // The show-side worker set by toEntity wins. Only in that case is the worker's load mode
        // copied into the bean.
        AdWorker adWorker = getShowCacheAdWorker();

        if (adWorker != null) {
            if (adWorker.getParams() != null) {
                // Params from the showing worker replace this loader's own, so later rendering
                // uses the show-time container and event data.
                params = adWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }

            realPositionId = adWorker.getPosition();
            vadPosId = adWorker.getVAdPosId();
            mStatisticsAdBean.setLoadMode(adWorker.getLoadMode());

        } else {
            adWorker = getTargetWorker();
            if (adWorker != null) {
                realPositionId = adWorker.getPosition();
                vadPosId = adWorker.getVAdPosId();
                if (adWorker.getParams() != null) {
                    params = adWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }

        StringDecoder.decode("");
        mStatisticsAdBean.getReqSessionId();
        // The position the loader was loaded for is captured before setAdPosId overwrites it, and
        // is kept as the fill ad position.
        String mBeanFillPosId = mStatisticsAdBean.getAdPosId();
        realConfig = AdConfigCache.loadPositionConfig(realPositionId);
        // Written even when no config is found for the position. The remaining fields and the fill
        // type are updated only when a config exists.
        mStatisticsAdBean.setAdPosId(realPositionId);
        if (realConfig != null) {
            mStatisticsAdBean.setAdPosName(realConfig.getAdPosName());
            mStatisticsAdBean.setvAdPosId(realConfig.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(realConfig.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(realConfig.getVadPosName());
            mStatisticsAdBean.setPredict(realConfig.isAlgStrategy());
            mStatisticsAdBean.setPredictEcpm(realConfig.getPredictEcpmMap());
            mStatisticsAdBean.setPredictId(realConfig.getPredictId());
            mStatisticsAdBean.setFillAdpos(mBeanFillPosId);
            // Fill type classification. Share-pool loaders count as normal for the same position,
            // V_AD_POS for the same non-empty vAdPosId, and share pool otherwise. For example,
            // loaded for A with vAdPosId V and shown at B with V gives V_AD_POS. High-ecpm pool
            // loaders always get HIGH_ECPM_POOL. Others are normal when vAdPosId is empty or the
            // position matches, and V_AD_POS otherwise.
            if (isAdCodeSharePoolCache()) {
                if (sceneAdId.equals(realPositionId)) {
                    //相同广告位
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_NORMAL);
                } else if (!TextUtils.isEmpty(vAdPosId)
                    && vAdPosId.equals(vadPosId)) {
                    //相同广告代码
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_V_AD_POS);
                } else {
                    //其他广告代码
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_AD_SHARE_POOL);
                }
            } else if (isHighEcpmPoolCache()) {
                //高价池
                mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_HIGH_ECPM_POOL);
            } else if (TextUtils.isEmpty(vAdPosId)
                || sceneAdId.equals(realPositionId)) {
                mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_NORMAL);
            } else {
                mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_V_AD_POS);
            }
        }

        // Runs after the position fields are settled, since it reads the showing worker's position
        // config.
        fixCacheAdStyle();
    }

    /**
     * 获取填充广告广告位的样式
     */
    private void fixCacheAdStyle() {
        // Only loaders shown through a show-side worker are changed. The style comes from the
        // first adConfig entry, or the first bid config when adConfig is empty.
        PositionConfigBean realConfig;
        AdWorker adWorker = getShowCacheAdWorker();
        int filterAdStyle = -1;
        if (adWorker != null) {
            realConfig = AdConfigCache.loadPositionConfig(adWorker.getPosition());
            if (realConfig != null) {
                if (realConfig.getAdConfig() != null && realConfig.getAdConfig().size() > 0) {
                    filterAdStyle = realConfig.getAdConfig().get(0).getAdStyle();
                } else if (realConfig.getBidConfigs() != null && realConfig.getBidConfigs().size() > 0) {
                    filterAdStyle = realConfig.getBidConfigs().get(0).getAdStyle();
                }
            }
        }

        // Only positive styles apply. Because show() calls fillRealStatistics before saving
        // tempAdStyle, the style set here is kept after show restores adStyle.
        if (filterAdStyle > 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mStatisticsAdBean.setAdStyle(String.valueOf(filterAdStyle));
            adStyle = filterAdStyle;
        }
    }

    private AdSourceType getAdSourceTypeSafe() {
        // Same resolution as assertAdSourceType without the throw. Callers still check the result
        // for null.
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeResolver.resolveSourceType(this);
        }
        return adSourceType;
    }

    private Map<String, String> getExtraInfos() {
        HashMap<String, String> hashMap = new HashMap<>();

        // Only non-empty app and developer names are added, so the map may be empty.
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            hashMap.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }

        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            hashMap.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }

        return hashMap;
    }

    private boolean hasMode(int mode) {
        // True only when every bit of the given mask is set. For a single-flag mask that means
        // that flag is set.
        return (this.mode & mode) == mode;
    }

    private void mergeAdInfoStatistcs() {
        // Without native material nothing is merged. Only the first image URL is kept.
        if (nativeAdData == null) {
            return;
        }

        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        // Listeners that accept ErrorInfo receive it. Plain listeners get the parameterless
        // callback and the code is lost.
        if (adListener instanceof IAdListener2) {
            IAdListener2 adListener2 = (IAdListener2) this.adListener;
            adListener2.onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    private void removeMode(int mode) {
        // Clears just the given bits and leaves the other modes untouched.
        this.mode = this.mode & ~mode;
    }

    private void setIsCache() {
        // Cache mode and normal mode are kept exclusive by clearing NORMAL first.
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    protected void addLoadMode(int mode) {
        // Sets bits in loadingStatus. removeLoadMode clears them and hasLoadMode tests them.
        loadingStatus = loadingStatus | mode;
    }

    /**
     * 竞价失败时调用
     * @param winnerLoader 胜利者的Loader
     */
    protected void biddingECPMLoss(AdLoader winnerLoader) {
        // The only report from a loss is trackC2SBidResult, which sends the winner's price. The
        // lookups before it have no effect on state.
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();
        StringDecoder.decode("");

        winnerLoader.getSource().getSourceType();
        StringDecoder.decode("");
        winnerLoader.getPositionId();
        StringDecoder.decode("");

        winnerLoader.getEcpmByProperty();

        trackC2SBidResult(false, winnerLoader);
    }

    /**
     * 竞价胜出时调用
     *
     * @param winLoader {@link AdLoader} 参与比较的AdLoader，可为空
     */
    protected void biddingECPMWin(@Nullable AdLoader winLoader) {
        // winLoader may be null, for example when no other loader competed. trackC2SBidResult then
        // reports a price of 0.
        if (winLoader != null) {
            StringDecoder.decode("");

            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            getEcpmByProperty();
            StringDecoder.decode("");

            winLoader.getSource().getSourceType();
            StringDecoder.decode("");

            winLoader.getPositionId();
            StringDecoder.decode("");

            winLoader.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            getEcpmByProperty();
            StringDecoder.decode("");
        }

        trackC2SBidResult(true, winLoader);
    }

    /**
     * s2s通知竞价成功且s2s服务端已尝试出价
     */
    protected void biddingS2SGetPriceSuccess() {
        // Marks that the S2S server has bid, then hands this loader to its parent. The bidding
        // handler is used when the parent has the share pool enabled. Nothing is handed over
        // unless the parent is an AbstractStratifyAdLoader.
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;

        AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup instanceof AbstractStratifyAdLoader) {
            AbstractStratifyAdLoader adLoaderParent =
                (AbstractStratifyAdLoader) parentAdLoaderStratifyGroup;
            // Marked before the parent handles the loader, so the parent can tell during handling
            // that it already took this instance.
            markParentHasProcess();
            if (adLoaderParent.sharePoolEnabled) {
                adLoaderParent.handleLoaderResultBidding(this);
            } else {
                adLoaderParent.handleLoaderResult2(this);
            }
        }
    }

    protected void debugToast(String msg) {
        // Only shows in SDK debug mode and uses this loader's current context.
        if (SdkBootstrap.isDebugMode()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void destroy() {
        String msg = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        // Dismiss failures are ignored so the rest of the teardown always runs.
        try {
            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
        context = null;
        // Only the inner listener is cleared. The wrapper stays, so late SDK callbacks still
        // report statistics but no longer reach the caller.
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        // The first destroy call cascades down the chain. Repeated calls still clear this
        // instance's references but do not walk the chain again.
        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }

        params = null;

        // Detaches the lifecycle observer registered by the parent LifeCycleLoader.
        removeObserver();
    }

    /**
     * 断开与监听器的联系
     */
    public void disconnect() {
        // Same listener detachment as destroy(), but context, params and the chain are kept, so
        // the loader can still be shown and report statistics.
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * 广告点击数据上报
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        // Reports against this loader's own position id and source type.
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * 广告填充数据上报
     */
    protected void doAdLoadStatistics() {
        // Reports a fill with code 200 to the source statistics, then a UROI ad_fill using the
        // scaled config price.
        if (getSource() != null) {
            AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, 200, "");
            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId,
                positionId,
                UROIAdEnum.Operate.ad_fill,
                getSource().getSourceType(),
                mEcpmPrice,
                null);
        }
    }

    /**
     * 广告展示数据上报
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        // Delegates with this loader's own position id and source type.
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    protected abstract void doShow(Activity activity);

    protected AdSourceType getAdSourceType() {
        // Subclasses return their ad type. The default null is resolved through
        // AdSourceTypeResolver wherever a type is needed.
        return null;
    }

    public WeightedLabel getAdInfo() {
        // Once a loaded price exists it replaces the configured weight, so rankings use the real
        // price.
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setWeight(curADSourceEcpmPrice);
        }
        getAdSourceTypeSafe();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        statisticsAdBean.getAdAppPackageName();
        for (int i = 0; i < 10; i++) {
        }
        return mAdInfo;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * 拆分配置的广告ID，无法拆分时第二项为空
     *
     * @param cacheAdpositionID 广告位/广告代码
     */
    protected String[] getConfigAdIds(String cacheAdpositionID) {
        // With no separator, or when splitting yields one piece, the result is {id, ""}. A split
        // can return more than two pieces, and the constructor uses only the first two.
        // String.split treats the separator as a regular expression.
        String[] ids = new String[]{cacheAdpositionID, ""};
        if (!TextUtils.isEmpty(cacheAdpositionID)) {
            if (cacheAdpositionID.contains(StringDecoder.decode(""))) {
                String[] split = cacheAdpositionID.split(StringDecoder.decode(""));
                if (split.length > 1) {
                    return split;
                }
            }
        }
        return ids;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public double getEcpm() {
        // The loaded price wins, then the configured price, then 0. For example, thirdEcpm 3.0 and
        // no loaded price returns 3.0.
        if (curADSourceEcpmPrice == null) {
            return thirdEcpm == null ? 0 : thirdEcpm;
        } else {
            return curADSourceEcpmPrice;
        }
    }

    public double getEcpmByProperty() {
        // Bidding and multilevel loaders count only their loaded price, which is 0 before load.
        // Others always use the configured price. Example: property 5, thirdEcpm 3.0 gives 0 until
        // setCurADSourceEcpmPrice(4.2), then 4.2.
        if (property == PROPERTY_IS_BIDDING_MODE
            || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        } else {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected Map<String, Object> getExtraStatistics() {
        HashMap<String, Object> ext = new HashMap<>();
        // The app flag and title are added only when native material is loaded. The last entry is
        // always added.
        if (nativeAdData != null) {
            ext.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            ext.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }

        ext.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return ext;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getIndex() {
        // The index used by callers is the configured weight, not the chain position.
        return getWeightL();
    }

    protected String getLoadMode() {
        // Binary form of the status bitmask. For example, STATUS_NONE with BIDDING_STATUS_SUCCESS
        // is 1|4 = 5, shown as "101".
        return Integer.toBinaryString(loadingStatus);
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * 获取源渠道设置的监听器
     */
    protected IAdListener getSourceListener() {
        // Returns the caller's listener held by the wrapper. It is null after destroy, disconnect
        // or toCache, and also when adListener is not a wrapper.
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            return ((AdListenerWrapper) adListener).getSourceListener();
        }

        return null;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdLoader getSucceedLoader() {
        // Recursive walk along nextLoader that returns the first loaded loader, or null when none
        // in the rest of the chain has loaded.
        if (loadSucceed) {
            return this;
        }

        if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * 获取可展示的loader
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        // Also accepts an S2S bidding loader whose server price arrived and which is not yet
        // marked as having no ad, even before its material loads.
        if (loadSucceed) {
            return this;
        }

        if (isBiddingMode() && isBiddingModeS2s()) {
            if (isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
                return this;
            }
        }

        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    protected int getThridPartAdSdkVc() {
        // A positive version from the source itself is preferred. Otherwise the registry entry is
        // used, and 0 when none is known.
        int vc = source.getVersionCode();
        if (vc > 0) {
            return vc;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.getVersionInfo(source.getSourceType());
        }

        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        // A non-empty version name from the source is preferred, then the registry entry, then a
        // fixed fallback.
        String vn = source.getVersionName();
        if (!TextUtils.isEmpty(vn)) {
            return vn;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.getVersionInfo(source.getSourceType());
        }

        if (mVersionInfo != null) {
            String versionName = mVersionInfo.versionName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return versionName;
        }
        return StringDecoder.decode("");
    }

    protected Map<String, Object> getTransparentStatistics() {
        HashMap<String, Object> ext = new HashMap<>();
        ext.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        ext.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        // The position is reported one-based. A loader at index 0 reports 1.
        ext.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            // The loaded price wins over the configured one. When neither exists, no price entry
            // is added.
            ext.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            ext.put(StringDecoder.decode(""), thirdEcpm);
        }
        ext.put(StringDecoder.decode(""), mSessionId);
        ext.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());

        AdSourceType adSourceType = getAdSourceTypeSafe();
        // The type entry is skipped when neither the subclass nor the resolver yields a type.
        if (adSourceType != null) {
            ext.put(StringDecoder.decode(""), adSourceType.getType());
        }
        return ext;
    }

    public int getWeightL() {
        return weightL;
    }

    protected boolean hasLoadMode(int mode) {
        // Requires every bit of mode to be set, the same rule as hasMode but on loadingStatus.
        return (loadingStatus & mode) == mode;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isBiddingModeS2s() {
        // Subclasses that bid server-side return true. With the default false, every S2S branch in
        // this class stays inactive.
        return false;
    }

    /**
     * 是否处于竞价失败状态
     */
    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    /**
     * 表示当前流程结束，并加载到了广告
     */
    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    /**
     * 表示当前流程结束，未加载成功
     */
    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    protected boolean isOneOfCacheAd() {
        // True for any of the three pooled modes. A VAD-requested loader alone does not count.
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache();
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isShow() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * 信息流布局是否使用包裹高度
     */
    protected boolean isWrapHeight() {
        return false;
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * 是否支持缓存
     */
    public boolean isSupportCache() {
        // Subclasses that cannot be pooled return false. isSupportPreLoad then also returns false.
        return true;
    }

    /**
     * 子类有特性时进行重写
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    protected boolean isVideo() {
        // Only reward and full-screen video loaders send the video statistics in the wrapper
        // callbacks, except onSkippedVideo, which always sends them.
        return getAdSourceType() == AdSourceType.REWARD_VIDEO
            || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    public void load() {
        toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // A loader in cache mode, or one that already made its single attempt, issues no request.
        // It reports failure to the parent straight away so the parent can try another source.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            // Load timeout. loadNext and loadFailStat run first because both skip once isTimeOut
            // is true. Setting it afterwards makes onAdLoaded and onAdFailed ignore any late SDK
            // result.
            timeOutHandler.postDelayed(() -> {
                EventTracker.reportLoad(sessionId, positionId, source.getSourceType(),
                    FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                isTimeOut = true;
            }, bestWaiting);
            // Uptime start stamp. The finish time is written by the load success, failure or
            // rejection path.
            mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
            // 非0表示当前广告源不允许请求
            int rejectCode = ListenerDispatcher.getInstance().dispatchUntilHandled(positionId,
                source.getSourceType(),
                mStatisticsAdBean.getCrowdId(),
                property == PROPERTY_IS_BIDDING_MODE
                    || property == PROPERTY_IS_MULTILEVEL_MODE,
                mStatisticsAdBean.getAdEcpm() == 0);
            for (int i = 0; i < 10; i++) {
            }

            // A rejected request gets its finish time and rejection report, then loadNext cancels
            // the timeout that was just armed. tryLoadCount is not raised, so a later load() can
            // try again.
            if (rejectCode != 0) {
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportAdImpress(mStatisticsAdBean, rejectCode);
                loadNext();
            } else {
                // Initialisation must come before loadAfterInit so the subclass's SDK call meets a
                // ready source.
                checkAndInit();
                loadAfterInit();

                ListenerDispatcher.getInstance().notifyAllListeners(sessionId,
                    positionId,
                    source.getSourceType());

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (source != null) {
                    StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId,
                        positionId,
                        UROIAdEnum.Operate.ad_request,
                        source.getSourceType(),
                        mEcpmPrice,
                        null);
                }
                // Counted only after a real request, which makes the next load() on this instance
                // take the skip path.
                tryLoadCount++;
            }
        }
    }

    /**
     * Subclasses send the SDK request here and report the outcome through adListener, or through
     * loadNext and loadFailStat.
     */
    protected abstract void loadAfterInit();

    protected void loadFailStat(int errorCode, String message) {
        // Joins the code and message into the form that loadFailStat(String) parses back into a
        // key and text.
        loadFailStat(StringUtils.joinFields("", StringUtils.intToString(errorCode), message));
    }

    public void loadFailStat(String errorMessage) {
        int key = FAILED_DEFAULT;
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Runs at most once, and not after a timeout. The timeout runnable calls this before
        // setting isTimeOut, so a timeout still gets its single report.
        if (!isTimeOut && !hasCallLoadFailStat) {
            hasCallLoadFailStat = true;
            String msg = "";
            if (getSource() != null) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    // A message that starts with a marker, or holds a separator after its first
                    // character, is split. In the first case the code is taken from the second
                    // piece, in the second case from the first, and the last piece is the text.
                    // Parse errors and missing pieces are swallowed and keep -500. Other messages
                    // become the text as they are.
                    boolean startWith = errorMessage.startsWith(StringDecoder.decode(""));
                    if (
                        startWith || errorMessage.indexOf(StringDecoder.decode("")) > 0) {
                        String[] msgs = errorMessage.split(StringDecoder.decode(""));
                        try {
                            if (startWith) {
                                key = Integer.valueOf(StringDecoder.decode("") + msgs[1]);
                            } else {
                                key = Integer.valueOf(msgs[0]);
                            }
                        } catch (Exception ignored) {
                        }
                        if (msgs.length > 1) {
                            msg = msgs[msgs.length - 1];
                        }
                    } else {
                        msg = errorMessage;
                    }
                }

                // Position fields are corrected before reporting, so a pooled loader's failure is
                // reported against the position it was filling.
                fillRealStatistics();

                long currentTimeStamp = SystemClock.uptimeMillis();
                mStatisticsAdBean.setFinishRequestTime(currentTimeStamp);
                // For S2S bidding the price time is written only if not already set, so an earlier
                // price stamp is kept.
                if (isBiddingMode() && isBiddingModeS2s()) {
                    if (mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                        mStatisticsAdBean.setS2sRequestPriceTime(currentTimeStamp);
                    }
                }
                // Material time equals the finish time on failure, which is the same stamping as
                // on success in onAdLoaded.
                mStatisticsAdBean.setS2sRequestMaterialTime(currentTimeStamp);
                AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, key, msg);

                EventTracker.reportLoad(sessionId, positionId, getSource().getSourceType(), key,
                    msg);
            }
        }
    }

    public void loadNext() {
        // Runs once and not after a timeout. The timeout runnable calls it before setting
        // isTimeOut, so a timed-out loader still advances the chain exactly once.
        if (!isTimeOut && !hadCallLoadNext) {
            hadCallLoadNext = true;
            mHasLoadResult = true;
            // For S2S bidding a result without an ad sets the no-ad bit and clears the has-ad bit,
            // then calls the subclass hook.
            if (isBiddingMode() && isBiddingModeS2s()) {
                //已经获取到了返回结果，但未加载到广告
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                biddingS2sHadLoadGetNoAD = true;
                biddingS2sHadLoadGetNoAD();
            }

            // Cancels the load timeout and any TimeOutTask, so the parent is not notified twice.
            resetLoadAdTimeOutHandler();

            // Without a parent nothing further happens. The parent is told on the UI thread
            // through LoaderCallbackTask.
            if (parentAdLoaderStratifyGroup != null) {
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(
                    new LoaderCallbackTask(parentAdLoaderStratifyGroup, this), false);
            }
        }
    }

    /**
     * Hook for S2S subclasses, called from loadNext after the no-ad bit is set. The base does
     * nothing.
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * 取场景广告服务提供的userid 和 extradata字符串
     */
    protected String makeRewardCallbackExtraData() {
        // Uses the default path with the flag false.
        return makeRewardCallbackExtraData(false);
    }

    /**
     * 生成激励回调的额外数据，优先使用自定义的参数生成器
     */
    protected String makeRewardCallbackExtraData(boolean fromGet3rd) {
        // A caller-supplied resolver gets a map of source type, position, placement, price and
        // session. Any non-empty string it returns is used as is.
        ParamResolver paramResolver = SdkBootstrap.getSceneParams().
            getExtraRewardParamCreator();

        if (paramResolver != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), source.getSourceType());
            map.put(StringDecoder.decode(""), sceneAdId);
            map.put(StringDecoder.decode(""), positionId);
            map.put(StringDecoder.decode(""), getEcpm() + "");

            map.put(StringDecoder.decode(""), mSessionId);

            String extraData = paramResolver.resolve(map);
            if (!TextUtils.isEmpty(extraData)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return extraData;
            }
        }

        // Fallback JSON with device ids, price, placement, position type, both session ids and the
        // user id. If building it throws, the result is the empty string.
        JSONObject jsonObject = null;
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            data.put(StringDecoder.decode(""),
                SdkBootstrap.getMdidInfo().getCdid());
            data.put(StringDecoder.decode(""), getEcpm());
            data.put(StringDecoder.decode(""), positionId);
            data.put(StringDecoder.decode(""), positionType);
            data.put(StringDecoder.decode(""), mSessionId);
            data.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            data.put(StringDecoder.decode(""), makeRewardCallbackUserid());
            jsonObject = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = jsonObject != null ? jsonObject.toString() : "";
        StringDecoder.decode("");
        return result;
    }

    protected String makeRewardCallbackUserid() {
        // User id built by formatting the SDK product id together with the Android id.
        return String.format(StringDecoder.decode(""),
            SdkBootstrap.getProductId(),
            Machine.getAndroidId(application));
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    protected void onLoadAdFailed(String errorMessage) {
        // Base hook only logs. It is called from AdListenerWrapper.onAdFailed after the timeout is
        // cancelled and before the caller is told.
        StringUtils.logError("", "", "", "");
    }

    protected void removeLoadMode(int mode) {
        loadingStatus = loadingStatus & ~mode;
    }

    protected void renderNativeInteraction(Activity activity) {

        // The view is built on the application context. Its close, show and video-finish callbacks
        // are forwarded to adListener, and close also dismisses the dialog.
        NativeInteractionView interactView =
            new NativeInteractionView(application, adStyle, params, nativeAdData,
                new AdListenerAdapter() {
                    @Override
                    public void onAdClosed() {
                        if (mNativeInteractionDialog != null &&
                            mNativeInteractionDialog.isShowing()) {
                            mNativeInteractionDialog.dismiss();
                        }

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }) {
                // Routes the view's render through this loader's wrapperRender, so subclasses can
                // wrap interaction renders too.
                @Override
                protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                    IInteractionAdRender iRender = AdLoader.this.wrapperRender(render);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return iRender;
                }
            };

        interactView.setErrorClickRate(errorClickRate);
        interactView.setTotalCountdownTime(maxCountDownTime);
        interactView.initView();


        // Without an activity the view is built but never shown, because a dialog needs an
        // activity window.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(interactView);
            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        // With no activity the application context is used for rendering.
        renderNativeView(null);
    }

    protected void renderNativeView(Activity activity) {
        ContextWrapper renderContext = activity;
        // Nothing is rendered without params, so loaders pooled by toCache must get params back
        // through toEntity first.
        if (params == null) {
            return;
        }

        // 未传入activity时使用application
        if (activity == null) {
            renderContext = this.application;
        }

        // Rendering needs the caller's banner container. Without one the method does nothing.
        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            INativeAdRender tempAdDataRender = null;
            // A caller's custom render factory is tried first, and the built-in factory is used
            // when it returns null.
            if (params.getCusStyleRenderFactory()
                != null) {
                tempAdDataRender = params.getCusStyleRenderFactory()
                    .getNativeAdRender(adStyle, renderContext, container, nativeAdData);
            }
            if (tempAdDataRender == null) {
                tempAdDataRender = NativeAdLayFactory.getNativeAdRender(
                    adStyle, renderContext, container, nativeAdData);
            }
            if (tempAdDataRender instanceof BaseNativeAdRender) {
                ((BaseNativeAdRender) tempAdDataRender).setAdStyle(adStyle);
                ((BaseNativeAdRender) tempAdDataRender).setShakeEnable(
                    enableShakeViewNRender);
            }
            // The subclass hook may replace the render. The result is used from here on and must
            // not be null.
            tempAdDataRender = wrapperRender(tempAdDataRender);
            tempAdDataRender.setEnableDownloadGuide(false);
            tempAdDataRender.setWrapHeight(isWrapHeight());

            tempAdDataRender.setDisplayMarquee(params.isDisPlayMarquee());

            int width = container.getWidth();
            ViewGroup adContainer = tempAdDataRender.getAdContainer();
            ViewGroup bannerContainer = tempAdDataRender.getBannerContainer();
            // Before layout the container width may be 0. A known width is set on both containers
            // so the render can size itself early.
            if (width > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(width);
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }
            // The ad container is detached from any old parent first, because ViewGroup.addView
            // throws when the child already has a parent.
            if (adContainer.getParent() != null) {
                String msg = adContainer + StringDecoder.decode("");
                if (adContainer.getParent() instanceof ViewGroup) {
                    msg = adContainer + StringDecoder.decode("");
                    ((ViewGroup) (adContainer.getParent())).removeView(adContainer);
                }
            }
            container.addView(adContainer);

            if (tempAdDataRender instanceof BaseNativeAdRender) {
                StringDecoder.decode("");
                ((BaseNativeAdRender) tempAdDataRender).setExtraInfos(getExtraInfos());
            }
            tempAdDataRender.setNativeDate(nativeAdData);
            tempAdDataRender.setDisplayMarquee(params.isDisPlayMarquee());
            tempAdDataRender.getAdContainer().setClickable(true);
            // Binds an UnregisterViewListener for this loader to the container and ad view.
            AdConfigConverter.bindUnregisterListener(container,
                adContainer, new UnregisterViewListener(this));
        }

    }

    protected void resetLoadAdTimeOutHandler() {
        // A null token removes every pending callback and message, cancelling both the load
        // timeout and any TimeOutTask.
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    public void setAdCodeSharePoolCache() {
        // The two pool modes are exclusive: setting one clears the other.
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);

        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }


    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        // Passing null clears the loaded price, and getEcpm then falls back to the configured
        // price. The bean is updated only for a non-null price, and its reveal price is zeroed
        // then.
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;

        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(0.0);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }


    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);

        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    /**
     * Order of this impression, set by callers and copied into impression reports by show and
     * showFailStat.
     */
    private int impressionOrder;

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }


    /**
     * 设置配置信息，补填部分数据
     *
     * @param positionConfigItem 广告位配置
     */
    public void setLimitConfig(PositionConfigBean positionConfigItem) {
        // Fills limit fields from the position config, then the local-strategy and prediction
        // fields. The config must not be null.
        AdStatisticsReporter.applyPositionLimits(mStatisticsAdBean, positionConfigItem);

        mStatisticsAdBean.setUseLocalStg(positionConfigItem.isCache());
        mStatisticsAdBean.setPredict(positionConfigItem.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(positionConfigItem.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(positionConfigItem.getPredictId());
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setParentAdLoaderStratifyGroup(
        AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        // The group must not be null, because its log tag is read right away. toCache clears the
        // field directly instead of using this setter.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;

        StringBuilder stringBuilder = new StringBuilder();
        StringUtils.appendTag(stringBuilder, parentAdLoaderStratifyGroup.adWorkerLog, "");
        stringBuilder.append(source.getSourceType());
        AD_LOG_TAG = stringBuilder.toString();
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        mSceneAdRequest = sceneAdRequest;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        mStatisticsAdBean = statisticsAdBean;
    }

    /**
     * adWorker must not be null. The strategy type is chosen by checking fill-high-ecpm mode
     * first, then fill-high-ecpm-pool mode, then the default.
     */
    public void setTargetWorker(AdWorker adWorker, String positionId) {
        mTargetWorker = adWorker;
        if (mTargetWorker.isFillHighEcpmMode()) {

            mStatisticsAdBean.setStgType(StringDecoder.decode(""));

        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {

            mStatisticsAdBean.setStgType(StringDecoder.decode(""));

        } else {

            mStatisticsAdBean.setStgType(StringDecoder.decode(""));

        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(mTargetWorker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());
        // Records whether this worker uploads source requests for the given position, which may
        // differ from this loader's own positionId.
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(positionId));
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void show(Activity activity) {
        // -1 keeps the configured style.
        show(activity, -1);
    }

    /**
     * A loader that has not loaded, or has already been shown, is never shown again. A cache
     * loader with a parent sends the request on to the parent's showAd, and any other loader
     * reports FAILED_AD_HAS_SHOW, even when it simply never loaded.
     */
    public void show(Activity activity, int styleId) {
        mSpecifyAdStyle = styleId;
        fillRealStatistics();
        int tempAdStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }
        if (loadSucceed) {
            if (hasTransferShow) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showAd(activity, styleId);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Marked before any display work, so a reentrant or repeated show call takes the
                // already-shown path.
                hasTransferShow = true;
                String lastCacheKey = null;
                if (mTargetWorker != null) {
                    lastCacheKey = mTargetWorker.getCacheKey();
                    int type;
                    // Chooses the remove operator: 1 for the high-ecpm pool, 2 for the ad-code
                    // share pool, 0 otherwise. The loader is taken out of its pool before display
                    // so no one else can show it.
                    if (isHighEcpmPoolCache()) {
                        type = 1;
                    } else if (isAdCodeSharePoolCache()) {
                        type = 2;
                    } else {
                        type = 0;
                    }
                    CachePoolRemoveOperatorFactory.create(type,
                        mTargetWorker,
                        AD_LOG_TAG).remove(mStatisticsAdBean, this);

                    StringDecoder.decode("");
                    getSceneAdId();
                    StringDecoder.decode("");
                    getPositionId();
                    StringDecoder.decode("");
                    toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (parentAdLoaderStratifyGroup != null) {
                        String stratifyLog = parentAdLoaderStratifyGroup.stratifyLog;
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }
                AdWorker adWorker = getShowCacheAdWorker() != null ?
                    getShowCacheAdWorker() : getTargetWorker();
                if (adWorker != null) {
                    // Stamps the time the show call reached this worker's ad code, taking the
                    // show-side worker first.
                    mStatisticsAdBean.setBeforeShowTime(adWorker.getCallShowTime(
                        adWorker.getAdLoaderStratifyGroup().adCode));
                }
                // The order matters: the pre-show hook, subclass display, bid record, post-show
                // hook for banner and feed containers, then the pool refill.
                preDoShow(activity);
                doShow(activity);
                BidRecordManager manager = BidRecordManager.getInstance();
                manager.notifyShowed(sessionId, mSessionId, positionType);
                if (params != null) {
                    postDoShow(
                        params.getBannerContainer(), positionType,
                        new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED}
                    );
                }

                checkPushCache(lastCacheKey);
            }
        } else {
            toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(activity, styleId);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }
        // The style is restored even when the show was refused. A style set by fixCacheAdStyle is
        // kept, because it was set before tempAdStyle was saved.
        adStyle = tempAdStyle;
    }

    protected void showFailStat(String errorMessage) {
        // Reports at most once, not after a timeout, and only when a target worker is set.
        if (!isTimeOut && !hadShowFailStat) {
            hadShowFailStat = true;
            if (mTargetWorker != null) {


                if (getSource() != null) {
                    int key = FAILED_DEFAULT;
                    String msg = "";
                    // Same message parsing as loadFailStat: a split message gives a numeric key
                    // and the last piece as text, and -500 is kept when parsing fails.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        boolean startWith =
                            errorMessage.startsWith(StringDecoder.decode(""));
                        if (
                            startWith
                                || errorMessage.indexOf(StringDecoder.decode("")) > 0) {
                            String[] msgs = errorMessage.split(StringDecoder.decode(""));
                            try {
                                if (startWith) {
                                    key = Integer.valueOf(
                                        StringDecoder.decode("") + msgs[1]);
                                } else {
                                    key = Integer.valueOf(msgs[0]);
                                }
                            } catch (Exception ignored) {
                            }
                            if (msgs.length > 1) {
                                msg = msgs[msgs.length - 1];
                            }
                        } else {
                            msg = errorMessage;
                        }
                    }

                    // The impression type depends on whether the target worker is in cache mode.
                    // The report uses the show-side worker's prepared bean when there is one.
                    String impressionType = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    AdWorker showAdWorker = getShowCacheAdWorker() != null ?
                        getShowCacheAdWorker() :
                        mTargetWorker;
                    AdStatisticsReporter.reportAdImpression(mStatisticsAdBean,
                        showAdWorker.getAdPrepareGetStatisticsBean(), key, msg);
                }
            }
        }
    }

    protected void startCountTime() {
        // Any pending timeout is cancelled before a new TimeOutTask is armed, so only one is ever
        // pending.
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new TimeOutTask(this), bestWaiting);
    }

    void subCacheQuoteCount() {
        // Floored at 0, so extra releases cannot push it negative.
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    /**
     * 转化为缓存条目
     */
    public AdLoader toCache() {
        // 存到缓存池里的广告源就要释放上下文和监听以及清空AdworkerParams参数
        context = null;
        // Pooled loaders must not keep the caller's context, listener, parent or params alive.
        // This returns the same instance in cache mode, not a copy.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;
        setIsCache();
        // A default strategy type is written first and then replaced according to the target
        // worker's mode, checked in the order fill-high-ecpm, fill-high-ecpm-pool, cache.
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {

                getStatisticsAdBean().setStgType(StringDecoder.decode(""));

            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {

                getStatisticsAdBean().setStgType(StringDecoder.decode(""));

            } else if (mTargetWorker.isCacheMode()) {

                getStatisticsAdBean().setStgType(StringDecoder.decode(""));

            }
        }

        return this;
    }

    /**
     * 给缓存池使用, 转化为实例
     */
    public AdLoader toEntity(Context context, AdWorker showCacheAdWorker, AdWorkerParams params, String loaderSessionId,
                             IAdListener2 adListener2) {

        // The request session id is always written. Context, listener, params and the show-side
        // worker are attached only for cache or VAD-requested loaders, and other loaders come back
        // unchanged.
        StringDecoder.decode("");
        StringDecoder.decode("");

        mStatisticsAdBean.setReqSessionId(loaderSessionId);
        if (isCache() || isVADPosIdRequest()) {
            this.context = context;
            // A fresh wrapper is also set on the native material, so its callbacks reach the new
            // caller through the statistics wrapper.
            AdListenerWrapper adListenerWrapper = new AdListenerWrapper(adListener2);
            adListener = adListenerWrapper;
            if (nativeAdData != null) {
                nativeAdData.setAdListener(adListenerWrapper);
            }
            this.params = params;

            this.showCacheAdWorker = showCacheAdWorker;
            // High-ecpm pool loaders record the showing position as their pool position.
            if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(this.showCacheAdWorker.getPosition());
            }
        }
        return this;
    }

    protected void trackC2SBidResult(boolean isWin, @Nullable AdLoader winnerAdLoader) {
        // Only client-side bidding reports a result. The price is the winner's ecpm in cents,
        // truncated: 12.345 gives 1234. A null winner gives 0.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            int price = 0;
            if (winnerAdLoader != null) {
                //分的单位
                price = (int) (winnerAdLoader.getEcpm() * 100);
            }

            AdStatisticsReporter.reportAdSession(mStatisticsAdBean, isWin, price);
        }
    }

    /**
     * 广告点击数据上报
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        // The positionId and sourceType parameters go only to the first report. The UROI report
        // uses this loader's own positionId field.
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).reportAdLoad(sceneAdRequest,
                    sourceType,
                    positionId,
                    adStyle,
                    getExtraStatistics(),
                    getTransparentStatistics());
                // With a target worker, the bean is also reported with this session's unit request
                // count and type.
                if (mTargetWorker != null) {
                    StatisticsAdBean oldStatisticsAdBean = getStatisticsAdBean();
                    oldStatisticsAdBean.setUnitRequestNum(
                        mTargetWorker.getUnitRequestNum(sessionId));
                    oldStatisticsAdBean.setUnitRequestType(
                        mTargetWorker.getUnitRequestType(sessionId));
                    AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
                }
                StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId,
                    this.positionId,
                    UROIAdEnum.Operate.ad_click,
                    getSource().getSourceType(),
                    mEcpmPrice,
                    nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告展示数据上报
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        // The exposure report also goes through the target worker path, with impression type,
        // order and code 200. Any exception is printed and swallowed.
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).reportSceneAd(sceneAdRequest,
                    sourceType,
                    positionId,
                    adStyle,
                    getExtraStatistics(),
                    getTransparentStatistics());

                if (mTargetWorker != null) {
                    String impressionType = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    AdWorker showAdWorker = getShowCacheAdWorker() != null ?
                        getShowCacheAdWorker() :
                        mTargetWorker;
                    AdStatisticsReporter.reportAdImpression(mStatisticsAdBean,
                        showAdWorker.getAdPrepareGetStatisticsBean(), 200, "");
                }
                StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId,
                    this.positionId,
                    UROIAdEnum.Operate.ad_show,
                    getSource().getSourceType(),
                    mEcpmPrice,
                    nativeAdData != null ? nativeAdData.getTitle() : null);

                int defaultCode = SdkBootstrap.DEFAULT_CODE;

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 钩子-设置广告商信息
     */
    protected void setAdvertisersEvent() {

    }

    /**
     * 包装渲染器，子类可复写为自己的渲染器
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender rawRender) {
        // Default keeps the interaction render as it is. Subclasses return a wrapped one.
        return rawRender;
    }

    /**
     * 包装渲染器，子类可复写为自己的渲染器
     */
    protected INativeAdRender wrapperRender(INativeAdRender rawRender) {
        // Default keeps the native render as it is. renderNativeView uses whatever this returns.
        return rawRender;
    }

    /**
     * 转发广告回调，并在回调时上报统计
     */
    private class AdListenerWrapper implements IAdListenerProxy {

        @Nullable
        IAdListener listener;

        AdListenerWrapper(@Nullable IAdListener listener) {
            this.listener = listener;
        }

        @Nullable
        @Override
        public IAdListener getSourceListener() {
            // May be null once the loader is destroyed, disconnected or pooled.
            IAdListener sourceListener = listener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sourceListener;
        }

        /**
         * onAdClicked forwards the click first, then marks the bean installed if the advertised
         * package is already on the device, reports the click and starts install tracking.
         */
        @Override
        public void onAdClicked() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (listener != null) {
                listener.onAdClicked();
            }

            EventTracker.init(SdkBootstrap.getApplication());

            String appPackage = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(appPackage) && AppUtils.isAppInstalled(appPackage)) {
                mStatisticsAdBean.setInstall(true);
            }
            doAdClickStatistics(mSceneAdRequest);

            AdInstallTracker.getInstance().trackInstall(AdInfoHolder.create(mStatisticsAdBean));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * onAdClosed records the close, reports with unit request figures when there is a target
         * worker, forwards, and finally detaches the lifecycle observer.
         */
        @Override
        public void onAdClosed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRequest(mStatisticsAdBean);
            }

            if (listener != null) {
                listener.onAdClosed();
            }

            AdLoader.this.removeObserver();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * onAdExtraReward reports the reward when a target worker is set. Only listeners that
         * accept Placeholder are told.
         */
        @Override
        public void onAdExtraReward(Placeholder placeholder) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardTake(mStatisticsAdBean);
            }

            if (listener != null &&
                listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(placeholder);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * onAdFailed ignores a failure that comes after the timeout, since the timeout already
         * moved the chain on. Otherwise it cancels the timeout, runs the failure hook and
         * forwards.
         */
        @Override
        public void onAdFailed(String msg) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isTimeOut) {
                for (int i = 0; i < 10; i++) {
                }
                return;
            }

            resetLoadAdTimeOutHandler();
            onLoadAdFailed(msg);

            if (listener != null) {
                listener.onAdFailed(msg);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * onAdLoaded ignores a result that comes after the timeout. The caller's listener is not
         * called here; the result goes to the parent group.
         */
        @Override
        public void onAdLoaded() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpm();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            source.getRealSourceType();
            StringDecoder.decode("");

            if (isTimeOut) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            EventTracker.reportLoad(sessionId,
                positionId,
                getSource().getSourceType(),
                200,
                "");
            // The timeout is cancelled before the success flags are set, so the timeout runnable
            // cannot fire on a loaded ad.
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;

            // setAdvertisersEvent runs before the native material is merged into the bean, so
            // subclasses can fill advertiser data first.
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            long currentTimeStamp = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(currentTimeStamp);
            mStatisticsAdBean.setS2sRequestMaterialTime(currentTimeStamp);
            doAdLoadStatistics();

            AdLoader.this.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // For S2S bidding a successful load sets the has-ad bit and clears the no-ad bit, the
            // reverse of loadNext.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            // The parent is given this loader on the UI thread through ParentLoadFailRunnable.
            if (parentAdLoaderStratifyGroup != null) {
                ThreadUtils.runInUIThread(
                    new ParentLoadFailRunnable(parentAdLoaderStratifyGroup, AdLoader.this),
                    false);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * The parameterless show failure is forwarded as it is, with no statistics.
         */
        @Override
        public void onAdShowFailed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onAdShowFailed();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * onAdShowed reports once, guarded by mIsNotifyShowEvent, which is set only at the end. It
         * records counts by position type, then load time and chain dispatch, then the optional
         * source show.
         */
        @Override
        public void onAdShowed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            SystemClock.uptimeMillis();

            if (mIsNotifyShowEvent) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            AdStatsManager.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(
                AdStatsManager.getInstance().getPositionLoadCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(
                AdStatsManager.getInstance().getPositionShowCount(positionType));

            AdLoadRecordManager.recordLoadTime(AdLoader.this);

            AdLoaderChain.getInstance().dispatchLoad(AdLoader.this);

            if (needRecordShowCount) {
                AdStatsManager.getInstance().recordSourceShow(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            // 曝光的时间戳
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // 曝光时将统计数据放入缓存
            StatisticsCache.getInstance().putBean(mSessionId, mStatisticsAdBean);

            if (listener != null) {
                listener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            // The exposure report comes after the listener is told and the video statistics are
            // sent.
            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * onRewardFinish forwards, then sends video statistics only for video loaders.
         */
        @Override
        public void onRewardFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * onSkippedVideo always sends the video statistics, whatever the ad type.
         */
        @Override
        public void onSkippedVideo() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * onStimulateFail reports the error even when errorInfo is null. Only listeners that
         * accept ErrorInfo are told.
         */
        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (errorInfo != null) {
                errorInfo.toString();
            } else {
                StringDecoder.decode("");
            }

            AdStatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * onStimulateSuccess reports the reward with unit request figures when a target worker is
         * set, then forwards.
         */
        @Override
        public void onStimulateSuccess() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            if (listener != null) {
                listener.onStimulateSuccess();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * onVideoFinish forwards, then sends video statistics only for video loaders.
         */
        @Override
        public void onVideoFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * The ErrorInfo variant must get a non-null errorInfo, because it is dereferenced before
         * forwarding. Only listeners that accept ErrorInfo are told.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            errorInfo.toString();
            if (listener != null && listener instanceof IAdListener2) {
                IAdListener2 adListener2 = (IAdListener2) listener;
                adListener2.onAdShowFailed(errorInfo);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
