/*
 * Fans one ad loader out to a fixed, ordered set of load controllers, each on its own pooled
 * thread, and forwards every controller's result code to the device activation manager as a
 * prejudge request tagged with that controller's type. A lazily created singleton holds the
 * controller list, which is filled once in the constructor. dispatchLoad pushes a given loader
 * through every controller, while preloadAll hands each controller to a LoadRunnable instead.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderChain {
    /**
     * Written only in the constructor and read afterwards, so the unsynchronized loops in
     * dispatchLoad and preloadAll always see the same six controllers.
     */
    private final List<AdLoadController> loaders = new ArrayList<>();

    /**
     * Holder idiom: the JVM initializes this class, and with it the single chain, on the first
     * getInstance call, and does so thread-safely.
     */
    private static class InstanceHolder {
        private static final AdLoaderChain instance = new AdLoaderChain();
    }

    AdLoaderChain() {
        loaders.add(EcpmManager.getInstance());
        loaders.add(new AccumulativeEcpmStore());
        loaders.add(new AdEcpmListener());
        loaders.add(new EcpmBiddingReporter());
        loaders.add(new AdPositionCounter());
        loaders.add(new AdLoadCounter());
    }

    /**
     * 对外获取 AdLoaderChain 单例
     */
    public static AdLoaderChain getInstance() {
        AdLoaderChain chain = InstanceHolder.instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return chain;
    }

    /**
     * A null loader returns before any task is scheduled; otherwise one task is queued per
     * controller, and those tasks run concurrently with no ordering between them.
     */
    public void dispatchLoad(final AdLoader adLoader) {
        if (adLoader == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        for (final AdLoadController loader : loaders) {
            CommonCachedExecutors.runInThread(() -> loadWith(loader, adLoader));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs on a pool thread; the callback tags each code with this controller's type, so every
     * controller's result is reported separately.
     */
    private void loadWith(AdLoadController loader, AdLoader adLoader) {
        loader.loadAd(adLoader, new AdLoadController.ResultCallback() {
            @Override
            public void onResult(String code) {
                DeviceActivateManager.getInstance().requestPrejudgeForCode(loader.getType(), code);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void preloadAll() {
        for (final AdLoadController loader : loaders) {
            CommonCachedExecutors.runInThread(new LoadRunnable(this, loader));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
