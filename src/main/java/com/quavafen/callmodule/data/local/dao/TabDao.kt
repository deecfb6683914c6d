/*
 * Reads and seeds the TopTab rows kept in the shared ObjectBox store. putAll fills the box only
 * while it is empty. Both members query synchronously on the calling thread.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab
import io.objectbox.Box
import io.objectbox.kotlin.boxFor

object TabDao {
    /**
     * Bound when TabDao is first accessed, which fails unless ObjectBox.init has already run.
     */
    private val tabBox: Box<TopTab> = ObjectBox.store.boxFor<TopTab>()

    @get:WorkerThread
    val tabList: List<TopTab>
        get() {
            // Loads every stored tab in one blocking read.
            val all = tabBox.all
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return all
        }

    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        // Any existing row makes the call a no-op, so a later list is dropped rather than merged
        // with the stored tabs.
        if (tabList.isNotEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }

        for (tab in listTab) {
            tabBox.put(tab)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
