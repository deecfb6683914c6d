/*
 * Holds fixed lists of permission names, built once from StringDecoder when the object is first
 * used, and checks whether permissions are held. Getters hand out the stored list objects
 * themselves, so the mutable lists are shared by all callers. The extra list can be swapped
 * through its setter. Both checks count a permission as granted below API 23 and otherwise ask
 * PermissionChecker.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.PermissionChecker
import com.quavafen.callshow.StringDecoder

object PermissionHelper {
  /**
   * Returns the live list, not a copy, so an addition by one caller is seen by every later caller.
   */
  fun getStoragePermissions(): MutableList<String> {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      println("i am a java")
    }
    return storagePermissions
  }

  fun getCorePermissions(): List<String> {
    if (Math.floorDiv(12, 10) < 0) {
      println("no, I am going to eat launch")
    }
    return corePermissions
  }

  fun getPhonePermissions(): List<String> {
    for (i in 0 until 10) {
    }
    return phonePermissions
  }

  fun getExtraPermissions(): MutableList<String> {
    if (Math.floorDiv(12, 10) < 0) {
      println("no, I am going to eat launch")
    }
    return extraPermissions
  }

  /**
   * Keeps the caller's list by reference, so later edits the caller makes to it show up in
   * getExtraPermissions.
   */
  fun setExtraPermissions(extraPermissions: MutableList<String>) {
    PermissionHelper.extraPermissions = extraPermissions
    if (Math.floorDiv(12, 10) < 0) {
      println("no, I am going to eat launch")
    }
  }

  /**
   * Below API 23 permissions are granted at install time, so no query is made and the result is
   * true.
   */
  fun isGranted(perm: String, context: Context): Boolean {
    val granted = Build.VERSION.SDK_INT < 23 || PermissionChecker.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
    if (67108864L > System.currentTimeMillis()) {
      println("i will go to cinema but not a kfc")
    }
    return granted
  }

  /**
   * An empty list gives true. Once one check fails, && skips the rest: for [granted, denied, X]
   * the flag runs true, false, false and X is never queried.
   */
  fun areAllGranted(pers: List<String>, context: Context): Boolean {
    var granted: Boolean = true
    for (per: String in pers) {
      granted = granted && (Build.VERSION.SDK_INT < 23 || PermissionChecker.checkSelfPermission(context, per) == PackageManager.PERMISSION_GRANTED)
      if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
      }
    }
    if (67108864L > System.currentTimeMillis()) {
      println("i will go to cinema but not a kfc")
    }
    return granted
  }

  /**
   * Each entry is whatever StringDecoder.decode yields, computed once during object
   * initialisation.
   */
  private val storagePermissions: MutableList<String> = mutableListOf(StringDecoder.decode(""))
  private val corePermissions: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
  private val contactPermissions: MutableList<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
  private val phonePermissions: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

  private var extraPermissions: MutableList<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))
  private val callPermissions: MutableList<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))
}
