/*
 * Keeps a permission list in step with the device. checkPermissions sets each AutoPermission.state
 * from isGranted and refreshes the adapter. refreshPermissions does the same and fires onAllOpen
 * when every state is 1. repairPermissions starts the repair flow through PermissionManager.
 * confirmedStates lives in the companion object, so every instance shares it.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionManager

/**
 * 维护打开权限的逻辑: 检查列表里每项权限的状态 (1 已开启, 0 未开启) 并刷新列表, 有没开的就去修复页,
 * 全部开启时回调 onAllOpen。厂商安全中心里的权限读不到状态, 以用户自己确认的结果 (setPermissionState) 为准
 */
class PermissionOperator(
    private val adapter: PermissionListAdapter?,
    private val host: Fragment,
    private val onAllOpen: () -> Unit
) {

    fun checkPermissions(permissions: List<AutoPermission>, onChecked: () -> Unit) {
        // Uses PermissionManager's app context first and the fragment's context second. With
        // neither, it returns without calling onChecked, so the caller gets no callback.
        val context = PermissionManager.getInstance().appContext ?: host.context ?: return
        for (permission in permissions) {
            permission.state = if (isGranted(context, permission.type)) 1 else 0
        }
        adapter?.notifyDataSetChanged()
        onChecked()
    }

    fun refreshPermissions(permissions: List<AutoPermission>) {
        checkPermissions(permissions) {
            // all() on an empty list is true, so an empty list counts as all open and fires
            // onAllOpen.
            if (permissions.all { it.state == 1 }) {
                onAllOpen()
            }
        }
    }

    /** 还有没开的权限时打开权限修复页并返回 true; 全部已开启时返回 false */
    fun repairPermissions(permissions: List<AutoPermission>): Boolean {
        if (permissions.all { it.state == 1 }) {
            return false
        }
        // A fragment detached from its activity cannot start the repair, so this returns false
        // even while some permissions are still closed.
        val activity = host.activity ?: return false
        PermissionManager.getInstance().requestPermission(activity, REQUEST_CODE)
        return true
    }

    companion object {
        private const val REQUEST_CODE = 1002

        /**
         * Guarded by its own monitor, because setPermissionState may write it from any thread
         * while isGranted reads it.
         */
        private val confirmedStates = HashMap<Int, Boolean>()

        /** 用户确认过的一项权限的开启结果 */
        @JvmStatic
        fun setPermissionState(id: Int, granted: Boolean) {
            synchronized(confirmedStates) {
                confirmedStates[id] = granted
            }
        }

        private fun isGranted(context: Context, type: Int): Boolean {
            val state = PermissionChecker2.checkPermission(context, type, 2)
            // Example: the checker cannot read permission 5 and the user confirmed it as granted,
            // so this returns true. If the user never confirmed it, the lookup is null, null ==
            // true is false, and the permission counts as not granted.
            if (state == PermissionChecker2.STATE_UNKNOWN) {
                return synchronized(confirmedStates) { confirmedStates[type] == true }
            }
            return state == PermissionChecker2.STATE_GRANTED
        }
    }
}
