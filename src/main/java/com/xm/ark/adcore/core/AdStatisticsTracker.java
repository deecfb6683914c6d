/*
 * Keeps one ad scene's load statistics in a single AdInfoBean and sends it to AdStatisticsReporter
 * at three points: when a track starts, when a load begins, and when a load ends. startTrack
 * stamps the track start time and a new session id. doLoad, called directly or through
 * recordDuration, records load uptimes and derived durations. onLoadSuccess and onLoadError fill
 * in the result fields and call finishStatistics, which walks the loader group chain, clears the
 * two flags and sends the detail report. Nothing is tracked while the scene params have mTrack
 * disabled or no session id exists.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AbstractStratifyAdLoader;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdInfoBean;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.StringUtils;

/**
 * Encapsulates ad statistics workflow (start track, record duration view, finish)
 */
class AdStatisticsTracker {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Written into the bean both at construction and again in bindPosition.
     */
    private final String sceneKey;

    /**
     * The same instance is mutated by every method and passed to each reporter call, so fields set
     * by earlier calls carry into later reports unless explicitly reset.
     */
    private final AdInfoBean statisticsBean;

    /**
     * Set by startSession and cleared by finishStatistics only when the report is actually sent;
     * recordDuration reads it to decide whether a new session is needed.
     */
    private final AtomicBoolean sessionStarted;

    /**
     * Set true by doLoad only after a session id exists, and cleared together with sessionStarted
     * in finishStatistics.
     */
    private final AtomicBoolean loadingFlag;

    /**
     * Origin uptime captured by the first recordDuration call; null means none has been captured
     * since construction or resetStartTime.
     */
    private Long startUptimeMillis;

    /**
     * Both flags start false, so the first recordDuration with tracking enabled starts a session
     * and a load.
     */
    AdStatisticsTracker(String sceneKey) {
        this.sceneKey = sceneKey;
        this.statisticsBean = new AdInfoBean();
        this.statisticsBean.setSceneKey(sceneKey);
        this.sessionStarted = new AtomicBoolean(false);
        this.loadingFlag = new AtomicBoolean(false);
    }

    /**
     * The loader code is computed from the group's state at send time, so the report reflects
     * where the chain stands at that moment.
     */
    private void reportStatistics(AdLoaderStratifyGroup loader) {
        statisticsBean.setLoaderCode(resolveLoaderCode(loader));
        StringDecoder.decode("");
        AdStatisticsReporter.reportAdInfoDetail(statisticsBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Enables mTrack on the scene params whenever they exist and the core is initialized, whatever
     * the value of from. A track is started only for from 1, and only when the bean has no session
     * id yet.
     */
    private void tryStartTrack(int from, String newSceneId) {
        SceneAdParams sceneAdParams = SdkBootstrap.getSceneParams();
        if (sceneAdParams != null && SdkBootstrap.isCoreInitialized()) {
            sceneAdParams.setEnableMTrack(true);
            if (from == 1 && TextUtils.isEmpty(statisticsBean.getSessionId())) {
                startTrack(newSceneId);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A priority-0 AbstractStratifyAdLoader is replaced by its fill group; any other loader is
     * returned unchanged. Callers check the result for null.
     */
    private AdLoaderStratifyGroup resolveRootLoader(AdLoaderStratifyGroup loader) {
        AdLoaderStratifyGroup current = loader;
        if (current.getPriority() == 0
                && current instanceof AbstractStratifyAdLoader) {
            current = ((AbstractStratifyAdLoader) current).getFillGroup();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return current;
    }

    /**
     * For domain type 500 with a non-empty adPos, a worker record that is not yet loaded is marked
     * clicked and the report is withheld. The finish loader code is -1 when there is no group and
     * -2 when the root resolves to null. Otherwise the chain is walked: a ready group stops the
     * walk with -1, all-failed or cancelled groups are skipped, and the first other group gives
     * its priority. Example: A (all failed) then B (pending, priority 3) gives 3; an exhausted
     * chain leaves -1.
     */
    private void finishStatistics(AdWorker adWorker) {
        boolean canSendStatistics = true;
        boolean isDomAd = statisticsBean.getDomainType() == 500;
        String adPos = isDomAd ? statisticsBean.getAdPos() : null;

        if (isDomAd && !TextUtils.isEmpty(adPos)) {
            AdStatisticsRecord record =
                    adWorker.getCurrentAdWorkerStatisticsAdBean(adPos);
            if (!record.isLoaded()) {
                canSendStatistics = false;
                record.setClicked(true);
            }
        }

        AdInfoBean bean = statisticsBean;
        AdLoaderStratifyGroup group = adWorker.getAdLoaderStratifyGroup();
        StringDecoder.decode("");
        int loaderCode = -1;
        if (group == null) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            AdLoaderStratifyGroup current = resolveRootLoader(group);
            if (current != null) {
                do {
                    StringDecoder.decode("");
                    if (current.isReady()) {
                        StringDecoder.decode("");
                        break;
                    }
                    if (current.isAllFailed()) {
                        current = current.getNextGroup();
                    } else if (current.isCancelled()) {
                        current = current.getNextGroup();
                    } else {
                        loaderCode = current.getPriority();
                        StringDecoder.decode("");
                        break;
                    }
                } while (current != null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                StringDecoder.decode("");
                loaderCode = -2;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        // Stored even when the report is withheld, so the value is already in the bean for a later
        // report.
        bean.setFinishLoaderCode(loaderCode);

        // The flags are reset only on an actual send, so the next recordDuration starts a fresh
        // session and load.
        if (canSendStatistics) {
            loadingFlag.set(false);
            sessionStarted.set(false);
            reportStatistics(adWorker.getAdLoaderStratifyGroup());
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Each call replaces the session id with a new one, so later reports carry the new id.
     */
    private void startSession() {
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        StringDecoder.decode("");
        statisticsBean.getSessionId();
        sessionStarted.set(true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void startLoad(AdLoader loader, AdWorkerParams params) {
        StringDecoder.decode("");
        doLoad(loader, params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the captured origin, or the current uptime if none has been captured, so the elapsed
     * time is zero before recordDuration has run.
     */
    long getStartTime(String startStatistics) {
        long realStartTime;
        if (startUptimeMillis != null) {
            realStartTime = startUptimeMillis;
        } else {
            realStartTime = SystemClock.uptimeMillis();
        }
        StringUtils.process("",
                "",
                "");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return realStartTime;
    }

    /**
     * Passing 0 only enables mTrack when possible; it never starts a track.
     */
    void onRequestStart(String scene) {
        tryStartTrack(0, scene);
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns at once if mTrack is off. If no session has started, one is started and a load
     * begins. If a session exists but no load is running, only a load begins. If both are active,
     * nothing new starts.
     */
    void recordDuration(AdWorker adWorker, String scene, String processMsg) {
        if (!SdkBootstrap.getSceneParams().isEnableMTrack()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        boolean hasStarted = sessionStarted.get();
        boolean isLoading = loadingFlag.get();
        if (!hasStarted || !isLoading) {
            if (!hasStarted) {
                StringDecoder.decode("");
                startSession();
            } else  {
                StringDecoder.decode("");
            }
            AdLoader loader = adWorker.getSucceedLoader();
            AdWorkerParams params = adWorker.getParams();
            startLoad(loader, params);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // The first call after construction or resetStartTime fixes the origin that getStartTime
        // returns; later calls leave it unchanged.
        if (startUptimeMillis == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            startUptimeMillis = uptimeMillis;
        } else {
            String message = StringDecoder.decode("") + scene + StringDecoder.decode("") + processMsg
                    + StringDecoder.decode("") + SystemClock.uptimeMillis() + StringDecoder.decode("") + startUptimeMillis;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns -1 for a null loader, -2 when the root resolves to null, and -1 for an
     * AdStratifyGroup. Otherwise the walk takes the priority of the first unfinished group, or of
     * a finished group that is ready. It returns -1 for a finished, cancelled group with no next
     * group. Example: A (finished, not ready) then B (unfinished, priority 2) gives 2.
     */
    int resolveLoaderCode(AdLoaderStratifyGroup loader) {
        StringDecoder.decode("");
        int loaderCode = -1;

        if (loader == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }

        AdLoaderStratifyGroup current = resolveRootLoader(loader);
        int i = 0;
        if (current == null) {
            StringDecoder.decode("");
            for (; i < 10; i++) {}
            return -2;
        }

        if (current instanceof AdStratifyGroup) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -1;
        }

        do {
            StringDecoder.decode("");
            if (!current.isFinished()) {
                loaderCode = current.getPriority();
                StringDecoder.decode("");
                break;
            }
            boolean isChildOver = current.getNextGroup() == null;
            boolean isCancelOver = current.isCancelled();
            if (isChildOver && isCancelOver) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return -1;
            }
            if (current.isReady()) {
                loaderCode = current.getPriority();
                StringDecoder.decode("");
                break;
            }
            current = current.getNextGroup();
        } while (current != null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaderCode;
    }

    /**
     * Clears the first-load fields and sets init state to -1, so the new track measures its first
     * load from scratch. The scene id is overwritten only when the new one is non-empty. A new
     * session is started before the info report, so that report carries the new id.
     */
    void startTrack(String newSceneId) {
        if (!SdkBootstrap.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        statisticsBean.setTrackStartTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(newSceneId)) {
            statisticsBean.setSceneId(newSceneId);
        }
        statisticsBean.setInitState(-1);
        statisticsBean.setFirstLoadDuration(null);
        statisticsBean.setFirstLoadUptime(null);
        StringDecoder.decode("");
        startSession();
        AdStatisticsReporter.reportAdInfo(statisticsBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the bean's start time changes; startUptimeMillis is left as it is.
     */
    void setStartTime(long value) {
        statisticsBean.setStartTime(value);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ignored unless a session id exists and mTrack is on. When a loader is given, its ecpm values
     * are copied into the bean.
     */
    void onLoadError(AdWorker adWorker, AdLoader loader, ErrorInfo errorCode) {
        if (statisticsBean.getSessionId() == null
                || !SdkBootstrap.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
        } else {
            if (loader != null) {
                statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statisticsBean.setSuccess(false);
            int code = errorCode.getCode();
            statisticsBean.setResultCode(code);
            // Codes 501–504, 506 and 507 map to type 1; 500, 505 and 509 map to type 2. Any other
            // code of 1000 or more maps to 3, and the rest map to 4. For example, 1001 gives 3 and
            // 404 gives 4.
            switch (code) {
                case 503:
                case 501:
                case 502:
                case 504:
                case 507:
                case 506:
                    statisticsBean.setErrorType(1);
                    break;
                case 500:
                case 509:
                case 505:
                    statisticsBean.setErrorType(2);
                    break;
                default:

                    if (code >= 1000) {
                        statisticsBean.setErrorType(3);
                    } else {
                        statisticsBean.setErrorType(4);
                    }
                    break;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            statisticsBean.setResultMessage(errorCode.getMessage());

            StringDecoder.decode("");
            finishStatistics(adWorker);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * tryStartTrack with 1 can start a track here when there is no session yet. If there is still
     * no session id (mTrack off, params missing or core not initialized), the method returns
     * before loadingFlag is set.
     */
    void doLoad(AdLoader loader, AdWorkerParams params) {
        String scene = params == null ? null : params.getAdScene();
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        tryStartTrack(1, scene);
        if (statisticsBean.getSessionId() == null) {
            if (67108864L > StringUtils.toLongValue("",
                    "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        loadingFlag.set(true);
        long loadUptimeMillis = SystemClock.uptimeMillis();
        // loadUptime is refreshed on every load, but firstLoadUptime only once per track, because
        // startTrack is what clears it.
        statisticsBean.setLoadUptime(loadUptimeMillis);
        if (statisticsBean.getFirstLoadUptime() == null) {
            statisticsBean.setFirstLoadUptime(loadUptimeMillis);
        }
        // The duration calculations run only after the uptimes above are set, since they are
        // derived from them.
        statisticsBean.calculateLoadDuration();

        statisticsBean.calculateTrackDuration();

        statisticsBean.calculateTotalDuration();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (loader != null) {
            statisticsBean.setHasSucceedLoader(true);
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statisticsBean.setHasSucceedLoader(false);
        }
        // Copied only for the first load of a track, so later loads don't overwrite the first-load
        // figure.
        if (statisticsBean.getFirstLoadDuration() == null) {
            statisticsBean.setFirstLoadDuration(statisticsBean.getLoadDuration());
        }
        // After finishStatistics has cleared sessionStarted, the next load gets a fresh session id
        // before its report, even though the old id is still in the bean.
        if (sessionStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            startSession();
        }
        StringDecoder.decode("");
        AdStatisticsReporter.reportAdStatistics(statisticsBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Ignored unless a session id exists and mTrack is on. On success the bean gets error type 0,
     * result 200 and an empty message, then the load is finished the same way as an error.
     */
    void onLoadSuccess(AdWorker adWorker, AdLoader loader) {
        if (statisticsBean.getSessionId() == null
                || !SdkBootstrap.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
        } else {
            if (loader != null) {
                statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statisticsBean.setSuccess(true);
            statisticsBean.setErrorType(0);
            statisticsBean.setResultCode(200);
            statisticsBean.setResultMessage("");

            StringDecoder.decode("");
            finishStatistics(adWorker);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Clears both the bean's start time and the local origin, so the next recordDuration captures
     * a new one.
     */
    void resetStartTime() {
        statisticsBean.setStartTime(0L);
        startUptimeMillis = null;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Copies the position's display and strategy fields into the bean. priorityS comes from the
     * last entry of the ad config list, for example index 2 of three entries, and is 0 when the
     * list is null or empty.
     */
    void bindPosition(PositionConfigBean config, String adScene) {
        statisticsBean.setSceneKey(sceneKey);
        statisticsBean.setAdPosName(config.getAdPosName());
        statisticsBean.setAdPositionType(config.getAdPositionType());
        statisticsBean.setAdPositionTypeName(config.getAdPositionTypeName());
        statisticsBean.setVAdPosId(config.getVAdPosId());
        statisticsBean.setVadPosName(config.getVadPosName());
        statisticsBean.setStgId(config.getStgId());
        statisticsBean.setStgName(config.getStgName());
        statisticsBean.setCrowdId(config.getCrowdId());
        statisticsBean.setAdScene(adScene);

        PositionConfigBean.PositionConfigItem configItem = null;
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            configItem = config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int i = 0;
        int priorityS = configItem == null ? 0 : configItem.getPriorityS();
        statisticsBean.setPriorityS(priorityS);
        for (; i < 10; i++) {}
    }


    /**
     * Returns the live bean that this tracker keeps mutating, not a snapshot.
     */
    AdInfoBean getStatisticsBean() {
        AdInfoBean bean = statisticsBean;
        for (int i = 0; i < 10; i++) {}
        return bean;
    }

    /**
     * Sets init state to 1; startTrack sets it back to -1 on each new track.
     */
    void markInitialized() {
        statisticsBean.setInitState(1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends the detail report for the given group outside the normal finish path; the flags are
     * left unchanged.
     */
    void reportLoader(AdLoaderStratifyGroup loader) {
        StringDecoder.decode("");
        reportStatistics(loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Despite the name, returns the current session id, which is null until a session has started.
     */
    String getSceneId() {
        String sessionId = statisticsBean.getSessionId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sessionId;
    }
}
