/*
 * Keeps the Application passed to init for subclasses; mApplication stays null until init runs.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务基类，保存 init 传入的 Application
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }
}
