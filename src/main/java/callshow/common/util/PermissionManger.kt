/*
 * Checks and requests a permission list supplied by a function, which defaults to
 * PermissionMangerStorage. The result is reported through exactly one of three callbacks.
 */
package callshow.common.util

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.quavafen.base.util.PermissionMangerStorage

/**
 * 申请一组运行时权限(默认为存储), 结果分三种: 全部授予; 被拒且系统不再提示(静默拒绝); 被拒但还可说明理由后再申请
 */
object PermissionManger {

    @JvmStatic
    fun requestPermissions(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onDeniedSilent: () -> Unit,
        onDeniedAndShouldShowRationale: () -> Unit,
        permissions: () -> MutableList<String> = PermissionMangerStorage
    ) {
        val list = permissions()
        // An empty list, or one that is fully granted, calls onGranted at once, with no dialog.
        if (list.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        PermissionX.init(activity).permissions(list).request { allGranted, _, deniedList ->
            when {
                allGranted -> onGranted()
                // The rationale callback wins if any denied permission can still be asked for.
                // Only when none can is the denial treated as silent; after a refusal, that means
                // the system will not show its prompt again.
                deniedList.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> onDeniedAndShouldShowRationale()
                else -> onDeniedSilent()
            }
        }
    }
}
