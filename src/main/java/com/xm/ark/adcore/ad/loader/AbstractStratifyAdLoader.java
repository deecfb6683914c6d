/*
 * Runs one layer of ad loaders as a price-bidding group alongside a cascade group (`fillGroup`)
 * and decides which loader this layer hands out. `load()` starts every loader in the `headLoader`
 * chain and arms a `loadTime` deadline that calls `startDispatch()`. Each loader result enters
 * through `handleLoaderResult` or `dispatchLoader`. With `sharePoolEnabled` it goes to
 * `handleLoaderResultBidding` and `dispatchBiddingLoaders`; otherwise it goes to
 * `handleLoaderResult2` and `dispatchLoaders`. The dispatchers compare the best bidder's price
 * with the cascade's `currentLoader`, insert the winner, send win/loss notices and post a notify
 * task to the UI thread. Cascade events reach `update()`, which records the cascade's result or a
 * price floor. The flags `requestStarted`, `workerReady`, `noFillGroup`, `sharedLoaded` and
 * `dispatched` gate every step, and the two main-looper handlers carry the timeouts.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.StringUtils;
import unnamed.AdStatisticsReporter;

/**
 * Registered as an `Observer` so that events published by the cascade group arrive in `update()`.
 */
public abstract class AbstractStratifyAdLoader extends AdLoaderStratifyGroup implements Observer {

    /**
     * Tracks S2S loaders that were told to fetch material after winning on price. `FALSE` means
     * the material request is still in flight. `TRUE` means its `loadTime` timeout fired, so
     * `hasLoadedAllPrior` stops waiting for it. Absence means no material round was started or it
     * has finished.
     */
    private final Map<AdLoader, Boolean> loaderBidStatus = new HashMap<>();
    /**
     * Runs on the main looper and receives only the what=1 messages posted by
     * `handleLoaderResultBidding`, one per S2S material request, with the loader as `obj`.
     */
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A material request ran past `loadTime`: the loader is marked timed out and the
            // bidding dispatch is rescheduled, so the group can decide without it.
            if (msg.what == 1) {
                AdLoader adLoader = (AdLoader) msg.obj;
                loaderBidStatus.put(adLoader, Boolean.TRUE);
                AdLoaderStratifyGroup group = AbstractStratifyAdLoader.this;
                String groupTag = group.adCode;
                String stratifyLog = group.stratifyLog;
                StringDecoder.decode("");
                adLoader.getSource().getSourceType();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                // Rescheduling is needed because `hasLoadedAllPrior` only now treats this loader
                // as finished, which may unblock `dispatchBiddingLoaders`.
                scheduleBiddingDispatch();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };
    /**
     * The cascade group started by `load()`; `null` means this layer bids alone, and `load()` then
     * sets `noFillGroup` and `workerReady` itself.
     */
    protected CascadeAdLoader fillGroup;
    /**
     * The loader the cascade picked, taken from `parentBidder` in `update()`; its eCPM is the
     * price bidders in this group must beat.
     */
    protected AdLoader currentLoader;
    /**
     * The cascade group that reported its result through `update()`; `startLoad` reads its loaded
     * state.
     */
    protected CascadeAdLoader parentBidder;
    /**
     * Set by `startDispatch()` once the `loadTime` deadline passes; after that, late results
     * trigger an immediate dispatch instead of waiting for the rest.
     */
    protected boolean requestStarted;
    /**
     * Set only by `restartLoad`; it makes `dispatchLoaders` ignore this group's bidders and holds
     * back `startLoad` while an S2S winner is pending.
     */
    private boolean requestDone;
    /**
     * `true` once a winner has been committed or a material round owns the outcome; every
     * dispatcher returns early after this.
     */
    protected boolean dispatched;
    /**
     * `true` when there is no cascade group or the cascade produced no loader, so bidders win
     * without a price comparison.
     */
    protected boolean noFillGroup;
    /**
     * `true` once the cascade has reported (or there is none); until then, bidders may win only by
     * beating the cascade's cursor or `minEcpm`.
     */
    protected boolean workerReady;
    /**
     * Holds the `startDispatch` deadline and the S2S material timeouts; the
     * `removeCallbacksAndMessages(null)` calls below cancel all of them at once.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * `true` when the inserted winner is an S2S bidder, which still has only a price and must
     * fetch material before it can be shown.
     */
    private boolean s2sBidWon;
    /**
     * The S2S winner whose material is being fetched on the non-share-pool path; its result is
     * matched in `handleLoaderResult2`.
     */
    private AdLoader pendingS2sLoader;
    /**
     * Set when a material timeout posted on `mainHandler` fires; late material for
     * `pendingS2sLoader` is then only recorded.
     */
    protected boolean timeoutFired;
    /**
     * A losing bidder kept fetching material in high-eCPM-pool mode; when it succeeds it goes to
     * the cache instead of being dispatched.
     */
    private AdLoader pendingLoader;
    /**
     * Guards the one-time fallback pass in `dispatchLoaders`; nothing here resets it, so the pass
     * runs at most once per instance.
     */
    private boolean fallbackDone = false;
    /**
     * Collects S2S loaders whose material arrived after their timeout; cleared on every `load()`.
     */
    private final List<AdLoader> fallbackDoneList = new ArrayList<>();
    /**
     * Price floor from the cascade's eCPM event. The starting value -1.0 disables the early win in
     * `dispatchBiddingLoaders`, which requires `minEcpm >= 0`.
     */
    private double minEcpm = -1.0;
    /**
     * Ensures `handleLoaderResultBidding` schedules its "all loaded but S2S material pending"
     * retry dispatch only once.
     */
    private boolean retryScheduled = false;
    public AbstractStratifyAdLoader(AdLoaderConfig adLoaderConfig) {
        super(adLoaderConfig);
    }

    /**
     * Called when an S2S material round fails or times out. It drops that loader and reruns the
     * dispatch with `requestDone` set, so the remaining bidders are not reconsidered on the
     * non-pool path.
     */
    private void restartLoad(AdLoader adLoader) {
        if (adLoader != null) {
            log.append(StringDecoder.decode(""));
            removeLoader(adLoader, true);
        }
        // Clearing `dispatched` reopens the dispatchers, which were locked when the material round
        // began.
        dispatched = false;
        sharedLoaded = false;
        requestDone = true;
        if (sharePoolEnabled) {
            scheduleBiddingDispatch();
        } else {
            scheduleDispatch();
        }
    }

    /**
     * A loader counts as ready either when it succeeded, or when it is an S2S bidder that obtained
     * a price and has not reported a load failure. Its material may still be missing in that
     * second case.
     */
    protected boolean isLoaderReady(AdLoader adLoader) {
        if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return adLoader.mHasLoadResult && adLoader.loadSucceed;
    }

    /**
     * Returns `false` while any loader in the chain has no load result. The exception is an S2S
     * loader whose material timeout fired (status `TRUE`), which no longer blocks.
     */
    private boolean hasLoadedAllPrior() {
        AdLoader adLoader = this.headLoader;
        // Caps the walk at 25 nodes, so a long or cyclic chain cannot loop forever; after 25 nodes
        // the walk is treated as complete.
        int i = 25;
        while (adLoader != null && i > 0) {
            Boolean bool = this.loaderBidStatus.get(adLoader);
            if (!adLoader.isBiddingModeS2s() || !Boolean.TRUE.equals(bool)) {
                if (!adLoader.mHasLoadResult) {
                    return false;
                }
            }
            i--;
            adLoader = adLoader.getNextLoader();
        }
        // Reaching the cap only builds a `Throwable` when logging is on; nothing is thrown.
        if (i == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Commits the head loader as the result of this layer. It reports the bidding outcome against
     * the cascade's loader and tops up from the share pool. It then posts the loaded notification
     * and locks further dispatching.
     */
    private void commitWinner() {
        AdLoader pollTarget = takeNextLoader();
        // Only bidding or multilevel winners get a bidding-result report; a cascade loader placed
        // here does not.
        if (pollTarget != null && (pollTarget.isBiddingMode() || pollTarget.isMultilevelMode())) {
            onBiddingResult(pollTarget, this.currentLoader);
        }
        if (pollTarget != null) {
            String info = StringDecoder.decode("") + pollTarget.getSceneAdId() + StringDecoder.decode("")
                    + pollTarget.getPositionId() + StringDecoder.decode("") + pollTarget.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // `startLoad` runs before the share-pool lookup so the request event can be uploaded while
        // the outcome is decided.
        startLoad();
        // `tryLoadFromSharePool` gets the winner so a pooled loader can compete with it; the head
        // is read again afterwards because it may have changed.
        tryLoadFromSharePool(pollTarget);
        AdLoader bestAfterPool = takeNextLoader();
        if (bestAfterPool != null) {
            String info = StringDecoder.decode("") + bestAfterPool.getSceneAdId() + StringDecoder.decode("")
                    + bestAfterPool.getPositionId() + StringDecoder.decode("") + bestAfterPool.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        // The listener is notified on the UI thread. Setting `dispatched` right after makes later
        // results only refresh the cache.
        ThreadUtils.runInUIThread(new LoadedNotifyTask(this));
        this.dispatched = true;

        AdWorker worker = this.adWorker;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
        StringDecoder.decode("");
    }

    /**
     * Picks the ready loader with the highest `curADSourceEcpmPrice`, so S2S bidders with only a
     * price are included. Loaders with a `null` price are never chosen, and ties keep the earlier
     * loader. For example, prices `null`, 3.0, 5.0, 5.0 select the third loader.
     */
    private AdLoader findBestLoadedLoader() {
        if (headLoader == null) return null;
        AdLoader best = null;
        for (AdLoader l = headLoader; l != null; l = l.getNextLoader()) {
            if (isLoaderReady(l)) {
                // Skips the loader when its price is `null`, or when a best exists and this price
                // is not strictly higher; the first priced loader always becomes `best`.
                if (best != null || l.curADSourceEcpmPrice == null) {
                    if (l.curADSourceEcpmPrice == null || !(l.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) continue;
                }
                best = l;
            }
        }
        return best;
    }

    /**
     * Like `findBestLoadedLoader`, but the loader must also have succeeded, so price-only S2S
     * bidders are excluded. The walk is capped at 25 nodes.
     */
    private AdLoader findBestSucceedLoader() {
        if (headLoader == null) return null;
        AdLoader best = null;
        AdLoader l = headLoader;
        int limit = 25;
        while (l != null && limit > 0) {
            // `isLoaderReady` alone would admit price-only S2S loaders; the extra checks require
            // material to be present.
            if (isLoaderReady(l) && l.mHasLoadResult && l.loadSucceed) {
                if (best != null || l.curADSourceEcpmPrice == null) {
                    if (l.curADSourceEcpmPrice == null || !(l.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) { l = l.getNextLoader(); limit--; continue; }
                }
                best = l;
            }
            l = l.getNextLoader();
            limit--;
        }
        if (limit == 0 && LogUtils.isLogEnable()) { StringDecoder.decode(""); new Throwable(); }
        return best;
    }

    /**
     * Finds the price that `best` beat, for the win notice. The first priced S2S bidder met before
     * any succeeded loader, or one priced above the best so far, is returned at once. Otherwise it
     * returns the highest-priced succeeded loader other than `excluded`.
     */
    private AdLoader findCompetingLoader(AdLoader excluded) {
        if (headLoader == null) return null;
        AdLoader best = null;
        for (AdLoader l = headLoader; l != null; l = l.getNextLoader()) {
            if (l == excluded) continue;
            // S2S bidders are considered with or without material, since their price alone sets
            // the competing bid.
            if (l.isBiddingMode() && l.isBiddingModeS2s()) {
                if (best == null && l.curADSourceEcpmPrice != null) return l;
                else if (l.curADSourceEcpmPrice != null && l.curADSourceEcpmPrice > best.curADSourceEcpmPrice) return l;
            }
            // Succeeded non-S2S loaders compete with the same strict-greater rule as
            // `findBestLoadedLoader`.
            if (l.mHasLoadResult && l.loadSucceed) {
                if (best != null || l.curADSourceEcpmPrice == null) {
                    if (l.curADSourceEcpmPrice == null || !(l.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) continue;
                }
                best = l;
            }
        }
        return best;
    }

    /**
     * Receives the committed winner and the cascade's `currentLoader` (which may be `null`) each
     * time a bidding or multilevel loader is committed.
     */
    protected abstract void onBiddingResult(AdLoader winner, AdLoader loser);

    /**
     * Handles the cascade's eCPM event on the UI thread. Before the deadline, once every loader
     * has reported, it commits the best succeeded bidder early if its eCPM meets the floor. For
     * example, a floor of 8.0 and a bidder at 10.0 commits the bidder. At 6.0 it only logs, and
     * the floor stays in `minEcpm` for `dispatchBiddingLoaders`.
     */
    public void onEcpmChanged(CascadeAdLoader.AdEvent event) {
        double ecpm = event.ecpm;
        // The floor is stored even when no early commit happens, so a later
        // `dispatchBiddingLoaders` can still use it.
        minEcpm = ecpm;

        // After the deadline (`requestStarted`), the regular dispatchers own the decision, so no
        // early commit is tried here.
        if (!dispatched) {
            if (requestStarted) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else if (!hasLoadedAllPrior()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                AdLoader bestSucceed = findBestSucceedLoader();
                if (bestSucceed != null) {
                    // A negative floor never allows the early win, even if the bidder's eCPM is
                    // higher.
                    if (bestSucceed.getEcpmByProperty() >= ecpm && ecpm >= 0.0) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        bestSucceed.getEcpmByProperty();
                        StringDecoder.decode("");
                        insertLoader(bestSucceed);
                        commitWinner();
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        bestSucceed.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public CascadeAdLoader getFillGroup() {
        return fillGroup;
    }

    /**
     * Decision step for the non-share-pool path, run on the UI thread. It waits until the deadline
     * passed, a material timeout fired or all loaders reported. It then picks the best bidder,
     * compares it with the cascade's `currentLoader`, inserts the winner, sends win/loss notices
     * and commits.
     */
    public void dispatchLoaders() {
        // Already committed: if the head of this group is no longer the cascade's loader, that
        // loader goes back into its parent group's cache and the pool is refreshed.
        if (dispatched) {
            if (currentLoader != null) {
                AdLoader next = takeNextLoader();
                if ((next == null || next != currentLoader) && this.currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    this.currentLoader.getParentAdLoaderStratifyGroup().putCache(cacheKey, this.currentLoader);
                    if (this.currentLoader.getTargetWorker() != null) {
                        this.currentLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
            return;
        }

        // Proceeds once the deadline passed, a material timeout fired or every loader reported;
        // otherwise a later event reschedules this.
        if (!requestStarted && !timeoutFired && !isAllLoaded()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");

        // After `restartLoad`, `requestDone` discards this group's bidders, so the cascade's
        // loader or the share pool decides.
        AdLoader best = requestDone ? null : findBestLoadedLoader();
        if (best == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            best.getPositionId();
            StringDecoder.decode("");
            best.getEcpmByProperty();
        }

        boolean triggerSyncBid = false;
        AdLoader outBidWinner = null;

        // Before the cascade group has reported, only bid if this group beats the cascade's loaders
        if (!workerReady) {
            StringDecoder.decode("");
            // Compares against the cascade's cursor. A bidder at 6.0 against a cursor best of 5.0
            // triggers the bid, with 5.0 as the beaten price. Against a cursor best of 7.0 it
            // falls back to the cursor's current loader, but only if that best has not succeeded.
            if (best != null && fillGroup != null) {
                CascadeAdLoader.LoaderCursor cursor = fillGroup.getCursor();
                AdLoader bestSucceedInSync = cursor.bestSucceed;
                AdLoader currentInSync = cursor.current;
                double oldEcpm = best.getEcpm();

                if (bestSucceedInSync != null) {
                    double newEcpm = bestSucceedInSync.getEcpm();
                    StringDecoder.decode("");
                    bestSucceedInSync.getPositionId();
                    StringDecoder.decode("");
                    if (oldEcpm >= newEcpm) {
                        StringDecoder.decode("");
                        triggerSyncBid = true;
                        outBidWinner = bestSucceedInSync;
                    } else if (!bestSucceedInSync.loadSucceed) {
                        if (currentInSync == null) {
                            StringDecoder.decode("");
                            triggerSyncBid = true;
                        } else {
                            double currEcpm = currentInSync.getEcpm();
                            StringDecoder.decode("");
                            currentInSync.getPositionId();
                            StringDecoder.decode("");
                            if (oldEcpm >= currEcpm) {
                                StringDecoder.decode("");
                                triggerSyncBid = true;
                                outBidWinner = currentInSync;
                            }
                        }
                    }
                } else if (currentInSync != null) {
                    double currEcpm = currentInSync.getEcpm();
                    StringDecoder.decode("");
                    currentInSync.getPositionId();
                    StringDecoder.decode("");
                    if (oldEcpm >= currEcpm) {
                        StringDecoder.decode("");
                        triggerSyncBid = true;
                        outBidWinner = currentInSync;
                    }
                }
            }
            // No trigger: wait for the cascade to report through `update()`, which reschedules
            // this dispatch.
            if (!triggerSyncBid) {
                return;
            }
        }

        if (best != null) {
            StringDecoder.decode("");

            // In high-eCPM-pool mode with a limit, a bidder below the limit loses outright;
            // otherwise, and outside that mode, the normal price comparison runs.
            boolean skipScoreComparison = !this.adWorker.isFillHighEcpmPoolMode();
            boolean b = this.adWorker.isFillHighEcpmPoolMode();
            Double bidLimitEcpmWhenFillHighEcpmPoolMode = this.adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (b) {
                // Example: a limit of 20.0 and a best of 15.0. Every S2S bidder, and every C2S
                // bidder that loaded, gets a loss notice naming `best`. The group is then released
                // and the cascade's loader takes its place.
                if (bidLimitEcpmWhenFillHighEcpmPoolMode != null && best.getEcpmByProperty() < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                    StringBuilder builder = new StringBuilder();
                    StringUtils.appendWith(builder, stratifyLog, "");
                    StringUtils.appendWith(builder, best.positionId, "");
                    builder.append(this.adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                            .append(StringDecoder.decode("")).toString();
                    AdLoader loss = best;
                    while (true) {
                        if (loss == null) {
                            break;
                        }
                        if (loss.isBiddingMode()) {
                            if (loss.isBiddingModeS2s()) {
                                loss.biddingECPMLoss(best);
                            } else if (loss.mHasLoadResult && loss.loadSucceed) {
                                loss.biddingECPMLoss(best);
                            }
                        }
                        loss = loss.getNextLoader();
                    }
                    // `releaseLoaders(false)` clears this group's bidders; `sharedLoaded` then
                    // lets `getSucceedLoader` and `pollLoader` see the cascade loader inserted
                    // below.
                    releaseLoaders(false);
                    this.sharedLoaded = true;
                    this.s2sBidWon = false;
                    if (this.currentLoader != null) {
                        AdLoaderStratifyGroup parentPool = this.currentLoader.getParentAdLoaderStratifyGroup();
                        if (parentPool != null) {
                            log.append(StringDecoder.decode(""));
                            parentPool.removeLoader(this.currentLoader, false);
                        }
                        insertLoader(this.currentLoader);
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    StringUtils.appendWith(builder, stratifyLog, "");
                    builder.append(this.adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                    skipScoreComparison = true;
                }
            }
            if (skipScoreComparison) {
                // Reaching here without a trigger implies `workerReady`, because the earlier block
                // returns otherwise, so this is the normal comparison against a cascade that has a
                // loader.
                if (!triggerSyncBid && (!workerReady || !noFillGroup)) {
                    StringDecoder.decode("");
                    best.getEcpmByProperty();
                    StringDecoder.decode("");
                    this.currentLoader.getEcpmByProperty();
                    // Ties go to the bidder. The win notice names the competitor only if it
                    // outprices the cascade's loader, so 10.0 against a cascade at 8.0 and a
                    // competitor at 9.0 names the competitor.
                    if (best.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        AdLoader competitor = findCompetingLoader(best);
                        best.biddingECPMWin(
                                competitor == null || !(competitor.getEcpmByProperty() > currentLoader.getEcpmByProperty()) ? currentLoader : competitor);
                        if (best.isBiddingMode() && best.isBiddingModeS2s()) {
                            this.s2sBidWon = true;
                        }
                        insertLoader(best);
                    } else {
                        StringDecoder.decode("");
                        // The cascade's loader wins. In pool mode, a bidder at or above the limit
                        // is kept for the pool: it is removed, sent a win with no competitor, then
                        // fetches material or is cached.
                        sharedLoaded = true;
                        if (this.adWorker.isFillHighEcpmPoolMode()
                                && this.adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                && best.getEcpm() >= this.adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                            StringBuilder builder = new StringBuilder();
                            StringUtils.appendWith(builder, stratifyLog, "");
                            builder.append(this.adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                            log.append(StringDecoder.decode(""));
                            removeLoader(best, false);
                            best.biddingECPMWin(null);
                            // An S2S bidder without material fetches it now; `dispatched` locks
                            // the group, and `restartLoad` runs if the material has not arrived
                            // within `loadTime`.
                            if (best.isBiddingModeS2s()) {
                                if (!best.loadSucceed) {
                                    dispatched = true;
                                    pendingLoader = best;
                                    AdLoader timedOutLoader = best;
                                    // On timeout, `restartLoad` drops this loader and
                                    // redispatches; a result that still arrives is matched against
                                    // `pendingLoader` in `handleLoaderResult2`.
                                    mainHandler.postDelayed(() -> {
                                        timeoutFired = true;
                                        StringDecoder.decode("");
                                        restartLoad(timedOutLoader);
                                    }, loadTime);
                                    ((BiddingAdLoader) best).startBiddingRound();
                                }
                            } else if (best.loadSucceed) {
                                StringDecoder.decode("");
                                putCache(cacheKey, best);
                                countLoadSuccess(best);
                            }
                        }
                        // The cascade's loader is detached from its parent group before insertion,
                        // so it is not held by two groups.
                        if (currentLoader != null) {
                            AdLoaderStratifyGroup parentPool = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parentPool != null) {
                                log.append(StringDecoder.decode(""));
                                parentPool.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoader(currentLoader);
                    }
                } else {
                    if (triggerSyncBid) {
                        StringDecoder.decode("");
                    }
                    if (workerReady && noFillGroup) {
                        StringDecoder.decode("");
                    }
                    // Triggered early or with no cascade fill: the beaten price comes from the
                    // cascade's cursor loader unless it has no result. The competitor takes its
                    // place when that competitor's eCPM is at least as high.
                    AdLoader competitor = findCompetingLoader(best);
                    AdLoader loser = outBidWinner;
                    if (loser == null || !loser.mHasLoadResult) {
                        loser = competitor;
                    } else if (competitor != null && !(loser.getEcpmByProperty() > competitor.getEcpmByProperty())) {
                        loser = competitor;
                    }
                    best.biddingECPMWin(loser);
                    if (best.isBiddingMode() && best.isBiddingModeS2s()) {
                        this.s2sBidWon = true;
                    }
                    insertLoader(best);
                }
            }
        } else {
            StringDecoder.decode("");
            // No bidder and no cascade loader: the share pool is the last source, and the listener
            // gets ready or failed accordingly before the group locks.
            if (noFillGroup) {
                startLoad();
                tryLoadFromSharePool(null);
                if (takeNextLoader() != null) {
                    ready = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdReadyNotifier(this));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdFailedNotifier2(this));
                }
                this.dispatched = true;
                if (adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                return;
            } else {
                StringDecoder.decode("");
                // No bidder but the cascade has a loader: it is adopted as this group's result.
                sharedLoaded = true;
                if (this.currentLoader != null) {
                    AdLoaderStratifyGroup parentPool = this.currentLoader.getParentAdLoaderStratifyGroup();
                    if (parentPool != null) {
                        log.append(StringDecoder.decode(""));
                        parentPool.removeLoader(this.currentLoader, false);
                    }
                }
                insertLoader(this.currentLoader);
            }
        }

        // One-time pass. If a succeeded loader exists, every other bidding loader gets a loss
        // notice naming it, the group is released, and only the winner is re-inserted.
        if (!this.fallbackDone) {
            StringDecoder.decode("");
            if (headLoader != null) {
                AdLoader winner = getSucceedLoader();
                if (winner != null) {
                    for (AdLoader l = headLoader; l != null; l = l.getNextLoader()) {
                        // C2S bidders that never loaded get no loss notice; S2S bidders always do,
                        // since they submitted a price.
                        if (l != winner && l.isBiddingMode()) {
                            if (l.isBiddingModeS2s()) {
                                l.biddingECPMLoss(winner);
                            } else if (l.mHasLoadResult && l.loadSucceed) {
                                l.biddingECPMLoss(winner);
                            }
                        }
                    }
                    releaseLoaders(false);
                    insertLoader(winner);
                    StringDecoder.decode("");
                    this.fallbackDone = true;
                }
            }
        }

        // An S2S winner without material must fetch it before the listener is told; its result
        // finishes the commit in `handleLoaderResult2`, or `restartLoad` runs after `loadTime`.
        if (this.s2sBidWon) {
            StringDecoder.decode("");
            AdLoader winner = getSucceedLoader();
            if (winner == null && !sharedLoaded) {
                StringDecoder.decode("");
            }
            // `getSucceedLoader` returns `null` unless `sharedLoaded` is set, so this step may
            // find no winner and fall through to the commit below.
            if (winner instanceof BiddingAdLoader && winner.isBiddingMode() && winner.isBiddingModeS2s() && !winner.loadSucceed) {
                StringDecoder.decode("");
                pendingS2sLoader = winner;
                dispatched = true;
                mainHandler.postDelayed(() -> {
                    timeoutFired = true;
                    StringDecoder.decode("");
                    restartLoad(pendingS2sLoader);
                }, loadTime);
                ((BiddingAdLoader) pendingS2sLoader).startBiddingRound();
                pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }

        // The commit below matches `commitWinner` but posts `AdLoadedNotifyTask`.
        AdLoader pollTarget = takeNextLoader();

        if (pollTarget != null && (pollTarget.isBiddingMode() || pollTarget.isMultilevelMode())) {
            AdLoader competitor = currentLoader;
            onBiddingResult(pollTarget, competitor);
        }

        startLoad();

        if (pollTarget != null) {
            StringDecoder.decode("");
            pollTarget.getSceneAdId();
            StringDecoder.decode("");
            pollTarget.getPositionId();
            StringDecoder.decode("");
            pollTarget.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");

        tryLoadFromSharePool(pollTarget);
        AdLoader bestAfterPool = takeNextLoader();
        if (bestAfterPool != null) {
            StringDecoder.decode("");
            bestAfterPool.getSceneAdId();
            StringDecoder.decode("");
            bestAfterPool.getPositionId();
            StringDecoder.decode("");
            bestAfterPool.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedNotifyTask(this));
        this.dispatched = true;

        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Uploads the ad-unit request event through `adWorker` once the group and the cascade both
     * allow it. The share-pool path needs the deadline passed or every loader reported, plus a
     * cascade that is absent, reported with no source or finished. The other path uses the ordered
     * checks below.
     */
    @Override
    protected void startLoad() {
        if (sharePoolEnabled) {
            StringDecoder.decode("");
            boolean triggerRemoteRequest = true;
            // `triggerRemoteRequest` stays true only after the deadline or when every loader has a
            // result or a timed-out material round.
            if (requestStarted || hasLoadedAllPrior()) {

            } else {
                triggerRemoteRequest = false;
            }
            boolean cascadeOff = fillGroup == null;
            boolean noFillParent = workerReady && parentBidder == null;
            boolean finishedParent = parentBidder != null && (parentBidder.isAllLoaded() || parentBidder.loaded);
            boolean parentBlocked = cascadeOff || noFillParent || finishedParent;
            StringDecoder.decode("");
            StringDecoder.decode("");
            // For example, a cascade whose source is still loading keeps `parentBlocked` false, so
            // nothing is uploaded yet.
            if (triggerRemoteRequest && parentBlocked) {
                adWorker.uploadAdUnitRequestEvent(this.adCode);
                StringDecoder.decode("");
            }
            return;
        }
        // With a source cascade, the upload waits until it has reported and finished; with none,
        // it waits for `workerReady` or the deadline.
        if (parentBidder != null) {
            if (!workerReady) {
                StringDecoder.decode("");
                return;
            }
            if (!parentBidder.isAllLoaded()) {
                StringDecoder.decode("");
                return;
            }
        } else if (!workerReady && !requestStarted) {
            StringDecoder.decode("");
            return;
        }
        // With an S2S winner, the upload happens once a loader is queued after commit, and is held
        // until `restartLoad` while its material is pending.
        if (this.s2sBidWon) {
            if (dispatched && takeNextLoader() != null) {
                StringDecoder.decode("");
                adWorker.uploadAdUnitRequestEvent(this.adCode);
                return;
            }
            if (!requestDone) {
                StringDecoder.decode("");
                return;
            }
        }
        // The final gate repeats the dispatcher's rule: deadline passed or all loaders reported.
        if (!requestStarted && !isAllLoaded()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        adWorker.uploadAdUnitRequestEvent(this.adCode);
    }

    /**
     * Alternate result entry point. It formats a trace line (the string is built but not used),
     * records position and weight in `log`, routes like `handleLoaderResult`, then retries
     * `startLoad`.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void dispatchLoader(AdLoader adLoader) {
        String traceInfo = String.format(
                StringDecoder.decode(""),
                stratifyLog, Integer.valueOf(adLoader.getIndex()), adLoader.curADSourceEcpmPrice,
                adLoader.getPositionId(), adLoader.getSource().getSourceType());
        log.append(StringDecoder.decode(""));
        log.append(adLoader.getPositionId());
        log.append(StringDecoder.decode(""));
        log.append(adLoader.getWeightL());
        log.append(StringDecoder.decode(""));

        if (sharePoolEnabled) {
            handleLoaderResultBidding(adLoader);
        } else {
            handleLoaderResult2(adLoader);
        }
        // `startLoad` runs after every result, because any result can open one of its gates.
        startLoad();
    }

    /**
     * The share-pool dispatch always runs on the UI thread, so it never overlaps the handler
     * callbacks that change the same flags.
     */
    public void scheduleBiddingDispatch() {
        ThreadUtils.runInUIThread(this::dispatchBiddingLoaders, false);
    }

    /**
     * Exposes a winner only after `sharedLoaded` is set; `getSucceedLoaderConsiderS2S` walks the
     * chain from the head.
     */
    public AdLoader getSucceedLoader() {
        return sharedLoaded && headLoader != null ? headLoader.getSucceedLoaderConsiderS2S() : null;
    }

    /**
     * Besides detaching listeners, this cancels the deadline, the material timeouts and the what=1
     * messages, so none of them fires after teardown.
     */
    @Override
    public void clearListener() {
        super.clearListener();
        if (fillGroup != null) {
            fillGroup.clearListener();
        }
        mainHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles one loader result on the non-share-pool path. It first checks whether the result
     * belongs to a pending S2S winner or a pending pool bidder, then whether the deadline has
     * passed. Otherwise it decides whether the group can dispatch early or has failed entirely.
     */
    protected void handleLoaderResult2(AdLoader adLoader) {
        // An empty group has already been released, so late results are dropped.
        boolean canAddLoader = !isEmpty();
        if (!canAddLoader) {
            return;
        }

        if (pendingS2sLoader != null && adLoader == pendingS2sLoader) {
            // Material that arrived after its timeout: `restartLoad` already moved on, so only
            // successful S2S loads are kept in `fallbackDoneList`.
            if (timeoutFired) {
                StringDecoder.decode("");
                if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.loadSucceed) {
                    fallbackDoneList.add(adLoader);
                }
                return;
            }
            if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()) {
                // Cancels the `restartLoad` timeout together with everything else on
                // `mainHandler`.
                mainHandler.removeCallbacksAndMessages(null);
                // The S2S winner now has material, so the commit that `dispatchLoaders` deferred
                // is finished here.
                if (adLoader.loadSucceed) {
                    countLoadSuccess(adLoader);
                    onBiddingResult(adLoader, currentLoader);
                    AdLoader bestAfterPool = takeNextLoader();
                    if (bestAfterPool != null) {
                        StringDecoder.decode("");
                        bestAfterPool.getSceneAdId();
                        StringDecoder.decode("");
                        bestAfterPool.getPositionId();
                        StringDecoder.decode("");
                        bestAfterPool.getEcpmByProperty();
                        StringDecoder.decode("");
                    }

                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    tryLoadFromSharePool(bestAfterPool);
                    AdLoader pollTarget2 = takeNextLoader();
                    if (pollTarget2 != null) {
                        StringDecoder.decode("");
                        pollTarget2.getSceneAdId();
                        StringDecoder.decode("");
                        pollTarget2.getPositionId();
                        StringDecoder.decode("");
                        pollTarget2.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new LoadedCallbackTask(this));
                    this.dispatched = true;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                } else {
                    StringDecoder.decode("");
                    pendingS2sLoader.getPositionId();
                    StringDecoder.decode("");
                    pendingS2sLoader.getPositionId();
                    // After `restartLoad`, the result continues through the checks below.
                    restartLoad(pendingS2sLoader);
                }
            }
        }

        // A pool bidder fetching material after losing to the cascade: success cancels its timeout
        // and caches it; the result is consumed either way.
        if (pendingLoader != null && adLoader == pendingLoader) {
            if (adLoader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                putCache(cacheKey, adLoader);
                pendingLoader = null;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // After the deadline, each result just schedules another dispatch. Price-only S2S results
        // are first stamped with finish and price times and reported through `reportSourceRequest`
        // with code 500.
        if (requestStarted) {
            if (adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.mHasLoadResult) {
                long currentTimeMillis = SystemClock.uptimeMillis();
                adLoader.getStatisticsAdBean().setFinishRequestTime(currentTimeMillis);
                if (adLoader.isBiddingModeS2s()) {
                    adLoader.getStatisticsAdBean().setS2sRequestPriceTime(currentTimeMillis);
                }
                StringDecoder.decode("");

                AdStatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            scheduleDispatch();
            return;
        }

        // Before the deadline, a ready loader is counted if it succeeded. The highest-priced ready
        // loader is then removed and re-inserted, so it holds its place at the front of the chain.
        if (isLoaderReady(adLoader)) {
            if (adLoader.loadSucceed) {
                countLoadSuccess(adLoader);
            }
            AdLoader bestLoadedLoader = findBestLoadedLoader();
            if (bestLoadedLoader != null) {
                StringDecoder.decode("");
                log.append(StringDecoder.decode(""));
                removeLoader(bestLoadedLoader, false);
                insertLoader(bestLoadedLoader);
            }
            // When every loader has reported, the deadline is cancelled and the dispatch runs now.
            if (isAllLoaded()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoadedLoader != null) {
                    sharedLoaded = true;
                    bestLoadedLoader.getPositionId();
                    StringDecoder.decode("");
                    bestLoadedLoader.getSource().getSourceType();
                }

                scheduleDispatch();
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // The result came from a failed loader, but all loaders have reported and one of them is
        // usable, so the dispatch runs early.
        if (isAllLoaded() && findBestLoadedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            sharedLoaded = true;
            scheduleDispatch();
            return;
        }

        boolean currentAllFailed = true;
        for (AdLoader f = headLoader; f != null; f = f.getNextLoader()) {
            // A loader is still usable if it is an S2S bidder with a price, has no result yet or
            // succeeded; one such loader stops the all-failed check.
            if (f.isBiddingMode() && f.isBiddingModeS2s() && f.isBiddingStatusS2sGetPriceSuccess()
                    || !f.mHasLoadResult || f.loadSucceed) {
                currentAllFailed = false;
                break;
            }
        }
        // Every loader failed: the deadline is cancelled and the group is released. The redispatch
        // then leaves the decision to the cascade or the share pool.
        if (currentAllFailed) {
            mainHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            releaseLoaders(true);
            restartDispatch();
        }
    }

    /**
     * The `loadTime` deadline callback posted by `load()`. It marks the deadline as passed, sets
     * `sharedLoaded` if a usable loader already exists, then dispatches on the UI thread.
     */
    public void startDispatch() {
        requestStarted = true;
        StringDecoder.decode("");
        if (sharePoolEnabled) {
            // The share-pool path needs material (`findBestSucceedLoader`), while the other path
            // accepts price-only S2S bidders.
            sharedLoaded = findBestSucceedLoader() != null;
            scheduleBiddingDispatch();
        } else {
            AdLoader targetLoader = findBestLoadedLoader();
            sharedLoaded = targetLoader != null;
            scheduleDispatch();
        }
    }

    /**
     * Handles one loader result on the share-pool path. Late results are cached, and S2S winners
     * on price start their material round with a `timeoutHandler` timeout. A completed result
     * moves the best succeeded loader forward and dispatches once nothing is pending.
     */
    protected void handleLoaderResultBidding(AdLoader adLoader) {
        boolean canAddLoader = !isEmpty();
        if (!canAddLoader) {
            return;
        }
        // `TRUE` here means the material round for this loader already timed out.
        Boolean s2sBidded = loaderBidStatus.get(adLoader);
        if (adLoader.loadSucceed) {
            // Material that succeeded after its timeout, or any bidding or multilevel success
            // after the deadline, is too late to bid; it is moved from the chain into this group's
            // cache.
            boolean s2sBidWon = adLoader.isBiddingModeS2s() && Boolean.TRUE.equals(s2sBidded);
            if (s2sBidWon) {
                loaderBidStatus.remove(adLoader);
            }
            boolean preStreamLoader = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
            boolean condition = s2sBidWon || (preStreamLoader && requestStarted);
            if (condition) {
                StringDecoder.decode("");
                adLoader.getPositionId();
                log.append(StringDecoder.decode(""));

                removeLoader(adLoader, true);
                putCache(cacheKey, adLoader);
                if (dispatched && adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                return;
            }
        }
        // After the deadline, each result just reschedules the dispatch. Price-only S2S results
        // that never started a material round are first stamped and reported with code 500.
        if (requestStarted) {
            if (adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess() && !loaderBidStatus.containsKey(adLoader)) {
                long sleepTime = SystemClock.uptimeMillis();
                adLoader.getStatisticsAdBean().setFinishRequestTime(sleepTime);
                if (adLoader.isBiddingModeS2s()) {
                    adLoader.getStatisticsAdBean().setS2sRequestPriceTime(sleepTime);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            scheduleBiddingDispatch();
            return;
        }

        // All loaders reported, so the deadline is cancelled; if S2S material is still pending,
        // one extra dispatch is scheduled, which returns until `hasLoadedAllPrior` passes.
        if (isAllLoaded()) {
            mainHandler.removeCallbacksAndMessages(null);
            if (!retryScheduled && !hasLoadedAllPrior()) {
                retryScheduled = true;
                StringDecoder.decode("");
                scheduleBiddingDispatch();
            }
        }

        // Matches only an S2S `BiddingAdLoader` that has a price but no material, no failure
        // callback and no material round yet; every other loader falls through to the completion
        // handling below.
        if (loaderBidStatus.containsKey(adLoader)
                || !(adLoader instanceof BiddingAdLoader)
                || !adLoader.isBiddingMode()
                || !adLoader.isBiddingModeS2s()
                || adLoader.loadSucceed || adLoader.hasCallBackADLoadORADFailed) {

        } else {
            // S2S price received: request the material and time out after loadTime
            loaderBidStatus.put(adLoader, Boolean.FALSE);
            // The what=1 message carries the loader, so `removeMessages(1, adLoader)` below can
            // cancel just this timeout.
            Message msg = Message.obtain(timeoutHandler, 1, adLoader);
            timeoutHandler.sendMessageDelayed(msg, loadTime);
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            ((BiddingAdLoader) adLoader).startBiddingRound();
            adLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        StringDecoder.decode("");
        adLoader.getSceneAdId();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        // A result arrived (material or final), so this loader's timeout and status entry are
        // discarded.
        timeoutHandler.removeMessages(1, adLoader);
        loaderBidStatus.remove(adLoader);
        // A succeeded loader is moved to the end of the chain and also put in the cache. The best
        // succeeded loader is then adopted by this group and, if not yet dispatched, moved to the
        // front.
        if (isLoaderReady(adLoader)) {
            if (adLoader.loadSucceed) {
                countLoadSuccess(adLoader);
                log.append(StringDecoder.decode(""));
                removeLoader(adLoader, false);
                putCache(cacheKey, adLoader);
                log.append(StringDecoder.decode(""));
                appendLoader(adLoader);
            }
            AdLoader successLoader = findBestSucceedLoader();
            if (successLoader != null) {
                successLoader.setParentAdLoaderStratifyGroup(this);
                StringDecoder.decode("");
                successLoader.getPositionId();
                StringDecoder.decode("");
                successLoader.getEcpmByProperty();
                if (!dispatched) {
                    log.append(StringDecoder.decode(""));
                    removeLoader(successLoader, false);
                    insertLoader(successLoader);
                }
            }
            // The dispatch waits until no loader lacks a result, apart from timed-out material
            // rounds.
            if (hasLoadedAllPrior()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (successLoader != null) {
                    sharedLoaded = true;
                    String info = stratifyLog + successLoader.getPositionId() + StringDecoder.decode("")
                            + successLoader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + successLoader.getParentAdLoaderStratifyGroup();
                }
                scheduleBiddingDispatch();
            } else {
                StringDecoder.decode("");
            }
            return;
        } else if (hasLoadedAllPrior() && findBestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            sharedLoaded = true;
            scheduleBiddingDispatch();
            return;
        }

        // Same all-failed check as on the other path, but only loaders with a failed result count
        // as failed, and the walk is capped at 25 nodes.
        boolean allFailed = true;
        int limit = 25;
        for (AdLoader g = headLoader; g != null && limit > 0; g = g.getNextLoader()) {
            if (g.mHasLoadResult && !g.loadSucceed) {
                limit--;
            } else {
                allFailed = false;
                break;
            }
        }
        if (limit == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        if (allFailed) {
            mainHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            releaseLoaders(true);
            restartDispatch();
        }
    }

    /**
     * Returns this group's winner only after `sharedLoaded` is set. If the chain is empty and `z`
     * is true, a cached loader is re-inserted and returned; otherwise the result is `null`.
     */
    @Override
    public AdLoader pollLoader(boolean z) {
        if (sharedLoaded) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            if (!z) {
                return null;
            }
            AdLoader cachedLoader = getCachedLoader(false);
            if (cachedLoader != null) {
                StringDecoder.decode("");
                cachedLoader.getPositionId();
                insertLoader(cachedLoader);
                return takeNextLoader();
            }
        }
        return null;
    }

    /**
     * Clears `sharedLoaded` so no stale winner is exposed, then reruns the dispatch for the
     * current mode.
     */
    protected void restartDispatch() {
        sharedLoaded = false;
        if (sharePoolEnabled) {
            scheduleBiddingDispatch();
        } else {
            scheduleDispatch();
        }
    }

    /**
     * The non-share-pool dispatch always runs on the UI thread.
     */
    public void scheduleDispatch() {
        ThreadUtils.runInUIThread(this::dispatchLoaders, false);
    }

    /**
     * Starts one round. It clears late S2S results, starts the cascade (or marks it absent) and
     * starts every loader while counting unit requests. It then arms the `loadTime` deadline that
     * calls `startDispatch`.
     */
    @Override
    public void load() {
        fallbackDoneList.clear();
        // With no cascade, the bidders win without comparison: `noFillGroup` and `workerReady` are
        // set at once.
        if (this.fillGroup != null) {
            this.fillGroup.load();
        } else {
            noFillGroup = true;
            workerReady = true;
        }
        // An empty group skips loading and dispatches straight away, which leaves the result to
        // the cascade or the share pool.
        if (isEmpty()) {
            restartDispatch();
            return;
        }
        AdLoader realLoader = headLoader;
        StringDecoder.decode("");
        StringDecoder.decode(sharePoolEnabled ? "" : "");
        while (realLoader != null) {
            StringDecoder.decode(realLoader.isMultilevelMode() ? ""
                    : realLoader.isBiddingModeS2s() ? "" : realLoader.isBiddingMode() ? "" : "");
            StringDecoder.decode("");
            realLoader.getIndex();
            StringDecoder.decode("");
            realLoader.getPositionId();
            StringDecoder.decode("");
            realLoader.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            realLoader.load();
            adWorker.addUnitRequestNum(adCode);
            realLoader = realLoader.getNextLoader();
        }
        // If all results arrive first, the handlers cancel this callback with
        // `removeCallbacksAndMessages(null)`.
        mainHandler.postDelayed(this::startDispatch, loadTime);
    }

    /**
     * Reacts to the cascade's `AdEvent`s, matched by tag. The first tag reschedules the dispatch
     * and retries `startLoad`. The second records the cascade's result. The third forwards the
     * eCPM floor to `onEcpmChanged` on the UI thread. Other objects are ignored.
     */
    @Override
    public void update(Observable observer, Object obj) {
        if (!(obj instanceof CascadeAdLoader.AdEvent)) {
            return;
        }
        CascadeAdLoader.AdEvent adEvent = (CascadeAdLoader.AdEvent) obj;
        String tag = adEvent.tag;
        if (StringDecoder.decode("").equals(tag)) {
            StringDecoder.decode("");
            if (sharePoolEnabled) {
                scheduleBiddingDispatch();
            } else {
                scheduleDispatch();
            }
            startLoad();
        } else if (StringDecoder.decode("").equals(tag)) {
            StringBuffer log = adEvent.source != null ? adEvent.source.log : null;
            if (log != null) {
                this.log.append(StringDecoder.decode(""));
                this.log.append(log);
                this.log.append(StringDecoder.decode(""));
            }
            // The cascade reported: its source becomes `parentBidder` and its next loader becomes
            // `currentLoader`. A missing source or an empty result marks `noFillGroup`, so bidders
            // win without comparison.
            parentBidder = adEvent.source;
            workerReady = true;
            if (parentBidder == null) {
                noFillGroup = true;
            } else {
                currentLoader = parentBidder.takeNextLoader();
                this.noFillGroup = this.currentLoader == null;
            }
            // The dispatch runs here only if this group is also complete; otherwise the last
            // loader result will trigger it.
            if (isAllLoaded()) {
                if (sharePoolEnabled) {
                    scheduleBiddingDispatch();
                } else {
                    scheduleDispatch();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (StringDecoder.decode("").equals(tag)) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> onEcpmChanged(adEvent));
        }
    }

    /**
     * Main result entry point called for each finished loader. It records position and weight in
     * `log`, routes the result by `sharePoolEnabled`, then retries `startLoad`.
     */
    @Override
    protected void handleLoaderResult(AdLoader adLoader) {
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        log.append(StringDecoder.decode("")).append(adLoader.getPositionId())
                .append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        if (sharePoolEnabled) {
            handleLoaderResultBidding(adLoader);
        } else {
            handleLoaderResult2(adLoader);
        }
        startLoad();
    }

    /**
     * Decision step for the share-pool path, run on the UI thread. Before the cascade reports, a
     * bidder wins only by meeting `minEcpm`. Afterwards, the cascade's loader wins if it outprices
     * every ready bidder. Otherwise, once nothing is pending, the best succeeded bidder is
     * compared with the cascade's loader, and the result goes to `commitWinner`.
     */
    public void dispatchBiddingLoaders() {
        // Already committed: only the cache pool is refreshed.
        if (dispatched) {
            StringDecoder.decode("");

            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
            return;
        }

        if (!requestStarted && !isAllLoaded()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");

        // `best` can be a price-only S2S bidder, but only `bestSucceed`, which has material, can
        // be inserted as the winner.
        AdLoader best = findBestLoadedLoader();
        AdLoader bestSucceed = findBestSucceedLoader();
        if (bestSucceed == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            bestSucceed.getPositionId();
            StringDecoder.decode("");
            bestSucceed.getEcpmByProperty();
        }

        boolean bidByCurrentLoader;
        boolean readyToWin;

        if (!workerReady) {
            StringDecoder.decode("");
            // Example: `minEcpm` 8.0 and a bidder at 9.0 wins before the cascade reports. While
            // `minEcpm` is still -1.0 it waits.
            if (minEcpm >= 0.0 && bestSucceed != null && bestSucceed.getEcpmByProperty() >= minEcpm) {
                StringUtils.concat("",
                        "",
                        "");
                readyToWin = true;
            } else {
                readyToWin = false;
            }
            if (!readyToWin) {
                StringDecoder.decode("");
                return;
            }
            bidByCurrentLoader = false;
        } else {
            boolean hasBest = best != null;
            // Uses the cascade loader's `getEcpm` against the bidder's `getEcpmByProperty`. For
            // example, a cascade at 12.0 against a best ready bidder at 10.0 adopts the cascade
            // loader right away.
            bidByCurrentLoader = hasBest && !noFillGroup && currentLoader.getEcpm() > best.getEcpmByProperty();
            if (bidByCurrentLoader) {
                StringDecoder.decode("");
                currentLoader.getEcpm();
                StringDecoder.decode("");
                best.getEcpmByProperty();
                StringDecoder.decode("");
            } else if (!hasBest) {
                StringDecoder.decode("");
            }
            readyToWin = false;
        }

        if (bidByCurrentLoader) {
            StringDecoder.decode("");
            currentLoader.getEcpm();
            StringDecoder.decode("");
            best.getEcpmByProperty();
            StringDecoder.decode("");
            sharedLoaded = true;
            AdLoaderStratifyGroup parentPool = currentLoader.getParentAdLoaderStratifyGroup();
            if (parentPool != null) {
                log.append(StringDecoder.decode(""));
                parentPool.removeLoader(currentLoader, false);
            }
            insertLoader(currentLoader);
        } else if (readyToWin) {
            if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                s2sBidWon = true;
            }
            insertLoader(bestSucceed);
        } else {
            // Without an early decision, wait until every loader has a result or a timed-out
            // material round.
            if (!hasLoadedAllPrior()) {
                StringDecoder.decode("");
                return;
            }
            if (bestSucceed != null) {
                StringDecoder.decode("");
                // No cascade fill: the best succeeded bidder wins without comparison.
                if (workerReady && noFillGroup) {
                    StringDecoder.decode("");
                    if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                        s2sBidWon = true;
                    }
                    insertLoader(bestSucceed);
                } else {
                    StringDecoder.decode("");
                    bestSucceed.getEcpmByProperty();
                    StringDecoder.decode("");
                    currentLoader.getEcpmByProperty();
                    // Ties go to the bidder, the same rule as `dispatchLoaders`.
                    if (bestSucceed.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                            s2sBidWon = true;
                        }
                        insertLoader(bestSucceed);
                    } else {
                        StringDecoder.decode("");
                        sharedLoaded = true;
                        if (currentLoader != null) {
                            AdLoaderStratifyGroup parentPool = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parentPool != null) {
                                log.append(StringDecoder.decode(""));
                                parentPool.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoader(currentLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
                // Nothing succeeded and there is no cascade loader: the share pool decides whether
                // the listener hears loaded or failed, and the group locks.
                if (noFillGroup) {
                    startLoad();
                    tryLoadFromSharePool(null);
                    if (takeNextLoader() != null) {
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdLoadedNotifier2(this));
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdFailedRunnable(this));
                    }
                    dispatched = true;

                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                // Nothing succeeded, so the cascade's loader is adopted.
                StringDecoder.decode("");
                sharedLoaded = true;
                if (currentLoader != null) {
                    AdLoaderStratifyGroup parentPool = currentLoader.getParentAdLoaderStratifyGroup();
                    if (parentPool != null) {
                        log.append(StringDecoder.decode(""));
                        parentPool.removeLoader(currentLoader, false);
                    }
                }
                insertLoader(currentLoader);
            }
        }

        // Records an S2S winner as `pendingS2sLoader`; this path commits at once rather than
        // waiting for material.
        if (s2sBidWon) {
            AdLoader winner = getSucceedLoader();

            if (winner instanceof BiddingAdLoader && winner.isBiddingMode() && winner.isBiddingModeS2s()) {
                pendingS2sLoader = winner;
            }
        }

        commitWinner();
    }

}
