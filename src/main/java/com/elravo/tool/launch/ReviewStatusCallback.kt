/*
 * Forwards a review status result to the caller's callback and does nothing when no callback was
 * given, so the query can be made without a listener.
 */
package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * 审核状态查询的结果转交给调用方 (可为空) 的回调
 */
internal class ReviewStatusCallback(private val delegate: IResponse<Any?>?) : IResponse<Any?> {
    override fun onSuccess(data: Any?) {
        delegate?.onSuccess(data)
    }

    override fun onFailure(code: String, msg: String) {
        delegate?.onFailure(code, msg)
    }
}
