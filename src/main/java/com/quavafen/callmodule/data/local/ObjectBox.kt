/*
 * Holds the one BoxStore that the rest of the data layer shares. init builds it from the
 * application context. The DAO objects then read it through store, so init has to run before any
 * of them is first touched.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import android.os.Build
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SdkBootstrap
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import kotlin.jvm.JvmStatic

object ObjectBox {
    /**
     * Until init assigns this, reading store throws UninitializedPropertyAccessException.
     */
    private lateinit var boxStore: BoxStore

    var store: BoxStore
        get() {
            val current = boxStore
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return current
        }
        set(value) {
            boxStore = value
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    @JvmStatic
    fun init(context: Context) {
        // Repeated calls return here, so only the first caller's context builds the store.
        if (::boxStore.isInitialized) return

        // Using the application context keeps the long-lived store from holding an Activity.
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()

        // The object browser starts only when scene params exist and report debug; null params
        // skip it.
        if (SdkBootstrap.getSceneParams()?.isDebug == true) {
            val objectBrowser = AndroidObjectBrowser(store)
            val started: Boolean = objectBrowser.start(context)
            StringDecoder.decode("")
            StringDecoder.decode("") + started
        }
    }
}
