package com.quavafen.callmodule.data.model

/**
 * 壁纸分类(顶部分类标签): 名字与是否选中
 */
data class WallPaperCategoryBean(
    var name: String = "",
    var isSelect: Boolean = false
)
