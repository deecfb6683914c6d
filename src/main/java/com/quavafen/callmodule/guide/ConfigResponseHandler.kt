/*
 * Passes a fetched config list to GuideManager and then shows the guide; a failed fetch shows the
 * guide without applying any config.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.obraren.tool.network.response.IResponse

/**
 * 配置响应处理器
 */
class ConfigResponseHandler internal constructor(private val manager: GuideManager) : IResponse<List<TablePlaqueConfigBean>> {
    override fun onSuccess(t: List<TablePlaqueConfigBean>?) {
        // Called first so the function types are applied before the guide shows; t may be null.
        manager.applyFunctionTypes(t)
        manager.showGuide()
    }

    override fun onFailure(code: String?, msg: String?) {
        manager.showGuide()
    }
}
