/*
 * Loads every loader of this group's chain at once, then decides from the results as they arrive
 * which loader to report. Results reach handleLoadResult through handleLoaderResult or
 * dispatchLoader, each followed by startLoad. handleLoadResult moves the shared cursor and caches
 * succeeded loaders. It dispatches the first success whose earlier loaders are done, or the
 * lowest-weight success once later results fail. Reports go to eventNotifier's observers when
 * there are any, otherwise to the listener on the UI thread. When nothing succeeds,
 * handleNoAdLoaded hands the request to nextGroup, or reports failure in the last group;
 * hasReported, bestLoader and sharedLoaded carry this state between calls.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Observable;

import unnamed.StringUtils;

/**
 * Loader group that loads its loaders one after another and reports the chosen loader
 * either to the observers of {@link #eventNotifier} or to the listener.
 */
public abstract class CascadeAdLoader extends AdLoaderStratifyGroup {

    /**
     * Runs the timeout posted by load; its pending callbacks are removed when a result is
     * dispatched, when every loader fails, and in clearListener.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When this has observers, every outcome is sent to it as an AdEvent instead of the listener,
     * and the shared pool and UI-thread callbacks are skipped.
     */
    protected LoaderNotifier eventNotifier;
    private final LoaderCursor cursor = new LoaderCursor();
    /**
     * Succeeded loader with the lowest getWeightL seen so far; on equal weight the earlier one is
     * kept, and a dispatched loader is always stored here.
     */
    private AdLoader bestLoader;
    /**
     * -1 means unset; load sets it to the ecpm of the chain's last loader, and handleNoAdLoaded
     * sends the ecpm event only when it is 0 or more.
     */
    private double lastEcpm = -1;
    /**
     * Set once a loaded or no-ad result has been reported, so later successes are only cached and
     * never dispatched a second time.
     */
    protected boolean hasReported;
    protected boolean hasCachedLoader;
    protected boolean loading;
    protected boolean loaded;

    public CascadeAdLoader(AdLoaderConfig config) {
        super(config);
    }

    /**
     * Recurses to the deepest CascadeAdLoader group and keeps the first cursor, counted from the
     * deep end, whose bestSucceed is set. Example: for A to B to C where only B's cursor has
     * bestSucceed, C returns its own cursor, B falls back to its own, and A receives B's.
     */
    private LoaderCursor resolveCursor() {
        if (nextGroup == null || !(nextGroup instanceof CascadeAdLoader)) {
            return cursor;
        }
        LoaderCursor nextCursor = ((CascadeAdLoader) nextGroup).resolveCursor();
        return nextCursor.bestSucceed != null ? nextCursor : cursor;
    }

    /**
     * With observers present, it only sends an event. Otherwise it only decides whether to upload
     * the unit request event. If all loaders failed, only the last group uploads. If all parents
     * are processed and nothing was shared, only the last group uploads. When ready, it uploads if
     * takeNextLoader yields a loader, or if this is the last group. Otherwise it uploads once all
     * parents are processed.
     */
    @Override
    protected void startLoad() {
        if (hasObservers()) {
            eventNotifier.notifyObservers(new AdEvent(StringDecoder.decode("")));
            return;
        }
        if (isAllFailed()) {
            if (nextGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adCode);
            }
        } else {
            if (isAllParentProcessed() && !sharedLoaded) {
                if (nextGroup == null) {
                    adWorker.uploadAdUnitRequestEvent(adCode);
                }
                return;
            }
            if (ready) {
                if (takeNextLoader() != null) {
                    adWorker.uploadAdUnitRequestEvent(adCode);
                    return;
                }
                if (nextGroup == null) {
                    adWorker.uploadAdUnitRequestEvent(adCode);
                    return;
                }
            }
            if (isAllParentProcessed()) {
                adWorker.uploadAdUnitRequestEvent(adCode);
            }
        }
    }

    /**
     * Logs priority, position id and weight, then takes the same path as handleLoaderResult.
     */
    @Override
    protected void dispatchLoader(AdLoader loader) {
        StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpm();
        log.append(StringDecoder.decode("")).append(loader.getPriorityS()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        handleLoadResult(loader);
        startLoad();
    }

    /**
     * Pending callbacks are removed first so the posted timeout cannot run after the listener is
     * gone.
     */
    @Override
    public void clearListener() {
        mainHandler.removeCallbacksAndMessages(null);
        super.clearListener();
    }

    protected boolean hasObservers() {
        return eventNotifier != null && eventNotifier.countObservers() > 0;
    }

    /**
     * The ecpm event goes out before any handoff. With a next group, the request moves on and
     * returns without setting hasReported. Only the last group reports loaded or failed.
     */
    protected void handleNoAdLoaded() {
        if (hasObservers() && lastEcpm >= 0) {
            final AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.ecpm = lastEcpm;
            eventNotifier.notifyObservers(event);
        }
        if (nextGroup != null) {
                StringDecoder.decode("");
            // Clears this group's log before the next group takes over.
            log.setLength(0);
            nextGroup.load();
            return;
        }
                StringDecoder.decode("");
        if (hasObservers()) {
            eventNotifier.notifyObservers(new AdEvent(StringDecoder.decode("")));
        } else {
            if (tryLoadFromSharePool(null)) {
                sharedLoaded = true;
            }
            // A loader still available after the pool attempt is reported as loaded, with
            // cancelled and sharedLoaded both set.
            if (takeNextLoader() != null) {
                cancelled = true;
                sharedLoaded = true;
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(new AdLoadedRunnable(this));
            } else {
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(new AdFailedNotifier(this));
            }
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
        hasReported = true;
    }

    /**
     * This group's succeeded loader wins; otherwise the query walks down the group chain, giving
     * null past the last group.
     */
    @Override
    public AdLoader pollLoader(boolean preCache) {
        AdLoader loader = findSucceedLoader(preCache);
        return loader != null ? loader : (nextGroup != null ? nextGroup.pollLoader(preCache) : null);
    }

    protected LoaderCursor getCursor() {
        return resolveCursor();
    }

    @Override
    protected void handleLoaderResult(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        log.append(StringDecoder.decode("")).append(loader.getPriorityS()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        handleLoadResult(loader);
        startLoad();
    }

    /**
     * Returns null unless sharedLoaded is set. With an empty chain and preCache, it pulls a cached
     * loader, inserts it and calls itself again to read it through headLoader.
     */
    public AdLoader findSucceedLoader(boolean preCache) {
        if (sharedLoaded) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            if (!preCache) return null;
            AdLoader loader = getCachedLoader(false);
            if (loader != null) {
                        StringDecoder.decode("");
                        loader.getPositionId();
                sharedLoaded = true;
                insertLoader(loader);
                return findSucceedLoader(preCache);
            }
        }
        return null;
    }

    /**
     * Observers receive an event whose source is this group. Without observers, the next loader is
     * offered to the shared pool, the loaded callback is posted to the UI thread, and the cache
     * pool is refreshed.
     */
    protected void dispatchLoaded(AdLoader loader) {
        if (hasObservers()) {
            final AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.source = this;
            eventNotifier.notifyObservers(event);
        } else {
            tryLoadFromSharePool(takeNextLoader());
                    StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedRunnable2(this, loader));
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    /**
     * An empty chain goes straight to handleNoAdLoaded. Otherwise load is called on every loader
     * in chain order, each counted as one unit request, before the timeout is posted and the
     * cursor reset to the head.
     */
    @Override
    public void load() {
        loaders.clear();
        if (isEmpty()) {
            handleNoAdLoaded();
            return;
        }
        AdLoader next = headLoader;
        while (next != null) {
                    StringDecoder.decode("");
                    next.getIndex();
                    StringDecoder.decode("");
                    next.getPositionId();
                    StringDecoder.decode("");
                    next.getSource().getSourceType();
                    StringDecoder.decode("");
            log.append(StringDecoder.decode("")).append(priority).append(StringDecoder.decode(""));
            next.load();
            adWorker.addUnitRequestNum(adCode);
            AdLoader loader = next.getNextLoader();
            if (loader == null) {
                lastEcpm = next.getEcpm();
            }
            next = loader;
        }
        // After loadTime, AdShowRunnable runs unless a dispatch or all-failed result has removed
        // it first.
        mainHandler.postDelayed(new AdShowRunnable(this), loadTime);
        cursor.current = headLoader;
    }

    /**
     * The scan covers only the leading loaders that already have results. bestSucceed stays on a
     * succeeded loader and otherwise advances. Example: L1 failed, L2 succeeded, L3 pending gives
     * bestSucceed = L2. The cursor then goes to bestLoader if set, else to L3, or to the next
     * group's head when L2 is last.
     */
    protected void handleLoadResult(AdLoader loader) {
        if (isEmpty()) {
                    StringDecoder.decode("");
            return;
        }
        AdLoader nextLoader = headLoader;
        while (nextLoader != null && nextLoader.mHasLoadResult) {
            if (cursor.bestSucceed != null) {
                //如果光标游标将扫描的广告没成功，那么将光标下移
                if (!cursor.bestSucceed.loadSucceed) {
                    cursor.bestSucceed = nextLoader;
                }
            } else {
                cursor.bestSucceed = nextLoader;
            }
            nextLoader = nextLoader.getNextLoader();
        }
        if (cursor.bestSucceed != null) {
            if (bestLoader != null) {
                cursor.current = bestLoader;
            } else {
                nextLoader = cursor.bestSucceed.getNextLoader();
                if (nextLoader != null) {
                    //游标移动到成功loader的下一个loader上
                    cursor.current = nextLoader;
                } else if (nextGroup != null && nextGroup.headLoader != null) {
                    cursor.current = nextGroup.headLoader;
                }
            }
        }
        log.append(StringDecoder.decode(""));
        log.append(loader.getPositionId());
        log.append(StringDecoder.decode(""));
        log.append(loader.getWeightL());
        log.append(StringDecoder.decode(""));
        // Every success path returns here, so startIfReady at the end runs only after a failure
        // that dispatched nothing.
        if (loader.loadSucceed) {
            adWorker.addAdLoadedSuccessCount(adCode);
            // Once ready, a late success is moved to the chain end and cached. It is also kept in
            // loaders, and the pool is refreshed if a result was already reported.
            if (ready) {
                           StringDecoder.decode("");
                           loader.getIndex();
                           StringDecoder.decode("");
                           loader.getPositionId();
                           StringDecoder.decode("");
                           loader.getPositionId();
                log.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                adWorker.autoPutCache(cacheKey, loader);//放在内存里
                log.append(StringDecoder.decode(""));
                appendLoader(loader);
                hasCachedLoader = true;
                loaders.add(loader);
                if (hasReported) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                startIfReady();
                return;
            }
            // Dispatches immediately only when every earlier loader is done, so a higher-priority
            // loader still pending is never skipped.
            boolean success = isPreviousDone(loader);
            if (!hasReported && success) {
                mainHandler.removeCallbacksAndMessages(null);
                sharedLoaded = true;
                log.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                adWorker.autoPutCache(cacheKey, loader);//放在内存里
                insertLoader(loader);
                        StringDecoder.decode("");
                        loader.getIndex();
                        StringDecoder.decode("");
                        loader.getPositionId();
                        StringDecoder.decode("");
                        loader.getPositionId();
                bestLoader = loader;
                dispatchLoaded(loader);
                hasReported = true;
                return;
            }
            // Without dispatching, the success is only ranked by weight and cached, waiting for
            // earlier loaders or the timeout.
            if (bestLoader != null && bestLoader.getWeightL() <= loader.getWeightL()) {
                //这里只是记录一下目前最优物料
            } else {
                bestLoader = loader;
            }
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
            log.append(StringDecoder.decode(""));
            removeLoader(loader, true);
            adWorker.autoPutCache(cacheKey, loader);//放在内存里
            return;
        } else {
            StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
            if (ready) {
                StringDecoder.decode("");
                return;
            }
            // A failure may be the last result that earlier loaders were waiting on, which
            // releases a stored bestLoader for dispatch.
            if (bestLoader != null && !hasReported && isPreviousDone(bestLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                sharedLoaded = true;
                StringDecoder.decode("");
                bestLoader.getIndex();
                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getPositionId();
                insertLoader(bestLoader);
                dispatchLoaded(bestLoader);
                hasReported = true;
                return;
            }
            //都失败了
            if (isAllFailed() && bestLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                sharedLoaded = false;
                releaseLoaders(true);
                if (!ready) {
                    StringDecoder.decode("");
                    handleNoAdLoaded();
                }
            }
        }
        startIfReady();
    }

    /**
     * Observable whose notifyObservers always delivers, since java.util.Observable ignores calls
     * unless setChanged was called and resets the flag after each delivery.
     */
    public static final class LoaderNotifier extends Observable {

        @Override
        public void notifyObservers(Object data) {
            // mark as changed so that every call reaches the observers
            setChanged();
            super.notifyObservers(data);
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Event sent to observers: tag names the kind, source is set on loaded events, and ecpm on the
     * event sent from handleNoAdLoaded.
     */
    public static final class AdEvent {
        public final String tag;
        public CascadeAdLoader source;
        public double ecpm;

        static {
            StringUtils.register("",
                    "", "");
        }

        public AdEvent(String tag) {
            this.tag = tag;
        }
    }

    /**
     * current is where loading continues and bestSucceed is the scan position set by
     * handleLoadResult; getCursor picks which group's cursor is used.
     */
    public static final class LoaderCursor {
        public AdLoader current;
        public AdLoader bestSucceed;
    }
}
