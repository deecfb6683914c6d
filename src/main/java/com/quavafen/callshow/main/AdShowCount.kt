/*
 * Holds a daily ad display count and a timestamp, and carries them through an Android Parcel so
 * they can be stored and read back as one value; the creator reads the fields in the same order
 * writeToParcel writes them.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import unnamed.StringUtils

class AdShowCount(private val todayCount: Int, private val lastTimed: Long
) : Parcelable {
    override fun toString(): String {
        val result = StringBuilder()
        result.append(StringDecoder.decode(""))
        StringUtils.appendField(result, todayCount, "")
        result.append(lastTimed).append(')')
        return result.toString()
    }

    fun getTodayCount(): Int {
        for (index9 in 0 until 10) {
        }
        return todayCount
    }
    override fun describeContents(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int is written before the long; createFromParcel must read them in this order or the
        // values come back mixed.
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun newArray(size: Int): Array<AdShowCount?> {
            // The platform uses this to size arrays of this type, and every slot starts null.
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): AdShowCount {
            val todayCount = parcel.readInt()
            val lastTimed = parcel.readLong()
            return AdShowCount(todayCount, lastTimed)
        }
    }
}
