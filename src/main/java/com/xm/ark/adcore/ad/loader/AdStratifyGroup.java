/*
 * Wraps one ad loader in a stratify group and routes loading, readiness checks and showing through
 * it, with a path to swap in cached loaders. load() posts a ShowAdTask to the UI thread, and
 * results arrive through dispatchLoader or handleLoaderResult into handleLoadResult.
 * handleLoadResult sets the shared sharedLoaded flag and posts a loaded or error notifier. showAd,
 * canShow and pollLoader all read that flag or the group's loader chain, so a show only goes ahead
 * after a successful result. showAd can replace the loader it takes with a better or unused one,
 * either from this group's createLoader or from the shared cache pool, before wrapping it with
 * toEntity and showing it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.AdStatisticsReporter;

/**
 * @desc: 广告池分层组
 * 添加了可共用广告缓存池的逻辑处理
 */
public class AdStratifyGroup extends AdLoaderStratifyGroup {

    /**
     * Builds stratifyLog from slotId, the config alias, priority and a mode label. adWorker,
     * slotId and priority are read here, so the superclass constructor must have set them.
     */
    public AdStratifyGroup(AdLoaderConfig config) {
        super(config);
        String vadLoadMode = StringDecoder.decode("");
        // The mode label changes only when the worker is in VAdPosId request mode.
        if (adWorker.isVAdPosIdRequestMode()) {
            vadLoadMode = StringDecoder.decode("");
        }
        stratifyLog = StringDecoder.decode("")
                + slotId
                + StringDecoder.decode("")
                + config.getAlias()
                + StringDecoder.decode("")
                + priority
                + StringDecoder.decode("")
                + vadLoadMode
                + StringDecoder.decode("");
    }

    /**
     * Creates a group whose head and tail are both the given loader, so the group holds exactly
     * that one loader.
     */
    public static AdStratifyGroup wrap(AdLoaderConfig config, AdLoader loader) {
        AdStratifyGroup group = new AdStratifyGroup(config);

        // 指定 headLoader / tailLoader
        group.headLoader = loader;
        group.tailLoader = loader;
        // A loader that already belongs to an AdStratifyGroup keeps that parent. Any other loader
        // is detached with removeLoader and reparented to the new group.
        if (loader.getParentAdLoaderStratifyGroup() != null
                && loader.getParentAdLoaderStratifyGroup() instanceof AdStratifyGroup) {
            // do nothing now
        } else {
            group.log.append(StringDecoder.decode(""));
            group.removeLoader(loader, true);
            // Head and tail are assigned again after removeLoader, so the group still points at
            // the loader whatever the removal changed.
            group.headLoader = loader;
            group.tailLoader = loader;
            loader.setParentAdLoaderStratifyGroup(group);
        }
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return group;
    }

    /**
     * An empty group ignores the result. Success sets sharedLoaded to true and failure sets it to
     * false; either way a notifier is posted to the UI thread. showAd and pollLoader read this
     * flag to decide whether anything may be shown.
     */
    private void handleLoadResult(AdLoader adLoader) {
        if (isEmpty()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (adLoader.loadSucceed) {
            this.sharedLoaded = true;

            // The next loader is read here only to fill in log details about it.
            AdLoader next = takeNextLoader();
            if (next != null) {
                StringBuilder logBuilder2 = new StringBuilder();
                logBuilder2.append(StringDecoder.decode(""))
                        .append(next.getSceneAdId())
                        .append(StringDecoder.decode(""))
                        .append(next.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(next.getEcpmByProperty())
                        .append(StringDecoder.decode(""));
            }
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""))
                    .append(adLoader.getIndex())
                    .append(StringDecoder.decode(""))
                    .append(adLoader.getPositionId())
                    .append(StringDecoder.decode(""))
                    .append(adLoader.getPositionId())
                    .append(StringDecoder.decode(""));

            // 回调加载成功
            ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        } else {
            // With the flag cleared, a later showAd fails with -500 and pollLoader returns null.
            this.sharedLoaded = false;

            // 回调加载失败
            ThreadUtils.runInUIThread(new AdErrorNotifier(this));
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void startLoad() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void dispatchLoader(AdLoader load) {
        if (load == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(""))
                .append(load.getIndex())
                .append(StringDecoder.decode(""))
                .append(load.getPositionId())
                .append(StringDecoder.decode(""));

        handleLoadResult(load);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showAd(Activity activity, int sceneAdId) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(""));
        if (sharedLoaded) {
            AdLoader showLoader = takeNextLoader();
            // With no loader available, 506 is used only when the worker is in VAdPosId mode and a
            // listener exists; every other case falls through to 509.
            if (showLoader == null) {
                if (adWorker != null && adWorker.isVAdPosIdRequestMode() && listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                logBuilder.setLength(0);
                logBuilder.append(StringDecoder.decode(""));
                ErrorInfo error = new ErrorInfo(509, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowFailed(error);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // The parent is set before any swap, so the loader taken from the chain reports to
            // this group.
            showLoader.setParentAdLoaderStratifyGroup(this);

            AdLoader realShowLoader;
            logBuilder.setLength(0);
            logBuilder.append(StringDecoder.decode(""));
            // A cache, VAdPosId or high-ecpm-pool loader that has already been handed to show once
            // may not be shown again. It is replaced from the pool that matches its high-ecpm
            // flag, and showAd then runs again on the new chain. The recursion stops once the
            // taken loader is unused or the pool has nothing left.
            if ((showLoader.isCache() || showLoader.isVADPosIdRequest() || showLoader.isHighEcpmPoolCache())
                    && showLoader.isHasTransferShow()) {
                // 已经调用过一次展示的缓存广告不允许再调用展示
                logBuilder.setLength(0);
                logBuilder.append(StringDecoder.decode(""))
                        .append(showLoader.getPositionId());
                AdLoader anotherShowLoader = getCachedLoader(showLoader.isHighEcpmPoolCache());
                if (anotherShowLoader != null) {
                    logBuilder.setLength(0);
                    logBuilder.append(StringDecoder.decode(""))
                            .append(anotherShowLoader.getPositionId());
                    log.append(StringDecoder.decode(""));
                    // The used loader is removed before the replacement is inserted, so the
                    // recursive showAd takes the replacement instead of the same loader.
                    this.removeLoader(showLoader, true);
                    this.insertLoader(anotherShowLoader);
                    showAd(activity, sceneAdId);
                } else {
                    logBuilder.setLength(0);
                    logBuilder.append(StringDecoder.decode(""));
                    //以下逻辑：在广告位策略场景下，从缓存池获取广告，但缓存池已无广告 需要区分广告位策略类型，处理返回错误信息
                    if (adWorker != null && adWorker.isVAdPosIdRequestMode() && listener != null) {
                        showLoader.showFailStat(StringDecoder.decode(""));
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }

                    showLoader.showFailStat(StringDecoder.decode(""));
                    ErrorInfo error = new ErrorInfo(503, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onAdShowFailed(error);
                    }
                }
                for (int i = 0; i < 10; i++) {}
                return;
            }

            logBuilder.setLength(0);
            logBuilder.append(StringDecoder.decode(""))
                    .append(showLoader.getPositionId());

            // 检测展示次数
            boolean impressionOut = AdLoadRecordManager.hasImpressionLimit(showLoader);
            // The two branches differ in where a replacement comes from: this group's
            // createLoader, or the shared pool looked up by slotId through AdLoaderDispatcher.
            if (!sharePoolEnabled) {
                // 没有开启共享缓存池
                AdLoader matchLoader = createLoader(showLoader, impressionOut);
                if (matchLoader != null) {
                    /** 将展示的广告替换成比次广告最高优先级 {@link matchLoader} */
                    log.append(StringDecoder.decode(""));
                    // The replacement takes showLoader's place in the chain, so later takes and
                    // polls see it.
                    this.removeLoader(showLoader, true);
                    this.insertLoader(matchLoader);
                    realShowLoader = matchLoader;

                    // A freshly loaded loader that gets replaced is not wasted: it is put into the
                    // worker's cache under cacheKey and the cache pool is refreshed.
                    if (!showLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, showLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }

                    double curEcpm = matchLoader.getEcpm();
                    double showEcpm = showLoader.getEcpm();

                    logBuilder.setLength(0);
                    logBuilder.append(StringDecoder.decode(""))
                            .append(curEcpm).append(StringDecoder.decode("")).append(showEcpm)
                            .append(StringDecoder.decode(""));
                } else {
                    //是否有效的展示广告
                    boolean isAvailableShowAd = AdLoadRecordManager.isLoadStillValid(showLoader);
                    //如果没有已缓存的广告，那我们这里就输出500错误码，并且不展示任何广告也不走失败请求
                    if (isAvailableShowAd) {
                        logBuilder.setLength(0);
                        logBuilder.append(StringDecoder.decode(""))
                                .append(StringDecoder.decode(""));
                        if (showLoader.isCache()) {
                            logBuilder.setLength(0);
                            logBuilder.append(StringDecoder.decode(""));
                            //将缓存广告索引下标减1
                            showLoader.subCacheQuoteCount();
                        }
                        //上报广告填充
                        AdStatisticsReporter.reportAdFill(showLoader.getStatisticsAdBean(), 1);
                        sharedLoaded = false;
                        if (listener != null) {
                            //失败的状态码
                            int requestFail = -500;
                            listener.onAdShowFailed(new ErrorInfo(requestFail, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }

                    logBuilder.setLength(0);
                    logBuilder.append(StringDecoder.decode(""));
                    // When the load is no longer valid, the original loader is shown as it is.
                    realShowLoader = showLoader;
                }
            } else {
                // 开启共享缓存池
                /** 给当前广告位从共享缓存池中找出{@link matchLoader} 来替换当前{@link showLoader} */
                AdLoader[] loaders = AdLoaderDispatcher.getCachedLoaders(slotId, adWorker, showLoader, impressionOut, false);
                AdLoader matchLoader = loaders[0]; // 提供的广告
                AdLoader ignoredLoader = loaders[1]; // 忽略的广告池
                // A cache loader that is being replaced has its quote count decremented, because
                // it will not be shown.
                if (matchLoader != null) {
                    // 将展示的广告替换成比次广告最高优先级 {@link matchLoader}
                    if (showLoader.isCache()) {
                        //将缓存广告索引下标减1
                        showLoader.subCacheQuoteCount();
                    }
                    log.append(StringDecoder.decode(""));
                    this.removeLoader(showLoader, true);
                    this.insertLoader(matchLoader);
                    realShowLoader = matchLoader;

                    if (!showLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, showLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }

                    //是否有效的展示广告
                    boolean isAvailableShowAd = AdLoadRecordManager.isLoadStillValid(showLoader);
                    //只有在有效请求的情况下才上报
                    if (isAvailableShowAd) {
                        AdStatisticsReporter.reportAdFill(showLoader.getStatisticsAdBean(), 1);
                    }
                    double curEcpm = matchLoader.getEcpm();
                    double showEcpm = showLoader.getEcpm();

                    logBuilder.setLength(0);
                    logBuilder.append(StringDecoder.decode(""))
                            .append(curEcpm).append(StringDecoder.decode("")).append(showEcpm)
                            .append(StringDecoder.decode(""));
                } else {
                    // 如果没有已缓存的广告，那我们这里就输出500错误码，并且不展示任何广告也不走失败请求
                    // 是否有效的展示广告
                    boolean isAvailableShowAd = AdLoadRecordManager.isLoadStillValid(showLoader);
                    // The same rule as the non-shared branch applies here: a still-valid load with
                    // no replacement ends in -500 and sharedLoaded is cleared.
                    if (isAvailableShowAd) {
                        logBuilder.setLength(0);
                        logBuilder.append(StringDecoder.decode(""))
                                .append(StringDecoder.decode(""));
                        if (showLoader.isCache()) {
                            logBuilder.setLength(0);
                            logBuilder.append(StringDecoder.decode(""));
                            //将缓存广告索引下标减1
                            showLoader.subCacheQuoteCount();
                        }
                        //上报广告填充
                        AdStatisticsReporter.reportAdFill(showLoader.getStatisticsAdBean(), 1);
                        sharedLoaded = false;
                        if (listener != null) {
                            //失败的状态码
                            int requestFail = -500;
                            listener.onAdShowFailed(new ErrorInfo(requestFail, StringDecoder.decode("")));
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }

                    logBuilder.setLength(0);
                    logBuilder.append(StringDecoder.decode(""));
                    realShowLoader = showLoader;
                }

                // Bidding is settled only in the shared-pool branch, using the loader actually
                // shown, the original loader and the ignored one.
                AdBiddingHelper.handleBiddingWin(realShowLoader, showLoader, ignoredLoader);
            }
            // 重新封装一个展示用的 loader
            showLoader = realShowLoader.toEntity(context, adWorker, workerParams, adCode, listener);
            /** 控制父级 */
            showLoader.setParentAdLoaderStratifyGroup(this);
            showLoader.show(activity, sceneAdId);
        } else {
            // When sharedLoaded is false, nothing is shown and the listener receives -500.
            logBuilder.setLength(0);
            logBuilder.append(StringDecoder.decode(""));
            ErrorInfo error = new ErrorInfo(-500, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowFailed(error);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean canShow() {
        AdLoader showLoader = takeNextLoader();
        StringBuilder logBuilder = new StringBuilder();
        if (showLoader != null) {
            if (showLoader.isCache() || showLoader.isVADPosIdRequest() || showLoader.isHighEcpmPoolCache()) {
                if (showLoader.isHasTransferShow()) {
                    // 已经调用过一次展示的缓存广告不允许再调用展示
                    AdLoader anotherShowLoader = getCachedLoader(showLoader.isHighEcpmPoolCache());
                    if (anotherShowLoader != null) {
                        logBuilder.setLength(0);
                        logBuilder.append(StringDecoder.decode(""))
                                .append(anotherShowLoader.getPositionId());
                        log.append(StringDecoder.decode(""));

                        // The same remove-then-insert order as in showAd lets the recursive
                        // canShow take the replacement.
                        this.removeLoader(showLoader, true);
                        this.insertLoader(anotherShowLoader);
                        boolean canShow = canShow();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return canShow;
                    }
                }
            }

            for (int i = 0; i < 10; i++) {}
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public AdLoader pollLoader(boolean findAnother) {
        StringBuilder logBuilder = new StringBuilder();
        if (sharedLoaded) {
            if (headLoader != null) {
                AdLoader showLoader = headLoader.getSucceedLoader(); // 可获取展示的广告
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return showLoader;
            } else {
                if (!findAnother) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return null;
                } else {
                    // Passing false selects the regular cache pool rather than the high-ecpm one.
                    AdLoader matchLoader = getCachedLoader(false);
                    if (matchLoader != null) {
                        logBuilder.setLength(0);
                        logBuilder.append(StringDecoder.decode(""))
                                .append(matchLoader.getPositionId());
                        // The cached loader is inserted first, so takeNextLoader can return it as
                        // the chain's next loader.
                        this.insertLoader(matchLoader);
                        AdLoader showLoader = takeNextLoader();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return showLoader;
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override
    protected void handleLoaderResult(AdLoader adLoader) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(""))
                .append(adLoader.getIndex())
                .append(StringDecoder.decode(""))
                .append(adLoader.getPositionId())
                .append(StringDecoder.decode(""));

        handleLoadResult(adLoader);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void load() {
        // An empty group does nothing. A non-empty group is assumed to have a headLoader, whose
        // position id is read next.
        if (isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(""))
                .append(headLoader.getPositionId());

        // The task is posted to the UI thread with this group, so its work runs there rather than
        // on the calling thread.
        ShowAdTask showAdTask = new ShowAdTask(this);
        ThreadUtils.runInUIThread(showAdTask, false);
        for (int i = 0; i < 10; i++) {}
    }
}
