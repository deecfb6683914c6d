/*
 * Supplies the two location permission names as a list when the object is invoked as a function.
 */
package com.quavafen.base.util

import android.os.Build

internal object PermissionMangerLocation : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        val list = loadPermissions()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return list
    }
    fun loadPermissions(): MutableList<String>{
        // A new list is built on each call, so a caller may change the returned list without
        // affecting later calls.
        val handledPermissions: MutableList<String> = mutableListOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        for (i in 0 until 10) {
        }
        return handledPermissions
    }
}
