/*
 * Loads paged theme lists from the wallpaper list endpoint and publishes them through LiveData,
 * while keeping companion-level lists that every instance of the view model shares. getThemeList
 * is the entry point. On the first launch, tracked by a boolean in MmkvStore, it chains
 * requestThemeList into loadOldPeopleThemeData, so the first batch comes before the regular page;
 * later launches go straight to loadOldPeopleThemeData. getNextPageThemeList appends further pages
 * to cachedThemes and newPeopleThemes and reports through the next-loading LiveData whether more
 * can follow. Every request picks its path from the AdBlockChecker modes and decodes the response
 * the same way.
 */
package com.quavafen.callmodule.vm

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiPostRequest
import unnamed.AdBlockChecker
import unnamed.StoragePaths
import java.net.URLDecoder
import java.util.ArrayList

class ThemeListViewModel : ViewModel() {
    /**
     * Guards getNextPageThemeList against overlapping requests: it is set before the request is
     * sent and cleared in both response branches.
     */
    var isLoadingNextPage = false
    private val loadingLiveData = lazy { MutableLiveData<Boolean>() }
    /**
     * Created on first access through getNextLoadingLiveData; it posts whether the list UI should
     * keep offering another page.
     */
    private val nextLoadingLiveData = lazy {
        MutableLiveData<Boolean>()

    }
    /**
     * Written with postValue from IO coroutines; themeListData below is the same object, handed
     * out by getThemeListData as read-only LiveData.
     */
    private val themeListLiveData = MutableLiveData<List<ThemeData>>()
    private val themeListData = themeListLiveData
    /**
     * Only keeps initLikeThemeListData from running twice at once.
     */
    private var isLoading = false
    private var categoryId = 0
    /**
     * Sent as the first parameter of the next-page request.
     */
    private var pageIndex = 0
    /**
     * Starts true and is reset by each next-page response, so once a page holds one item or none,
     * later calls send no request and only post false.
     */
    var hasNextPage = true
        private set
    /**
     * Sent with each loadOldPeopleThemeData request; a successful load moves it to the response's
     * currPage + 1, and getThemeList overrides it when its theme argument is not -1.
     */
    private var listType: Int = 1;
    private var sortType = 1
    private val eventLiveData = Live<Triple<Int, String, String>>()

    /**
     * 获取主题视频超过一个，就会有下一页
     */
    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        pageIndex = getCategoryId()
        if (isLoadingNextPage) return@launch
        // With no next page, the loading indicator is switched off before returning, so the UI
        // does not wait on a request that is never sent.
        if (!hasNextPage) {
            getNextLoadingLiveData().postValue(false)
            ToastUtils.showShort(StringDecoder.decode(""))
            return@launch
        }
        ToastUtils.showShort(StringDecoder.decode(""))
        isLoadingNextPage = true
        // Outside review and audit modes the list path is used, otherwise the paper path;
        // requestThemeList and loadOldPeopleThemeData make the same choice.
        val call = RequestParams.createBody(
            RequestParams.withPrefix(
                if (!AdBlockChecker.isReviewMode() &&
                    !AdBlockChecker.isAuditMode()
                )
                    "tool-activity-service/api/lazyWallPaper/new/list"
                else
                    "tool-activity-service/api/lazyWallPaper/new/paper"


            )
        ) as ApiPostRequest
        call.withParam(
            StringDecoder.decode(""),
            pageIndex
        )
        call.withParam(StringDecoder.decode(""), false)
        // currentCategoryId lives in the companion, so this counter advances across all instances;
        // onFailure subtracts one again, so the next attempt sends the same value.
        currentCategoryId += 1
        call.withParam(StringDecoder.decode(""), currentCategoryId)
        call.withParam(StringDecoder.decode(""), 18)
        call.withParam(StringDecoder.decode(""), 1)
        call.request(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    // Cleared before parsing, so a new page request can start while this response
                    // is still being processed.
                    isLoadingNextPage = false
                    viewModelScope.launch(Dispatchers.IO) {
                        // 处理成功逻辑
                        val themeList = JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode(""))
                            , ThemeList::class.java
                        )

                        if (themeList != null) {
                            // More pages are assumed only when this page holds at least two items;
                            // a page of one item or none ends paging.
                            hasNextPage = themeList.list?.let {
                                it.isNotEmpty() && themeList.list.size > 1
                            } ?: false

                            // Capped at 18, the page size sent in the request, so the ad marking
                            // below covers at most 18 items.
                            val size = if (themeList.list.size > 18) 18 else themeList.list.size
                            if (hasNextPage) {
                                if (AdLoadHelper.canShowAd()) {
                                    val viewType = 6
                                    val subList = themeList.list.subList(0, size)
                                    // Marks ad slots with view type 6. Within up to 18 items,
                                    // indices 5, 11 and 17 change: index 5 matches both tests, and
                                    // 11 and 17 match (index + 1) % 6 == 0.
                                    subList.forEachIndexed { index, str ->
                                        if (index % 5 == 0 && index == 5) {
                                            str.type = viewType
                                        } else if ((index + 1) % 6 == 0) {
                                            str.type = viewType
                                        }
                                    }
                                    // Both companion lists receive the same items, and only while
                                    // hasNextPage is true, so a final page of one item is not
                                    // appended.
                                    getNewPeopleThemes().addAll(subList)
                                    cachedThemes.addAll(subList)
                                } else {
                                    getNewPeopleThemes().addAll(themeList.list)
                                    cachedThemes.addAll(themeList.list)
                                }
                            }
                        }
                        // Posts true only when the parsed page has more than one item and
                        // hasNextPage is set; a null parse posts false.
                        withContext(Dispatchers.Main) {
                            getNextLoadingLiveData().postValue(themeList?.list?.size?.let {
                                    it > 1 && hasNextPage
                                } == true)
                        }
                    }


                }

                override fun onFailure(errCode: String?, errMsg: String?) {
                    // Rolls back the increment made before the request, then switches off the
                    // loading indicator.
                    currentCategoryId -= 1
                    isLoadingNextPage = false
                    getNextLoadingLiveData().postValue(false)
                    // 处理失败逻辑
                }
            })
    }

    private var currentPage = 1

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * The first call creates the MutableLiveData through the lazy delegate; later calls return
     * that same instance.
     */
    fun getNextLoadingLiveData(): MutableLiveData<Boolean> {
        return nextLoadingLiveData.value
    }

    fun getThemeListData(): LiveData<List<ThemeData>> {
        return themeListData
    }

    /**
     * Emits an event that carries the last category id from getThemeList. It fires only while the
     * NEW_PEOPLE flag, which defaults to true, is set and newPeopleThemes is not empty.
     */
    fun notifyNewPeopleEvent() {
        if (MmkvStore.getBooleanOrDefault(
                "NEW_PEOPLE",
                true
            ) && !getNewPeopleThemes().isEmpty()
        )
            eventLiveData.value = Triple(0, lastCategoryId.toString(), StringDecoder.decode(""))
    }

    /**
     * Clears the companion lists, which affects every instance of this view model.
     */
    fun clearOldData() {
        getCachedThemeList().clear()
        getNewPeopleThemes().clear()
    }

    fun getCategoryId(): Int {
        return categoryId
    }

    fun setCategoryId(pageType: Int) {
        categoryId = pageType
    }

    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    /**
     * Fetches the first-launch batch. Through ThemeListResponseCallback, callback receives the
     * decoded list, or an empty list on a null parse or a failure.
     */
    @WorkerThread
    private fun requestThemeList(callback: (List<ThemeData>) -> Unit) {

        val call = RequestParams.createBody(
            RequestParams.withPrefix(
                if (!AdBlockChecker.isReviewMode() &&
                    !AdBlockChecker.isAuditMode()
                )
                    "tool-activity-service/api/lazyWallPaper/new/list"
                else
                    "tool-activity-service/api/lazyWallPaper/new/paper"


            )
        ) as ApiPostRequest
        call.withParam(StringDecoder.decode(""), categoryId)
        call.withParam(StringDecoder.decode(""), true)
        call.withParam(
            StringDecoder.decode(""), 1
        )
        call.withParam(StringDecoder.decode(""), 3)
        call.withParam(StringDecoder.decode(""), sortType)
        call.withParam(StringDecoder.decode(""), 1)
        call.request(ThemeListResponseCallback(callback))
    }

    companion object {
        /**
         * Held in the companion, these lists outlive any single view model; getNextPageThemeList
         * keeps appending to them until clearOldData runs.
         */
        var cachedThemes = mutableListOf<ThemeData>()
        private var newPeopleThemes = mutableListOf<ThemeData>()
        /**
         * MmkvStore key of the first-show flag that getThemeList reads and then clears.
         */
        @JvmField
        val prefKey = StringDecoder.decode("")
        private val allThemes = mutableListOf<ThemeData>()
        fun getAllThemes(): MutableList<ThemeData> {
            return allThemes
        }

        fun getCachedThemeList(): MutableList<ThemeData> {
            return cachedThemes
        }

        fun getNewPeopleThemes(): MutableList<ThemeData> {
            return newPeopleThemes
        }

        /**
         * Set by getThemeList and sent in the event from notifyNewPeopleEvent.
         */
        private var lastCategoryId = 1
        var currentCategoryId = 1

        fun setPrefKey(s: String) {
        }

    }

    /**
     * Replaces the StoragePaths theme list with the liked themes from ThemeDao; the clear runs
     * first, so the list stays empty when nothing is stored.
     */
    fun initLikeThemeListData() = viewModelScope.launch(Dispatchers.IO) {
        if (isLoading) {
            return@launch
        }
        isLoading = true
        val localThemes = ThemeDao.getLikeThemeList()
        StoragePaths.getThemeList().clear()
        StoragePaths.getThemeList().addAll(localThemes)
        isLoading = false
    }

    /**
     * Records the category, and also the list type when theme is not -1, before any request, so
     * the requests read the new values.
     */
    fun getThemeList(catetyoryId: Int, theme: Int = -1) {

        val isFirstShow = MmkvStore.getBooleanOrDefault(prefKey, true)
        setCategoryId(catetyoryId)
        if (theme != -1)
            setListType(theme)
        lastCategoryId = catetyoryId
        // The flag is written false before requesting, so only the first call takes the combined
        // path, even if its request fails.
        if (isFirstShow) {
            MmkvStore.putBoolean(prefKey, false)
            setPrefKey(StringDecoder.decode(""))
            viewModelScope.launch(Dispatchers.IO) {
                requestThemeList { localThemes ->
                    loadOldPeopleThemeData(catetyoryId, localThemes)
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                loadOldPeopleThemeData(catetyoryId)
            }
        }
    }

    /**
     * Posts localThemes followed by the fetched page. On failure or an empty page only localThemes
     * are posted, and a null parse posts nothing.
     */
    private fun loadOldPeopleThemeData(categoryId: Int, localThemes: List<ThemeData> = ArrayList()) {
        val currentThemeList = ArrayList<ThemeData>()
        currentThemeList.addAll(localThemes)
        val call = RequestParams.createBody(
            RequestParams.withPrefix(
                if (!AdBlockChecker.isReviewMode() &&
                    !AdBlockChecker.isAuditMode()
                )
                    "tool-activity-service/api/lazyWallPaper/new/list"
                else
                    "tool-activity-service/api/lazyWallPaper/new/paper"


            )
        ) as ApiPostRequest
        // Uses the field, not the parameter of the same name; both hold the same value here
        // because getThemeList sets the field first.
        call.withParam(StringDecoder.decode(""), this@ThemeListViewModel.categoryId)
        call.withParam(StringDecoder.decode(""), false)
        call.withParam(StringDecoder.decode(""), listType)
        call.withParam(StringDecoder.decode(""), 18)
        call.withParam(StringDecoder.decode(""), sortType)
        call.withParam(StringDecoder.decode(""), 1)
        call.request(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // 处理成功逻辑
                        val themeList = JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode(""))
                            , ThemeList::class.java
                        )
                        themeList?.let {
                            if (themeList.list.isEmpty()) {
                                it.hasNext = false
                                themeListLiveData.postValue(currentThemeList)
                            } else {
                                currentThemeList.addAll(it.list)
                                themeListLiveData.postValue(currentThemeList)
                            }
                            // Sets categoryId from the parameter and moves listType to the page
                            // after currPage, ready for the next load.
                            setCategoryId(categoryId)
                            setListType(themeList.currPage + 1)
                        }
                    }

                }

                override fun onFailure(errCode: String?, errMsg: String?) {
                    // 处理失败逻辑
                    themeListLiveData.postValue(currentThemeList)
                }
            })
    }

}
