/*
 * Open base whose defaulted fields let subclasses call ResponseData() and inherit status, code and
 * message.
 */
package com.quavafen.callmodule.data.model

open class ResponseData(
    var status: Int = 0,
    var code: Int = 0,
    var message: String = ""
)
