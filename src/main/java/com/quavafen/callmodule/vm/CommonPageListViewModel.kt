/*
 * Fetches a remote theme list one page at a time for a list screen. Each call to
 * loadNextPageThemes builds a POST request from this instance's page, sort and page-param state.
 * It then decrypts and URL-decodes the response, parses it into a ThemeList, and posts non-empty
 * pages to a lazily created LiveData. The companion object holds state shared by every instance (a
 * theme list, a selected index and the list page's category), so another screen can read what the
 * list screen stored.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

import java.net.URLDecoder

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import unnamed.ApiPostRequest
import unnamed.DeviceEnv

class CommonPageListViewModel : ViewModel() {

    companion object {
        private var themeList = mutableListOf<ThemeData>()
        /**
         * Starts at -1 until setSelectedIndex stores a position.
         */
        private var selectedIndex = -1
        // 列表页当前的分类(进入详情页时记下)
        private var pageCategoryId = 1

        fun updatePageCategoryId(categoryId: Int) {
            pageCategoryId = categoryId
        }

        fun getCategoryId(): Int = pageCategoryId

        /**
         * Returns the shared mutable list itself behind a read-only List type; no copy is made.
         */
        fun getThemeList(): List<ThemeData> = themeList

        fun getSelectedIndex(): Int = selectedIndex
        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }
    }

    private var sortType = 1

    private var pageParam = ""

    /**
     * Starts at 0, so the first loadNextPageThemes call asks for page 1.
     */
    private var currentPage: Long = 0

    private var categoryId = ""

    /**
     * Lazy, so the LiveData is created only on first access through getThemeLiveData or a
     * successful load.
     */
    private val themeLiveData: Lazy<MutableLiveData<List<ThemeData>>> = lazy {
        MutableLiveData<List<ThemeData>>()
    }

    fun setCurrentPage(currentPage: Long) {
        this.currentPage = currentPage
    }

    fun getCurrentPage() = currentPage

    fun getSortType() = sortType

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setPageParam(pageParam: String) {
        this.pageParam = pageParam
    }

    fun getPageParam() = pageParam

    fun setCategoryId(categoryId : String) {
        this.categoryId = categoryId
    }

    fun getCategoryId() = this.categoryId

    fun getThemeLiveData() = themeLiveData.value

    /**
     * Runs on the IO dispatcher and is cancelled along with viewModelScope; the request callbacks
     * may run after this coroutine body has finished.
     */
    fun loadNextPageThemes(): Job = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)
        var path = "tool-activity-service/api/lazyWallPaper/new/list"
        if (DeviceEnv.isReviewMode()
            || DeviceEnv.isNaturalUser()
        ) {
            path = "tool-activity-service/api/lazyWallPaper/new/paper"
        }
        //加载下一页主题
        val request = RequestParams.createBody(RequestParams.withPrefix(path)) as ApiPostRequest
        // toIntOrNull sends null when pageParam is empty or not numeric, e.g. "" gives null and
        // "12" gives 12.
        request.withParam(StringDecoder.decode(""), pageParam.toIntOrNull())
        request.withParam(StringDecoder.decode(""), false)
        // Pre-increment: with currentPage 0 the request carries 1, and currentPage is already 1
        // before any response arrives.
        request.withParam(StringDecoder.decode(""), ++currentPage)
        request.withParam(StringDecoder.decode(""), 20)
        request.withParam(StringDecoder.decode(""), sortType)
        request.withParam(StringDecoder.decode(""), 1)
        request.request(object : IResponse<Any> {
            override fun onSuccess(data: Any?) {
                // The payload is decrypted with EncodeUtils.decryptByPublic, then URL-decoded,
                // then parsed by fastjson into ThemeList.
                val result = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode("")), ThemeList::class.java)
                result?.let {
                    // The server's currPage replaces the local counter, so the next call asks for
                    // currPage + 1.
                    currentPage = it.currPage.toLong()
                    // A null or empty list sets hasNext to false, so observers never receive an
                    // empty page; postValue is used because this callback may run off the main
                    // thread.
                    it.hasNext = !it.list.isNullOrEmpty()
                    if (it.hasNext) {
                        themeLiveData.value.postValue(result.list)
                    }
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                setLoading(false)
            }
        })
    }

    // Has no effect.
    fun setLoading(loading: Boolean) {
    }

    // Has no effect.
    fun onPageChanged(position: Int) {
    }
}
