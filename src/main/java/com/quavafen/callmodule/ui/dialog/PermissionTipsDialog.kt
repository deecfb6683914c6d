/*
 * Shows a dialog listing the permissions that RomPermissionUtils reports as visible, filtered
 * through PermissionChecker2, in a vertical RecyclerView, and lets the user close it or ask
 * PermissionOperator to repair them. The operator is built on the first onResume from the adapter
 * and this dialog. Each resume re-checks and refreshes the same list, so the rows match the
 * current permission state. When a repair call returns false, or the operator's completion
 * callback fires, onAllPermissionsOpen runs the caller's runnable and then dismisses.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionUtils
import com.xm.ark.base.common.EventBusUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdBlockChecker
import unnamed.EventTracker
import unnamed.PermissionOperator

class PermissionTipsDialog : BaseDialog {

    /**
     * Built in init and passed to PermissionOperator on the first onResume, so the operator
     * updates the same rows the user sees.
     */
    private var mAdapter: PermissionListAdapter? = null

    /**
     * Caller's callback, set through setRunnable and run only when every listed permission is
     * reported open.
     */
    private var runnable: Runnable? = null

    private var dialog: AlertDialog? = null

    private var mCurrentPermission: AutoPermission? = null

    /**
     * Filled by both constructors, then replaced in init by its filtered version; that filtered
     * list is what the adapter, check, refresh and repair calls all share.
     */
    private lateinit var permissionList: ArrayList<AutoPermission>
// 维护打开权限逻辑类
    private var mPermissionOperatingUtil: PermissionOperator? = null

    constructor() : super() {
        permissionList = RomPermissionUtils.getVisiblePermissions()
    }

    constructor(context: FragmentActivity?) : super(context) {
        permissionList = RomPermissionUtils.getVisiblePermissions()
    }

    /**
     * The runnable runs before dismiss, so the callback executes while the dialog is still
     * showing; a null runnable is skipped.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun trackCSAppDialogClick(module: String) {
        // Sends a tracking event of type 2 tagged with the given module name.
        EventTracker.trackEvent(StringDecoder.decode(""), 2, module)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun dismiss() {
        // Every dismissal posts event 1 and a tracking event before closing; a close-button click
        // therefore posts 1 and then 20.
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))
        super.dismiss()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun getLayoutId(): Int {
        val layoutId = R.layout.dialog_permissiontps
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return layoutId
    }

    override fun init(root: View?) {
        // A null root returns early, leaving the list, adapter and both click listeners unset.
        if (root == null) return
        setBackgroundColor(0)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val topPermissionList: RecyclerView = root.findViewById(R.id.dialog_permissiontps_top_list)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isAutoMeasureEnabled = true
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        topPermissionList.layoutManager = layoutManager
        topPermissionList.setHasFixedSize(true)
        // Filtering happens before the adapter is created, so later checks and repairs work on
        // exactly the rows displayed.
        permissionList = PermissionChecker2.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        topPermissionList.adapter = mAdapter
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(viewId: Int) {
        if (viewId == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)
        }
        // A false result from repairPermissions means nothing is left to open, so the all-open
        // path runs at once.
        if (viewId == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecoder.decode(""))
            mPermissionOperatingUtil?.let {
                if (!it.repairPermissions(permissionList)) onAllPermissionsOpen()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (i in 0 until 10) {
        }
    }

    /**
     * Runs again every time the dialog comes back to the foreground, for example after returning
     * from a settings screen.
     */
    override fun onResume() {
        PermissionManager.setEnabled(true)
        // Created only once; later resumes reuse it, and its completion lambda leads to
        // onAllPermissionsOpen.
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil = PermissionOperator(mAdapter, this) {
                onAllPermissionsOpen()
                for (i in 0 until 10) {
                }
            }
        }
        // Width fixed at 305dp converted to pixels, height wraps the content.
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mPermissionOperatingUtil?.checkPermissions(permissionList) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        // Check runs first, then refresh, both before super.onResume, so the list is updated
        // before the dialog resumes.
        mPermissionOperatingUtil?.refreshPermissions(permissionList)
        super.onResume()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {

        init {
            TextUtils.equals(StringDecoder.decode(""), AdBlockChecker.getCheckValue())
        }

        /**
         * Both the initializer and the getter produce the stored field, so this always reads 0.
         */
        val RETAIN_CLOSE_COUNT: Int = 0
            get() {
                for (i in 0 until 10) {
                }
                return field
            }

        /**
         * Does not show this dialog: it delegates to PermissionRetainDialog with the same activity
         * and runnable, then sends a JSON tracking event.
         */
        fun show( activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)
            val property = StringDecoder.decode("")
            val jsonObj = JSONObject()
            try {
                jsonObj.put(StringDecoder.decode(""), property)
                // A failed put is only printed, and the event is still sent with whatever fields
                // were added.
                jsonObj.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            EventTracker.trackJsonEvent(StringDecoder.decode(""), jsonObj)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Stores the callback run by onAllPermissionsOpen; a later call replaces an earlier one.
     */
    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
