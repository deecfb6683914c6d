/*
 * A Runnable that, when run, asks KsAdSDK's load manager for a full-screen video ad using the
 * scene built from its source; a FullScreenAdLoadListener for the same source receives the result.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 快手全屏视频的加载请求（KsFullScreenVideoSource.startLoad 经 runIfSdkReady 执行），结果交给 FullScreenAdLoadListener
 */
public final class SourceLoadTask implements Runnable {
    public final KsFullScreenVideoSource source;

    public SourceLoadTask(KsFullScreenVideoSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(source.createSceneBuilder().build(), new FullScreenAdLoadListener(source));
    }
}
