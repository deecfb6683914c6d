/*
 * Backs the theme detail screen: it holds the selected theme, the selected contacts, list paging
 * state and the LiveData fields the UI watches for list, download and setting results. Theme lists
 * come from local sources first (CommonPageListViewModel, ThemeListViewModel's cache, ThemeDao).
 * If those are empty it falls back to a POST request whose path depends on DeviceEnv review or
 * natural-user mode, and the response goes to a handler object that receives this ViewModel.
 * Downloads run on Dispatchers.IO inside viewModelScope and return early when currentTheme is
 * unset. They pass repository flows to collector classes. Database updates first remove every row
 * holding a flag, then store the row that now holds it.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.RequestParams
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DeviceEnv
import unnamed.ApiPostRequest
import unnamed.StoragePaths
import unnamed.ThemeHelper

/**
 * 来电秀详情页ViewModel
 *
 */
class ThemeShowViewModel : ViewModel() {

    /**
     * Written only by updateLoadState, and only ever set to true.
     */
    private val loadStateLive = Live<Boolean>()

    /**
     * Created on first access by ThemeLiveDataInitializer; background coroutines fill it with
     * postValue, so observers receive lists on the main thread.
     */
    val themeListLiveData: MutableLiveData<List<ThemeData>> by lazy(ThemeLiveDataInitializer)

    val setThemeLiveData: MutableLiveData<Boolean> by lazy(SetThemeLiveDataInitializer)

    /**
     * Receives the success value passed to applyWechatTheme, on both success and failure.
     */
    val setWechatShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val setWallpaperLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val setRingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Posted false when the storage permissions in downloadVideoInAlbum are denied.
     */
    val downloadLiveData: MutableLiveData<Boolean> by lazy(DownloadLiveDataFactory)

    val firstSetThemeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }


    private val repository = CallShowRepository()

    fun getRepository(): CallShowRepository = repository


    private var themeType: String = ""

    // 列表页面id
    private var classId: String = ""

    private var currentPage: Int = 1

    /**
     * Has no setter, so isCacheEnabled keeps returning true.
     */
    private var cacheEnabled: Boolean = true

    private var autoRefresh: Boolean = true

    // 选择的联系人
    private val contacts = ArrayList<ContactInfo>()

    // 主题列表数据
    private val themeList = ArrayList<ThemeData>()

    // 分页参数
    private var pageCursor: Long = 1

    //是否还有更多数据
    private var hasNextPage = true

    //分类标题
    private var category = ""

    /**
     * Sent as the ordering parameter unless the category matches one specific value, in which case
     * 5 is sent instead.
     */
    private var sortOrder: Int = 1

    //分类ID
    private var listTypeId: Int = 1

    private var wallpaperId: String = ""

    private var ringName: String = ""

    // 进入详情页的来源页面
    var loadType: String = ""

    /**
     * Downloads and saveCurrentTheme check isInitialized before use, but isWechatThemeCurrent and
     * applyWechatTheme read it directly, so assign it before calling those two or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var currentTheme: ThemeData

    /**
     * Guards getNextPageThemeList: once set true there, later next-page calls return at once until
     * something calls setLoading(false).
     */
    private var loading: Boolean = false

    private var nextPageLoading = false

    private var videoReady = false

    // 为true时壁纸下载封面图片，否则下载视频
    private var staticWallpaper = false

    // 已交给系统的视频铃声页设置，等它返回结果
    private var settingTheme = false

    fun isSettingTheme(): Boolean = settingTheme

    fun setSettingTheme(setting: Boolean) {
        settingTheme = setting
    }

    fun isVideoReady(): Boolean {
        return videoReady
    }

    /**
     * Any status other than the two matched values leaves loadStateLive unchanged.
     */
    fun updateLoadState(status: String) {
        if (status == StringDecoder.decode("")) {
            loadStateLive.value = true
        } else if (status == StringDecoder.decode("")) {
            loadStateLive.value = true
        }
    }

    fun isStaticWallpaper(): Boolean {
        return staticWallpaper
    }

    fun setStaticWallpaper(staticWallpaper: Boolean) {
        this.staticWallpaper = staticWallpaper
    }

    fun isPreviewMode(): Boolean {
        return false
    }

    /**
     * 下载来电秀，视频主题按是否选择了联系人决定保存路径
     */
    fun downloadVideo(context: Context): Job {

        // Returns the launched Job so the caller can cancel or join the download; all file work
        // runs off the main thread.
        return viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) return@launch
            // Non-video themes download videoUrl as an image. With no contacts selected the target
            // is the shared cache directory; otherwise it is a cache path keyed by the theme id.
            if (!currentTheme.isVideo()) {
                val path = if (contacts.isEmpty()) {
                    StoragePaths.getCacheDirectory()
                } else {
                    StoragePaths.buildCacheFilePath(currentTheme.id)
                }
                repository.downThemeImage(currentTheme.videoUrl, path)
                    .collect(ImageDownloadCollector(this@ThemeShowViewModel))
            } else {
                // Video themes go to an external-dir file keyed by id when no contacts are chosen,
                // and to a cached file keyed by id when contacts are chosen. Changing contacts
                // through getContacts() therefore changes the target path.
                val path = if (contacts.isEmpty()) {
                    StoragePaths.getExternalDirFilePath(currentTheme.id)
                } else {
                    StoragePaths.getCachedFile(currentTheme.id)
                }
                repository.downThemeVideo(currentTheme.videoUrl, path)
                    .collect(VideoDownloadCollector(this@ThemeShowViewModel, context))
            }
        }
    }

    /**
     * 申请权限后下载来电秀视频并保存到相册
     */
    fun downloadVideoInAlbum(fragmentActivity: FragmentActivity) {
        // Permission result handler: a grant starts the album download on IO; a denial posts false
        // to downloadLiveData and shows a long toast.
        val requestPermission: (Boolean) -> Unit = {  granted ->
            if (granted) {
                viewModelScope.launch(
                    Dispatchers.IO
                ) {
                    downloadVideoInAlbumAction(this@ThemeShowViewModel, fragmentActivity)
                }
            } else {
                // 权限拒绝
                downloadLiveData.postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        // Requests two permissions through the activity; BooleanCallbackAdapter adapts the result
        // to the boolean handler above.
        PermissionMediator(fragmentActivity)
            .permissions(
                listOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            .request(BooleanCallbackAdapter(requestPermission))
    }

    /**
     * 按分类刷新列表
     */
    fun refreshByCategory() {
        // Two categories take their type id from CommonPageListViewModel and one uses the fixed id
        // 12; those three go through loadThemes. One more category reads local data through
        // getThemeList(false), and any other category does nothing.
        when (category) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                listTypeId = CommonPageListViewModel.getCategoryId()
                loadThemes()
            }
            StringDecoder.decode("") -> {
                listTypeId = 12
                loadThemes()
            }
            StringDecoder.decode("") -> {
                getThemeList(false)
            }
        }
    }

    fun getSettingTheme(): Any? {
        return repository.getSettingThemeData()
    }

    /**
     * 加载更多数据
     */
    fun getNextPageThemeList(): Job {
        // Loads the following page on IO. It skips when a load is already running or no next page
        // is known to exist.
        return viewModelScope.launch(Dispatchers.IO) {
            if (isLoading()) {
                return@launch
            }
            if (!isHasNextPage()) {
                return@launch
            }
            setLoading(true)
            // 审核或受限模式下使用壁纸接口
            val call = RequestParams.createBody(
                RequestParams.withPrefix(
                    if (DeviceEnv.isReviewMode() || DeviceEnv.isNaturalUser()) "tool-activity-service/api/lazyWallPaper/new/paper"
                    else "tool-activity-service/api/lazyWallPaper/new/list"
                )
            ) as ApiPostRequest
            // toIntOrNull sends null when the class id is not numeric.
            call.withParam(StringDecoder.decode(""), getClassId().toIntOrNull())
            call.withParam(StringDecoder.decode(""), false)
            // The cursor is advanced before it is sent, so with the starting cursor of 1 the first
            // call requests page 2. If the request fails, the cursor stays advanced.
            setPageCursor(getPageCursor() + 1)
            call.withParam(StringDecoder.decode(""), getPageCursor())
            // Page size is 18 in all three list requests.
            call.withParam(StringDecoder.decode(""), 18)
            call.withParam(StringDecoder.decode(""), getListTypeId())
            call.withParam(
                StringDecoder.decode(""),
                if (getCategory() == StringDecoder.decode("")) 5 else getSortOrder()
            )
            // NextPageThemeResponse receives this ViewModel, so any paging or loading state
            // updates after the response happen through it.
            call.request(NextPageThemeResponse(this@ThemeShowViewModel))
        }
    }

    /**
     * 加载主题列表，有缓存且不要求刷新时直接使用缓存
     */
    private fun loadThemes(refresh: Boolean = false) {
        // Uses the list already held by CommonPageListViewModel unless it is empty or refresh is
        // requested. In that case hasNextPage is reset to true so paging can continue.
        val themes = CommonPageListViewModel.getThemeList()
        if (themes.isNotEmpty() && !refresh) {
            hasNextPage = true
            themeListLiveData.postValue(themes)
        } else {
            // 审核或受限模式下使用壁纸接口
            val call = RequestParams.createBody(
                RequestParams.withPrefix(
                    if (DeviceEnv.isReviewMode() || DeviceEnv.isNaturalUser()) "tool-activity-service/api/lazyWallPaper/new/paper"
                    else "tool-activity-service/api/lazyWallPaper/new/list"
                )
            ) as ApiPostRequest
            call.withParam(StringDecoder.decode(""), classId.toIntOrNull())
            call.withParam(StringDecoder.decode(""), false)
            // Unlike getNextPageThemeList, this sends the cursor as it stands without advancing
            // it.
            call.withParam(StringDecoder.decode(""), pageCursor)
            call.withParam(StringDecoder.decode(""), 18)
            call.withParam(StringDecoder.decode(""), listTypeId)
            call.withParam(StringDecoder.decode(""), if (category == StringDecoder.decode("")) 5 else sortOrder)
            call.request(ThemeListCacheResponse(this))
        }
    }

    companion object {
        @JvmStatic
        fun reportThemeEvent(wallpaperId: String, title: String, classId: String) {
            // The event is sent only when AdLoadHelper.canShowAd() is true; otherwise the call
            // does nothing.
            if (AdLoadHelper.canShowAd()) {
                val call = RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
                call.withParam(StringDecoder.decode(""), wallpaperId)
                call.withParam(StringDecoder.decode(""), title)
                call.withParam(StringDecoder.decode(""), classId)
                // The server reply is ignored.
                call.request(NoOpResponse())
            }
        }
    }

    fun getSortOrder(): Int {
        return sortOrder
    }

    fun setSortOrder(sortOrder: Int) {
        this.sortOrder = sortOrder
    }

    /**
     * 加载分类主题列表，优先使用本地数据
     */
    fun getThemeList(refresh: Boolean): Job {
        // Tries three sources in order: ThemeListViewModel's cached list (skipped for the default
        // class id and two other ids), then ThemeDao, then the network.
        return viewModelScope.launch(Dispatchers.IO) {
            if (getClassId() != ThemeHelper.getDefaultClassId()
                && getClassId() != StringDecoder.decode("")
                && getClassId() != StringDecoder.decode("")
            ) {
                val cached = ThemeListViewModel.getCachedThemeList()
                if (!cached.isNullOrEmpty()) {
                    themeListLiveData.postValue(ThemeListViewModel.getCachedThemeList())
                    return@launch
                }
            }
            val themes: List<ThemeData> = when (getClassId()) {
                // One class id reads liked themes from the database. Another marks that there is
                // no next page and returns without posting anything. Every other id reads page 1
                // of that class.
                StringDecoder.decode("") -> ThemeDao.getLikeThemeList()
                StringDecoder.decode("") -> {
                    setHasNextPage(false)
                    return@launch
                }
                else -> ThemeDao.getClassThemeByPage(getClassId(), 1L)
            }
            // With refresh set to true, local results are ignored and the network request below
            // always runs.
            if (themes.isNotEmpty() && !refresh) {
                setHasNextPage(true)
                themeListLiveData.postValue(themes)
                return@launch
            }
            // 审核或受限模式下使用壁纸接口
            val call = RequestParams.createBody(
                RequestParams.withPrefix(
                    if (DeviceEnv.isReviewMode() || DeviceEnv.isNaturalUser()) "tool-activity-service/api/lazyWallPaper/new/paper"
                    else "tool-activity-service/api/lazyWallPaper/new/list"
                )
            ) as ApiPostRequest
            call.withParam(StringDecoder.decode(""), getClassId().toIntOrNull())
            call.withParam(StringDecoder.decode(""), false)
            call.withParam(StringDecoder.decode(""), getPageCursor())
            call.withParam(StringDecoder.decode(""), 18)
            call.withParam(StringDecoder.decode(""), getListTypeId())
            // This request carries no ordering parameter, unlike loadThemes and
            // getNextPageThemeList.
            call.request(ThemeListLoggingResponse(this@ThemeShowViewModel))
        }
    }

    fun isHasNextPage(): Boolean {
        return hasNextPage
    }

    fun setHasNextPage(value: Boolean) {
        hasNextPage = value
    }

    /**
     * 设置分类
     */
    fun setCategory(category: String) {
        this.category = category.also {
            category
        }
    }

    fun setClassId(classId: String) {
        this.classId = classId.also { classId }
    }

    fun getClassId(): String {
        return classId
    }

    fun getCategory(): String {
        return category
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    /**
     * 设置自动刷新
     */
    fun setAutoRefresh(autoRefresh: Boolean) {
        this.autoRefresh = autoRefresh
    }


    // 是否正在加载数据
    fun isLoading(): Boolean {
        return loading
    }

    /**
     * 设置加载状态
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isNextPageLoading(): Boolean {
        return nextPageLoading
    }

    fun setNextPageLoading(loading: Boolean) {
        this.nextPageLoading = loading
    }


    // 获取联系人列表
    fun getContacts(): ArrayList<ContactInfo> {
        // Returns the live list rather than a copy; what callers add or remove decides the paths
        // downloadVideo picks.
        return contacts
    }

    /**
     * Returns the internal list itself; this no-argument overload is separate from
     * getThemeList(refresh), which loads data.
     */
    fun getThemeList(): ArrayList<ThemeData> = themeList


    fun hasCurrentTheme(): Boolean = ::currentTheme.isInitialized

    fun setPageCursor(cursor: Long) {
        pageCursor = cursor
    }

    fun getPageCursor(): Long {
        return pageCursor
    }

    fun getListTypeId(): Int {
        return listTypeId
    }

    fun setListTypeId(listTypeId: Int) {
        this.listTypeId = listTypeId
    }

    fun setWallpaperId(wallpaperId: String) {
        this.wallpaperId = wallpaperId
    }

    fun getWallpaperId(): String {
        return wallpaperId
    }

    fun setRingName(ringName: String) {
        this.ringName = ringName
    }

    fun getRingName(): String {
        return ringName
    }

    fun isWechatThemeCurrent(): Boolean {
        // True when at least one row is flagged as the current WeChat theme and has the same
        // videoUrl as currentTheme, compared case-insensitively.
        return ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true).and()
            .equal(
                ThemeData_.videoUrl,
                currentTheme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build().count() > 0
    }

    fun onPageSelected(pageNum: Int) {
    }

    fun isCacheEnabled(): Boolean {
        return cacheEnabled
    }

    fun isAutoRefresh(): Boolean {
        return autoRefresh
    }


    /**
     * 保存当前主题到数据库
     */
    fun saveCurrentTheme() {
        if (!::currentTheme.isInitialized) return

        // Removes every row currently flagged as the current theme, so after the put below the
        // flag sits on this theme.
        ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentTheme,
            true
        ).build().remove()

        currentTheme.isCurrentTheme = true

        currentTheme.isTheme = true

        currentTheme.isVideoDownloadSuccess = true

        // 保存微信主题状态
        currentTheme.isCurrentWechatTheme = isWechatThemeCurrent()

        ThemeDao.put(currentTheme)
    }

    fun fetchConfig() {
        // Built as a query-type request and then cast to ApiPostRequest; ThemeConfigResponse
        // handles the reply.
        val call = RequestParams.createQuery(RequestParams.withPrefix(StringDecoder.decode("")))
        (call as ApiPostRequest).request(ThemeConfigResponse())

    }

    /**
     * 下载壁纸
     */
    fun downloadWallpaper(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) return@launch
            // Non-static wallpapers download the video into a cache file named by the title.
            // Static ones download detailCoverUrl into the Pictures path named by the title, and
            // both report to the same collector.
            if (!isStaticWallpaper()) {
                repository.downThemeVideo(
                    currentTheme.videoUrl,
                    StoragePaths.getCacheFileFromDir(currentTheme.title)
                ).collect(WallpaperDownloadCollector(this@ThemeShowViewModel))
            } else {
                repository.downThemeImage(
                    currentTheme.detailCoverUrl,
                    StoragePaths.getPicturesFilePath(currentTheme.title)
                ).collect(WallpaperDownloadCollector(this@ThemeShowViewModel))
            }
        }
    }

    /**
     * 下载微信来电视频
     */
    fun downloadWxVideo(activity: FragmentActivity?, requestCode: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) return@launch
            // Stored before the download starts so applyWechatTheme can find the theme later, even
            // from another caller.
            ThemeHelper.pendingWxTheme = currentTheme
            repository.downThemeVideo(currentTheme.videoUrl, StoragePaths.getExternalDirFilePath(currentTheme.id))
                .collect { downloaded ->
                    if (downloaded == null) {
                        applyWechatTheme(false)
                    }
                }
        }
    }

    /**
     * 下载铃声
     */
    fun downloadRing(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) return@launch
            // Uses the same external-dir path as the WeChat download, keyed by theme id.
            repository.downThemeVideo(currentTheme.videoUrl, StoragePaths.getExternalDirFilePath(currentTheme.id))
                .collect(RingDownloadCollector(this@ThemeShowViewModel))
        }
    }

    /**
     * 微信来电设置结果，成功时把待设置的主题标记为当前微信主题
     */
    fun applyWechatTheme(success: Boolean) {
        if (success) {
            // Clears the WeChat flag from every row before setting it on the pending theme.
            ThemeDao.getThemeDataBox().query()
                .equal(ThemeData_.isCurrentWechatTheme, true).build().remove()
            val data = ThemeHelper.pendingWxTheme
            if (data != null) {
                data.isCurrentWechatTheme = true
                // The pending theme keeps its current-theme flag only if a current-theme row with
                // currentTheme's videoUrl exists. For example, if saveCurrentTheme already stored
                // that video, the result is true.
                data.isCurrentTheme = ThemeDao.getThemeDataBox().query()
                    .equal(ThemeData_.isCurrentTheme, true).and()
                    .equal(
                        ThemeData_.videoUrl,
                        currentTheme.videoUrl,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .build().count() > 0
                ThemeDao.put(data)
            }
        }
        // Runs for both outcomes: the result is posted and the pending theme is cleared, so a
        // second call finds nothing pending.
        setWechatShowLiveData.postValue(success)
        ThemeHelper.pendingWxTheme = null
    }

    /**
     * 上报视频播放进度
     */
    fun reportPlayStats(
        playTime: Long,
        playProgress: Long,
        chargePlayAction: String,
        id: String,
    ) {
        // Sends play time, progress and the charge-play action; ThemeLogResponse handles the
        // reply.
        val call = RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
        call.withParam(StringDecoder.decode(""), StringDecoder.decode(""))
        call.withParam(StringDecoder.decode(""), playTime)
        call.withParam(StringDecoder.decode(""), playProgress)
        call.withParam(StringDecoder.decode(""), chargePlayAction)
        call.request(ThemeLogResponse())
    }

    fun setVideoReady(ready: Boolean) {
        videoReady = ready
    }

    /**
     * 设置主题类型
     */
    fun setThemeType(themeType: String) {
        // Stores the given type; the also block has no effect on the value.
        this.themeType = themeType.also { themeType }
    }

    fun getThemeType(): String {
        return themeType
    }
}
