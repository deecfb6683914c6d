/*
 * Loads video entries from the device's external MediaStore video collection and publishes them
 * through videoList. getVideoList takes its projection, filter, arguments and sort order from
 * StringDecoder and turns each cursor row into a VideoInfo. It posts the list with postValue, so
 * it can be called from a background thread. Any exception posts an empty list instead.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder

class CustomViewModel : ViewModel() {

    val videoList = MutableLiveData<List<VideoInfo>>()

    fun getVideoList(context: Context) {
        val list = mutableListOf<VideoInfo>()

        // Five projected columns; their order need not match the index lookups below, because
        // those resolve columns by name.
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val selection = StringDecoder.decode("")
        val selectionArgs = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val sortOrder = StringDecoder.decode("")

        try {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            // Nothing is posted when the query yields no cursor
            cursor?.use { csr ->
                val idcolumn = csr.getColumnIndexOrThrow(StringDecoder.decode(""))
                val namecolumn = csr.getColumnIndexOrThrow(StringDecoder.decode(""))
                val pathcolumn = csr.getColumnIndexOrThrow(StringDecoder.decode(""))
                val sizecolumn = csr.getColumnIndexOrThrow(StringDecoder.decode(""))
                val durationcolumn = csr.getColumnIndexOrThrow(StringDecoder.decode(""))
                // Rows are read in the order set by sortOrder and each becomes one VideoInfo, so a
                // query with no matches posts an empty list.
                while (csr.moveToNext()) {
                    list.add(
                        VideoInfo().apply {
                            id = csr.getInt(idcolumn)
                            title = csr.getString(namecolumn)
                            path = csr.getString(pathcolumn)
                            size = csr.getLong(sizecolumn)
                            duration = csr.getLong(durationcolumn)
                        }
                    )
                }
                csr.close()
                videoList.postValue(list)
            }
        } catch (e: Exception) {
            // Reached on any exception, such as a column name that getColumnIndexOrThrow cannot
            // find or a rejected query, so observers still receive a value.
            videoList.postValue(mutableListOf())
        }

    }

}
