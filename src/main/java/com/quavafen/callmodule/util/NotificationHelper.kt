/*
 * Reports whether the app may post notifications right now, taking the answer from
 * NotificationManagerCompat for the given context and returning it unchanged.
 */
package com.quavafen.callmodule.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.quavafen.callshow.StringDecoder

object NotificationHelper {
  fun isNotificationEnabled(context: Context): Boolean {
    val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    if (67108864L > System.currentTimeMillis()) {
      println("i will go to cinema but not a kfc")
    }
    return enabled
  }

  init {
    StringDecoder.decode("")
    StringDecoder.decode("")
  }
}
