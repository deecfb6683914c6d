/*
 * Supplies a theme list to observers through LiveData, asking the network at most once per
 * calendar day and otherwise replaying an encrypted copy kept in preferences. loadThemes does its
 * work on the IO dispatcher. Network results go to a ThemeListResponseHandler that is given this
 * view model, so it can reach the internal mutableThemeList, saveEncryptedThemeData and
 * saveLastUpdateTime. The cache branch only gives themes when both a recent time and a non-empty
 * payload have been saved.
 */
package com.quavafen.callmodule.ringtone.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.PreferenceDelegate
import callshow.common.util.ext.CalendarExt
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.WallpaperApi

class DailySpecialSongViewModel : ViewModel() {

    internal val mutableThemeList = MutableLiveData<List<ThemeData>>()
    /**
     * Read-only view of mutableThemeList, handed out by getThemeList.
     */
    private val themeList: LiveData<List<ThemeData>> = mutableThemeList

    /**
     * Compared with the start of today in loadThemes; the default 0 is always behind, so the first
     * load goes to the network.
     */
    private var lastUpdateTime by PreferenceDelegate(StringDecoder.decode(""), 0L)
    /**
     * Holds the encrypted, URL-encoded JSON of a ThemeList; an empty string means nothing is
     * cached and the cache branch posts an empty list.
     */
    private var encryptedThemeData by PreferenceDelegate(StringDecoder.decode(""), "")

    fun getThemeList(): LiveData<List<ThemeData>> {
        return themeList
    }

    fun loadThemes(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Request fresh data when the saved time is behind; otherwise use the cached encrypted list
            if (lastUpdateTime < CalendarExt.startOfDay(Calendar.getInstance())) {
                // -1 means no category was chosen, so the first category the server returns is
                // used; an empty category list gives an empty theme list.
                if (categoryId == -1) {
                    getRingtoneCategory {
                        if (it.isNotEmpty()) {
                            loadThemesByCategory(it[0].id)
                        } else {
                            mutableThemeList.postValue(arrayListOf())
                        }
                    }
                } else {
                    loadThemesByCategory(categoryId)
                }
            } else if (TextUtils.isEmpty(encryptedThemeData)) {
                mutableThemeList.postValue(arrayListOf())
            } else {
                // Undoes the cache format step by step: public-key decryption, then URL decoding,
                // then JSON parsing into ThemeList.
                val decryptByPublic = EncodeUtils.decryptByPublic(encryptedThemeData)
                val list = JSON.parseObject(
                    URLDecoder.decode(
                        decryptByPublic,
                        StringDecoder.decode("")
                    ), ThemeList::class.java
                )
                // Random hotness from 30 to 89
                mutableThemeList.postValue(list.list.map {
                    // Hotness is drawn again on every cache read, so the same theme can show
                    // different values between loads.
                    it.ringtoneHot = Random().nextInt(60) + 30
                    it
                })
            }
        }
    }

    private fun loadThemesByCategory(categoryId: Int) {
        // Nothing is posted here; the list is handed to ThemeListResponseHandler, which receives
        // this view model.
        WallpaperApi.requestWallpaperList(
            categoryId,
            false,
            1,
            5,
            10,
            12,
            ThemeListResponseHandler(this)
        )
    }

    /**
     * Runs in its own IO coroutine; CategoryListCallback delivers an empty list on failure, which
     * loadThemes turns into an empty theme list.
     */
    private fun getRingtoneCategory(callBack: (List<CategoryBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpaperDetail(
                12,
                CategoryListCallback(callBack)
            )
        }
    }

    /**
     * The payload is stored as given, encrypted, and is decoded only when loadThemes reads it
     * back.
     */
    internal fun saveEncryptedThemeData(data: String) {
        encryptedThemeData = data
    }

    internal fun saveLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }
}
