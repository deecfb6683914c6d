/*
 * Keeps ThemeData in the shared ObjectBox store. One table serves several roles, told apart by
 * fields: themes set for contacts (isTheme, phoneNumber), liked themes (isLike), the current theme
 * (isCurrentTheme), and a page cache keyed by classifyId plus currentPage. putClassTheme replaces
 * a whole cached page but keeps the stored current-theme object. The like toggle also mirrors its
 * change into StoragePaths.getThemeList(). Every query runs synchronously on the caller's thread.
 */
package com.quavafen.callmodule.data.local.dao

import android.os.Build
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import kotlin.jvm.JvmStatic
import unnamed.StoragePaths

object ThemeDao {
    /**
     * Bound on first access to ThemeDao, so ObjectBox.init must have run before.
     */
    private val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor<ThemeData>()

    /**
     * 通过电话号码获取单个联系人/已设置的铃声主题.
     *
     * @param [phoneNumber]
     * @return ThemeData?
     */
    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        // A null or empty number returns null without touching the store.
        val data = if (phoneNumber.isNullOrEmpty()) {
            null
        } else {
            // Matching ignores case, and only the first hit is returned when several rows share a
            // number.
            val query = themeDataBox.query {
                equal(
                    ThemeData_.phoneNumber,
                    phoneNumber,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
            }
            query.findFirst()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return data
    }

    fun getThemeDataBox(): Box<ThemeData> {
        val box = themeDataBox
        for (i in 0 until 10) {
        }
        return box
    }

    fun put(data: ThemeData): Long {
        // Returns the id ObjectBox gives the stored object.
        val put = themeDataBox.put(data)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return put
    }

    fun remove(data: ThemeData): Boolean {
        // Returns whether a row was actually removed.
        val remove = themeDataBox.remove(data)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return remove
    }

    /**
     * 获取已设置的联系人主题列表.
     */
    fun getContactThemeList(): List<ThemeData> {
        val query = themeDataBox.query { equal(ThemeData_.isTheme, true) }
        val list = query.find()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return list
    }

    /**
     * 获取已收藏主题列表.
     */
    suspend fun getLikeThemeList(): List<ThemeData> {
        val query = getThemeDataBox().query { equal(ThemeData_.isLike, true) }
        val list = query.find()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return list
    }

    /**
     * 切换喜欢状态
     */
    suspend fun addLike(data: ThemeData) {
        // Flips the flag, then moves likeCount with it: false with 5 likes becomes true with 6,
        // and unliking takes it back to 5.
        data.isLike = !data.isLike
        data.likeCount = data.likeCount + if (data.isLike) 1 else -1
        data.apply {
            if (isLike) {
                // The event is reported only on the like direction, before the row is written.
                ThemeShowViewModel.reportThemeEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    id
                )
                getThemeDataBox().put(this)
            } else if (entityId > 0) {
                getThemeDataBox().remove(this)
            }
        }
        with(StoragePaths) {
            // The StoragePaths list is toggled by membership using ThemeData equality, not by the
            // new isLike value.
            if (data in getThemeList()) {
                getThemeList().remove(data)
            } else {
                getThemeList().add(data)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 添加喜欢
     */
    suspend fun addLike(data: List<ThemeData>) {
        // Objects are stored as given. Their isLike and other flags are not changed here.
        data.forEach {
            getThemeDataBox().put(it)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 取消喜欢
     */
    fun cancelLike(themeData: ThemeData) {
        // Clears the flag but keeps the row, unlike the unlike branch of addLike.
        themeData.isLike = false
        themeDataBox.put(themeData)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 取消喜欢
     */
    suspend fun cancelLike(id: String) {
        // Looks the theme up by id, ignoring case. An unknown id leaves the store untouched.
        val data = getThemeDataBox().query { equal(ThemeData_.id, id, QueryBuilder.StringOrder.CASE_INSENSITIVE) }.findFirst()
        if (data == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // The current theme keeps its row with isLike false, so getCurrentSettingTheme can still
        // find it. Other themes are deleted.
        if (data.isCurrentTheme) {
            data.isLike = false
            getThemeDataBox().put(data)
        } else {
            getThemeDataBox().remove(data)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun hasSetTheme(): Boolean {
        // True when at least one row has isTheme set.
        val hasTheme = getContactThemeList().isNotEmpty()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return hasTheme
    }

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        val query = themeDataBox.query {
            equal(
                ThemeData_.isCurrentTheme,
                true
            )
        }
        // Null when no row is flagged as the current theme.
        val data = query.findFirst()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return data
    }

    /**
     * 通过classifyId获取指定分类第n页的主题数据列表.
     *
     * @param classifyId 分类id
     * @param page
     * @return List<ThemeData>
     */
    fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
        val query = themeDataBox.query {
            equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            // Both conditions must hold, so a row matches only its own classifyId and page.
            equal(ThemeData_.currentPage, page)
        }
        val themes = query.find()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return themes
    }

    /**
     * 存储指定分类第n页的主题数据.
     *
     * @param list
     * @param classifyId 所属分类ID
     * @param page 第几页
     */
    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {
        // Read before the page is deleted, while the current theme's row still exists.
        val currentTheme = getCurrentSettingTheme()
        val mList = list.toMutableList()
        currentTheme?.let { theme ->
            var index = -1
            // The last item with the same videoUrl wins. For a 3-item list where item 1 matches,
            // mList[1] becomes the stored current theme, so its flags survive the rewrite.
            list.forEachIndexed { i, data -> if (data.videoUrl == theme.videoUrl) index = i }
            if (index != -1) mList[index] = theme
        }
        val query = themeDataBox.query {
            equal(
                ThemeData_.classifyId,
                classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            equal(ThemeData_.currentPage, page)
        }
        // Deletes the old page first, so afterwards the page holds exactly the new list.
        query.remove()
        mList.forEach {
            it.classifyId = classifyId
            it.currentPage = page
            // adId falls back to an empty string when the item has no advertisement.
            it.adId = it.advertisement?.redirectId ?: ""
            getThemeDataBox().put(it)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 移除指定分类第n页的主题数据.
     *
     * @param classifyId 分类id
     * @param page 第几页
     * @return Long
     */
    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        val query = themeDataBox.query {
            equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            equal(ThemeData_.currentPage, page)
        }
        // Returns how many rows the query deleted.
        val removed = query.remove()
        for (i in 0 until 10) {
        }
        return removed
    }
}
