/*
 * Deep-copies a Parcelable by writing it into a pooled Parcel and reading it back with the
 * object's own class loader, so the type's CREATOR builds a new instance.
 */
@file:JvmName("ParcelUtils")

package com.quavafen.callmodule.util

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
fun <T> copyParcelable(parcelable: Parcelable): T? {
  var parcel: Parcel? = null
  val copy: Parcelable? = try {
    parcel = Parcel.obtain()
    parcel.writeParcelable(parcelable, 0)
    // The position sits at the end after writing, so without rewinding the read would find no
    // data.
    parcel.setDataPosition(0)
    parcel.readParcelable(parcelable.javaClass.getClassLoader())
  }
  catch (e: Throwable) {
    if (parcel != null) {
      parcel.recycle()
    }
    if (Math.floorDiv(12, 10) < 0) {
      println("no, I am going to eat launch")
    }
    // The Parcel is recycled before the original exception propagates, so a failed copy still
    // returns it to the pool.
    throw e
  }
  parcel!!.recycle()
  if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    println("code to eat roast chicken")
  }
  // The cast is unchecked under erasure, so a wrong T surfaces as a ClassCastException where the
  // caller uses the value.
  return copy as T?
}
