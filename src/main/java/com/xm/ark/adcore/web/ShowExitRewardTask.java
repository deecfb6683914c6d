/*
 * Runnable that asks the container of a SceneSdkBaseWebInterface to show the exit reward view for
 * an AdModuleExcitationBean. The container is looked up when run executes, not when the task is
 * built, and nothing is shown if it is null at that moment.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public final class ShowExitRewardTask implements Runnable {

    public final SceneSdkBaseWebInterface webInterface;

    public final AdModuleExcitationBean bean;

    public ShowExitRewardTask(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;
    }

    @Override
    public final void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.showExitRewardView(bean);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
