/*
 * Steps through a list of runtime permissions one at a time in a full-screen dialog, showing an
 * HTML hint before each request. onActivityCreated reads the permission list and an optional
 * listener from PermissionRequester, builds an internal callback and starts the first request.
 * Each result from requestPermissionFor feeds that callback, which advances permissionIndex and
 * requests the next permission until the list runs out. permissionIndex, dismissEnabled and both
 * callbacks are state shared across these steps. A permission the system stopped prompting for is
 * flagged in MmkvStore, so a later run can report it as force-denied without asking.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker
import unnamed.MmkvStore

class PermissionAsKDialog : DialogFragment() {
    /**
     * Index of the next permission to request; it is incremented when each request is issued, so
     * during a request it points one past that permission.
     */
    private var permissionIndex = 0
    /**
     * Cleared on any denial; once false, the final outcome is reported as denied even if later
     * permissions were granted.
     */
    private var dismissEnabled = true
    private lateinit var toastView: TextView
    private lateinit var permissions: List<String>
    private lateinit var finishCallback: PermissionRequester.PermissionListener
    private lateinit var requestCallback: PermissionRequester.PermissionListener
    /**
     * Hint text keyed by permission string; a permission with no entry shows an empty hint.
     */
    private val permissionMessages: MutableMap<String, String> = mutableMapOf<String, String>(
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode("")
    )

    /**
     * These two entries are added only on API 26 and above.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionMessages[StringDecoder.decode("")] = StringDecoder.decode("")
            permissionMessages[StringDecoder.decode("")] = StringDecoder.decode("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_permission_request, null)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionRequester.permissions
        // With no listener supplied, the fallback only dismisses the dialog.
        finishCallback = PermissionRequester.listener ?: object : PermissionRequester.PermissionListener {
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                EventTracker.onForceDeniedHandled(this)
                dismissAllowingStateLoss()
            }
        }
        requestCallback = object : PermissionRequester.PermissionListener {
            override fun grated() {
                // Permissions remain, so show the next hint and request it.
                if (permissions.size > permissionIndex) {
                    toastView.text = HtmlCompat.fromHtml(permissionMessages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermissionFor(permissions[permissionIndex++])
                } else {
                    // Example: with three permissions where the second is denied, dismissEnabled
                    // is false at the end, so denied is reported though the third was granted.
                    if (dismissEnabled) {
                        finishCallback.grated()
                    } else {
                        finishCallback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun denied() {
                dismissEnabled = false
                // A denial does not stop the sequence; the remaining permissions are still
                // requested.
                if (permissions.size > permissionIndex) {
                    toastView.text =
                            HtmlCompat.fromHtml(
                                    permissionMessages[permissions[permissionIndex]] ?: "",
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                    requestPermissionFor(permissions[permissionIndex++])
                } else {
                    dismissAllowingStateLoss()
                    finishCallback.denied()
                }
            }

            override fun forceDenied() {
                // Only tracks the event; the dialog stays open.
                EventTracker.onForceDeniedHandled(this)
            }
        }
        // An empty list, or an index already past the end, reports granted at once without any
        // request.
        if (permissionIndex >= permissions.size) {
            finishCallback.grated()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(permissionMessages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Permission was denied earlier with "don't ask again"
        var forceDenied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(requireContext(), permissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED &&
                !requireActivity().shouldShowRequestPermissionRationale(permissions[permissionIndex]) && MmkvStore.getBoolean(permissions[permissionIndex], false)
        // When force-denied, the dialog closes without prompting and later permissions are never
        // requested.
        if (forceDenied) {
            dismissAllowingStateLoss()
            finishCallback.forceDenied()
        } else {
            requestPermissionFor(permissions[permissionIndex++])
        }
    }

    private fun requestPermissionFor(permission: String) {
        val permissionBuilder = com.permissionx.guolindev.PermissionMediator(this)
        var permissions = arrayListOf(permission)
        // Some permissions are requested in one batch with companion permissions.
        if (permission == StringDecoder.decode("")) {
            permissions.add(StringDecoder.decode(""))
        }
        if (permission == StringDecoder.decode("")) {
            permissions.add(StringDecoder.decode(""))
            permissions.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // This companion permission is added only on API 26 and above.
                permissions.add(StringDecoder.decode(""))
        }
        // allStatus is true only when every permission in the batch is granted.
        permissionBuilder.permissions(ArrayList(permissions)).request { allStatus, grantedList, deniedList ->
            if (allStatus) {
                requestCallback.grated()
            } else {
                // permissionIndex was incremented when this request was issued, so index minus one
                // is the permission that led this batch.
                val lastPermission = this@PermissionAsKDialog.permissions[permissionIndex - 1]
                // With no rationale after a denial the system will not prompt again, so the flag
                // is stored for the force-denied check on the next run.
                if (!shouldShowRequestPermissionRationale(lastPermission)) {
                    // Remember the permission as permanently denied
                    MmkvStore.putBoolean(lastPermission, true)
                }
                requestCallback.denied()
            }
        }
    }
}
