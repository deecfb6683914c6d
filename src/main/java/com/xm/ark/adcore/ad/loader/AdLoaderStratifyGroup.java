/*
 * Base class for one tier of ad loaders, kept as a doubly linked list through each AdLoader's pre
 * and next pointers, with headLoader and tailLoader as its ends. Subclasses supply loading,
 * dispatch, polling and showing, while the base supplies list edits (append, move to front,
 * detach, attach as sole member), status scans over the list and a share-pool swap that can put a
 * higher-ecpm shared loader in place of the current one. Groups chain through nextGroup, and
 * destroy and clearListener recurse along that chain. List edits append to the log buffer, which
 * is reported only when isAllParentProcessed finds a cycle.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolOperate;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/**
 * 广告加载分层组基类
 */
public abstract class AdLoaderStratifyGroup {

    /**
     * Copied from the config once in the constructor, except cacheKey, which comes from the
     * worker.
     */
    protected final AdWorker adWorker;
    protected final int priority;
    protected final String slotId;
    protected final AdWorkerParams workerParams;
    protected final Context context;
    protected final String cacheKey;

    /**
     * Set to null by clearListener, so callers must check it before use.
     */
    @Nullable
    protected IAdListener2 listener;

    protected List<AdLoader> loaders;
    /**
     * A null head means an empty group; getLoaderCount, indexOf and the status scans walk from
     * here through getNextLoader.
     */
    protected AdLoader headLoader; // 链表头
    protected AdLoader tailLoader; // 链表尾
    /**
     * destroy and clearListener follow this reference recursively; startIfReady only starts when
     * it is null.
     */
    protected AdLoaderStratifyGroup nextGroup; // 下一个层级组

    /**
     * The base class only reads these through getters; sharedLoaded is set here only when a shared
     * loader fills an empty group.
     */
    protected boolean ready;
    protected boolean cancelled;
    protected boolean finished;
    protected boolean sharedLoaded;

    protected long loadTime;
    protected String adCode;

    protected boolean sharePoolEnabled;
    /**
     * Trace of list edits; it is sent to AdStatisticsReporter only when a cyclic list is detected.
     */
    protected StringBuffer log;

    public String stratifyLog;
    public String adWorkerLog;

    public AdLoaderStratifyGroup(AdLoaderConfig config) {
        this.adWorker = config.getWorker();
        this.adCode = config.getLabel();
        this.priority = config.getWeight();
        this.slotId = config.getPositionId();
        this.cacheKey = adWorker.getCacheKey();
        this.listener = config.getListener();
        this.workerParams = config.getParams();
        this.context = config.getContext();

        config.getPriority();
        this.cancelled = false;

        this.adWorkerLog = adWorker.getAdWorkerLog() + StringDecoder.decode("");
        this.loaders = new ArrayList<>();

        // Read once at construction, so later config changes do not affect an existing group.
        this.sharePoolEnabled = com.xm.ark.adcore.ad.loader.config.ConfigManager.getInstance().isOptimizeEnabled();
        this.log = new StringBuffer();
    }

    public abstract boolean canShow();

    public abstract AdLoader pollLoader(boolean deep);

    public abstract void showAd(Activity activitySupport, int flag);

    /**
     * 开始加载本层级组
     */
    public abstract void load();

    /**
     * 销毁：清除回调，释放加载器，并销毁后续层级组
     */
    public void destroy() {
        // The listener is cleared down the whole chain before the loaders are released.
        clearListener();
        releaseLoaders(true);
        if (nextGroup != null) {
            nextGroup.destroy();
        }
    }

    protected abstract void startLoad();

    protected abstract void dispatchLoader(AdLoader loader);

    protected abstract void handleLoaderResult(AdLoader loader);

    /**
     * 释放当前层级组
     */
    public void releaseLoaders(boolean clearAll) {
        if (headLoader == null) return;

        if (clearAll) {
            headLoader.destroy();
        }

        headLoader = null;
    }

    /**
     * 检查所有前置加载器是否处理完成
     */
    public boolean isAllParentProcessed() {
        // Returns false at the first loader whose isParentHasProcess is false; otherwise true,
        // including for an empty list. The HashSet finds a cycle: for A→B→C→A with all processed,
        // A, B and C are added, A is met again, and the path is logged, cut and reported before
        // returning true.
        AdLoader loader = headLoader;
        HashSet<AdLoader> processedSet = new HashSet<>();

        while (loader != null) {
            if (loader.isParentHasProcess()) {
                if (processedSet.contains(loader)) {
                    log.append(StringDecoder.decode(""));

                    AdLoader temp = headLoader;
                    while (temp != null) {
                        log.append(temp.getPositionId()).append(StringDecoder.decode(""));

                        // Stops the logging walk at the repeated loader so this inner loop cannot
                        // itself run around the cycle.
                        if (temp == loader) {
                            temp = null;
                            continue;
                        }

                        temp = temp.getNextLoader();
                    }
                    log.append(StringDecoder.decode(""));

                    // 断开成环的链表
                    AdLoader preLoader = loader.getPreLoader();
                    if (preLoader != null) {
                        preLoader.setNextLoader(null);
                    }

                    // Ends the outer walk, so after reporting the method returns true.
                    loader = null;
                    String report = log.toString();
                    String adCode = AdStatisticsReporter.traceTag;
                    JSONObject params = new JSONObject();
                    try {
                        params.put(StringDecoder.decode(""), 1);
                        params.put(StringDecoder.decode(""), report);
                        AdStatisticsReporter.reportEvent(StringDecoder.decode(""), params);
                    } catch (JSONException e) {
                        // ignore
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                } else {
                    processedSet.add(loader);
                    loader = loader.getNextLoader();
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否所有加载器都已有加载结果
     */
    public boolean isAllLoaded() {
        // An empty list counts as all loaded.
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) return false;
            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * 当前可展示的加载器（不从缓存补充）
     */
    public AdLoader getCurrentLoader() {
        return pollLoader(false);
    }

    /**
     * 是否所有加载器都加载失败
     */
    public boolean isAllFailed() {
        // False as soon as a loader is still pending or has succeeded; an empty list counts as all
        // failed.
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) return false;

            if (loader.loadSucceed) {
                return false;
            }

            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * 检查之前的加载器是否处理完成
     */
    protected boolean isPreviousDone(AdLoader currentLoader) {
        // Walks from the head toward currentLoader and returns false if an earlier loader is
        // pending or succeeded. It stops early with true when the list ends or the next loader's
        // weight exceeds currentLoader's. Example with weights 1, 1, 2 and the third as current:
        // both weight-1 loaders failed, the walk reaches current, and the result is true.
        AdLoader temp = headLoader;
        while (temp != currentLoader) {
            if (!temp.mHasLoadResult) {
                return false;
            }
            if (temp.loadSucceed) {
                return false;
            }

            temp = temp.getNextLoader();
            if (temp == null || temp.getWeightL() > currentLoader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    /**
     * 获取或创建加载器
     */
    protected AdLoader createLoader(AdLoader priorityLoader, boolean checkCache) {
        // Delegates to AdLoaderDispatcher with this slot and worker, always passing false as the
        // last flag.
        AdLoader loader = AdLoaderDispatcher.getCachedLoader(slotId, adWorker, priorityLoader, checkCache, false);
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getLoaderCount() {
        // Counts the linked list, not the loaders field.
        int count = 0;
        AdLoader cur = headLoader;
        while (cur != null) {
            count++;
            cur = cur.getNextLoader();
        }
        return count;
    }

    public boolean isSharedLoaded() {
        return sharedLoaded;
    }

    public void clearListener() {
        this.listener = null;
        if (nextGroup != null) {
            nextGroup.clearListener();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Makes the loader the sole member by pointing head and tail at it; earlier members are
     * dropped from this group's ends without being destroyed.
     */
    public void attachLoader(AdLoader loader) {
        this.log.append(StringDecoder.decode(""));

        headLoader = loader;
        tailLoader = loader;

        // A loader with no parent group is first passed to removeLoader, which for an unowned
        // loader only logs, and then adopted. A loader owned elsewhere keeps its parent and its
        // links.
        if (loader.getParentAdLoaderStratifyGroup() == null) {
            this.log.append(StringDecoder.decode(""));

            removeLoader(loader, true);

            headLoader = loader;
            tailLoader = loader;

            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    public void removeLoader(AdLoader loader, boolean detach) {
        log.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        // With detach true, the loader is also disconnected, but only by the group that owns it.
        detachLoader(loader, detach);
    }

    protected boolean isEmpty() {
        return headLoader == null;
    }

    /**
     * Links the loader after the tail without clearing its own next pointer or removing it from
     * another group. Its index is found by walking from the head, so appending to a two-member
     * list gives index 2.
     */
    public void appendLoader(AdLoader loader) {
        log.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }

        tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }

    public void insertLoader(AdLoader loader) {
        log.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        // Already at the front, so the move is skipped.
        if (loader == headLoader) {
            return;
        }

        log.append(StringDecoder.decode(""));
        // Unlinks the loader from whichever group owns it, without disconnecting it.
        removeLoader(loader, false);

        if (headLoader != null) {
            headLoader.setPreLoader(loader);
            loader.setNextLoader(headLoader);
            // An old head with no successor was the only member, so it becomes the tail.
            if (headLoader.getNextLoader() == null) {
                tailLoader = headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            tailLoader = loader;
        }

        headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * Returns -1 for an empty list and the list length when the target is absent; for A→B, looking
     * up C gives 2.
     */
    protected int indexOf(AdLoader targetLoader) {
        int index = 0;
        AdLoader cur = headLoader;
        if (cur == null) return -1;

        while (cur != null) {
            if (cur == targetLoader) break;

            index++;
            cur = cur.getNextLoader();
        }

        return index;
    }

    public AdLoader takeNextLoader() {
        // Same poll as getCurrentLoader, but with deep set to true.
        return pollLoader(true);
    }

    public long getLoadTime() {
        return loadTime;
    }

    protected void countLoadSuccess(AdLoader loader) {
        // Counted on the worker per adCode.
        this.adWorker.addAdLoadedSuccessCount(this.adCode);
    }

    protected void startIfReady() {
        // Starts only in the last group of the chain and only when every loader is processed; the
        // check may also cut a cyclic list as a side effect.
        if (nextGroup == null && isAllParentProcessed()) {
            StringDecoder.decode("");
            startLoad();
        }
    }

    public AdLoaderStratifyGroup getNextGroup() {
        return nextGroup;
    }

    private void detachLoader(AdLoader loader, boolean destroy) {
        // A loader owned by another group is handed to that group, and one with no parent but with
        // links is only logged.
        AdLoaderStratifyGroup group = loader.getParentAdLoaderStratifyGroup();
        if (group == this) {
            AdLoader temp = headLoader;

            if (loader == temp) {
                temp = loader;
            } else {
                while (temp != null) {
                    if (temp == loader) break;
                    temp = temp.getNextLoader();
                }

                if (temp == headLoader) {
                    temp = null;
                }
            }

            // Head removal advances the head, tail removal steps the tail back and clears its new
            // next, and a middle loader is spliced out; the loader's own links are cleared
            // afterwards.
            if (temp != null) {
                if (temp == headLoader) {
                    headLoader = temp.getNextLoader();
                } else if (temp == tailLoader) {
                    tailLoader = temp.getPreLoader();
                    if (temp.getPreLoader() != null) {
                        temp.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (temp.getPreLoader() != null) {
                        temp.getPreLoader().setNextLoader(temp.getNextLoader());
                    }
                    if (temp.getNextLoader() != null) {
                        temp.getNextLoader().setPreLoader(temp.getPreLoader());
                    }
                }

                temp.setPreLoader(null);
                temp.setNextLoader(null);
            }

            if (destroy) {
                loader.disconnect();
            }
        } else if (group != null) {
            group.detachLoader(loader, destroy);
        } else if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
            log.append(StringDecoder.decode(""));
            log.append(StringDecoder.decode(""));
        }
    }

    protected AdLoader getCachedLoader(boolean tryShareLoad) {
        // Delegates to the worker's cache lookup.
        return adWorker.autoGetCache(tryShareLoad);
    }

    protected boolean tryLoadFromSharePool(AdLoader currentLoader) {
        // Checks run in order: worker present, normal mode, canCompete, then a shared-pool lookup
        // that must be non-null and belong to a different worker.
        if (adWorker == null) {
            return false;
        }

        if (!adWorker.isNormalMode()) {
            StringDecoder.decode("");
            return false;
        }
        if (!canCompete(currentLoader)) {
            return false;
        }

        // The cast assumes the tracker is a SharePoolCache and throws ClassCastException
        // otherwise.
        SharePoolOperate sharePoolOperate = AdLoaderCache.getStatsTracker();
        AdLoader sharedLoader = ((SharePoolCache) sharePoolOperate).createLoader(
                adWorker.getAdCodeSharePoolCacheKey(),
                adWorker.getPosition(),
                adWorker.getVAdPosId()
        );

        if (sharedLoader == null) {
            StringDecoder.decode("");
            return false;
        } else if (sharedLoader.getTargetWorker() == adWorker) {
            StringDecoder.decode("");
            return false;
        }

        StringDecoder.decode("");

        boolean shouldReplace;
        if (currentLoader == null) {
            shouldReplace = true;
        } else {
            // Replacement needs a strictly higher ecpm: current 50 against shared 80 replaces,
            // while 80 against 80 keeps the current loader.
            shouldReplace = currentLoader.getEcpm() < sharedLoader.getEcpm();
        }

        if (!shouldReplace) {
            return false;
        }

        if (currentLoader != null) {
            StringDecoder.decode("");
        }

        // The loader is fetched again through createLoaderWithoutCache, and that result is the one
        // attached.
        sharedLoader = ((SharePoolCache) AdLoaderCache.getStatsTracker()).createLoaderWithoutCache(
                adWorker.getAdCodeSharePoolCacheKey(),
                adWorker.getPosition(),
                adWorker.getVAdPosId()
        );

        if (sharedLoader == null) {
            return false;
        }

        // An empty group simply adopts the shared loader and sets sharedLoaded.
        if (currentLoader == null) {
            StringDecoder.decode("");
            log.append(StringDecoder.decode(""));
            attachLoader(sharedLoader);
            sharedLoaded = true;
            return true;
        } else {
            log.append(StringDecoder.decode(""));
            // The replaced loader is disconnected from this group, put into the worker's cache
            // under cacheKey, and its own worker's unit bean is updated before the shared loader
            // is attached; sharedLoaded is not set on this path.
            removeLoader(currentLoader, true);
            putCache(cacheKey, currentLoader);

            if (currentLoader.getTargetWorker() != null) {
                currentLoader.getTargetWorker().updateUnitBeanByShareCachePoolAd(currentLoader.getSessionId(), currentLoader);
            }

            log.append(StringDecoder.decode(""));
            attachLoader(sharedLoader);
            return true;
        }
    }

    /**
     * 这个广告是否可以参与（共享池）竞争，子类可关闭
     */
    protected boolean canCompete(AdLoader loader) {
        // Returning false makes tryLoadFromSharePool give up before any shared-pool lookup.
        return true;
    }

    public void putCache(String cacheKey, AdLoader loader) {
        // Delegates to the worker's cache under the given key.
        adWorker.autoPutCache(cacheKey, loader);
    }
}
