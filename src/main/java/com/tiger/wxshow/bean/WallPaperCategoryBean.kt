package com.tiger.wxshow.bean

/**
 * 来电秀/壁纸分类 (WallPaperCategoryApi 返回的列表项): 分类 id 与名字
 */
data class WallPaperCategoryBean(
    var id: Int = 0,
    var name: String = ""
)
