/*
 * Wraps the call to the container in a Runnable so that it takes effect wherever the task is run.
 * The container is looked up when run is called, not when the task is built, and the buttons are
 * passed on as the JSON text of params.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

/**
 * Hands the page's action buttons to its container, on the UI thread.
 */
final class SetActionButtonsTask implements Runnable {
    final SceneSdkBaseWebInterface webInterface;
    final JSONObject params;

    SetActionButtonsTask(SceneSdkBaseWebInterface webInterface, JSONObject params) {
        this.webInterface = webInterface;
        this.params = params;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        // The container may be gone by the time the task runs. In that case the buttons are
        // dropped without any error.
        if (container != null) {
            container.setActionButtons(params.toString());
        }
    }
}
