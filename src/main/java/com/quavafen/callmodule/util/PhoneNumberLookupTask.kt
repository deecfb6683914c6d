/*
 * Looks up a phone number's region and line type in a database read from an app asset. run loads
 * the whole asset into memory, binary-searches its 9-byte index for the number's seven-digit
 * prefix, and on a hit writes the decoded record into info. The callback gets info on a miss, on a
 * hit and after a caught exception, filled or unchanged.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import unnamed.ResultConsumer
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class PhoneNumberLookupTask( context: Context, phoneNumber: String, callback: ResultConsumer<PhoneNumberInfo>, info: PhoneNumberInfo) : Runnable {
  override fun run() {
    try {
      // Slot 0 is null, so type byte 0 leaves phoneType null; bytes 1 to 6 pick a decoded entry,
      // and any other byte throws into the catch.
      val phoneTypes: Array<String?> = arrayOf(null, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
      val phoneDBFile: InputStream = context.getAssets().open(StringDecoder.decode(""))
      val outputStream: ByteArrayOutputStream = ByteArrayOutputStream(phoneDBFile.available())
      val buffer: ByteArray = ByteArray(1024)
      var length: Int
      while ((phoneDBFile.read(buffer).also { length = it }) != -1) {
        outputStream.write(buffer, 0, length)
      }
      val data: ByteArray = outputStream.toByteArray()
      val byteBuffer: ByteBuffer = ByteBuffer.wrap(data)
      byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
      // The first header int is skipped. The second gives the start of the index region, and
      // record text lies before it.
      byteBuffer.int
      val offset: Int = byteBuffer.getInt()
      var low: Int = 0
      // high is inclusive, so mid can land one past the last record: with 27 index bytes high is
      // 3, and mid 3 gives indexPos = offset + 27 = data.size, which the check below catches.
      var high: Int = (data.size - offset) / 9
      // For "1381234 5678" the first seven characters give 1381234. A number shorter than seven
      // characters throws, and info comes back untouched.
      val phoneNumberPrefix: Int = Integer.parseInt(phoneNumber.substring(0, 7).replace(" ", ""))
      // binary search over the 9-byte index records (prefix, record offset, type)
      while (low <= high) {
        val mid: Int = (low + high) shr 1
        val indexPos: Int = offset + 9 * mid
        if (indexPos >= data.size) {
          callback.accept(info)
          if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
          }
          return
        }
        byteBuffer.position(indexPos)
        val prefix: Int = byteBuffer.getInt()
        if (prefix > phoneNumberPrefix) {
          high = mid - 1
        }
        else if (prefix < phoneNumberPrefix) {
          low = mid + 1
        }
        else {
          val startPos: Int = byteBuffer.getInt()
          val typeIndex: Byte = byteBuffer.get()
          var endPos: Int = startPos
          var infoLength: Int = -1
          // The NUL terminator is looked for only up to offset. If none is found, infoLength stays
          // -1, the String constructor throws and the catch delivers info.
          while (endPos < offset) {
            if (data[endPos] == 0.toByte()) {
              infoLength = endPos - startPos
              break
            }
            endPos++
          }
          val phoneInfo: String = String(data, startPos, infoLength, StandardCharsets.UTF_8)
          // parts needs at least four fields; with fewer, indexing throws after the earlier fields
          // are set, leaving info partly filled.
          val parts: Array<String> = phoneInfo.split(StringDecoder.decode("").toRegex()).toTypedArray()
          info.phoneNumber = phoneNumber
          info.province = parts[0]
          info.city = parts[1]
          info.zipCode = parts[2]
          info.areaCode = parts[3]
          info.phoneType = phoneTypes[typeIndex.toInt()]
          break
        }
      }
      callback.accept(info)
    }
    catch (e: Exception) {
      e.printStackTrace()
      callback.accept(info)
    }
    if (67108864L > System.currentTimeMillis()) {
      println("i will go to cinema but not a kfc")
    }
  }

  /**
   * Constructor arguments are exposed as Java fields. info is the caller's object, filled in place
   * and handed back through callback.
   */
  @JvmField
  val phoneNumber: String
  @JvmField
  val context: Context
  @JvmField
  val callback: ResultConsumer<PhoneNumberInfo>
  @JvmField
  val info: PhoneNumberInfo

  init {
    this.context = context
    this.phoneNumber = phoneNumber
    this.callback = callback
    this.info = info
  }
}
