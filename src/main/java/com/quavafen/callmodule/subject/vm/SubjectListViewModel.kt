/*
 * Fetches the subject categories in a coroutine on the IO dispatcher and publishes them through
 * categoryLive, which the screen observes via getCategoryList.
 */
package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WallpaperApi

class SubjectListViewModel : ViewModel() {

    private val categoryLive = MutableLiveData<List<CategoryBean>>()

    private val categoryData: LiveData<List<CategoryBean>> = categoryLive

    /**
     * Each call starts its own request, and whichever response posts last is the value observers
     * keep.
     */
    fun getSubjectList() {
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpaperDetail(13, object : IResponse<Any?> {
                // A null response posts nothing, so observers keep their previous value, while an
                // empty parsed list or a failure posts a fresh empty list.
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        // The body is parsed directly as a JSON array of CategoryBean, with no
                        // decryption step.
                        val list = JSON.parseArray(response.toString(), CategoryBean::class.java)
                        if (list.isNotEmpty()) {
                            categoryLive.postValue(list)
                        } else {
                            categoryLive.postValue(ArrayList())
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    categoryLive.postValue(ArrayList())
                }
            })
         }
    }

    fun getCategoryList(): LiveData<List<CategoryBean>> {
        return categoryData
    }
}
