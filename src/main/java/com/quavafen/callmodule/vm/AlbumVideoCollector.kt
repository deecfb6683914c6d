/*
 * Copies a received video into the external DCIM directory under a name built from the current
 * theme's id, and reports the outcome on downloadLiveData. A null file or a failed copy posts
 * false and shows a toast.
 */
package com.quavafen.callmodule.vm

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class AlbumVideoCollector(val model: ThemeShowViewModel, val activity: FragmentActivity) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val temp = File(
                PathUtils.getExternalDcimPath(),
                (StringDecoder.decode("") + model.currentTheme.id + StringDecoder.decode(""))
            )
            // The target name depends only on the theme id, so an existing file counts as success
            // and is not copied again.
            if (temp.exists()) {
                model.downloadLiveData.postValue(true)
            } else {
                val result = FileUtils.copy(value.getAbsolutePath(), temp.getAbsolutePath())
                if (result) {
                    // After a successful copy, a broadcast carrying a Uri built from the target
                    // path is sent before true is posted.
                    activity.sendBroadcast(
                        Intent(
                            StringDecoder.decode(""),
                            Uri.parse(StringDecoder.decode("") + temp.absolutePath)
                        )
                    )
                    model.downloadLiveData.postValue(true)
                } else {
                    model.downloadLiveData.postValue(false)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        } else {
            model.downloadLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
