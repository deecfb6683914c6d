/*
 * A Runnable that, when run, asks the KsAdSDK load manager for a full-screen video ad built from
 * the adapter's scene builder. The result goes to a new FullScreenAdListener for the same adapter.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 快手全屏视频的加载请求（KsFullScreenAdapter.startLoad 经 runIfSdkReady 执行），结果交给 FullScreenAdListener
 */
public final class FullScreenLoadListener implements Runnable {
    public final KsFullScreenAdapter adapter;

    public FullScreenLoadListener(KsFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(adapter.createSceneBuilder().build(), new FullScreenAdListener(adapter));
    }
}
