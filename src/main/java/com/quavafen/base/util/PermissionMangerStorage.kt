/*
 * Supplies the read and write external storage permission names as a list when the object is
 * invoked as a function.
 */
package com.quavafen.base.util

import android.os.Build

internal object PermissionMangerStorage : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        val list = loadPermissions()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return list
    }
    fun loadPermissions(): MutableList<String>{
        // A new mutable list is created on every call, so changes one caller makes to its copy
        // never reach other callers.
        val handledPermissions: MutableList<String> = mutableListOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return handledPermissions
    }
}
