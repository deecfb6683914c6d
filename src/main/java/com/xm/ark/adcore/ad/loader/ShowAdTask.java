/*
 * Runnable that, when run, asks the held group to dispatch its headLoader, read at run time rather
 * than at construction.
 */
package com.xm.ark.adcore.ad.loader;

public final class ShowAdTask implements Runnable {

    public final AdStratifyGroup loader;

    public ShowAdTask(AdStratifyGroup loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.dispatchLoader(loader.headLoader);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
