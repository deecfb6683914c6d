/*
 * Holds a flag whose first read forces the object's init block to run.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object LaunchHelper {
    @JvmField
    val FLAG = 0

    init {
        StringDecoder("AwE=")
    }

    @JvmStatic
    fun runLaunchCheck() {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
