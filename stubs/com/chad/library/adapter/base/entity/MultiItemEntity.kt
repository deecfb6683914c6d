// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, "BRVAH"), served only from JitPack: an item
// that tells its view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
