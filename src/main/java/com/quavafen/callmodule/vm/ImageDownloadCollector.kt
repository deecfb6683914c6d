/*
 * When an image file arrives, saves the current theme, then posts the result on setThemeLiveData.
 * With selected contacts, each contact gets its own copy keyed by phone number; with none, the
 * theme is saved as the general theme.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.copyParcelable
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class ImageDownloadCollector(val model: ThemeShowViewModel) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            if (model.getContacts().isNotEmpty()) {
                model.getContacts().forEach {
                    // A contact is skipped when copyParcelable returns null, yet true is still
                    // posted after the loop.
                    val tempThemeBean =
                        copyParcelable<ThemeData>(model.currentTheme)
                            ?: return@forEach
                    tempThemeBean.phoneNumber = it.phoneNum
                    tempThemeBean.isImageDownloadSuccess = true
                    // Deleting by phone number, ignoring case, before the put keeps one stored
                    // theme per number.
                    ThemeDao.getThemeDataBox().query()
                        .equal(
                            ThemeData_.phoneNumber,
                            tempThemeBean.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ).build().remove()
                    tempThemeBean.isTheme=true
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
