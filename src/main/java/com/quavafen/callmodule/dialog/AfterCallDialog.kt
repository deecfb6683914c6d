/*
 * Shows a bottom-anchored, non-modal window after a phone call. It displays the formatted number,
 * a contact name looked up in the phone contacts, a state icon and texts chosen by whether the
 * call was answered, and a time label built from the ringing time. The companion's newInstance
 * starts it only when the refresh-status callback reports unhandled and both checkReady and
 * isRateOutOfRange hold, setting shouldShow first. initView consumes shouldShow once, and initData
 * fills the views from the intent extras.
 */
package com.quavafen.callmodule.dialog

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import unnamed.EventTracker
import callshow.common.function.permission.notification.putExtras
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.PhoneFormatter
import callshow.common.util.ext.hourOf
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAfterCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.router.ProviderRouter
import java.util.Calendar
import unnamed.AdBlockChecker
import unnamed.SensorsEventReporter

class AfterCallDialog : AbstractActivity<ActivityAfterCallBinding>() {

    /**
     * The key is decoded when the instance is built, but the extra is read only on first access,
     * after the intent exists. A missing or wrongly typed extra falls back to an empty string.
     */
    private val phoneNumberParam: Lazy<String> = StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) {
            intent?.extras?.get(key) as? String ?: ""
        }
    }
    private val answeredParam: Lazy<Boolean> = StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) {
            intent?.extras?.get(key) as? Boolean ?: false
        }
    }
    /**
     * A missing extra falls back to 0, so the time label then shows epoch time in the device's
     * zone.
     */
    private val ringingTimeParam: Lazy<Long> = StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) {
            intent?.extras?.get(key) as? Long ?: 0L
        }
    }

    private val phoneNumber: String
        get() = phoneNumberParam.value
    private val isAnswered: Boolean
        get() = answeredParam.value

    override fun getBinding(inflater: LayoutInflater): ActivityAfterCallBinding =
        ActivityAfterCallBinding.inflate(inflater)

    override fun initData() {
        // Formatting errors are swallowed, leaving the view's layout text in place.
        try {
            binding.tvPhoneNumber.text = PhoneFormatter.format(phoneNumber)
        } catch (e: Exception) {
        }

        if (isAnswered) {
            binding.ivCallState.setImageResource(R.mipmap.ic_dialog_call_complete)
            binding.tvCallState.text = StringDecoder.decode("")
            binding.tvCallBack.text = StringDecoder.decode("")
        } else {
            binding.ivCallState.setImageResource(R.mipmap.ic_dialog_miss_call)
            binding.tvCallState.text = StringDecoder.decode("")
            binding.tvCallBack.text = StringDecoder.decode("")
        }

        // Starts from the raw number so that, when no contact matches, the number itself is shown.
        // An empty result is replaced by a fixed decoded label.
        val username = run {
            var result = phoneNumber
            try {
                val columns =
                    arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
                val cursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    columns,
                    null,
                    null,
                    null
                )
                while (cursor?.moveToNext() == true) {
                    val number =
                        cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    // Spaces are stripped from stored numbers before the exact comparison, so "555
                    // 0100" matches "5550100", but other separators or a country prefix do not.
                    // The first match wins.
                    if (!TextUtils.isEmpty(number) &&
                        TextUtils.equals(phoneNumber, number.replace(" ", ""))
                    ) {
                        result = cursor.getString(
                            cursor.getColumnIndex(StringDecoder.decode(""))
                        )
                        break
                    }
                }
                cursor?.close()
            } catch (e: Exception) {
            }

            if (TextUtils.isEmpty(result)) {
                result = StringDecoder.decode("")
            }
            result
        }
        binding.tvContactName.text = username

        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = ringingTimeParam.value.toLong()
        val hour = nowCal.hourOf
        val min = nowCal.get(Calendar.MINUTE)
        // Picks one of four prefixes by hour: below 12, exactly 12, below 18, otherwise. The hour
        // is printed unchanged. Minutes under 10 get a decoded pad prefix, so hour 9 and minute 5
        // give the first prefix, then "9:", the pad and "5".
        val time = (if (hour < 12) {
            StringDecoder.decode("")
        } else if (hour == 12) {
            StringDecoder.decode("")
        } else if (hour < 18) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }) + hour + ":" + (if (min < 10) StringDecoder.decode("") else "") + min
        binding.tvCallTime.text = time
    }

    override fun initView() {
        // shouldShow is set only by newInstance. Clearing it after the show report means a
        // relaunch or recreation that does not go through newInstance finishes at once.
        if (!shouldShow) {
            finish()
            return
        }
        SensorsEventReporter.reportShow(
            StringDecoder.decode(""),
            describe(isAnswered)
        )
        shouldShow = false

        // The window fills the width, wraps its height and sits at the bottom.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
        window.decorView.setPadding(EventTracker.dp(16), 0, EventTracker.dp(16), EventTracker.dp(21))
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        binding.btnClose.setOnClickListener {
            SensorsEventReporter.reportClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                describe(isAnswered)
            )

            finish()
        }
        // Reports the click, opens a DIALOG_CALL shortcut intent, then closes the dialog.
        binding.tvCallBack.setOnClickListener {
            SensorsEventReporter.reportClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                describe(isAnswered)
            )

            startActivity(
                ShortcutHelper.createIntent(
                    this, ShortcutParcel(
                        ShortcutType.DIALOG_CALL,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                )
            )
            finish()
        }
    }

    companion object {

        /**
         * Held in the companion, so it is shared by every instance and process-wide.
         */
        private var shouldShow = false

        @JvmStatic
        fun newInstance(
            context: Context,
            phoneNumber: String?,
            isAfterOffHook: Boolean,
            ringingTime: Long
        ) {
            // The launch happens inside the callback, and nothing happens when adService is null.
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the dialog. The extra keys
            // must match those read by the lazy parameters.
            ProviderRouter.getInstance().adService?.queryRefreshStatus { handled ->
                if (!handled && checkReady() && isRateOutOfRange()) {
                    val intent = Intent(context, AfterCallDialog::class.java)
                    intent.putExtras(
                        StringDecoder.decode("") to (phoneNumber ?: ""),
                        StringDecoder.decode("") to isAfterOffHook,
                        StringDecoder.decode("") to ringingTime
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shouldShow = true
                    context.startActivity(intent)
                }
            }
        }

        private fun describe(answered: Boolean) = if (answered) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

        /**
         * Ready only when AdBlockChecker is disabled and its rate string is non-empty.
         */
        private fun checkReady(): Boolean {
            val enable = AdBlockChecker.enabled
            val rate = AdBlockChecker.rate
            return !enable && !TextUtils.isEmpty(rate)
        }

        /**
         * 配置的比例不在 1..100 之内时返回 true，解析失败返回 false
         */
        private fun isRateOutOfRange(): Boolean {
            try {
                // For example, "0" or "150" gives true, "50" gives false, and "abc" fails parsing
                // and gives false. Together with checkReady, the dialog is launched only for
                // numeric rates outside 1..100.
                val rate = Integer.parseInt(AdBlockChecker.rate)
                if (rate < 1 || rate > 100) {
                    return true
                }
            } catch (e: Exception) {
                return false
            }
            return false
        }
    }
}
