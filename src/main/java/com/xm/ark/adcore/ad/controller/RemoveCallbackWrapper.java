/*
 * Wraps a remove listener so that a null delegate is skipped and any Exception it throws is
 * swallowed, leaving the code that called onRemove unaffected.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveCallbackWrapper implements ObservableRemoveView.OnRemoveListener {
    public final ObservableRemoveView.OnRemoveListener delegate;

    public RemoveCallbackWrapper(ObservableRemoveView.OnRemoveListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onRemove() {
        if (delegate != null) {
            try {
                delegate.onRemove();
            } catch (Exception ignore) {}
        }
    }
}
