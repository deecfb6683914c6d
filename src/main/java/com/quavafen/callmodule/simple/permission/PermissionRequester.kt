/*
 * Keeps a process-wide list of permission names and a result listener in this singleton. The
 * chained builder calls withPermissions and withListener fill them, and request then reads them.
 * request narrows the shared list to the entries PermissionUtils reports as not granted. If none
 * remain, it calls grated at once; otherwise it adds a PermissionAsKDialog fragment to the
 * activity. Because the state is shared, both builder calls must come before request, and a later
 * sequence overwrites the earlier list and listener.
 */
package com.quavafen.callmodule.simple.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

object PermissionRequester {

    /**
     * Shared permission names. withPermissions refills this list in place, while request assigns a
     * new list holding only the ungranted entries.
     */
    internal var permissions: MutableList<String> = mutableListOf()
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

    /**
     * Outcome callback. It stays set after a request finishes, so a later request made without
     * withListener reuses it.
     */
    internal var listener: PermissionListener? = null
        get() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0..9) {
                if (i + 2 > 5) {
                    return
                }
            }
            return
        }

    /**
     * Of these callbacks, only grated is invoked in this file.
     */
    interface PermissionListener {
        fun grated()
        fun denied()
        fun forceDenied()
    }

    object PermissionBuilder {

        /**
         * Example: if the list is [CAMERA, RECORD_AUDIO] and CAMERA is already granted, the list
         * becomes [RECORD_AUDIO] and the dialog is added. If both are granted, or the list is
         * empty, grated fires and no dialog is added.
         */
        fun request(activity: FragmentActivity) {
            PermissionRequester.apply {
                val deniedPermissions = permissions.filter { !PermissionUtils.isGranted(it) }
                if (deniedPermissions.isEmpty()) {
                    listener?.grated()
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                    return
                }
                // Keep only the permissions that still have to be asked for
                permissions = deniedPermissions.toMutableList()
                // commitNowAllowingStateLoss adds the fragment synchronously and tolerates an
                // already saved activity state. Any other exception from the transaction is
                // printed and swallowed, and this method then invokes no listener callback.
                val permissionAsKDialog = PermissionAsKDialog()
                try {
                    activity.supportFragmentManager.beginTransaction()
                        .add(permissionAsKDialog, permissionAsKDialog.javaClass.simpleName)
                        .commitNowAllowingStateLoss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

        /**
         * Copies the given names into the existing list instead of keeping the caller's list, so
         * later changes to the argument do not reach it. Returns the builder for chaining.
         */
        fun withPermissions(permissions: MutableList<String>): PermissionBuilder {
            PermissionRequester.apply {
                PermissionRequester.permissions.clear()
                PermissionRequester.permissions.addAll(permissions)
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return this
        }

        /**
         * Stores the listener, or clears it when null. With null, the grated call in request is
         * skipped.
         */
        fun withListener(listener: PermissionListener?): PermissionBuilder {
            PermissionRequester.apply {
                PermissionRequester.listener = listener
            }
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return this
        }

    }

}
