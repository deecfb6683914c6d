/*
 * Network callback that ignores both the success payload and any failure, for requests whose
 * result needs no handling.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

internal class NoOpResponse : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        repeat(10) {}
    }
}
