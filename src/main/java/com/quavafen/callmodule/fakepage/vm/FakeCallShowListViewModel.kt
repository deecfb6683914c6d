/*
 * Loads categories and per-category theme pages on the IO dispatcher and publishes them through
 * two LiveData streams for the page to observe. Both requests send tabId, so setTabId has to come
 * first; otherwise they send the initial -1. Category JSON is parsed directly. A theme page is
 * decrypted with EncodeUtils, URL-decoded and parsed as ThemeList, and its currPage is kept so
 * getNextPage can ask for the following page. Every failure or null response posts an empty list,
 * so observers always get a value and never an error.
 */
package com.quavafen.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WallpaperApi

/**
 * 审核页（fake 页）的分类与来电秀列表：分类取自 tab 配置，列表按分类分页请求
 */
class FakeCallShowListViewModel : ViewModel() {

    /**
     * Written with postValue from callback threads. Each loaded page replaces the previous value,
     * so any appending of pages is left to the observer.
     */
    private val themeList = MutableLiveData<List<ThemeData>>()
    private val categoryList = MutableLiveData<List<CategoryBean>>()

    /** 分类所属的 tab 类型 */
    private var tabId = -1

    /** 已加载到的页码 */
    private var currentPage = 1

    fun getThemeListData(): LiveData<List<ThemeData>> = themeList

    fun getCategoryListData(): LiveData<List<CategoryBean>> = categoryList

    fun setTabId(id: Int) {
        tabId = id
    }

    fun getTabId(): Int = tabId

    /**
     * Derived from the last currPage the server returned, not from the page argument. After a
     * response with currPage 3 this gives 4; before any successful load it gives 2.
     */
    fun getNextPage(): Int = currentPage + 1

    /** 加载分类；pageSize 是其后每个分类列表的单页条数，由页面在加载列表时传入 */
    fun loadCategoryList(pageSize: Int = 11) {
        // Runs on Dispatchers.IO. Results go back through postValue, which delivers them to
        // observers on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpaperDetail(tabId, object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    // A null response gives the same empty list as a failure, so observers cannot
                    // tell the two apart.
                    categoryList.postValue(
                        if (response == null) arrayListOf() else JSON.parseArray(response.toString(), CategoryBean::class.java)
                    )
                }

                override fun onFailure(code: String?, msg: String?) {
                    categoryList.postValue(arrayListOf())
                }
            })
        }
    }

    /**
     * page, type and pageSize go to the request as given; with the defaults it asks for page 1
     * with 11 items.
     */
    fun loadThemeList(categoryId: Int, page: Int = 1, type: Int = 1, pageSize: Int = 11) {
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpaperList(categoryId, false, page, type, pageSize, tabId, object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    if (response == null) {
                        themeList.postValue(arrayListOf())
                        return
                    }
                    // Decryption, URL decoding and parsing run in that order. The response text
                    // must be the EncodeUtils-encrypted form of URL-encoded ThemeList JSON.
                    val list = JSON.parseObject(
                        URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), StringDecoder.decode("")),
                        ThemeList::class.java
                    )
                    // Stores the page number reported by the server; a failed load leaves it
                    // unchanged.
                    currentPage = list.currPage
                    themeList.postValue(list.list)
                }

                override fun onFailure(code: String?, msg: String?) {
                    themeList.postValue(arrayListOf())
                }
            })
        }
    }
}
