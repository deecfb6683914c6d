/*
 * Contract for module services; each receives the Application through init.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务：由 ModuleService 按接口发放，发放前先 init
 */
public interface IModuleService {

    void init(Application application);
}
