package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.ParcelUtils
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class ImageDownloadCollector(val model: ThemeShowViewModel) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            if (model.contacts.isNotEmpty()) {
                model.contacts.forEach {
                    val tempThemeBean =
                        ParcelUtils.copyParcelable<ThemeData>(model.currentTheme)
                            ?: return@forEach
                    tempThemeBean.phoneNumber = it.phoneNum
                    tempThemeBean.imageDownloadSuccess = true
                    ThemeDao.themeDataBox.query()
                        .equal(
                            ThemeData_.phoneNumber,
                            tempThemeBean.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ).build().remove()
                    tempThemeBean.theme=true
                    ThemeDao.put(tempThemeBean)
                }
            } else {
                model.saveCurrentTheme()
            }
            model.setThemeLiveData.postValue(true)
        } else {
            model.setThemeLiveData.postValue(false)
        }
    }
}
