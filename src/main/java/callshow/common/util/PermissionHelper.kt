/*
 * Maps each purpose to a fixed permission list and sends all three through request. request
 * answers at once when every permission is already held. Otherwise it asks through PermissionX on
 * a FragmentActivity and turns the outcome into exactly one call, to onGranted or onDenied.
 */
package callshow.common.util

import android.Manifest
import android.content.Context
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.permissionx.guolindev.PermissionX

/**
 * 按用途申请运行时权限: 联系人、存储(缓存)、来电; 已全部授予时直接回调 onGranted, 否则弹系统申请框
 */
object PermissionHelper {

    const val KEY_CONTRACT = "flash_contract"
    const val KEY_CACHE = "flash_permission_cache"
    const val KEY_CALL = "flash_permission_call"

    private val CONTRACT_PERMISSIONS = listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    private val CACHE_PERMISSIONS = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val CALL_PERMISSIONS = listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)

    /** 申请结果回调; 只关心授予的可以不写 onDenied */
    interface OnPermissionCallback {
        fun onGranted()
        fun onDenied() {}
    }

    /**
     * Both methods do nothing, so subclasses override only the outcome they care about.
     */
    open class PermissionObserver : OnPermissionCallback {
        override fun onGranted() {}
        override fun onDenied() {}
    }

    @JvmStatic
    fun requestContractPermission(context: Context, key: String, callback: OnPermissionCallback) =
        request(context, CONTRACT_PERMISSIONS, callback)

    @JvmStatic
    fun requestCachePermission(context: Context, key: String, callback: OnPermissionCallback) =
        request(context, CACHE_PERMISSIONS, callback)

    @JvmStatic
    fun requestCallPermission(context: Context, key: String, callback: OnPermissionCallback) =
        request(context, CALL_PERMISSIONS, callback)

    /** 按 key 指明的用途申请; 其它 key 申请存储权限(保存视频、缓存) */
    @JvmStatic
    fun requestPermission(context: Context, key: String, callback: OnPermissionCallback) = when (key) {
        KEY_CONTRACT -> requestContractPermission(context, key, callback)
        KEY_CALL -> requestCallPermission(context, key, callback)
        else -> requestCachePermission(context, key, callback)
    }

    private fun request(context: Context, permissions: List<String>, callback: OnPermissionCallback) {
        // An empty list counts as all granted. When the whole set is already granted, onGranted is
        // called synchronously, with no dialog.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        // The given context is used if it is a FragmentActivity, otherwise the top activity. With
        // neither, no request can be shown and onDenied is called.
        val activity = context as? FragmentActivity ?: ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity == null) {
            callback.onDenied()
            return
        }
        // A partial grant counts as denial: if one of two permissions is refused, onDenied is
        // called.
        PermissionX.init(activity).permissions(permissions).request { allGranted, _, _ ->
            if (allGranted) callback.onGranted() else callback.onDenied()
        }
    }
}
