/*
 * Reports a child loader's failure to its AdLoaderStratifyGroup, at most once per loader. When the
 * run happens while the group is ready, it also tells BidRecordManager about the loader, passing
 * its session, position, ecpm and source data along with the current time.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.Objects;

public final class ParentLoadFailRunnable implements Runnable {
    public final AdLoaderStratifyGroup parentLoader;
    public final AdLoader adLoader;

    @Override
    public final void run() {
        // Throws before any loader state is touched if the group was never given.
        Objects.requireNonNull(parentLoader);
        // The flag is set before dispatching, so a second run, or a later load or fail callback
        // that checks it, does nothing.
        if (false == adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            parentLoader.dispatchLoader(adLoader);
            if (parentLoader.ready) {
                // The first argument to notifyLoaded is false here.
                BidRecordManager.getInstance().notifyLoaded(false, adLoader.getStatisticsAdBean().getSessionId(),
                        adLoader.getSourceSessionId(), adLoader.getStatisticsAdBean().getAdPosId(),
                        adLoader.getPositionId(), adLoader.getPositionType(),
                        adLoader.getStatisticsAdBean().getTrueEcpm(), adLoader.getStatisticsAdBean().getSourceId(),
                        false, System.currentTimeMillis());
            }
        }
    }

    public ParentLoadFailRunnable(AdLoaderStratifyGroup adLoaderStratifyGroup, AdLoader loader) {
        this.parentLoader = adLoaderStratifyGroup;
        this.adLoader = loader;
    }
}
