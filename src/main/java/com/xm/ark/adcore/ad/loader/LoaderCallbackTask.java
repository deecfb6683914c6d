/*
 * Runnable that hands one loader's load-or-fail result to its stratify group, and skips loaders
 * already handled.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.Objects;

public final class LoaderCallbackTask implements Runnable {
    public final AdLoaderStratifyGroup group;
    public final AdLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(group);
        // The flag is set before handleLoaderResult runs, so a later task for the same loader does
        // nothing.
        if (!loader.hasCallBackADLoadORADFailed) {
            loader.markParentHasProcess();
            loader.hasCallBackADLoadORADFailed = true;
            group.handleLoaderResult(loader);
        }
    }

    public LoaderCallbackTask(AdLoaderStratifyGroup adLoaderStratifyGroup, AdLoader adLoader) {
        this.group = adLoaderStratifyGroup;
        this.loader = adLoader;
    }
}
