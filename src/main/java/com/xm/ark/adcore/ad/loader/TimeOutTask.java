/*
 * Handles a loader's load timeout: it moves on through loadNext, records a load failure, then
 * marks the loader timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class TimeOutTask implements Runnable {

    public final AdLoader loader;

    public TimeOutTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        //超时逻辑
        loader.loadNext();
        loader.loadFailStat(StringDecoder.decode(""));//添加加载失败埋点
        // Set last, so anything that loadNext or the failure stat triggers still sees the flag as
        // false.
        loader.isTimeOut = true;
    }
}
