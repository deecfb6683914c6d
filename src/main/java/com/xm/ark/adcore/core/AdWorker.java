/*
 * AdWorker runs ad requests for one placement, from picking a source to showing the result and
 * reporting statistics. A public load* entry sets bit flags in loadMode and then calls loadAd.
 * loadAd checks SDK state, global config and closed positions. It then either reuses a loader
 * taken from the real-time, high-eCPM or shared cache pools, or requests position config with a
 * ConfigResultListener. That listener builds a stratified loader group through AdLoaderDispatcher,
 * starts it and arms a timeout on the main-thread handler. The listener wrapper from setAdListener
 * clears that timeout and the loading flag when a result arrives. Per-session statistics live in a
 * map keyed by session id and are uploaded once per session by uploadAdUnitRequestEvent.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.WeightedLabel;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AbstractStratifyAdLoader;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderConfig;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdInfoBean;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.StringUtils;

public class AdWorker {
    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");

    /** 默认模式 */
    private static final int LOAD_MODE_NORMAL = 0x01;

    /** 本地实时缓存模式 */
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 0x02;

    /**
     *  高价缓存模式
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 0x04;

    /**
     * 由宿主发起的VAdPosId物料请求模式
     */
    private static final int LOAD_VAD_POS_ID_REQUEST = 0x08;

    /** 由宿主发起的VAdPosId物料请求模式的宿主模式*/
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 0x10;

    /** VAdPosId缓存填充模式 */
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 0x20;

    /** 高价缓存广告位广告缓存填充模式 */
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 0x40;

    /** 本地实时缓存安全模式 */
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 0x80;

    /** 启动预加载模式 */
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 0x100;

    /** 展现过后预加载的模式 */
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 0x200;

    /**
     * Created lazily by getAdCachePool from the cacheKey current at that moment, then reused;
     * later changes to cacheKey do not rebuild it.
     */
    private ICacheOperate adCachePool;
    /**
     * Head of the current loader chain. build replaces it (destroying the old one), and the two
     * wrap helpers replace it with a single-loader group; show, isReady and getSucceedLoader all
     * read it and do nothing useful while it is null.
     */
    private AdLoaderStratifyGroup adLoaderStratifyGroup;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Set from config in onConfigLoaded and overwritten by judgmentCacheAdLoaderFromAdPool with
     * the key of whichever cache pool won, so it names the pool the current loader came from.
     */
    protected String cacheKey;
    private StringBuilder debugMessage;
    /**
     * Cached ad record passed to loadFillHighEcpm; uploadAdUnitRequestEvent copies its fields as
     * the cache side of the comparison, and getLowestEcmp returns its price.
     */
    private AdRecord fillHighEcpmCacheAdLoader;
    /**
     * Timings of the high-eCPM pool's own config request, supplied by the caller: the start
     * becomes the session record's request time and the finish is reported as the config finish
     * time.
     */
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    /**
     * Cleared just before a loader group starts and set by setIsHasLoad; maxWaitingTimeTrigger
     * uses it to tell whether any load result arrived before the timeout.
     */
    private boolean hasDealCallBack;
    /**
     * Set by the wrapper's onAdClosed and cleared when build replaces the group, so the debug-only
     * warning in build fires only for unshown, unclosed ads.
     */
    private boolean hasDealOnAdClosed;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    /**
     * True once this worker served an ad from a cache pool; loadCacheAdLoader also sets it on the
     * worker that originally produced the cached loader.
     */
    private boolean isCacheMode;
    private AdListenerWrapper listener;
    private long mStartLoadTime;
    /**
     * Uptime taken when a non-pool load starts; build subtracts it to get requestTimeCost.
     */
    private long mStartLoadTimeStamp;
    private String vAdPosId;
    private AdLoader vAdPosIdHostSucceedLoader;
    /**
     * Extra listeners added through addAdListener; the same list is handed to every wrapper that
     * setAdListener creates, so replacing the wrapper keeps them.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();
    /**
     * Bit set of LOAD_MODE_* flags; 0 means no mode, and each public load* entry resets it before
     * adding its own bits.
     */
    private int loadMode = 0;

    /**
     * key : sessionId
     * 用于统计单个单元的请求信息
     */
    private final Map<String, AdStatisticsRecord> sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();

    private Context mContext;
    /**
     * Bound to the main looper, so the load timeout always runs on the UI thread whatever thread
     * built the worker; pending posts are cleared before a new timeout is armed and when any
     * result arrives.
     */
    private final Handler maxWaitingTimeTriggerHandler;
    private final String adProductID;
    private final String adPositionID;
    private AdWorkerParams params;
    private SceneAdRequest mSceneAdRequest;
    private String adWorkerLog;
    /**
     * Guards normal-mode loads against running twice: loadAd sets it with compareAndSet, and
     * setIsHasLoad or maxWaitingTimeTrigger clears it.
     */
    private final AtomicBoolean isLoading;
    final AdStatisticsTracker mShowHelper;
    /**
     * Set by the wrapper's onAdFailed only when the failure message equals one specific marker
     * string.
     */
    private volatile boolean isAllAdFailed;

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    /**
     * The id in the request may be a product id or a position id. If ConfigManager knows it as a
     * product id, adProductID keeps it and adPositionID is the mapped position. Otherwise
     * adProductID is null and the id is used directly as the position.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener listener) {
        mContext = context;
        // Must exist before setAdListener because the wrapper's callbacks call setIsHasLoad, which
        // clears this handler.
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        //产品id需要先换算成广告位id
        if (ConfigManager.getInstance().containsProductId(sceneAdRequest.getAdProductId())) {
            String productId = adProductID = sceneAdRequest.getAdProductId();
            adPositionID = ConfigManager.getInstance().getPositionId(productId);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        // A wrapper is built even when the caller passes no listener, so the wrapper's bookkeeping
        // (timeout cancel, loading flag) runs on every result.
        setAdListener(listener);
        this.mSceneAdRequest = sceneAdRequest;
        adWorkerLog = StringDecoder.decode("") + adPositionID;
        isLoading = new AtomicBoolean(false);
        mShowHelper = new AdStatisticsTracker(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * Carries the worker and the session id into the config callbacks. Both callbacks return
     * without effect once the worker is destroyed. startFillHighEcpmPoolMode also calls them
     * directly with an already-fetched config item.
     */
    private static class ConfigResultListener implements AdConfigListener {

        private final String sessionId;
        private final AdWorker worker;

        public ConfigResultListener(AdWorker adWorker, String sessionId) {
            this.sessionId = sessionId;
            worker = adWorker;
        }

        @Override
        public void onConfigFailed(int code, String errorMsg) {
            if (worker != null && !worker.isDestroy()) {

                // The record's end time is what loadAd or startFillHighEcpmPoolMode stamped when
                // the config request began, so it serves as the request start here.
                long startRequestTime = worker.getCurrentAdWorkerStatisticsAdBean(sessionId).getEndTime();
                if (code == -2) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }

                long finishRequestTime = SystemClock.uptimeMillis();

                StringDecoder.decode("");
                StringDecoder.decode("");


                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.getPosition());
                statisticsAdBean.setStartRequestTime(startRequestTime);

                // In high-eCPM pool mode the config was fetched earlier by the pool loader, so its
                // caller-supplied finish time is reported instead of now.
                if (worker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }

                // The strategy type is chosen by mode: fill-high-eCPM wins over high-eCPM pool,
                // and the last branch covers all other modes.
                if (worker.isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    }
                }

                statisticsAdBean.setConfigResultCode(code);
                statisticsAdBean.setConfigResultMessage(errorMsg);
                statisticsAdBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                // The failure is reported to statistics twice (session config and status 3); the
                // listener is then told on the UI thread so client callbacks stay on the main
                // thread.
                AdStatisticsReporter.reportSessionConfig(statisticsAdBean);
                StatisticsManager.getInstance(worker.mContext).reportAdStatus(3, worker.getPosition(), "", "", errorMsg);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        worker.appendDebugMessage(errorMsg);
                        if (worker.listener != null) {
                            worker.listener.onAdFailed(errorMsg);
                        }
                    }
                });
            }
        }

        @Override
        public void onConfigLoaded(PositionConfigBean positionConfigBean) {

            if (worker != null && !worker.isDestroy()) {
                // These fields are copied first because getNormalCacheKey and the cache-key
                // helpers depend on vAdPosId and adPositionType.
                worker.vAdPosId = positionConfigBean.getVAdPosId();
                worker.adPositionType = positionConfigBean.getAdPositionType();
                worker.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                worker.mShowHelper.bindPosition(positionConfigBean, sessionId);

                // Example: with adPositionType 5 the pool-mode key is "5". Otherwise the key is
                // vAdPosId, or the position id when vAdPosId is empty.
                if (worker.isFillHighEcpmPoolMode()) {
                    worker.cacheKey = String.valueOf(positionConfigBean.getAdPositionType());
                } else {
                    worker.cacheKey = worker.getNormalCacheKey();
                }

                //vAdPosId注册
                if (worker.isNormalMode()) {
                    if (!TextUtils.isEmpty(worker.vAdPosId)) {
                        if (AdWorkerRegistry.getInstance().registerWorker(worker.vAdPosId, worker)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            return;
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }

                    // A hit in any cache pool ends the config path: the cached loader is wrapped
                    // and loaded instead of building a network waterfall.
                    AdLoader adLoader = worker.judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                    if (adLoader != null) {
                        worker.loadCacheAdLoader(positionConfigBean, adLoader, sessionId);
                        return;
                    }
                }

                //宿主广告位请求模式
                if (worker.isVAdPosIdRequestMode() && worker.vAdPosIdHostSucceedLoader != null) {
                    worker.loadVAdPosIdHostSucceedLoader(positionConfigBean, worker.vAdPosIdHostSucceedLoader);
                    StringDecoder.decode("");
                    return;
                }

                // Safe push-cache mode reports success without loading when the real-time pool
                // already holds a loader for cacheKey.
                if (worker.isPushCacheSafeMode()
                        && AdLoaderCache.getAdPool().fetchLoader(worker.cacheKey) != null) {
                    StringDecoder.decode("");
                    if (worker.listener != null) {
                        worker.listener.onAdLoaded();
                    }
                    return;
                }

                int stratifyBestWaiting = ConfigManager.getInstance().getConfigByType(positionConfigBean.getAdPositionType()).stratifyBestWaiting;


                AdStatisticsRecord currentAdWorkerStatisticsAdBean = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
                long startRequestTime = currentAdWorkerStatisticsAdBean.getEndTime();
                // A config with no ad items but a strategy id is reported as a successful config
                // fetch (code 0), then fails the listener with the position name.
                if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                    StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);


                    statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                    AdStatisticsReporter.applyPositionLimits(statisticsAdBean, positionConfigBean);
                    statisticsAdBean.setSessionId(sessionId);
                    statisticsAdBean.setAdPosId(worker.getPosition());
                    statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());

                    if (worker.isFillHighEcpmMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else {
                        if (worker.isFillHighEcpmPoolMode()) {
                            statisticsAdBean.setStgType(StringDecoder.decode(""));
                        } else {
                            statisticsAdBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                        }
                    }
                    statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());


                    if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                    } else {
                        statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    }

                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    statisticsAdBean.setConfigResultCode(0);
                    statisticsAdBean.setStratifyBestWaiting(stratifyBestWaiting);
                    statisticsAdBean.setLoadMode(worker.getLoadMode());
                    if (worker.params != null) {
                        statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                    }
                    AdStatisticsReporter.reportSessionConfig(statisticsAdBean);

                    StringDecoder.decode("");

                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {

                            worker.appendDebugMessage(positionConfigBean.getAdPosName());

                            if (worker.listener != null) {
                                worker.listener.onAdFailed(positionConfigBean.getAdPosName() + StringDecoder.decode(""));
                            }
                        }
                    });

                    return;
                }


                // This time becomes the record's start time; uploadAdUnitRequestEvent later
                // subtracts it to get the unit load duration.
                long endRequestTime = SystemClock.uptimeMillis();
                currentAdWorkerStatisticsAdBean.setStartTime(endRequestTime);


                // This bean is stored in the session record as the fallback for the unit report
                // when no loader succeeds. A second bean, built below, is reported right away as
                // the session-config event.
                StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.getPosition());
                statisticsAdBean.setStartRequestTime(endRequestTime);
                if (worker.isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else {
                        statisticsAdBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    }
                }
                statisticsAdBean.setStratifyBestWaiting(stratifyBestWaiting);
                statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());

                //取最后一个配置项的优先级
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
                if (adConfig != null && adConfig.size() > 0) {
                    // Example: with three config items the priority reported is that of index 2.
                    statisticsAdBean.setPriority(String.valueOf(adConfig.get(adConfig.size() - 1).getPriorityS()));
                }
                statisticsAdBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.applyPositionLimits(statisticsAdBean, positionConfigBean);

                currentAdWorkerStatisticsAdBean.setAdBean(statisticsAdBean);

                statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                AdStatisticsReporter.applyPositionLimits(statisticsAdBean, positionConfigBean);
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                statisticsAdBean.setAdPosId(worker.getPosition());
                statisticsAdBean.setStartRequestTime(startRequestTime);
                if (worker.isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else {
                        statisticsAdBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    }
                }
                statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());

                if (worker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                statisticsAdBean.setConfigResultCode(0);
                statisticsAdBean.setStratifyBestWaiting(stratifyBestWaiting);
                statisticsAdBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportSessionConfig(statisticsAdBean);


                // These messages are kept only in debug builds; appendDebugMessage discards them
                // otherwise.
                worker.appendDebugMessage(StringDecoder.decode("") + worker.adProductID);

                worker.appendDebugMessage(StringDecoder.decode("") + worker.getPosition());

                worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getCpAdPosId());
                worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getVAdPosId());
                worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getAdPosName());
                worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getStgId());
                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                positionConfigBean.getVAdPosId();


                // build returns without touching the group when the config has no item list, so
                // the null check below only catches a worker that never had a group.
                worker.build(sessionId, positionConfigBean);


                // Without a loader group the load fails on the UI thread; in fill-high-eCPM mode
                // the unit event is uploaded first so the attempt is still recorded.
                if (worker.adLoaderStratifyGroup == null) {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new Runnable() {

                        @Override
                        public void run() {
                            if (worker.isFillHighEcpmMode()) {
                                StringDecoder.decode("");
                                worker.uploadAdUnitRequestEvent(sessionId);
                            }

                            if (worker.listener != null) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringDecoder.decode(""));
                                StringUtils.append(builder, worker.adProductID, "");
                                worker.listener.onAdFailed(builder.append(worker.getPosition())
                                        .append(StringDecoder.decode(""))
                                        .toString());
                            }

                        }
                    });
                    return;
                }

                // The request type is derived from the shape of the new chain before loading
                // starts, so the unit report can include it.
                worker.initUnitRequestType(sessionId);

                StringDecoder.decode("");

                // Cleared before loading so the timeout can tell whether a callback arrived.
                worker.hasDealCallBack = false;
                worker.adLoaderStratifyGroup.load();


                // The timeout is the per-group load time times the number of groups; for example,
                // 3000 ms with 3 groups fires after 9000 ms. Earlier pending timeouts are removed
                // first so only one is armed.
                int adLoaderStratifyGroupCount = worker.getAdLoaderStratifyGroupCount();
                //加载超时处理逻辑
                worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
                worker.maxWaitingTimeTriggerHandler.postDelayed(worker::maxWaitingTimeTrigger, worker.adLoaderStratifyGroup.getLoadTime() * adLoaderStratifyGroupCount);
            }

        }
    }

    /**
     * Every public load* entry resets loadMode and then ORs in its own flags before calling
     * loadAd, so flags from an earlier call never carry over.
     */
    public void load() {
        String sessionId = this + StringDecoder.decode("");
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
    }

    /**
     * ## 高价缓存策略
     * @param fillHighEcpmCacheAdLoader
     */
    public void loadFillHighEcpm(AdRecord fillHighEcpmCacheAdLoader) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        // Stored before loadAd because uploadAdUnitRequestEvent dereferences it when this mode
        // reports a succeeded loader.
        this.fillHighEcpmCacheAdLoader = fillHighEcpmCacheAdLoader;
        loadAd();
    }

    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Sets 0x200 | 0x20 = 0x220, which addParameterToUnit reports as preload type 2.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Sets 0x100 | 0x20 = 0x120, which addParameterToUnit reports as preload type 1.
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Push-cache mode alone is reported as preload type 0 and makes build create the group in
     * preload mode.
     */
    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * ## 宿主发起的VAdPosId物料请求
     * @param vAdPosIdHostSucceedLoader
     */
    public void loadVAdPosIdRequest(AdLoader vAdPosIdHostSucceedLoader) {
        resetLoadMode();
        // With cached position config, loadAd in this mode returns right away and loads nothing if
        // this loader is null; without cached config, a null loader leads to a normal build after
        // the config fetch.
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        this.vAdPosIdHostSucceedLoader = vAdPosIdHostSucceedLoader;
        loadAd();
    }

    /**
     * 高价(填充)缓存
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem,
                                     long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis,
                                     long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
        loadAd();
    }

    @Keep
    public void loadPushCacheSafe() {
        // Safe mode keeps the push-cache bit as well, so it still counts as a cache mode in build
        // and for preload type, and it also gets the occupied-pool check.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }

    /**
     * 从高价缓存池、共享缓存池和普通缓存中取ecpm最高的广告
     * @param isFillHighEcpmPoolMode 是否查询高价缓存池
     * @return
     */
    public AdLoader autoGetCache(boolean isFillHighEcpmPoolMode) {
        // The high-eCPM pool and shared pool keys are both the position type as a string. The
        // high-eCPM pool is queried only when the flag is set. A shared-pool loader replaces it
        // only with a strictly higher eCPM. The real-time loader survives only if strictly higher
        // than that winner, so ties go to the pool loaders; for example, eCPMs of 10, 10 and 8
        // return the high-eCPM pool loader.
        String l1CacheKey = getNormalCacheKey();
        String l2CacheKey = getHighEcpmPoolCacheKey();
        String l3CacheKey = getAdCodeSharePoolCacheKey();

        AdLoader l2AdLoader = null;

        if (isFillHighEcpmPoolMode) {
            l2AdLoader = ((AdCacheManager) AdLoaderCache.getWorkerRegistry()).createLoaderWithoutCache(l2CacheKey);
        }

        AdLoader l3AdLoader = ((SharePoolCache) AdLoaderCache.getStatsTracker()).createLoader(l3CacheKey, getPosition(), getVAdPosId());
        AdLoader l1AdLoader = AdLoaderCache.getAdPool().fetchLoader(l1CacheKey);

        if (l2AdLoader == null || (l3AdLoader != null && l3AdLoader.getEcpm() > l2AdLoader.getEcpm())) {
            l2AdLoader = l3AdLoader;
        }

        if (l1AdLoader == null || (l2AdLoader != null && !(l1AdLoader.getEcpm() > l2AdLoader.getEcpm()))) {
            l1AdLoader = l2AdLoader;
        }
        return l1AdLoader;
    }

    /**
     * 手动回填缓存
     * @param cacheKey
     */
    public void autoPutCache(String cacheKey, AdLoader loader) {
        // Goes through getAdCachePool, which builds the manager from cacheKey on first use, so
        // cacheKey should be set before the first put or get.
        getAdCachePool().put(cacheKey, loader);
    }

    public AdLoader getCache(String key, String subKey, int type) {
        return getAdCachePool().obtainCachedLoader(key, subKey, type);
    }

    /**
     * Stays empty outside debug builds because appendDebugMessage only accumulates there.
     */
    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    /**
     * A group index of -1 is passed when the caller picks none.
     */
    public void show(Activity activity) {
        show(activity, -1);
    }

    public void show(Activity activity, int waterfallIndex) {
        show(activity, waterfallIndex, null);
    }

    public void show(Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    /**
     * Null while no loader group exists or the group yields no loader.
     */
    public AdSource getAdSource() {
        AdLoader adLoader = getSucceedLoader();
        return adLoader != null ? adLoader.getSource() : null;
    }

    public WeightedLabel getAdInfo() {
        AdLoader adLoader = getSucceedLoader();
        return adLoader != null ? adLoader.getAdInfo() : null;
    }

    /**
     * 展示
     */
    public void show(Activity activity, final int groupIndex, AdWorkerParams params) {
        // Only non-null params replace the stored ones, so show(activity) keeps the params given
        // at load.
        if (params != null) {
            this.params = params;
        }

        // Runs on the UI thread; a destroyed worker or one with no loader group ignores the call.
        // Duration and report are recorded before showAd.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }
                if (adLoaderStratifyGroup != null) {
                    mShowHelper.recordDuration(AdWorker.this, adPositionID, adLoaderStratifyGroup.getAdCode());
                    AdStatisticsReporter.reportSimple(adPositionID, adLoaderStratifyGroup.getAdCode());
                    adLoaderStratifyGroup.showAd(activity, groupIndex);
                }
            }
        });
    }

    @Deprecated
    @Keep
    public void trackMPrepare() {
        if (SdkBootstrap.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        mShowHelper.onRequestStart(params != null ? params.getAdScene() : null);
    }

    /**
     * If loading is still running when the ad is fetched, an error with code 500 is recorded on
     * the tracker.
     */
    @Keep
    public void trackMGet() {
        mShowHelper.doLoad(getSucceedLoader(), getParams());
        if (isLoading.get()) {
            onAdFailAndCallMShow(new ErrorInfo(500, StringDecoder.decode("")));
        }
    }

    /**
     * 主要用于运营上传广告位调用链路
     */
    public void updateAdPath(SceneAdPath sceneAdPath) {
        // A null path leaves the request's previous path unchanged.
        if (sceneAdPath == null) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        sceneAdPath.getActivityEntrance();
        StringDecoder.decode("");
        sceneAdPath.getActivitySource();
        mSceneAdRequest.setAdPath(sceneAdPath);
    }

    /**
     * Posted to the UI thread so the tracker sees the succeeded loader from the thread that owns
     * the group.
     */
    private void onAdFailAndCallMShow(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mShowHelper.onLoadError(AdWorker.this, getSucceedLoader(), errorInfo);
            }
        });
    }

    /**
     * Adds a flag without resetting. Because every load* entry resets loadMode, a flag added
     * before such a call is wiped by it.
     */
    public void setLoadVAdPosIdHostRequest() {
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * Notifies onAdClosed first, which marks the close for build, then destroys the loader that
     * was shown.
     */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            destroyAdLoader(succeedLoader);
        }
    }

    private void destroyAdLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Runs on the UI thread and marks the worker destroyed first, so pending config callbacks
        // and show calls see it. The succeeded loader is destroyed only when the registry says
        // this worker should request and the loader was already handed to show. An unshown loader
        // is kept; the wrapper's onAdLoaded can still put it back into a pool. Context and params
        // are dropped last.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String sessionId = String.valueOf(AdWorker.this) + StringDecoder.decode("");
                mIsDestroy.set(true);
                if (listener != null) {
                    listener.release(null);
                }
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null) {
                    boolean shouldRequest = AdWorkerRegistry.getInstance().shouldRequest(AdWorker.this);
                    if (!shouldRequest) {
                        String message = String.valueOf(AdWorker.this) + StringDecoder.decode("");
                    } else {
                        if (succeedLoader.isHasTransferShow()) {
                            String message = String.valueOf(AdWorker.this) + StringDecoder.decode("")
                                    + succeedLoader;
                            destroyAdLoader(succeedLoader);
                        }
                    }

                }

                mContext = null;
                params = null;
            }
        }, false);
    }

    /**
     * In high-eCPM pool mode this worker's cache goes to the high-eCPM manager under key;
     * otherwise it is passed to the real-time pool's trimSharePool.
     */
    public void refreshCacheToAdCachePool(String key) {
        ICacheOperate cache = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((AdCacheManager) AdLoaderCache.getWorkerRegistry()).addOperateCache(key, cache);
        } else {
            AdLoaderCache.getAdPool().trimSharePool(key, cache);
        }
    }

    /**
     * The pool-mode manager gets its name from StringUtils.concat over cacheKey and the extra true
     * flag. Other modes use cacheKey directly.
     */
    public ICacheOperate getAdCachePool() {
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new AdCacheManager(StringUtils.concat("", new StringBuilder(), cacheKey), true);
        } else {
            adCachePool = new AdCacheManager(cacheKey);
        }
        return adCachePool;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setAdListener(IAdListener listener) {
        // Each call replaces the wrapper, dropping the previous client listener, while the shared
        // listeners list is kept.
        this.listener =
                new AdListenerWrapper(listener, this.listeners) {
                    @Override
                    public void onAdLoaded() {
                        // setIsHasLoad runs first to cancel the timeout. If the worker was
                        // destroyed meanwhile, a loader that was never shown, did not itself come
                        // from a cache and has non-zero priority is put back into the pool for
                        // this mode instead of being lost.
                        String sessionId = AdWorker.this + StringDecoder.decode("");

                        AdWorker.this.setIsHasLoad();
                        super.onAdLoaded();
                        if (AdWorker.this.isDestroy()) {
                            //已销毁时，未展示过的广告放回缓存池
                            AdLoader succeedLoader = AdWorker.this.getSucceedLoader();
                            if (succeedLoader != null && !succeedLoader.isHasTransferShow()
                                    && !succeedLoader.isCache() && succeedLoader.getPriorityS() != 0) {
                                if (AdWorker.this.isFillHighEcpmPoolMode()) {
                                    ((AdCacheManager) AdLoaderCache.getWorkerRegistry()).addToHighEcpmPool(AdWorker.this.cacheKey, succeedLoader);
                                } else {
                                    AdLoaderCache.getAdPool().putLoaderWithLog(AdWorker.this.cacheKey, succeedLoader);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        String sessionId = AdWorker.this + StringDecoder.decode("");
                        AdWorker.this.setIsHasLoad();
                        if (StringDecoder.decode("").equals(message)) {
                            AdWorker.this.isAllAdFailed = true;
                        }
                        super.onAdFailed(message);
                    }

                    @Override
                    public void onAdClosed() {
                        AdWorker.this.hasDealOnAdClosed = true;
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdShowed() {
                        // A LoaderCallbackTask is queued on the UI thread before client listeners
                        // hear about the show.
                        ThreadUtils.runInUIThread(new LoaderCallbackTask(AdWorker.this));
                        super.onAdShowed();
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        AdWorker.this.onAdFailAndCallMShow(errorInfo);
                        super.onAdShowFailed(errorInfo);
                    }
                };
    }

    public IAdListener2 getADListener() {
        return listener;
    }

    /**
     * False before any loader group exists.
     */
    @Keep
    public boolean isReady() {
        return adLoaderStratifyGroup != null ? adLoaderStratifyGroup.canShow() : false;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getPosition() {
        return adPositionID;
    }

    private void resetLoadMode() {
        loadMode = 0x00;
    }

    private void addLoadMode(int mode) {
        loadMode |= mode;
    }

    private void removeLoadMode(int mode) {
        loadMode &= ~mode;
    }

    /**
     * All bits of mode must be set: with loadMode 0x82, hasLoadMode(0x80) is true and
     * hasLoadMode(0x01) is false.
     */
    private boolean hasLoadMode(int mode) {
        return (loadMode & mode) == mode;
    }

    /**
     * The checks run in order: SDK initialized, worker not destroyed, global config refresh,
     * closed-position list. After them the load either goes to the high-eCPM pool path or tries
     * the cache pools and then requests position config.
     */
    private void loadAd() {

        // Before core initialization the load fails at once and no config is requested.
        if (!SdkBootstrap.isCoreInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        if (isDestroy()) {
            StringDecoder.decode("");
            return;
        }
        //请求之前必须保证获取到配置
        boolean globalConfigLoaded = ConfigManager.getInstance().isLoaded();
        boolean friendlyCacheExpired = AdConfigCache.isGlobalConfigCacheExpired();
        // A missing or expired global config starts a refresh unless one is already running. The
        // load does not wait for it and goes on with whatever global config is cached.
        if (!globalConfigLoaded || friendlyCacheExpired) {
            if (!globalConfigLoaded) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (!ConfigManager.getInstance().isRequesting()) {
                ConfigManager.getInstance().refreshConfig();
            } else {
                //配置正在加载中
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        List<String> closePositionList = null;
        if (globalConfigBean != null) {
            closePositionList = globalConfigBean.closePositionList;
        }
        StringDecoder.decode("");
        GlobalConfigBean.listToString(closePositionList);
        // A position listed as closed in the global config fails immediately.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPositionID)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        mShowHelper.resetStartTime();


        // Pool mode leaves here, so mStartLoadTimeStamp and the session report below are skipped
        // for it.
        if (isFillHighEcpmPoolMode()) {
            CommonCachedExecutors.getInstance().execute(() -> startFillHighEcpmPoolMode());
            return;
        }

        mStartLoadTimeStamp = SystemClock.uptimeMillis();

        // May be null on first use; then the normal-mode steps that need config are skipped and
        // everything goes through the config request.
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(adPositionID);

        String sessionId = AdStatisticsReporter.createSessionId();


        if (isNormalMode()) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.setAdPosId(adPositionID);
            statisticsAdBean.setSessionId(sessionId);
            AdStatisticsReporter.reportSessionConfig(statisticsAdBean);

            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                this.adPositionType = positionConfigBean.getAdPositionType();
                this.adPositionTypeName = positionConfigBean.getAdPositionTypeName();

                mShowHelper.bindPosition(positionConfigBean, sessionId);
                this.cacheKey = getNormalCacheKey();

                //vAdPosId注册
                if (!TextUtils.isEmpty(this.vAdPosId)) {
                    if (AdWorkerRegistry.getInstance().registerWorker(this.vAdPosId, this)) {
                        StringDecoder.decode("");
                        return;
                    }
                    StringDecoder.decode("");
                }
            }

            // A second normal load while one is running returns without a callback. The early
            // returns below still clear the flag through the wrapper, because listener.onAdLoaded
            // calls setIsHasLoad.
            if (!isLoading.compareAndSet(false, true)) {
                //正在加载中，无需重复执行
                StringDecoder.decode("");
                return;
            }

            // If the current chain has a loader not yet handed to show, onAdLoaded fires
            // immediately and no new request is made; allAdLoaderLoadError is true when no chain
            // exists.
            if (!allAdLoaderLoadError()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
            }

            String adScene = getParams() != null ? getParams().getAdScene() : null;
            mShowHelper.startTrack(adScene);

            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                this.adPositionType = positionConfigBean.getAdPositionType();
                this.adPositionTypeName = positionConfigBean.getAdPositionTypeName();

                //优先使用缓存进行填充
                AdLoader adLoader = judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                // After a cache hit the position config is still requested, but with no listener,
                // so its result does not affect this load.
                if (adLoader != null) {
                    loadCacheAdLoader(positionConfigBean, adLoader, sessionId);
                    AdConfigController.getInstance(mContext).loadPositionConfig(adProductID, adPositionID, sessionId, null);
                    return;
                }
            }
        }

        // With cached config, host-request mode always returns here, loading only when a host
        // loader was supplied.
        if (isVAdPosIdRequestMode() && positionConfigBean != null) {
            vAdPosId = positionConfigBean.getVAdPosId();
            this.adPositionType = positionConfigBean.getAdPositionType();
            this.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
            this.cacheKey = getNormalCacheKey();

            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(positionConfigBean, vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");
            }
            return;
        }


        // The safe-mode check uses a local key and leaves this.cacheKey unchanged.
        if (isPushCacheSafeMode() && positionConfigBean != null) {
            vAdPosId = positionConfigBean.getVAdPosId();
            String cacheKey = getNormalCacheKey();
            if (AdLoaderCache.getAdPool().fetchLoader(cacheKey) != null) {
                StringDecoder.decode("");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }

        StringDecoder.decode("");

        StringDecoder.decode("");

        // Stamped now and read back by ConfigResultListener as the request start time.
        AdStatisticsRecord adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adWorkerStatisticsAdBean.setEndTime(SystemClock.uptimeMillis());
        AdConfigController.getInstance(mContext)
                .loadPositionConfig(adProductID, adPositionID, sessionId, new ConfigResultListener(this, sessionId));
    }

    /**
     * 开始高价缓存池子加载广告位
     */
    private void startFillHighEcpmPoolMode() {
        // Feeds the pre-fetched config item through ConfigResultListener so pool mode follows the
        // same path as a network config. The record's time is the caller's start time; an
        // unsuccessful item is reported with code -1.
        ThreadUtils.runInUIThread(

                new Runnable() {
                    @Override
                    public void run() {

                        if (highEcpmPositionConfigItem != null) {

                            String sessionId = AdStatisticsReporter.createSessionId();

                            AdStatisticsRecord unitRequestBeanConfig =
                                    AdWorker.this.getCurrentAdWorkerStatisticsAdBean(sessionId);

                            unitRequestBeanConfig.setEndTime(
                                    fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);

                            if (highEcpmPositionConfigItem.isSuccess()) {

                                new ConfigResultListener(AdWorker.this, sessionId)
                                        .onConfigLoaded(highEcpmPositionConfigItem);
                            } else {
                                new ConfigResultListener(AdWorker.this, sessionId)
                                        .onConfigFailed(
                                                -1, highEcpmPositionConfigItem.errorMsg);
                            }

                        } else {
                            if (listener != null) {
                                listener.onAdFailed(StringDecoder.decode(""));
                            }
                        }
                    }
                });
    }

    private void build(String sessionId, PositionConfigBean positionConfigBean) {
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
        if (adConfig == null) {
            return;
        }
        // Any previous chain is destroyed before the new one is built. In debug builds a toast
        // warns when an unshown, unclosed loader would be discarded.
        if (adLoaderStratifyGroup != null) {
            if (SdkBootstrap.isDebug()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.destroy();
        }
        // Example: started at uptime 1000 and built at 1350 gives a requestTimeCost of 350 ms.
        long configLoadTime = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
        // The new group is built in preload mode whenever any cache-filling bit is set, not only
        // plain push-cache.
        boolean cacheMode = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode();
        //根据配置创建新的分层加载组
        AdLoaderDispatcher.LoadRequest config = new AdLoaderDispatcher.LoadRequest();
        config.sessionId = sessionId;
        config.preloadMode = cacheMode;
        config.context = mContext;
        config.worker = this;
        config.positionConfig = positionConfigBean;
        config.sceneRequest = mSceneAdRequest;
        config.requestTimeCost = configLoadTime;
        adLoaderStratifyGroup = AdLoaderDispatcher.selectLoader(config);
    }

    /**
     * Three cache pools are compared. The high-eCPM pool is read only if the config enables it; on
     * a miss a background fill is requested for its key. The shared pool is always read, and the
     * real-time pool only if caching is enabled. compare keeps its first argument on ties, so the
     * high-eCPM pool beats the shared pool and that winner beats the real-time pool on equal eCPM.
     * When both high-eCPM and real-time are empty and the shared pool reports no valid ad, nothing
     * is returned even if a shared loader was built.
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionConfigBean) {
        String l1CacheKey = getNormalCacheKey();

        String l2CacheKey = getHighEcpmPoolCacheKey();

        String l3CacheKey = getAdCodeSharePoolCacheKey();

        AdLoader l2AdLoader = null;

        AdLoader l3AdLoader;

        //高价缓存池
        if (positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            l2AdLoader = ((AdCacheManager) AdLoaderCache.getWorkerRegistry()).createLoaderWithoutCache(l2CacheKey);

            if (l2AdLoader != null) {

                StringDecoder.decode("");
                l2AdLoader.getPositionId();
                StringDecoder.decode("");
                l2AdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().requestPosition(l2CacheKey);
            }
        } else {
            StringDecoder.decode("");
        }

        //共享缓存池
        l3AdLoader = ((SharePoolCache) AdLoaderCache.getStatsTracker()).createLoader(l3CacheKey, getPosition(), getVAdPosId());
        boolean ingCache = ((SharePoolCache) AdLoaderCache.getStatsTracker()).containsValidAd(l1CacheKey, l3CacheKey);

        if (l3AdLoader != null) {
            StringDecoder.decode("");
            l3AdLoader.getPositionId();
            StringDecoder.decode("");
            l3AdLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }
        //实时缓存
        AdLoader l1AdLoader = null;
        if (positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            l1AdLoader = AdLoaderCache.getAdPool().fetchLoader(l1CacheKey);
            if (l1AdLoader != null) {
                StringDecoder.decode("");
                l1AdLoader.getPositionId();
                StringDecoder.decode("");
                l1AdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader targetAdLoader = compare(compare(l2AdLoader, l3AdLoader), l1AdLoader);
        if (l2AdLoader == null && l1AdLoader == null && !ingCache) {
            targetAdLoader = null;
        }
        if (targetAdLoader != null) {
            // Example: high-eCPM 12, shared 15, real-time 9 picks the shared loader, and the
            // losing high-eCPM loader records 12 and 15.
            if (l2AdLoader != null && targetAdLoader != l2AdLoader) {
                //高价缓存池的广告没有胜出，记录双方的ecpm
                l2AdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(l2AdLoader.getEcpm());
                double ecpm = targetAdLoader.getEcpm();
                l2AdLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(ecpm);
            }

            StringDecoder.decode("");
            targetAdLoader.getPositionId();
            // The loader returned is fetched again from the winning pool, and cacheKey is switched
            // to that pool's key.
            if (targetAdLoader.isHighEcpmPoolCache()) {
                this.cacheKey = l2CacheKey;
                AdLoader adLoader = ((AdCacheManager) AdLoaderCache.getWorkerRegistry()).createLoader(l2CacheKey);
                return adLoader;
            } else if (targetAdLoader.isAdCodeSharePoolCache()) {
                this.cacheKey = l3CacheKey;
                AdLoader adLoader1 = ((SharePoolCache) AdLoaderCache.getStatsTracker()).createLoaderWithoutCache(l3CacheKey, getPosition(), getVAdPosId());
                return adLoader1;
            } else {
                this.cacheKey = l1CacheKey;
                return AdLoaderCache.getAdPool().peekLoader(l1CacheKey);
            }
        }
        return null;
    }

    /**
     * 取两者中ecpm较高的一个
     *
     * @param l1AdLoader
     * @param l2AdLoader
     * @return
     */
    private AdLoader compare(AdLoader l1AdLoader, AdLoader l2AdLoader) {
        // A null argument yields the other one, and equal eCPMs keep the first.
        if (l2AdLoader == null) {
            return l1AdLoader;
        }
        if (l1AdLoader == null) {
            return l2AdLoader;
        }
        if (l1AdLoader.getEcpm() >= l2AdLoader.getEcpm()) {
            return l1AdLoader;
        }
        return l2AdLoader;
    }

    /**
     * 开始缓存下来的处理逻辑
     *
     * @param positionConfigBean
     */
    private void loadCacheAdLoader(PositionConfigBean positionConfigBean, AdLoader loader, String sessionId) {
        // Wraps a cached loader into a single-loader group. Weight is 0 when the loader's priority
        // is 0 and 1 otherwise, and the session id becomes the label. The worker that produced the
        // loader is marked as cache mode. If that worker filled the high-eCPM pool, this
        // position's module and name are copied into the loader's statistics. If it was not a
        // high-eCPM worker, the strategy type follows whether the config is a local cache.
        AdLoaderConfig adLoaderConfig = new AdLoaderConfig();
        adLoaderConfig.setWorker(this);
        adLoaderConfig.setPositionId(adPositionID);
        adLoaderConfig.setListener(listener);
        adLoaderConfig.setContext(mContext);
        adLoaderConfig.setParams(params);
        adLoaderConfig.setAlias(positionConfigBean.getStgId());
        adLoaderConfig.setPriority(positionConfigBean.getAdPositionType());
        adLoaderConfig.setLabel(sessionId);
        adLoaderConfig.setWeight(loader.getPriorityS() == 0 ? 0 : 1);
        AdWorker targetWorker = loader.getTargetWorker();

        if (targetWorker != null) {
            //标识是缓存广告
            targetWorker.isCacheMode = true;

            if (targetWorker.isFillHighEcpmMode() || targetWorker.isFillHighEcpmPoolMode()) {
                if (targetWorker.isFillHighEcpmPoolMode()) {
                    loader.getStatisticsAdBean().setAdModule(positionConfigBean.getModuleId());
                    loader.getStatisticsAdBean().setAdModuleName(positionConfigBean.getModuleName());
                    loader.getStatisticsAdBean().setAdPosName(positionConfigBean.getAdPosName());
                    loader.getStatisticsAdBean().setAdPositionType(positionConfigBean.getAdPositionType());
                    loader.getStatisticsAdBean().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
                }
            } else {
                if (positionConfigBean.isLocalCacheConfig()) {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }

        adLoaderStratifyGroup = AdStratifyGroup.wrap(adLoaderConfig, loader);

        isCacheMode = true;

        appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());

        // Marked before load so the tracker counts the cached ad as initialized before any load
        // callback.
        mShowHelper.markInitialized();
        adLoaderStratifyGroup.load();
    }

    /**
     * Same wrapping as loadCacheAdLoader, but labelled with the host loader's own session id and
     * without marking anything as cache mode.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean positionConfigBean, AdLoader loader) {
        AdLoaderConfig adLoaderConfig = new AdLoaderConfig();
        adLoaderConfig.setWorker(this);
        adLoaderConfig.setPositionId(adPositionID);
        adLoaderConfig.setListener(listener);
        adLoaderConfig.setContext(mContext);
        adLoaderConfig.setParams(params);
        adLoaderConfig.setAlias(positionConfigBean.getStgId());
        adLoaderConfig.setPriority(positionConfigBean.getAdPositionType());
        adLoaderConfig.setWeight(loader.getPriorityS() == 0 ? 0 : 1);
        adLoaderConfig.setLabel(loader.getSessionId());
        adLoaderStratifyGroup = AdStratifyGroup.wrap(adLoaderConfig, loader);


        appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());

        adLoaderStratifyGroup.load();
    }

    /**
     * Runs on the main thread after the computed timeout. It always clears loading, and hands the
     * worker to the registry's failAndRemove only when no load or fail callback arrived.
     */
    final void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdWorkerRegistry.getInstance().failAndRemove(this);
        }
    }

    /** 判定分组是否全部加载失败 */
    public boolean allAdLoaderLoadError() {
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        AdLoaderStratifyGroup adLoaderStratifyGroup1 = adLoaderStratifyGroup;
        while (adLoaderStratifyGroup1 != null) {
            if (adLoaderStratifyGroup1.isAllFailed()) {
                adLoaderStratifyGroup1 = adLoaderStratifyGroup1.getNextGroup();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The parameter is used as the session key. Nothing is copied when the session record has no
     * bean yet, which is the case until config has loaded.
     */
    public void updateUnitBeanByShareCachePoolAd(String adPositionId, AdLoader loader) {
        AdStatisticsRecord unitRequestBeanConfig = getCurrentAdWorkerStatisticsAdBean(adPositionId);

        StatisticsAdBean adStatisticsBean = loader.getStatisticsAdBean();
        StatisticsAdBean currentAdBean = unitRequestBeanConfig.getAdBean();
        if (currentAdBean != null) {

            currentAdBean.setCsjRequestId(adStatisticsBean.getCsjRequestId());
            currentAdBean.setPlacementRequestId(adStatisticsBean.getPlacementRequestId());
            currentAdBean.setSourceId(adStatisticsBean.getSourceId());
            currentAdBean.setPlacementId(adStatisticsBean.getPlacementId());
            currentAdBean.setAdEcpm(adStatisticsBean.getAdEcpm());
            currentAdBean.setAdEcpmReveal(adStatisticsBean.getTrueEcpm());
            currentAdBean.setOpenShare(adStatisticsBean.isOpenShare());
        }
    }

    /** 判定并且尝试在loader加载成功的时候尝试上传 */
    public synchronized void uploadAdUnitRequestEvent(String adPositionId) {

        AdStatisticsRecord unitRequestBeanConfig =
                AdWorker.this.getCurrentAdWorkerStatisticsAdBean(adPositionId);
        boolean loaded = unitRequestBeanConfig.isLoaded();

        int height = unitRequestBeanConfig.getHeight();

        int position = unitRequestBeanConfig.getPosition();

        String requestType = unitRequestBeanConfig.getRequestType();

        StatisticsAdBean adStatisticsBean = unitRequestBeanConfig.getAdBean();

        adStatisticsBean.setMSessionId(mShowHelper.getSceneId());
        if (loaded) {

            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            AdLoader succeedLoader = getSucceedLoader();

            long preLoadStartRequestTime = adStatisticsBean.getStartRequestTime();

            long startTime = SystemClock.uptimeMillis();

            if (succeedLoader != null) {

                StringDecoder.decode("");

                StringDecoder.decode("");

                succeedLoader.getPositionId();

                StringDecoder.decode("");
                succeedLoader.getSceneAdId();

                StringDecoder.decode("");
                succeedLoader.getEcpmByProperty();
                //共享缓存池里其他会话的广告不使用其统计信息
                if (succeedLoader.isAdCodeSharePoolCache() && !succeedLoader.getSessionId().equals(adPositionId)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    adStatisticsBean = succeedLoader.getStatisticsAdBean();
                }
                AdInfoBean adPrepareGetStatisticsBean = getAdPrepareGetStatisticsBean();


                addParameterToUnit(adStatisticsBean, adPrepareGetStatisticsBean);

                if (isFillHighEcpmMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                    adStatisticsBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getSourceId());
                    adStatisticsBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getAdName());
                    adStatisticsBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    adStatisticsBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getTitle());
                    adStatisticsBean.setCurrentPlacementId(succeedLoader.getPositionId());
                    adStatisticsBean.setCurrentSourceId(succeedLoader.getSource().getSourceType());
                    adStatisticsBean.setCurrentPlacementEcpm(succeedLoader.getEcpm());
                    adStatisticsBean.setCurrentPlacementPriority(succeedLoader.getStatisticsAdBean().getPriority());
                    // cacheTake is the succeeded loader's cache time minus the record's timestamp,
                    // in the units both share.
                    adStatisticsBean.setCacheTake(succeedLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());

                } else if (isFillHighEcpmPoolMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                }

                //来自的worker标识
                if (succeedLoader.getTargetWorker() != null) {
                    adStatisticsBean.setTargetAdWorkerHashCode(succeedLoader.getTargetWorker().hashCode());
                }

                adStatisticsBean.setFillCount(height);
                adStatisticsBean.setUnitRequestNum(position);
                adStatisticsBean.setUnitRequestType(requestType);
                adStatisticsBean.setOpenShare(succeedLoader.getStatisticsAdBean().isOpenShare());

                // loadTake is measured from the config-finished time stored in the record; for
                // example, start 5000 and now 5800 give 800. A non-positive result is recomputed
                // from the current uptime.
                long unitRequestStartTime = unitRequestBeanConfig.getStartTime();
                long loadTake = startTime - unitRequestStartTime;
                if (loadTake <= 0) {
                    loadTake = (SystemClock.uptimeMillis() - unitRequestStartTime);
                }
                mShowHelper.setStartTime(loadTake);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adStatisticsBean.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                AdStatisticsReporter.reportAdCache(adStatisticsBean, unitRequestStartTime, startTime, loadTake);

                unitRequestBeanConfig.setLoaded(true);

                // A click recorded before the upload is reported once now and then cleared.
                if (unitRequestBeanConfig.isClicked()) {
                    unitRequestBeanConfig.setClicked(false);
                    mShowHelper.reportLoader(adLoaderStratifyGroup);
                }


                StatisticsAdBean statisticsAdBean = succeedLoader.getStatisticsAdBean();
                BidRecordManager.getInstance().notifyLoaded(true,
                        statisticsAdBean.getSessionId(),
                        succeedLoader.getSourceSessionId(),
                        statisticsAdBean.getAdPosId(),
                        succeedLoader.getPositionId(),
                        succeedLoader.getPositionType(),
                        statisticsAdBean.getTrueEcpm(),
                        statisticsAdBean.getSourceId(),
                        false,
                        System.currentTimeMillis());
            } else {

                // With no succeeded loader, the bean stored at config time is reported with fill
                // count 0 and its own request duration.
                AdInfoBean adPrepareGetStatisticsBean = getAdPrepareGetStatisticsBean();

                addParameterToUnit(adStatisticsBean, adPrepareGetStatisticsBean);

                if (isFillHighEcpmMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));

                } else if (isFillHighEcpmPoolMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                }

                adStatisticsBean.setTargetAdWorkerHashCode(hashCode());

                adStatisticsBean.setFillCount(0);
                adStatisticsBean.setUnitRequestNum(position);
                adStatisticsBean.setUnitRequestType(requestType);


                adStatisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());

                AdStatisticsReporter.reportAdCache(adStatisticsBean, preLoadStartRequestTime, startTime, adStatisticsBean.getAdRequestTake());

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adStatisticsBean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");

                mShowHelper.setStartTime(adStatisticsBean.getAdRequestTake());

                unitRequestBeanConfig.setLoaded(true);

                if (unitRequestBeanConfig.isClicked()) {
                    unitRequestBeanConfig.setClicked(false);
                    mShowHelper.reportLoader(adLoaderStratifyGroup);
                }


            }
        }


        // Runs on every call, including ones skipped because the unit was already reported.
        refreshCacheToAdCachePool(cacheKey);
    }

    /**
     * Preload type: 3 for fill-high-eCPM, 4 for the high-eCPM pool, and 1, 2 or 0 for push-cache
     * or vAdPosId-cache modes (start preload, after impression, neither). Any other mode gets 0.
     * The order matters when several bits are set.
     */
    private void addParameterToUnit(StatisticsAdBean adStatisticsBean, AdInfoBean adPrepareGetStatisticsBean) {
        adStatisticsBean.setMSessionId(adPrepareGetStatisticsBean.getSessionId());
        // 根据加载模式设置预加载类型
        if (isFillHighEcpmMode()) {
            adStatisticsBean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            adStatisticsBean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                adStatisticsBean.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {
                adStatisticsBean.setPreloadType(2);
            } else {
                adStatisticsBean.setPreloadType(0);
            }
        } else {
            //默认是0
            adStatisticsBean.setPreloadType(0);
        }

    }

    public long getCallShowTime(String adPositionId) {
        return mShowHelper.getStartTime(adPositionId);
    }

    /**
     * Null unless loadFillHighEcpmPool supplied an item.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if (highEcpmPositionConfigItem == null) {
            return null;
        }
        return highEcpmPositionConfigItem.bidLimitEcpm;
    }

    /**
     * Null unless loadFillHighEcpm supplied a record.
     */
    public Double getLowestEcmp() {
        return fillHighEcpmCacheAdLoader == null ? null : fillHighEcpmCacheAdLoader.getPrice();
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    public boolean isNormalMode() {
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * Example: an empty vAdPosId falls back to the position id.
     */
    public String getNormalCacheKey() {
        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    /**
     * Both pool keys are the position type as text, which is "0" until config has set
     * adPositionType.
     */
    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public AdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    /**
     * Counts groups along the chain, starting at the fill group when the head is an
     * AbstractStratifyAdLoader; for example, three linked groups give 3, and a null start gives 0.
     */
    public int getAdLoaderStratifyGroupCount() {
        AdLoaderStratifyGroup group = adLoaderStratifyGroup;
        if (group instanceof AbstractStratifyAdLoader) {
            group = ((AbstractStratifyAdLoader) group).getFillGroup();
        }
        int count = 0;
        while (group != null) {
            group = group.getNextGroup();
            count++;
        }
        return count;
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    public boolean isStartPreLoadMode() {
        return hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    public boolean isPreloadAfterImpressionMode() {
        return hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    public boolean isCacheMode() {
        return isCacheMode;
    }

    /**
     * Example: loadMode 0x82 is reported as "10000010".
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * 获取成功的loader
     *
     * @return ad
     */
    public AdLoader getSucceedLoader() {
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.takeNextLoader();
        }
        return null;
    }

    /**
     * True only when the loader polled from the current chain is this exact instance.
     */
    public boolean isSuccessLoader(AdLoader loader) {
        if (adLoaderStratifyGroup != null) {
            AdLoader adLoader1 = adLoaderStratifyGroup.pollLoader(false);
            return adLoader1 != null && adLoader1 == loader;
        }
        return false;
    }

    /**
     * 是否支持原生渲染/自定义渲染
     * @return true : 支持
     */
    public boolean isSupportNativeRender() {
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public void setAdWorkerLog(String log) {
        this.adWorkerLog = log;
    }

    public String getAdWorkerLog() {
        return this.adWorkerLog;
    }

    /**
     * AdWorker添加监听器
     *
     * @param adListener
     */
    void addAdListener(IAdListener adListener) {
        listeners.add(adListener);
    }

    /**
     * Called on every load result: cancels the pending timeout, clears loading and records that a
     * callback came.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    /**
     * Builds a fresh worker for the same request without a listener, falling back to the
     * application context after destroy has cleared it. The params object is shared with the new
     * worker and its event data is reset first.
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {
        Context context = adWorker.mContext;

        if (context == null) {
            context = SdkBootstrap.getApplication();
        }

        if (adWorker.params != null) {
            adWorker.params.resetEventDataJsonObject();
        }

        AdWorker adWorker2 = new AdWorker(context, adWorker.mSceneAdRequest, adWorker.params);

        return adWorker2;
    }

    /**
     * Outside debug builds nothing is accumulated and a fixed decoded string is returned.
     */
    public String appendDebugMessage(String debugMsg) {

        if (!SdkBootstrap.isDebug()) {
            return StringDecoder.decode("");
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }

        debugMessage.append(debugMsg).append("\n");

        return debugMessage.toString();
    }

    public AdInfoBean getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatisticsBean();
    }

    public boolean isCacheHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    /**
     * These statistics accessors take a session id despite the parameter name and create the
     * record if it is missing.
     */
    public boolean hasUploadUnit(String adPositionId) {
        AdStatisticsRecord adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(adPositionId);
        return adWorkerStatisticsAdBean.isLoaded();
    }

    public String getUnitRequestType(String adPositionId) {
        return getCurrentAdWorkerStatisticsAdBean(adPositionId).getRequestType();
    }

    public void addUnitRequestNum(String adPositionId) {
        AdStatisticsRecord currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(adPositionId);
        currentAdWorkerStatisticsAdBean.setPosition(currentAdWorkerStatisticsAdBean.getPosition() + 1);
    }

    public int getUnitRequestNum(String adPositionId) {
        return getCurrentAdWorkerStatisticsAdBean(adPositionId).getPosition();
    }

    public boolean isPositionIsSourceRequestUpload(String adPositionId) {
        return getCurrentAdWorkerStatisticsAdBean(adPositionId).isVisible();
    }


    public void addAdLoadedSuccessCount(String adPositionId) {
        AdStatisticsRecord unitRequestBean = getCurrentAdWorkerStatisticsAdBean(adPositionId);
        unitRequestBean.setHeight(unitRequestBean.getHeight() + 1);
    }

    /**
     * Marks whether the chain has groups with fewer than 2 loaders and groups with 2 or more,
     * stopping once both are seen. For example, counts 1 then 3 set both flags. The type string
     * then depends on whether any multi-loader group exists and whether the head is an
     * AbstractStratifyAdLoader.
     */
    private void initUnitRequestType(String adPositionId) {

        AdLoaderStratifyGroup group = adLoaderStratifyGroup;

        boolean isAbstractStratify = group instanceof AbstractStratifyAdLoader;

        //分别记录是否存在单个加载器的分层和多个加载器的分层
        boolean singleLoader = false;
        boolean collectiveLoader = false;
        while (group != null) {
            if (group.getLoaderCount() < 2) {
                if (!singleLoader) {
                    singleLoader = true;
                }
            } else {
                if (!collectiveLoader) {
                    collectiveLoader = true;
                }
            }
            if (singleLoader && collectiveLoader) {
                break;
            }

            group = group.getNextGroup();
        }

        String type;
        if (collectiveLoader) {
            if (isAbstractStratify) {
                type = StringDecoder.decode("");
            } else {
                type = StringDecoder.decode("");
            }
        } else {
            if (isAbstractStratify) {
                type = StringDecoder.decode("");
            } else {
                type = StringDecoder.decode("");
            }
        }
        AdStatisticsRecord currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(adPositionId);
        currentAdWorkerStatisticsAdBean.setRequestType(type);
    }

    /**
     * Creates the record on first access; its visible flag comes from shouldUseSource for this
     * worker's position id, not from the key passed in.
     */
    AdStatisticsRecord getCurrentAdWorkerStatisticsAdBean(String adPositionId) {
        AdStatisticsRecord adWorkerStatisticsAdBean;
        boolean b = sessionIdAdUnitRequestBean.containsKey(adPositionId);
        if (b) {
            adWorkerStatisticsAdBean = sessionIdAdUnitRequestBean.get(adPositionId);
        } else {
            adWorkerStatisticsAdBean = new AdStatisticsRecord();
            adWorkerStatisticsAdBean.setVisible(ConfigManager.getInstance().shouldUseSource(adPositionID));
            sessionIdAdUnitRequestBean.put(adPositionId, adWorkerStatisticsAdBean);
        }
        return adWorkerStatisticsAdBean;
    }
}
