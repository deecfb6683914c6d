/*
 * Turns the tab configuration into the main screen's pages. loadTabs asks TabRepository for tabs
 * and publishes either an index-sorted list through tabsLive or true through emptyLive.
 * createFragments maps a given tab list to one Fragment per tab and publishes the result through
 * fragmentsLive. Both methods sort with the same IndexComparator, so each fragment sits at the
 * same position as its tab in the sorted tab list.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel

class MainViewModel : AbstractViewModel() {
    private val tabRepository = TabRepository()

    private val _emptyLive = Live<Boolean>()
    val emptyLive  : Live<Boolean>get() = _emptyLive

    private val _tabsLive = Live<List<MainTabBean>>()
    val tabsLive  : Live<List<MainTabBean>>get() = _tabsLive

    private val _fragmentsLive = Live<List<Fragment>>()
    val fragmentsLive  : Live<List<Fragment>>get() = _fragmentsLive

    /**
     * A null list from the success callback publishes nothing at all, while an empty list or any
     * failure sets emptyLive to true.
     */
    fun loadTabs() {
        tabRepository.fetchTabs({
            if (it != null) {
                if (it.isEmpty()) {
                    emptyLive.value = true
                } else {
                    // Tabs are published in ascending index order, e.g. indexes 3, 1, 2 arrive as
                    // 1, 2, 3.
                    tabsLive.postValue(it.sortedWith(IndexComparator()))
                }
            }
        }, {
            emptyLive.value = true
        })
    }

    /**
     * 根据 Tab 配置转换成 Fragment 集合。
     */
    fun createFragments(parcel: ShortcutParcel?, tabs: List<MainTabBean>) {
        // Exactly one fragment is added per tab, so the list has the same size and order as the
        // sorted tabs.
        val fragments = mutableListOf<Fragment>()
        tabs.sortedWith(IndexComparator()).forEach { tab ->
            var fragment: Fragment? = null
            // Type 1 yields a fragment only for id 31; every other type-1 tab and every other type
            // leaves fragment null, which becomes an ErrorFragment below.
            when (tab.type) {
                1 -> if (tab.id == 31) {
                    fragment = SceneWebFragment().also {
                        it.loadUrl(tab.url)
                    }
                }
                2 -> {
                    // The url is compared against the decoded routes from top to bottom, and only
                    // the first equal branch runs.
                    when (tab.url) {
                        StringDecoder.decode("") -> {
                            fragment = ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation() as Fragment?
                        }

                        StringDecoder.decode("") -> {
                            // This branch builds the same fragment class as a later branch; the
                            // two differ only in the isFromWallpaper argument.
                            fragment = Bundle().run {
                                putBoolean("isFromWallpaper", false)
                                CallShowTabFragment().also {
                                    it.arguments = this
                                }
                            }
                        }

                        StringDecoder.decode("") -> {
                            fragment = ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation() as Fragment?
                        }

                        StringDecoder.decode("") -> {
                            fragment = ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation() as Fragment?
                        }

                        StringDecoder.decode("") -> {
                            fragment = Bundle().run {
                                putBoolean("isFromWallpaper", true)
                                CallShowTabFragment().also {
                                    it.arguments = this
                                }
                            }
                        }

                        StringDecoder.decode("") -> {
                            // The two WallpaperShowFragment branches differ only in the fifth
                            // argument (3 versus 2) and in the final flag.
                            fragment = WallpaperShowFragment
                                .newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 3, false)
                        }

                        StringDecoder.decode("") -> {
                            fragment = WallpaperShowFragment
                                .newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 2, true)
                        }

                        else -> {
                            // For an unlisted url, one prefix is resolved through ARouter, the
                            // other two prefixes open FakeFragment, and anything else, including a
                            // null url, becomes ErrorFragment.
                            if (tab.url?.startsWith(StringDecoder.decode("")) == true) {
                                // A failed route lookup or a failed cast is swallowed, which
                                // leaves fragment null so it falls back to ErrorFragment below.
                                try {
                                    fragment = ARouter.getInstance()
                                        .build(Uri.parse(tab.url))
                                        .navigation() as Fragment?
                                } catch (ignored: Exception) {}
                            } else if (tab.url?.startsWith(StringDecoder.decode("")) == true
                                || tab.url?.startsWith(StringDecoder.decode("")) == true) {
                                fragment = FakeFragment().also {
                                    it.setUrl(tab.url)
                                }
                            } else {
                                fragment = ErrorFragment()
                            }
                        }
                    }
                }
            }
            // Existing arguments are reused so the isFromWallpaper flag survives, and the shortcut
            // id is stored under a decoded key, or an empty string when parcel or its id is null.
            fragment.also {
                if (it != null) {
                    (it.arguments ?: Bundle().also { b -> it.arguments = b }).also { bundle ->
                        bundle.putString(StringDecoder.decode("")
                            , parcel?.getShortcutId() ?: ""
                        )
                    }
                    fragments.add(it)
                } else {
                    // A null result still takes a slot as an ErrorFragment, but that fragment gets
                    // no shortcut argument.
                    fragments.add(ErrorFragment())
                }
            }
        }
        _fragmentsLive.value = fragments
    }

    /**
     * Sorts tabs by ascending index; tabs with equal indexes keep their input order because
     * sortedWith is stable.
     */
    private class IndexComparator : Comparator<MainTabBean> {
        override fun compare(o1: MainTabBean, o2: MainTabBean): Int {
            return compareValues(o1.index, o2.index)
        }
    }
}
