/*
 * Builds the wallpaper page by handing all arguments unchanged to
 * ThemeListFragment.createFragment. dataSourceFromWallpaper and dataSourceFromTab are always fixed
 * to true, so only the six parameters differ between pages.
 */
package com.tiger.wxshow.fragment

import androidx.fragment.app.Fragment
import com.quavafen.callmodule.ui.fragment.ThemeListFragment

/**
 * 壁纸页: 壁纸列表由 ThemeListFragment 按壁纸数据源展示 (动态/静态壁纸由 isWallpaperStatic 区分)
 */
object WallpaperShowFragment {
    @JvmStatic
    fun newInstance(
        from: String,
        pageContent: Int,
        categoryId: Int,
        categoryName: String,
        pageCategoryId: Int,
        isWallpaperStatic: Boolean
    ): Fragment = ThemeListFragment.createFragment(
        from, pageContent, categoryId, categoryName, pageCategoryId, isWallpaperStatic,
        dataSourceFromWallpaper = true, dataSourceFromTab = true
    )
}
