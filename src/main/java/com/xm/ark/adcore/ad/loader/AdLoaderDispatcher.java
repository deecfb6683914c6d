/*
 * Builds the loader chain for one ad position request, and picks the best cached loader to compare
 * with a current one. selectLoader unpacks a LoadRequest and turns each config item into an
 * AdLoader through createSourceLoader and createLoader. Bid items go into a single bidding group.
 * Ordinary items go into cascade groups, split by priority and linked through nextGroup. The
 * bidding group then gets the cascade head as its fillGroup. getCachedLoader and getCachedLoaders
 * query up to three caches: the high-eCPM pool, the frequency-control share pool and the main
 * pool. They weigh the winner against the current loader's eCPM. All working state is local to
 * each call; only singletons such as ConfigManager, AdLoaderCache and AdStatsManager are shared.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.EcpmLoaderEntry;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.TreeSet;

import unnamed.AdStatisticsReporter;
import unnamed.SourceSpecificAdLoader;
import unnamed.StringUtils;

/**
 * 广告加载调度器
 */
public class AdLoaderDispatcher {

    /**
     * Copies the shared target id and sequence id onto bid-group loaders whose source type matches
     * a fixed constant. This runs after the ordinary items are scanned, because the bid loaders
     * are created in the first phase, before targetCsjId is known. If no ordinary item matched,
     * targetCsjId is null and null is what gets assigned.
     */
    private static void assignTargetIds(
            DefaultStratifyGroup defaultGroup,
            AbstractStratifyAdLoader preloadGroup,
            String targetCsjId,
            int seqId,
            String positionId
    ) {
        StringUtils.concatThree("",
                "",
                ""
        );

        // Within one selectLoader call only one of the two groups can be built, since preloadMode
        // picks which one. The default group is checked first.
        AdLoader loader;
        if (defaultGroup != null) {
            loader = defaultGroup.headLoader;
        } else if (preloadGroup != null) {
            loader = preloadGroup.headLoader;
        } else {
            loader = null;
        }

        // Follows getNextLoader links from the group's head until the next link is null, so every
        // loader in the group is visited once.
        while (loader != null) {
            AdSource source = loader.getSource();
            String type = source != null ? source.getSourceType() : null;

            // Calling equals on the constant rather than on type keeps a null source type from
            // throwing; a null type simply does not match.
            if (StringDecoder.decode("").equals(type)) {
                loader.targetCSJPrimeId = targetCsjId;
                loader.randomCsjSeqId = seqId;
            }

            loader = loader.getNextLoader();
        }
    }

    /**
     * Returns the bidding group when one was built, with the cascade chain attached as its
     * fillGroup. Otherwise it returns the head cascade group. It returns null when no item
     * produced a usable loader.
     */
    public static AdLoaderStratifyGroup selectLoader(LoadRequest req) {
        // 拆参
        String label = req.sessionId;
        boolean preloadMode = req.preloadMode;
        Context context = req.context;
        PositionConfigBean config = req.positionConfig;
        AdWorker worker = req.worker;
        String positionId = worker.getPosition();
        IAdListener2 listener2 = worker.getADListener();
        AdWorkerParams workerParams = worker.getParams();
        SceneAdRequest sceneReq = req.sceneRequest;
        long configTimeCost = req.requestTimeCost;

        // One random id per call, shared by every matching loader in both the bid group and the
        // cascade groups.
        int randomSeqId = SceneUtil.newRandomIdInt();
        StringDecoder.decode("");
        StringDecoder.decode("");
        DefaultStratifyGroup defaultGroup = null;
        AbstractStratifyAdLoader preloadGroup = null;
        // -1 stands for "no cascade group opened yet", so the first ordinary item normally opens a
        // new group.
        int lastBlockPriority = -1;
        String targetCsjId = null;

        // 全局配置
        int priorityType = config.getAdPositionType();
        ConfigManager cm = ConfigManager.getInstance();
        GlobalConfigBean.ConfigItem globalCfg = cm.getConfigByType(priorityType);
        // cacheExpireTime is passed to every loader as its cache expiry. bestWaitingTime becomes
        // the loadTime of every group built in this call.
        int timeoutMs = globalCfg.cacheExpireTime;
        int bestWaitTime = globalCfg.bestWaitingTime;

        // Bid items are processed first and never go through the third-party eCPM or frequency
        // checks applied to ordinary items.
        ArrayList<PositionConfigBean.PositionConfigItem> priorityItems = config.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> normalItems = config.getAdConfig();

        // ---------- 1) 先把 bidConfigs（优先队列，无需校验三方 ecpm） ----------
        for (PositionConfigBean.PositionConfigItem item : priorityItems) {
            // A null result means the platform's source is missing or only a failure placeholder
            // could be built. Both cases are already reported inside createSourceLoader, so the
            // item is just skipped.
            AdLoader loader = createSourceLoader(label, context, item,
                    listener2, workerParams, sceneReq, configTimeCost, positionId, worker, timeoutMs);
            if (loader == null) {
                item.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            loader.setLimitConfig(config);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            ItemCheck check = new ItemCheck();
            check.isNoPlatformMatch(item);
            check.isExcludedPlatform(item);
            check.isBlockedByFlag();

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Only loaders that can calculate eCPM join the bidding group. A bid item whose loader
            // cannot is dropped here and is not moved into the cascade.
            if (loader.isSupportCalculateECPM()) {
                AdLoaderConfig loaderCfg = new AdLoaderConfig();
                loaderCfg.setWorker(worker);
                // The bidding group always uses weight 0, while cascade groups use the item's
                // priority as their weight.
                loaderCfg.setWeight(0);
                loaderCfg.setPositionId(positionId);
                loaderCfg.setListener(listener2);
                loaderCfg.setContext(context);
                loaderCfg.setParams(workerParams);
                loaderCfg.setAlias(config.getStgId());
                loaderCfg.setPriority(priorityType);
                loaderCfg.setLabel(label);

                if (preloadMode) {
                    // In preload mode a loader without preload support is reported with code 508
                    // and left out of the group.
                    if (!loader.isSupportPreLoad()) {
                        AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(),
                                508, StringDecoder.decode(""));
                        StringDecoder.decode("");
                        item.getAdPlatform();
                    } else {
                        // The group is created lazily on the first accepted loader. If no bid item
                        // qualifies it stays null, and selectLoader falls back to returning the
                        // cascade head.
                        if (preloadGroup == null) {
                            BiddingStratifyAdLoader grp = new BiddingStratifyAdLoader(loaderCfg);
                            grp.loadTime = bestWaitTime;
                            preloadGroup = grp;
                        }
                        preloadGroup.appendLoader(loader);
                        // Stamps the group's wait time onto the loader's statistics bean so
                        // reports carry the value the loader was run with.
                        loader.getStatisticsAdBean().setStratifyBestWaiting(preloadGroup.loadTime);
                    }
                } else {
                    if (defaultGroup == null) {
                        DefaultStratifyGroup grp = new DefaultStratifyGroup(loaderCfg);
                        grp.loadTime = bestWaitTime;
                        defaultGroup = grp;
                    }
                    defaultGroup.appendLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(defaultGroup.loadTime);
                }
            }
        }

        // ---------- 2) 再处理 adConfig（普通队列：频控/阈值等，需要三方 ecpm） ----------
        CascadeAdLoader lastGroup = null;
        CascadeAdLoader headGroup = null;

        // Ordinary items are taken in config order, and consecutive items with the same priorityS
        // share one group. A change of priority always opens a new group, even if that priority
        // appeared earlier. For example, priorities 1,1,2,1 give three groups: [1,1], [2], [1].
        for (PositionConfigBean.PositionConfigItem item : normalItems) {
            Double thirdEcpm = item.getThirdEcpm();

            // In fill-high-eCPM mode, an item whose third-party eCPM is not above the worker's
            // lowest eCPM is skipped. With a lowest of 50, a thirdEcpm of 50 is skipped and 50.1
            // is kept. An item with a null thirdEcpm is never skipped here.
            if (worker.isFillHighEcpmMode()
                    && worker.getLowestEcmp() != null
                    && thirdEcpm != null
                    && worker.getLowestEcmp() >= thirdEcpm) {
                // 三方 eCPM 不高于最低 eCPM 时跳过该源
                continue;
            }

            AdLoader loader = createSourceLoader(label, context, item,
                    listener2, workerParams, sceneReq, configTimeCost, positionId, worker, timeoutMs);
            if (loader == null) {
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }

            loader.setLimitConfig(config);

            // Unlike bid items, an ordinary loader without preload support is dropped in preload
            // mode before any frequency check, after a 508 report.
            if (preloadMode && !loader.isSupportPreLoad()) {
                AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(),
                        508, StringDecoder.decode(""));
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }

            // 日志
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            ItemCheck check = new ItemCheck();
            check.isNoPlatformMatch(item);
            check.isExcludedPlatform(item);
            check.isBlockedByFlag();

            // 次数限制（记录展示次数）
            loader.setNeedRecordShowCount(false);

            StringDecoder.decode("");
            StringDecoder.decode("");
            // The show-count cap applies only when four things hold: the item has a record key,
            // the position's eCPM limit is set, thirdEcpm is non-null, and thirdEcpm is at or
            // above that limit. If any of these fails, the loader is kept with show counting off.
            String recordKey = item.getRecordShowCountKey();
            if (recordKey == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");

                int thresholdPrise = config.getEcpmLimit(); // 频控 eCPM 阈值
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Integer.MAX_VALUE is treated as "no eCPM threshold configured", so the cap is
                // never applied.
                if (thresholdPrise == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (thirdEcpm != null) {
                        // Example: limit 100, thirdEcpm 120, max show count 3. With a current
                        // count of 3 the loader is reported and dropped; with a count of 2 it is
                        // kept and its shows will be counted. A thirdEcpm of 80 takes the else
                        // branch and keeps the loader uncounted.
                        if (thirdEcpm >= thresholdPrise) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int limitCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            // The current count is read from the shared AdStatsManager under the
                            // item's record key, so sources using the same key share one counter.
                            int currentCount = AdStatsManager
                                    .getInstance()
                                    .getSourceCount(recordKey);

                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            // The flag is set before the limit test. A loader that is then dropped
                            // carries it too, but it never reaches a group.
                            loader.setNeedRecordShowCount(true);
                            if (currentCount >= limitCount) {
                                // Impression code 4 records that this source was skipped because
                                // its show count reached the cap.
                                AdStatisticsReporter.reportAdImpress(loader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            StringUtils.concatFour("",
                                    "",
                                    "",
                                    ""
                            );
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The first ordinary item whose platform matches the constant fixes targetCsjId for
            // the whole call. Every later matching loader gets the same id and the call-wide
            // random sequence id. The match here uses the item's platform, while assignTargetIds
            // matches on the loader source's type.
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (targetCsjId == null) {
                    targetCsjId = item.getAdId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                loader.targetCSJPrimeId = targetCsjId;
                loader.randomCsjSeqId = randomSeqId;
            }

            int curPriority = item.getPriorityS();

            CascadeAdLoader curGroup;
            // A new group is built only on a priority change. Otherwise the item joins the group
            // opened for the previous item.
            if (lastBlockPriority != curPriority) {
                AdLoaderConfig loaderCfg = new AdLoaderConfig();
                loaderCfg.setWorker(worker);
                loaderCfg.setWeight(curPriority);
                loaderCfg.setPositionId(positionId);
                loaderCfg.setListener(listener2);
                loaderCfg.setContext(context);
                loaderCfg.setParams(workerParams);
                loaderCfg.setAlias(config.getStgId());
                loaderCfg.setLabel(label);
                loaderCfg.setPriority(priorityType);

                // Preload mode uses FallbackCascadeAdLoader and normal mode uses
                // StratifyAdLoaderGroup. Each registers the bidding group as an observer on its
                // notifier, created on demand, but only if a bidding group exists. That set is
                // already final because the bid phase has finished.
                if (preloadMode) {
                    FallbackCascadeAdLoader pre = new FallbackCascadeAdLoader(loaderCfg);
                    if (preloadGroup != null) {
                        if (pre.eventNotifier == null) {
                            pre.eventNotifier = new CascadeAdLoader.LoaderNotifier();
                        }
                        pre.eventNotifier.addObserver(preloadGroup);
                    }
                    pre.loadTime = bestWaitTime;
                    curGroup = pre;
                } else {
                    StratifyAdLoaderGroup grp = new StratifyAdLoaderGroup(loaderCfg);
                    if (defaultGroup != null) {
                        if (grp.eventNotifier == null) {
                            grp.eventNotifier = new CascadeAdLoader.LoaderNotifier();
                        }
                        grp.eventNotifier.addObserver(defaultGroup);
                    }
                    grp.loadTime = bestWaitTime;
                    curGroup = grp;
                }

                // The first group becomes the chain head, and each later group is linked from the
                // previous one through nextGroup.
                if (headGroup == null) {
                    headGroup = curGroup;
                } else {
                    Objects.requireNonNull(lastGroup);
                    // preloadMode is fixed for the call, so all groups built here are of one
                    // class. The check guards the chain against mixing group types.
                    if (curGroup.getClass() != lastGroup.getClass()) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                    lastGroup.nextGroup = curGroup;
                }
                lastBlockPriority = curPriority;
            } else {
                curGroup = lastGroup;
            }

            // lastGroup is updated after every item, so the next item with the same priority
            // reuses this group.
            curGroup.appendLoader(loader);
            loader.getStatisticsAdBean().setStratifyBestWaiting(curGroup.loadTime);
            lastGroup = curGroup;
        }

        // Bid loaders are given the target id only now, after the ordinary items have decided it.
        assignTargetIds(defaultGroup, preloadGroup, targetCsjId, randomSeqId, positionId);

        // 连接与返回
        if (preloadMode) {
            if (preloadGroup != null) {
                if (headGroup != null) {
                    preloadGroup.fillGroup = headGroup;
                }
                return preloadGroup;
            }
        } else {
            if (defaultGroup != null) {
                if (headGroup != null) {
                    defaultGroup.fillGroup = headGroup;
                }
                return defaultGroup;
            }
        }
        return headGroup;
    }

    /**
     * 把非空 loader 包装后加入集合
     */
    private static void addLoadersToSet(Collection<EcpmLoaderEntry> collection, AdLoader... loaders) {
        // Both a null array and null elements are skipped. Each loader is wrapped in an
        // EcpmLoaderEntry so the sorted set can order it.
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    collection.add(new EcpmLoaderEntry(loader));
                }
            }
        }
    }


    /**
     * 创建“单个平台的 AdLoader”：负责
     * - 解析平台；
     * - 找对应 AdSource；
     * - 调 createLoader 生成包装器 / 失败占位；
     * - 注入通用上下文（sceneRequest、sessionId、缓存过期时间等）。
     *
     */
    private static AdLoader createSourceLoader(String label, Context context,
                                               PositionConfigBean.PositionConfigItem item,
                                               IAdListener2 listener2,
                                               AdWorkerParams workerParams,
                                               SceneAdRequest sceneReq,
                                               long configTimeCost,
                                               String positionId,
                                               AdWorker worker,
                                               int timeoutMs) {
        // The source is looked up by the item's platform string.
        String adPlatform = item.getAdPlatform();
        AdSource src = com.xm.ark.adcore.core.AdSourceManager.requireInstance().getSource(adPlatform);
        // With no registered source, a fixed-type placeholder source is built only so the failure
        // loader's statistics bean carries the platform. The request is reported with code 501 and
        // null is returned.
        if (src == null) {
            StringDecoder.decode("");
            src = new com.xm.ark.adcore.ad.source.FixedTypeAdSource(adPlatform);
            AdLoader failLoader = new FailLoggingAdLoader(context, src, item, listener2, workerParams, positionId);
            AdStatisticsReporter.reportSourceRequest(failLoader.getStatisticsAdBean(),
                    501, StringDecoder.decode(""));
            return null;
        }

        // Shared context is injected before the failure check, so a 502 report below already
        // carries the session id.
        AdLoader loader = createLoader(context, src, item, listener2, workerParams, positionId);
        loader.setSceneAdRequest(sceneReq);
        loader.setRequestConfigTimeCost(configTimeCost);
        loader.setTargetWorker(worker, label);
        loader.setSessionId(label);
        loader.setCacheExpireTime(timeoutMs);
        loader.getStatisticsAdBean().setSessionId(label);

        // createLoader falls back to FailLoggingAdLoader instead of returning null. That fallback
        // is reported with code 502 and turned into null here, so callers only ever receive real
        // loaders.
        if (loader instanceof FailLoggingAdLoader) {
            AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(),
                    502, StringDecoder.decode(""));
            return null;
        }
        return loader;
    }

    /**
     * 创建“平台具体 Loader 实现类”（在 AdComponentLoaderFactory 里细分）。
     *
     * @param context    上下文
     * @param adSource   广告源
     * @param adItem     平台配置项（包含 adId、adType 等信息）
     * @param listener  广告监听器，用于广告生命周期事件回调
     * @param params    广告请求参数
     * @param sceneId   广告位 ID
     * @return AdLoader  平台封装后的 AdLoader 实例
     */
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem adItem,
                                        IAdListener listener,
                                        AdWorkerParams params,
                                        String sceneId) {
        // Tries three options in order: a dedicated loader for one constant source type combined
        // with ad type 1, then the component factory, then a FailLoggingAdLoader. So this method
        // never returns null.
        String sourceType = adSource.getSourceType();
        int adType = adItem.getAdType();

        AdLoader loader = null;

        // 特定广告源且广告类型为 1 时使用专用 Loader
        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            loader = new SourceSpecificAdLoader(context, adSource, adItem, listener, params, sceneId);
        }

        if (loader != null) {
            return loader;
        }

        AdLoader loader_temp = AdComponentLoaderFactory.createLoader(context, adSource, adItem, listener, params, sceneId);

        if (loader_temp != null) {
            return loader_temp;
        }

        return new FailLoggingAdLoader(context,
                adSource,
                adItem,
                listener,
                params,
                sceneId);

    }

    /**
     * 返回 ecpm 较高者，相等时取第一个
     */
    private static AdLoader pickHigherEcpm(AdLoader first, AdLoader second) {
        // Nulls lose to any loader, and a tie goes to first. With eCPMs of 10 and 10, first is
        // returned; with 10 and 12, second is returned.
        if (second != null) {
            if (first != null) {
                if (first.getEcpm() >= second.getEcpm()) {
                    return first;
                }
                return second;
            }
            return second;
        }
        return first;
    }

    /**
     * Returns a cached loader worth using in place of curLoader, or null. A result is returned
     * only if it differs from curLoader and its eCPM is strictly higher, or curLoader has hit its
     * impression limit while preferHigher is set.
     */
    public static AdLoader getCachedLoader(
            String label,
            AdWorker worker,
            AdLoader curLoader,
            boolean preferHigher,
            boolean countCacheQuote
    ) {
        // With no current loader the baseline is -1.0, so any cached loader with an eCPM above -1
        // can be returned.
        double ecpm = curLoader != null ? curLoader.getEcpm() : -1.0;

        // A null position config disables the high-eCPM pool and the main pool. The share pool
        // depends only on the global frequency-control switch.
        PositionConfigBean config = AdConfigCache.loadPositionConfig(label);
        String primaryKey = worker.getNormalCacheKey();
        String ecpmPoolKey = worker.getHighEcpmPoolCacheKey();
        String shareKey = worker.getAdCodeSharePoolCacheKey();
        worker.getAdWorkerLog();

        AdLoader ecpmPoolLoader = null;
        AdLoader primaryLoader = null;
        AdLoader shareLoader = null;

        // 高ECPM池
        if (config != null && config.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            ecpmPoolLoader = ((AdCacheManager) AdLoaderCache.getWorkerRegistry())
                    .createLoaderWithCache(ecpmPoolKey, curLoader, preferHigher);
            if (ecpmPoolLoader != null) {
                StringDecoder.decode("");
                ecpmPoolLoader.getPositionId();
                StringDecoder.decode("");
                ecpmPoolLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 频控共享池
        boolean freqCtrlOn = ConfigManager.isFrequencyControlOn();
        if (freqCtrlOn) {
            StringDecoder.decode("");
            shareLoader = ((SharePoolCache) AdLoaderCache.getStatsTracker())
                    .createLoaderWithCache(shareKey, label, worker.getVAdPosId(), curLoader, preferHigher);
            if (shareLoader != null) {
                StringDecoder.decode("");
                shareLoader.getPositionId();
                StringDecoder.decode("");
                shareLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 主缓存
        if (config != null && config.isEnableCache()) {
            StringDecoder.decode("");
            primaryLoader = AdLoaderCache.getAdPool()
                    .createLoaderWithCache(primaryKey, curLoader, preferHigher);
            if (primaryLoader != null) {
                StringDecoder.decode("");
                primaryLoader.getPositionId();
                StringDecoder.decode("");
                primaryLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 取最优（高ECPM池优先）
        AdLoader best = pickHigherEcpm(pickHigherEcpm(ecpmPoolLoader, shareLoader), primaryLoader);
        if (ecpmPoolLoader == null && primaryLoader == null && !freqCtrlOn) {
            best = null;
        }

        if (best != null) {
            // A pool can hand back the current loader itself, and swapping it for itself is
            // pointless, so null is returned.
            if (best == curLoader) {
                StringDecoder.decode("");
                return null;
            }

            double bestEcpm = best.getEcpm();
            StringDecoder.decode("");
            best.getSceneAdId();
            StringDecoder.decode("");
            best.getPositionId();
            StringDecoder.decode("");
            // When preferHigher is set and the current loader has hit its impression limit, the
            // eCPM comparison is skipped and best is returned even if cheaper. Otherwise, with a
            // current eCPM of 50, a best of 40 or 50 gives null and 60 is returned.
            if (preferHigher && curLoader != null && AdLoadRecordManager.hasImpressionLimit(curLoader)) {
                StringDecoder.decode("");
            } else if (bestEcpm < ecpm) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return null;
            } else if (bestEcpm == ecpm) {
                return null;
            }

            // The quote count is incremented only when countCacheQuote is false.
            if (!countCacheQuote) {
                best.addCacheQuoteCount();
            }
            return best;
        }
        return null;
    }


    /**
     * 返回两个候选：
     * - [0]：可用的缓存最优 loader（可能为 null）
     * - [1]：排序中紧随缓存首位的候选（含当前 loader），或缓存首位 ecpm 低于当前时的缓存首位
     */
    public static AdLoader[] getCachedLoaders(
            String label,
            AdWorker worker,
            AdLoader curLoader,
            boolean preferHigher,
            boolean countCacheQuote
    ) {
        // Uses the same baseline and pool gates as getCachedLoader. It returns a two-element array
        // whose slots are filled as described in the doc comment above.
        double ecpm = curLoader != null ? curLoader.getEcpm() : -1.0;

        PositionConfigBean config = AdConfigCache.loadPositionConfig(label);
        String primaryKey = worker.getNormalCacheKey();
        String ecpmPoolKey = worker.getHighEcpmPoolCacheKey();
        String shareKey = worker.getAdCodeSharePoolCacheKey();
        worker.getAdWorkerLog();

        AdLoader[] ecpmPoolLoaders = null;
        AdLoader[] primaryLoaders = null;
        AdLoader[] shareLoaders = null;

        if (config != null && config.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            ecpmPoolLoaders = ((AdCacheManager) AdLoaderCache.getWorkerRegistry())
                    .createLoaderArray(ecpmPoolKey, curLoader, preferHigher);
            // Index 0 of each pool's array is read without a length check, so these calls must
            // return an array with at least one element.
            if (ecpmPoolLoaders[0] != null) {
                AdLoader l = ecpmPoolLoaders[0];
                StringDecoder.decode("");
                l.getPositionId();
                StringDecoder.decode("");
                l.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (ConfigManager.isFrequencyControlOn()) {
            StringDecoder.decode("");
            shareLoaders = ((SharePoolCache) AdLoaderCache.getStatsTracker())
                    .createLoaders(shareKey, label, worker.getVAdPosId(), curLoader, preferHigher);
            if (shareLoaders[0] != null) {
                AdLoader l = shareLoaders[0];
                StringDecoder.decode("");
                l.getPositionId();
                StringDecoder.decode("");
                l.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (config != null && config.isEnableCache()) {
            StringDecoder.decode("");
            primaryLoaders = AdLoaderCache.getAdPool()
                    .createLoaderArray(primaryKey, curLoader, preferHigher);
            if (primaryLoaders[0] != null) {
                AdLoader l = primaryLoaders[0];
                StringDecoder.decode("");
                l.getPositionId();
                StringDecoder.decode("");
                l.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 汇总后取排序首位，再加入当前 loader 取其后一位
        TreeSet<EcpmLoaderEntry> bag = new TreeSet<>();
        // Every element of the three pool arrays goes into one sorted set, not just index 0. Best
        // is whatever EcpmLoaderEntry's ordering puts first.
        addLoadersToSet(bag, ecpmPoolLoaders);
        addLoadersToSet(bag, shareLoaders);
        addLoadersToSet(bag, primaryLoaders);

        EcpmLoaderEntry highest = bag.isEmpty() ? null : bag.first();
        AdLoader best = (highest != null) ? highest.loader : null;

        // The current loader is added only after best has been read, so it can never become best
        // here but can become the entry right after it.
        addLoadersToSet(bag, curLoader);
        // higher gives the entry ordered right after best, which may be the current loader or
        // another cached one. It is null when best is last.
        EcpmLoaderEntry next = (highest == null || bag.isEmpty()) ? null : bag.higher(highest);
        AdLoader nextAsCurrentUpgrade = (next != null) ? next.loader : null;

        // Slot 1 defaults to that following entry. Slot 0 is filled only if best passes the checks
        // below.
        AdLoader[] result = new AdLoader[2];
        result[0] = null;
        result[1] = nextAsCurrentUpgrade;

        if (best != null) {
            // If a pool returned the current loader as best, no replacement is offered and only
            // slot 1 is returned.
            if (best == curLoader) {
                StringDecoder.decode("");
                return result;
            }

            double bestEcpm = best.getEcpm();
            StringDecoder.decode("");
            best.getSceneAdId();
            StringDecoder.decode("");
            best.getPositionId();
            StringDecoder.decode("");

            // Same rules as getCachedLoader. With a current eCPM of 50: a best of 40 gives [null,
            // best]; 50 gives [null, next]; 60 gives [best, next] and counts a quote when
            // countCacheQuote is false. An impression-limited current loader with preferHigher set
            // skips the comparison.
            if (preferHigher && curLoader != null && AdLoadRecordManager.hasImpressionLimit(curLoader)) {
                StringDecoder.decode("");
            } else if (bestEcpm < ecpm) {
                StringUtils.concatThree("",
                        "",
                        ""
                );
                result[1] = best;
                return result;
            } else if (bestEcpm == ecpm) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            }

            if (!countCacheQuote) {
                best.addCacheQuoteCount();
            }
            result[0] = best;
        }

        return result;
    }

    private static final class ItemCheck {

        public boolean isExcludedPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String plat = item.getAdPlatform();
            item.getAdPositionType();
            String target = StringDecoder.decode("");
            if (plat.equals(target)) {
                if (StringUtils.compareText("",
                        "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            return false;
        }

        public boolean isBlockedByFlag() {
            return false;
        }

        public boolean isNoPlatformMatch(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String plat = item.getAdPlatform();
            String match = StringDecoder.decode("");
            if (plat.equals(match)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }
    }

    /**
     * Input bundle for selectLoader, read once at the start of the call. worker and positionConfig
     * must be non-null, and the config's bid and ad lists must be non-null because both are
     * iterated.
     */
    public static final class LoadRequest {
        /**
         * Used as the label on every group config, as the loaders' session id and worker label,
         * and as the statistics session id.
         */
        public String sessionId;
        /**
         * Selects the bidding and cascade group classes, and drops loaders that lack preload
         * support.
         */
        public boolean preloadMode;
        public Context context;
        public AdWorker worker;
        public PositionConfigBean positionConfig;
        public SceneAdRequest sceneRequest;
        /**
         * Passed unchanged to each loader through setRequestConfigTimeCost.
         */
        public long requestTimeCost;
    }
}
