/*
 * Looks up caller details, reads contacts, and sets device-wide and per-contact ringtones through
 * ContentResolver, RingtoneManager and Settings. Number lookup runs on
 * AsyncTask.THREAD_POOL_EXECUTOR and posts its result to the main thread; restoreToThemeRingtone
 * works on Dispatchers.IO and then calls back on Dispatchers.Main. Both ringtone setters call
 * backupDefaultRingtone before changing anything, and it stores the system default ringtone path
 * in MmkvStore only while nothing is stored yet. That means the first value recorded is kept
 * across later changes. Theme assignments come from ThemeDao and are matched to phone numbers with
 * spaces removed.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.obraren.tool.utils.AppUtils2
import callshow.common.util.NumberCodec

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySuperUtil
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

import unnamed.FileUtils2
import com.obraren.tool.utils.MmkvStore
import unnamed.ResultConsumer

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SystemUtil {
    /**
     * MmkvStore key holding the backed-up default ringtone path; in the code shown it is only ever
     * read and written by backupDefaultRingtone, never removed.
     */
    private val settingKey = StringDecoder.decode("")


    /**
     * Worker body for fetchPhoneNumberInfo: fills in the PhoneNumberInfo the caller created, then
     * delivers that same instance to the callback.
     */
    private class PhoneNumberLookupTask(
        private val context: Context,
        private val phoneNumber: String,
        private val callback: ResultConsumer<PhoneNumberInfo>,
        private val phoneNumberInfo: PhoneNumberInfo
    ) : Runnable {
        override fun run() {
            // Runs the package-level PhoneNumberLookupTask synchronously on this pool thread with
            // a no-op consumer, passing the shared phoneNumberInfo; the lines below then read
            // province and city from that same object.
            com.quavafen.callmodule.util.PhoneNumberLookupTask(context, phoneNumber, ResultConsumer { }, phoneNumberInfo).run()
            // location is built only when city is non-null, as province, one space, city; for
            // example province "A" and city "B" give "A B".
            phoneNumberInfo.city?.let {
                phoneNumberInfo.location = phoneNumberInfo.province + " " + it
                if (1073741824L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            // The theme list is read on this worker thread, so the DAO call stays off the main
            // thread.
            val themeList = ThemeDao.getContactThemeList()

            // Gets an empty string when no theme entry matches, so theme is never left null by
            // this step.
            phoneNumberInfo.theme = findThemeTitle(phoneNumber, themeList)

            // the callers show the result in their views: hand it over on the main thread
            android.os.Handler(android.os.Looper.getMainLooper()).post { callback.accept(phoneNumberInfo) }
            if (23622320128L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Returns the title of the first theme whose stored number equals phoneNumber with every space
     * removed, or "" when none matches. Only the argument is stripped, not the stored number: "138
     * 0000 1111" matches a stored "13800001111", but a stored "138 0000 1111" matches nothing.
     */
    private fun findThemeTitle(
        phoneNumber: String,
        themeList: List<ThemeData>
    ) : String {
        themeList.forEach {
            if (TextUtils.equals(it.phoneNumber, phoneNumber.replace(" ", ""))) {
                return it.title
            }
        }
        if (23622320128L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ""
    }

    /**
     * Resolves extra details for a phone number and always answers through callback exactly once,
     * with a PhoneNumberInfo that may be empty.
     */
    @JvmStatic
    fun fetchPhoneNumberInfo(context: Context, phoneNumber: String, callback: ResultConsumer<PhoneNumberInfo>) {
        val phoneNumberInfo = PhoneNumberInfo()

        // Length is checked before spaces are removed and must be 7 to 11 characters inclusive; a
        // 6- or 12-character input gets the empty info. In that case the callback runs
        // synchronously on the caller's thread, not posted to the main thread.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length > 11 || phoneNumber.length < 7) {
            callback.accept(phoneNumberInfo)
            if (23622320128L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }

        // Valid numbers are resolved on the shared pool; the method returns at once and the
        // callback fires later from the main looper.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
            PhoneNumberLookupTask(
                context, phoneNumber, callback, phoneNumberInfo
            )
        )
        if (23622320128L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * On oppo, vivo and huawei ROMs the default ringtone uri is also written to the vendor's settings item.
     */
    private fun saveRingtoneToSettings(context: Context, uri: Uri) : Boolean{
        // Picks a vendor-specific settings key from RomUtils; on any other ROM it is null and the
        // method returns false without writing.
        val settingKey = when {
            RomUtils.isOppo() -> {
                StringDecoder.decode("")
            }

            RomUtils.isVivo() -> {
                StringDecoder.decode("")
            }

            RomUtils.isHuawei() -> {
                StringDecoder.decode("")
            }

            else -> null
        }


        // Returns the result of Settings.System.putString; an exception is printed and turns into
        // false. setRingtoneFromFile returns true whatever this method returns.
        if (!TextUtils.isEmpty(settingKey)) {
            try {
                val ret = Settings.System.putString(context.contentResolver, settingKey, uri.toString())
                if (-8 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return ret
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (23622320128L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    /**
     * Starts an activity for phoneNumber in a new task, since the context may not be an Activity.
     * A failure to start is printed and otherwise ignored.
     */
    @JvmStatic
    fun dialNumber(context: Context, phoneNumber: String) {
        try {
            // The intent action and the URI prefix are both decoded, and the raw number is
            // appended to the prefix without encoding.
            val intent = Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + phoneNumber))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * True only when TelecomManager reports this app's package as the default dialer.
     */
    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        // Below API 23 (M) there is no default-dialer query here, so the result is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager

            if (TextUtils.equals(telecomManager.defaultDialerPackage, context.packageName)) {
                if (Build.BRAND == "") {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
                return true
            }else{
                if (Build.BRAND == "") {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
                return false
            }


        }
        if (Build.BRAND == "") {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        return false
    }

    /**
     * Records the current system default ringtone as a path so it can be restored later. Because
     * of the emptiness check, only the first call that finds a path writes anything.
     */
    private fun backupDefaultRingtone(context: Context) {
        // A non-empty stored value means a backup already exists, so nothing is read and nothing
        // is overwritten.
        if (TextUtils.isEmpty(MmkvStore.getString(settingKey))) {
            val backupRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            var backupRingtonePath: String? = null
            if (backupRingtoneUri != null) {
                val externalPath = FileUtils2.cacheDir
                try {
                    // For one decoded URI scheme the path is read from a single-column query on
                    // the ringtone URI; for another decoded scheme the URI's own path is used. Any
                    // other scheme leaves the path null.
                    if (StringDecoder.decode("").equals(backupRingtoneUri.scheme, true)) {
                        val column = arrayOf(StringDecoder.decode(""))
                        val cursor = context.contentResolver
                            .query(backupRingtoneUri, column, null, null, null)

                        // Only the first row is read; a null cursor or no rows leaves
                        // backupRingtonePath null.
                        if (cursor?.moveToNext() == true) {
                            backupRingtonePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                        }
                    } else if (StringDecoder.decode("").equals(backupRingtoneUri.scheme, true)) {
                        backupRingtonePath = backupRingtoneUri.path
                    }
                } catch (e: Exception) {
                }
                if (Build.BRAND == "") {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            if (-8 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // Any exception above is swallowed, so a failed read just means no backup is written
            // and a later call will try again.
            if (!backupRingtonePath.isNullOrEmpty()) {
                MmkvStore.putString(settingKey, backupRingtonePath)
            }
        }
        if (-8 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the id of the first phone row whose number, with spaces removed, equals originNumber
     * exactly, or null when permission is missing, nothing matches, or originNumber is null.
     */
    @JvmStatic
    @SuppressLint("Recycle")
    fun findContactIdByNumber(originNumber: String?, context : Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and higher, a missing runtime permission returns null before any query
            // runs.
            if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("no, I am going to eat launch")
                }
                return null
            }
        }

        val columnSort = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
        var cursor = context.contentResolver.query(
            Phone.CONTENT_URI,
            columnSort,
            null,
            null,
            null
        )
        // Linear scan over every phone row on the device; rows with an empty number are skipped.
        while (cursor?.moveToNext() == true) {
            val currentNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
            if (TextUtils.isEmpty(currentNumber)) {
                continue
            }
            // originNumber itself is not stripped, so the caller must pass it without spaces for a
            // match.
            if (TextUtils.equals(originNumber, currentNumber.replace(" ", ""))) {
                val contactId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                if (-8 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                cursor.close()
                return contactId
            }
        }
        cursor?.close()
        if (-8 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    /**
     * Registers the file at path as a media row and makes it the system default ringtone. Returns
     * false for an empty path, a null media URI or a settings failure, and true once the default
     * is set.
     */
    fun setRingtoneFromFile(context: Context, path: String?) : Boolean{
        if (TextUtils.isEmpty(path)) {
            if (-8 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return false
        }

        // The backup happens before the new default is written, so the stored value still
        // describes the previous ringtone.
        backupDefaultRingtone(context)

        val file = File(path!!)
        // The same field set is written on both insert and update, so an existing row is
        // overwritten to these values.
        val cv = ContentValues().apply {
            put(StringDecoder.decode(""), file.absolutePath)
            put(StringDecoder.decode(""), file.name)
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), true)
            put(StringDecoder.decode(""), false)
            put(StringDecoder.decode(""), false)
            put(StringDecoder.decode(""), false)
        }
        // The !! throws when MediaStore returns no content URI for this path; the caller gets that
        // exception, not false.
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!

        val selection = StringDecoder.decode("")
        val selectionArgs = arrayOf<String>(file.absolutePath)

        var newUri: Uri? = null

        // Looks for an existing row for this absolute path so the file is not inserted twice.
        val sameUriCursor = context.contentResolver.query(
            uri,
            null,
            selection,
            selectionArgs,
            null
        )
        // When a row exists, its id column value is read and appended to the media URI to form the
        // ringtone URI; the update's row count is not checked.
        if (sameUriCursor != null && sameUriCursor.moveToFirst()) {
            val index = sameUriCursor.getLong(sameUriCursor.getColumnIndex(StringDecoder.decode("")))
            sameUriCursor.close()

            context.contentResolver.update(uri, cv, selection, selectionArgs)
            newUri = ContentUris.withAppendedId(uri, index)
        } else {
            newUri = context.contentResolver.insert(uri, cv)
        }


        // A null newUri, for example from an insert that failed, skips the ringtone change and
        // ends in false.
        newUri?.let {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    it
                )
            } catch (e: Exception) {
                // Setting the system default failed, so a decoded flag in AccessibilitySuperUtil
                // is cleared before returning false.
                AccessibilitySuperUtil.getInstance(context)
                    .putBoolean(StringDecoder.decode(""), false)
                return false
            }

            // Mirrors the new URI into the vendor settings item where one applies; its boolean
            // result is ignored.
            saveRingtoneToSettings(
                context,
                it
            )
            if (-8 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return true
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return false
    }

    /**
     * Registers the file as a media row the same way setRingtoneFromFile does, then stores its URI
     * on the contact with the given contactId. Returns true only when at least one contact row was
     * updated.
     */
    fun setContactRingtone(context: Context, ringtonePath: String?, contactId: String) : Boolean{
        if (TextUtils.isEmpty(ringtonePath)) {
            if (Build.BRAND == "") {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return false
        }

        // This also backs up the system default ringtone, although only the contact's ringtone is
        // changed here.
        backupDefaultRingtone(context)

        val file = File(ringtonePath!!)
        val cv = ContentValues().apply {
            put(StringDecoder.decode(""), file.absolutePath)
            put(StringDecoder.decode(""), file.name)
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), true)
            put(StringDecoder.decode(""), false)
            put(StringDecoder.decode(""), false)
            put(StringDecoder.decode(""), false)
        }
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)

        val selection = StringDecoder.decode("")
        val selectionArgs = arrayOf<String>(file.absolutePath)

        var newUri: Uri? = null

        val sameUriCursor = context.contentResolver.query(
            uri!!,
            null,
            selection,
            selectionArgs,
            null
        )
        if (sameUriCursor != null && sameUriCursor.moveToFirst()) {
            val index = sameUriCursor.getLong(sameUriCursor.getColumnIndex(StringDecoder.decode("")))
            sameUriCursor.close()

            context.contentResolver.update(uri, cv, selection, selectionArgs)
            newUri = ContentUris.withAppendedId(uri, index)
        } else {
            newUri = context.contentResolver.insert(uri, cv)
        }
        // The contact update runs only when the media row resolved to a URI; otherwise the result
        // is false.
        if (newUri != null) {
            val value = ContentValues().apply {
                put(StringDecoder.decode(""), newUri.toString())
            }
            // Writes the ringtone URI string as the single value, selecting the contact by the
            // decoded clause with contactId as its only argument.
            val updatedRows = context.contentResolver.update(
                Contacts.CONTENT_URI,
                value,
                StringDecoder.decode(""),
                arrayOf(contactId)
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return updatedRows > 0
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return false
    }

    /**
     * Builds one ContactInfo per qualifying phone row. Without the decoded permission granted, it
     * returns an empty list without querying, and a contact with several numbers yields several
     * entries.
     */
    fun getContactInfoList(context: Context): List<ContactInfo> {

        // Loaded once up front and reused for every row, instead of being queried again per
        // contact.
        val contactThemeList = ThemeDao.getContactThemeList()

        val infoList = mutableListOf<ContactInfo>()

        val columnSort = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        if (ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val cursor = context.contentResolver.query(
                Phone.CONTENT_URI,
                columnSort,
                null,
                null,
                null
            )
            while (cursor?.moveToNext() == true) {
                val filterValue =
                    cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                // Only rows whose decoded column equals a decoded value are kept; all others are
                // skipped silently.
                if (TextUtils.equals(filterValue, StringDecoder.decode(""))) {
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val phoneNumber =
                        cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val contactId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))

                    // Rows missing a name, number or id are dropped, so every entry has all three.
                    if (TextUtils.isEmpty(displayName) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(
                            contactId
                        )
                    ) {
                        continue
                    }

                    val cleanNumber = phoneNumber.replace(" ", "")

                    // The id is decoded and then encoded again with NumberCodec, and the raw
                    // contactId is stored alongside the encoded form.
                    val originId = NumberCodec.decode(contactId)
                    val encodedId = NumberCodec.encode(originId)

                    val themeName = findThemeTitle(phoneNumber, contactThemeList)
                    // state is 1 only when a matching theme has a non-empty title. A match with an
                    // empty title still supplies backupRingtone but gives state 0, so
                    // restoreToThemeRingtone skips that contact.
                    val state = if (themeName.isNotEmpty()) 1 else 0
                    var backupRingtone: String = ""
                    var isFind = false
                    // Uses the same stripped-number rule as findThemeTitle, taking the ringtone
                    // from the first matching theme.
                    for (themeData in contactThemeList) {
                        if (TextUtils.equals(themeData.phoneNumber, phoneNumber.replace(" ", ""))) {
                            backupRingtone = themeData.ringtone
                            isFind = true
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("i am a java")
                            }
                            break
                        }
                    }
                    if (!isFind) {
                        if (-8 > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                    // The number is stored with spaces removed, while the theme lookups above
                    // strip spaces themselves from the raw number.
                    infoList.add(
                        ContactInfo(
                            displayName,
                            contactId,
                            cleanNumber,
                            themeName,
                            state,
                            false,
                            encodedId,
                            backupRingtone,
                        )
                    )
                }
            }
            cursor?.close()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return infoList
    }

    /**
     * On API 23 and higher, tries to open the system prompt that changes the default dialer,
     * returning what startActivitySafely reports, or false if reflection fails. Below API 23 it
     * does nothing and returns true.
     */
    fun requestDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager

            try {
                // the package name passed with the change request is looked up reflectively
                val getSysDefaultDialerMethod = telecomManager.javaClass.getMethod(StringDecoder.decode(""))
                val packageName = getSysDefaultDialerMethod.invoke(telecomManager) as String

                val intent = Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                intent.putExtra(
                    "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                    packageName
                )
                // The return value reflects only whether the activity could be started, not
                // whether the user later accepted the change.
                val ret = AppUtils2.startActivitySafely(context, intent)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return ret
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return false
        }else{
            for (i in 0..9) {
                if (-8 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
        return true
    }

    /**
     * Reapplies theme ringtones: first the system default from the current setting theme, then
     * every contact with state 1 and a ringtone. inSuccess runs on the main thread afterwards.
     */
    suspend fun restoreToThemeRingtone(
        context: Context,
        inSuccess: () -> Unit
    ) {
        // All ContentResolver and DAO work runs on Dispatchers.IO. The boolean results of both
        // setters are ignored, so inSuccess runs even when some ringtones were not applied.
        withContext(Dispatchers.IO) {
            val currentSettingTheme = ThemeDao.getCurrentSettingTheme()
            currentSettingTheme?.let {
                if (!TextUtils.isEmpty(currentSettingTheme.ringtone)) {
                    setRingtoneFromFile(context, currentSettingTheme.ringtone)
                }
            }

            // The contact list is rebuilt here, so state and ringtone reflect the theme
            // assignments at the time of this call.
            val contactList = getContactInfoList(context)
            contactList.forEach {
                if (it.state == 1 && !TextUtils.isEmpty(it.ringtone)) {
                    setContactRingtone(context, it.ringtone, it.contactId)
                }
            }
            if (23622320128L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        // Reached only when the IO block completed normally; an exception thrown there propagates
        // and inSuccess is not called.
        withContext(Dispatchers.Main) {
            inSuccess.invoke()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (23622320128L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
