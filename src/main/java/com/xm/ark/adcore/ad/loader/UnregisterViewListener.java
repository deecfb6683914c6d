/*
 * Listener for view removal that calls unRegisterView on the held loader's native ad data when the
 * view is removed; it expects nativeAdData to be non-null by then.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * <p>
 * Description：创建UnregisterViewListener类实现反注册视图的功能
 */
public final class UnregisterViewListener implements ObservableRemoveView.OnRemoveListener {

    public final AdLoader loader;

    public UnregisterViewListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRemove() {
        loader.nativeAdData.unRegisterView();
    }
}
